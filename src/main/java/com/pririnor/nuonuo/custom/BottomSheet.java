package com.pririnor.nuonuo.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pririnor.nuonuo.R;

/**
 * 底部选择菜单: one row per label and a cancel row, at the bottom of the screen. A tap on a row
 * closes the sheet and reports the row's index in the labels, e.g. 0 for the first one.
 */
public class BottomSheet extends Dialog {
    private OnPopClickListener onPopClickListener;

    public interface OnPopClickListener {
        void popClick(int which);
    }

    public BottomSheet(Context context, String... items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.custom_bottom_sheet, null);
        LinearLayout linItems = contentView.findViewById(R.id.linSheetItems);
        for (int i = 0; i < items.length; i++) {
            final int which = i;
            TextView item = (TextView) inflater.inflate(R.layout.custom_bottom_sheet_item, linItems, false);
            item.setText(items[i]);
            item.setOnClickListener(v -> {
                dismiss();
                if (onPopClickListener != null) {
                    onPopClickListener.popClick(which);
                }
            });
            linItems.addView(item);
        }
        // Cancel only closes the sheet, without calling the listener.
        contentView.findViewById(R.id.btnSheetCancel).setOnClickListener(v -> dismiss());
        setContentView(contentView);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupWindowAnimationBottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Returns this so show() can be chained.
     */
    public BottomSheet setOnPopClickListener(OnPopClickListener onPopClickListener) {
        this.onPopClickListener = onPopClickListener;
        return this;
    }
}
