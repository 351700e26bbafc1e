// Stand-in for the wheel date picker popup DatePick (library not served by any registry): year,
// month and day wheels between minYear and maxYear, opened on dateChose ("yyyy-MM-dd"); confirm
// hands the choice (month 1-12) and "yyyy-MM-dd" to the listener, cancel just closes.
package com.aigestudio.wheelpicker.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DatePick extends PopupWindow {
    public interface OnDatePickedListener {
        void onDatePickCompleted(int year, int month, int day, String dateDesc);
    }

    public static class Builder {
        private final Context context;
        private final OnDatePickedListener listener;
        private String confirm = "确定", cancel = "取消", date;
        private int btnSize = 16, viewSize = 18, colorCancel = 0xFF999999, colorConfirm = 0xFF303F9F;
        private int minYear = 1900, maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        private boolean hideMonth, hideDay;

        public Builder(Context context, OnDatePickedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder textConfirm(String s) { confirm = s; return this; }

        public Builder textCancel(String s) { cancel = s; return this; }

        public Builder btnTextSize(int sp) { btnSize = sp; return this; }

        public Builder viewTextSize(int sp) { viewSize = sp; return this; }

        public Builder colorCancel(int color) { colorCancel = color; return this; }

        public Builder colorConfirm(int color) { colorConfirm = color; return this; }

        public Builder minYear(int year) { minYear = year; return this; }

        public Builder maxYear(int year) { maxYear = year; return this; }

        public Builder dateChose(String s) { date = s; return this; }

        public Builder isHideMonth(boolean hide) { hideMonth = hide; return this; }

        public Builder isHideDay(boolean hide) { hideDay = hide; return this; }

        public DatePick build() { return new DatePick(this); }
    }

    private final NumberPicker year, month, day;

    private DatePick(final Builder b) {
        super(b.context);
        Context c = b.context;
        Calendar now = Calendar.getInstance();
        int[] chosen = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        String[] parts = b.date == null ? new String[0] : b.date.split("-");
        for (int i = 0; i < parts.length && i < 3; i++) chosen[i] = Integer.parseInt(parts[i].trim());
        LinearLayout root = new LinearLayout(c), bar = new LinearLayout(c), wheels = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);
        TextView cancel = button(bar, b.cancel, b.btnSize, b.colorCancel);
        View gap = new View(c);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        TextView confirm = button(bar, b.confirm, b.btnSize, b.colorConfirm);
        year = wheel(wheels, b.minYear, b.maxYear, chosen[0], b.viewSize, false);
        month = wheel(wheels, 1, 12, chosen[1], b.viewSize, b.hideMonth);
        day = wheel(wheels, 1, 31, chosen[2], b.viewSize, b.hideDay);
        NumberPicker.OnValueChangeListener days = (p, o, n) -> day.setMaxValue(
                new GregorianCalendar(year.getValue(), month.getValue() - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH));
        year.setOnValueChangedListener(days);
        month.setOnValueChangedListener(days);
        days.onValueChange(null, 0, 0);
        cancel.setOnClickListener(v -> dismiss());
        confirm.setOnClickListener(v -> {
            dismiss();
            b.listener.onDatePickCompleted(year.getValue(), month.getValue(), day.getValue(), String.format(Locale.US,
                    "%d-%02d-%02d", year.getValue(), month.getValue(), day.getValue()));
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        setFocusable(true);
    }

    private static TextView button(LinearLayout bar, String text, int sp, int color) {
        TextView t = new TextView(bar.getContext());
        t.setText(text);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setPadding(30, 20, 30, 20);
        bar.addView(t);
        return t;
    }

    private static NumberPicker wheel(LinearLayout row, int min, int max, int value, int sp, boolean hidden) {
        NumberPicker p = new NumberPicker(row.getContext());
        p.setMinValue(min);
        p.setMaxValue(max);
        p.setValue(Math.max(min, Math.min(max, value)));
        p.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, row.getResources().getDisplayMetrics()));
        p.setVisibility(hidden ? View.GONE : View.VISIBLE);
        row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return p;
    }

    public void showPopWin(Activity activity) {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
