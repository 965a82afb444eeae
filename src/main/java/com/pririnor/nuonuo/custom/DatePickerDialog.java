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

import com.pririnor.nuonuo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 日期选择: year, month and day wheels at the bottom of the screen. Confirming reports
 * {year, month 1-12, day}; the day wheel follows the length of the chosen month.
 */
public class DatePickerDialog extends Dialog {
    private static final int FIRST_YEAR = 1950;
    private static final int DEFAULT_YEAR = 1990;

    private LoopView loopYear;
    private LoopView loopMonth;
    private LoopView loopDay;
    private OnDateSelectedListener onDateSelectedListener;

    public interface OnDateSelectedListener {
        /**
         * dates is {year, month 1-12, day of month}.
         */
        void onDateSelected(int[] dates);
    }

    private DatePickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = LayoutInflater.from(context).inflate(R.layout.custom_date_picker, null);
        loopYear = contentView.findViewById(R.id.loopYear);
        loopMonth = contentView.findViewById(R.id.loopMonth);
        loopDay = contentView.findViewById(R.id.loopDay);

        // Years run from FIRST_YEAR to this year and do not loop; the wheels start on 1990-1-1.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR);
        loopYear.setNotLoop();
        loopYear.setArrayList(numbers(FIRST_YEAR, lastYear, "年"));
        loopYear.setPosition(Math.min(DEFAULT_YEAR, lastYear) - FIRST_YEAR);
        loopMonth.setArrayList(numbers(1, 12, "月"));
        loopDay.setArrayList(numbers(1, daysOf(Math.min(DEFAULT_YEAR, lastYear), 1), "日"));
        loopYear.setListener(position -> updateDays());
        loopMonth.setListener(position -> updateDays());

        contentView.findViewById(R.id.btnDateCancel).setOnClickListener(v -> dismiss());
        contentView.findViewById(R.id.btnDateConfirm).setOnClickListener(v -> {
            dismiss();
            if (onDateSelectedListener != null) {
                int year = FIRST_YEAR + LoopView.getSelectItem(loopYear);
                int month = LoopView.getSelectItem(loopMonth) + 1;
                // A confirm before the day wheel has caught up is kept inside the month.
                int day = Math.min(LoopView.getSelectItem(loopDay) + 1, daysOf(year, month));
                onDateSelectedListener.onDateSelected(new int[]{year, month, day});
            }
        });
        setContentView(contentView);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopupWindowAnimationBottom);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Refills the day wheel when the chosen month has another length, keeping the day where it
     * fits: 31 becomes 28 when February of a common year is chosen.
     */
    private void updateDays() {
        int days = daysOf(FIRST_YEAR + LoopView.getSelectItem(loopYear), LoopView.getSelectItem(loopMonth) + 1);
        if (days != loopDay.arrayList.size()) {
            int day = LoopView.getSelectItem(loopDay);
            loopDay.setArrayList(numbers(1, days, "日"));
            loopDay.setPosition(Math.min(day, days - 1));
        }
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static List<String> numbers(int from, int to, String unit) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i + unit);
        }
        return list;
    }

    public static class Builder {
        private Context context;
        private OnDateSelectedListener onDateSelectedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
            this.onDateSelectedListener = onDateSelectedListener;
            return this;
        }

        public DatePickerDialog create() {
            DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.onDateSelectedListener = onDateSelectedListener;
            return dialog;
        }
    }
}
