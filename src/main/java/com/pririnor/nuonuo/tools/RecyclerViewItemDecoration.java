package com.pririnor.nuonuo.tools;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;

import com.pririnor.nuonuo.R;

/**
 * A 1 px divider after each item: a line below each row of a vertical list (orientation 1) or
 * beside each column of a horizontal one (0).
 */
public class RecyclerViewItemDecoration extends DividerItemDecoration {

    public RecyclerViewItemDecoration(Context context, int orientation) {
        super(context, orientation);
        GradientDrawable divider = new GradientDrawable();
        divider.setColor(ContextCompat.getColor(context, R.color.custom_divider));
        divider.setSize(1, 1);
        setDrawable(divider);
    }
}
