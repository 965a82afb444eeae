package com.pririnor.nuonuo.custom;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.pririnor.nuonuo.R;

/**
 * 右上角菜单 with the entries btnShare and btnReport. A tap closes the menu and passes the tapped
 * view to the listener, which tells the entries apart by id.
 */
public class TopPopMenu extends PopupWindow {
    private onClickListener listener;

    public interface onClickListener {
        void onClick(View view);
    }

    public TopPopMenu(Activity context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_top_pop_menu, null);
        View.OnClickListener click = v -> {
            dismiss();
            if (listener != null) {
                listener.onClick(v);
            }
        };
        contentView.findViewById(R.id.btnShare).setOnClickListener(click);
        contentView.findViewById(R.id.btnReport).setOnClickListener(click);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.PopupWindowAnimation);
        setFocusable(true);
        // A background together with outside-touchable lets a tap outside close the menu.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    /**
     * Returns this so show() can be chained.
     */
    public TopPopMenu setOnClickListener(onClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Shows the menu below anchor, its right edge on the anchor's right edge.
     */
    public void show(View anchor) {
        View contentView = getContentView();
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        showAsDropDown(anchor, anchor.getWidth() - contentView.getMeasuredWidth(), 0);
    }
}
