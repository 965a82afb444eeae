/*
 * Bottom popup offering share channels. It inflates the share layout, lets ButterKnife wire the
 * buttons to onClick, and maps each button to one CHANNEL_ constant. That constant is reported
 * through ShareClickListener before the popup dismisses. The host activity's window is dimmed in
 * the constructor, and a dismiss listener is registered for when the popup closes. Typical use
 * chains new ShareView(activity).setShareClickListener(l).show().
 */
package com.pririnor.nuonuo.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pririnor.nuonuo.R;

public class ShareView extends PopupWindow {
    private Activity context;
    private ShareClickListener listener;

    public static final int CHANNEL_WEICHAT = 1;
    public static final int CHANNEL_CIRCLE = 2;
    public static final int CHANNEL_LINK = 3;
    public static final int CHANNEL_WEIBO = 4;
    public static final int CHANNEL_QQ = 5;
    public static final int CHANNEL_ZONE = 6;

    public interface ShareClickListener {
        void onClick(int channel);
    }

    public ShareView(Context context) {
        // The context must be an Activity, or the cast fails; its window and content view are used
        // for dimming and anchoring.
        this.context = (Activity) context;
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_share, null);
        // The buttons are bound from the inflated view, not the popup, and binding happens before
        // the view is handed to setContentView.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);
        setAnimationStyle(R.style.PopupWindowAnimationBottom);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and having a background drawable lets a back press or an outside tap
        // dismiss the popup.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#4c000000")));
        setOutsideTouchable(true);
        WindowManager.LayoutParams lp = this.context.getWindow()
                .getAttributes();
        // Dimming happens at construction, not in show, so creating the popup without showing it
        // still leaves the window dimmed.
        lp.alpha = 0.7f;
        this.context.getWindow().setAttributes(lp);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams attributes = ShareView.this.context.getWindow().getAttributes();
                lp.alpha = 1f;
                ShareView.this.context.getWindow().setAttributes(attributes);
            }
        });
    }

    @OnClick({R.id.btnCancel,
            R.id.btnCircle,
            R.id.btnQQ,
            R.id.btnQQZone,
            R.id.btnWeibo,
            R.id.btnWechat,
            R.id.btnLink})
    public void onClick(View v) {
        // Each share button notifies the listener, if one is set, and then dismisses; with no
        // listener the tap only closes the popup. Cancel never notifies.
        switch (v.getId()) {
            case R.id.btnWechat: {
                if (listener != null) {
                    listener.onClick(CHANNEL_WEICHAT);
                }
                dismiss();
            }
            break;
            case R.id.btnCircle: {
                if (listener != null) {
                    listener.onClick(CHANNEL_CIRCLE);
                }
                dismiss();
            }
            break;
            case R.id.btnLink: {
                if (listener != null) {
                    listener.onClick(CHANNEL_LINK);
                }
                dismiss();
            }
            break;
            case R.id.btnWeibo: {
                if (listener != null) {
                    listener.onClick(CHANNEL_WEIBO);
                }
                dismiss();
            }
            break;
            case R.id.btnQQ: {
                if (listener != null) {
                    listener.onClick(CHANNEL_QQ);
                }
                dismiss();
            }
            break;
            case R.id.btnQQZone: {
                if (listener != null) {
                    listener.onClick(CHANNEL_ZONE);
                }
                dismiss();
            }
            break;
            case R.id.btnCancel: {
                dismiss();
            }
            break;
        }
    }

    public void show() {
        // Anchors to the first child of the activity's content frame, so the activity must already
        // have set its content view. The popup sits at the bottom, centred, with no offset.
        View parent = ((ViewGroup) context.findViewById(android.R.id.content)).getChildAt(0);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Returns this so the listener can be set inline before show.
     */
    public ShareView setShareClickListener(ShareClickListener listener) {
        this.listener = listener;
        return this;
    }

}
