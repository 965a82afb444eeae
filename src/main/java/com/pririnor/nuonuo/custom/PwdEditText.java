/*
 * Edit text with an eye icon in the right compound-drawable slot that switches the text between
 * masked and plain display when tapped. init loads and sizes both icons and installs hideDrawable.
 * onTouchEvent detects a release over the icon and calls showAndHidePwd, which swaps the icon and
 * the transformation method together.
 */
package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pririnor.nuonuo.R;

/**
 * 带有是否显示明文按钮的编辑框
 */

public class PwdEditText extends AppCompatEditText {

    private Drawable hideDrawable, showDrawable;
    private Context mContext;

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    public PwdEditText(Context context) {
        super(context);
        mContext = context;
        init();
    }

    /**
     * 构造方法里调用此方法，初始化
     */
    public void init() {
        hideDrawable = mContext.getResources().getDrawable(R.drawable.btn_eye_normal);
        showDrawable = mContext.getResources().getDrawable(R.drawable.btn_eye_highlight);
        // Compound drawables need explicit bounds; these are 20 dp squares, e.g. 60 px at density
        // 3.0.
        hideDrawable.setBounds(0, 0, dip2px(mContext, 20), dip2px(mContext, 20));
        showDrawable.setBounds(0, 0, dip2px(mContext, 20), dip2px(mContext, 20));
        // Only the icon is set here, so the starting text transformation comes from the view's
        // attributes.
        setCompoundDrawables(null, null, hideDrawable, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final Drawable drawable = getCompoundDrawables()[2];
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The hit area runs from the left edge of the right drawable's padding to the inner
            // edge of the right padding.
            boolean isInnerWidth = (event.getX() > (getWidth() - getTotalPaddingRight()))
                    && (event.getX() < ((getWidth() - getPaddingRight())));
            if (isInnerWidth) {
                showAndHidePwd();
            }
        }
        // The event is always passed on, so normal cursor and focus handling still runs after a
        // toggle.
        return super.onTouchEvent(event);
    }

    //设置是否显示密码
    private void showAndHidePwd() {
        // Drawables are compared by identity; if another drawable was placed in the slot, neither
        // branch runs.
        if (getCompoundDrawables()[2] == hideDrawable) {
            setCompoundDrawables(null, null, showDrawable, null);
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else if (getCompoundDrawables()[2] == showDrawable) {
            setCompoundDrawables(null, null, hideDrawable, null);
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     * px = dp * (dpi / 160)
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 20 dp at density 1.33 is 26.6, plus 0.5 gives
        // 27.1, which truncates to 27.
        return (int) (dpValue * scale + 0.5f);
    }
}
