/*
 * Turns a CheckBox into a tab button: the check mark is removed, the text is centred with a
 * selector drawable on its right, and the background and text colours come from resources. It
 * remembers a default title so reset can restore it after a selection has changed the text.
 */
package com.pririnor.nuonuo.custom;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;

import com.pririnor.nuonuo.R;

public class FilterItem extends CheckBox {
    private String defaultText = "";

    public FilterItem(Context context) {
        this(context, null);
    }

    public FilterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // On KITKAT and below a transparent colour resource hides the check mark, and on later
        // versions a null drawable does.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            this.setButtonDrawable(android.R.color.transparent);
        } else {
            this.setButtonDrawable(null);
        }
        // 24dp of horizontal padding, converted to pixels for this screen.
        this.setPadding(dp2px(24), 0, dp2px(24), 0);
        this.setGravity(Gravity.CENTER);
        this.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.filter_icon_selector, 0);
        this.setText(defaultText);
        this.setTextColor(getResources().getColorStateList(R.color.radio_text_primary));
        this.setBackgroundResource(R.drawable.btn_bg_dark);
    }


    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        this.setText(defaultText);
    }

    /**
     * Unchecks the tab and restores the default title, unless the title is empty, in which case
     * the current text is kept.
     */
    public void reset() {
        this.setChecked(false);
        if (!TextUtils.isEmpty(defaultText)) {
            this.setText(defaultText);
        }
    }

    /**
     * Converts dp to pixels, rounding to nearest. For example, 24dp at density 2.75 gives 66 + 0.5
     * = 66.5, which truncates to 66.
     */
    private int dp2px(int dp) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
