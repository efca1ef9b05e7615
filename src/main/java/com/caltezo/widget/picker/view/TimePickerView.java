/*
 * Keeps one selected Calendar and shows its fields in up to six NumberPicker columns, where each
 * wheel index is offset from that field's minimum. Any column change rebuilds the time from all
 * visible columns in onColumnChanged and clamps it into the start-to-end range. syncColumns then
 * rebuilds every column's labels and positions from the result, so the day column's length follows
 * the chosen month. The change listener fires after each rebuild, and the select listener gets the
 * time on confirm.
 */
package com.caltezo.widget.picker.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.caltezo.widget.picker.PickerOptions;
import com.caltezo.widget.picker.listener.OnTimeSelectChangeListener;
import com.caltezo.widget.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * 时间选择器：按 type 显示年、月、日、时、分、秒各列，选中时间限制在起止时间之间；
 * 未显示的列保持初始时间的值（日超出当月天数时取当月最后一天）。
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final OnTimeSelectListener listener;
    private final OnTimeSelectChangeListener changeListener;
    private final Calendar start;
    private final Calendar end;
    private final Calendar selected;
    /**
     * Slots for hidden columns stay null, and every loop checks for null before using one.
     */
    private final NumberPicker[] pickers = new NumberPicker[FIELDS.length];

    /**
     * @param type  依次为年、月、日、时、分、秒是否显示
     * @param date  初始时间，为 null 时取当前时间
     * @param start 最早时间，为 null 时取 1900 年初
     * @param end   最晚时间，为 null 时取 2100 年末
     */
    public TimePickerView(Context context, PickerOptions options, OnTimeSelectListener listener,
                          OnTimeSelectChangeListener changeListener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        super(context, options);
        this.listener = listener;
        this.changeListener = changeListener;
        this.start = start != null ? (Calendar) start.clone() : dayOf(1900, 0, 1, 0, 0, 0);
        // Month arguments are zero-based in Calendar, so 11 is the last month of the year.
        this.end = end != null ? (Calendar) end.clone() : dayOf(2100, 11, 31, 23, 59, 59);
        this.selected = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        // Clamped before the columns are built, so the first sync already shows an in-range time.
        clampToRange();
        for (int i = 0; i < FIELDS.length; i++) {
            // A null type shows all six columns; a short array hides the fields past its end.
            if (type == null || (i < type.length && type[i])) {
                pickers[i] = addColumn();
                pickers[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        onColumnChanged();
                    }
                });
            }
        }
        syncColumns();
    }

    private static Calendar dayOf(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the milliseconds and any other field that set() leaves alone, so the
        // bound is exact to the second.
        calendar.clear();
        calendar.set(year, month, day, hour, minute, second);
        return calendar;
    }

    private void clampToRange() {
        // The whole instant is replaced, so every field snaps to the bound, hidden ones included.
        if (selected.before(start)) {
            selected.setTimeInMillis(start.getTimeInMillis());
        } else if (selected.after(end)) {
            selected.setTimeInMillis(end.getTimeInMillis());
        }
    }

    /**
     * 第 i 列第一个选项对应的值
     */
    private int minOf(int i) {
        if (FIELDS[i] == Calendar.YEAR) {
            // Years start at the start bound's year, so year index 0 means that year.
            return start.get(Calendar.YEAR);
        }
        return FIELDS[i] == Calendar.DAY_OF_MONTH ? 1 : 0;
    }

    private int maxOf(int i) {
        switch (FIELDS[i]) {
            case Calendar.YEAR:
                return end.get(Calendar.YEAR);
            case Calendar.MONTH:
                return 11;
            case Calendar.DAY_OF_MONTH:
                // Depends on the current selection's month and year, so the day column's length
                // changes with them, for example 28 or 29 in the second month.
                return selected.getActualMaximum(Calendar.DAY_OF_MONTH);
            case Calendar.HOUR_OF_DAY:
                return 23;
            default:
                return 59;
        }
    }

    private void syncColumns() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] == null) {
                continue;
            }
            int min = minOf(i);
            // 月份显示为 1-12
            int shown = FIELDS[i] == Calendar.MONTH ? 1 : 0;
            // Each label is min + k, plus 1 for months, followed by the unit, so month field value
            // 0 is labeled as 1.
            String[] values = new String[maxOf(i) - min + 1];
            for (int k = 0; k < values.length; k++) {
                values[k] = (min + k + shown) + UNITS[i];
            }
            // The wheel position is the field value minus the column minimum: day 15 sits at index
            // 14.
            setValues(pickers[i], values, selected.get(FIELDS[i]) - min);
        }
    }

    private void onColumnChanged() {
        Calendar calendar = (Calendar) selected.clone();
        // Day is set to 1 first so a new month or year can't overflow: with day 31, picking a
        // 30-day month would otherwise roll into the next month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < FIELDS.length; i++) {
            if (pickers[i] != null && FIELDS[i] != Calendar.DAY_OF_MONTH) {
                // The field value is the column minimum plus the wheel index, the reverse of
                // syncColumns.
                calendar.set(FIELDS[i], minOf(i) + pickers[i].getValue());
            }
        }
        // Position 2 in FIELDS is DAY_OF_MONTH.
        int dayIndex = 2;
        // The day comes from its column when shown, otherwise from the previous selection; index 0
        // is day 1.
        int day = pickers[dayIndex] != null ? 1 + pickers[dayIndex].getValue() : selected.get(Calendar.DAY_OF_MONTH);
        // The day is capped to the new month's length, so day 31 moving to a 30-day month becomes
        // 30.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        selected.setTimeInMillis(calendar.getTimeInMillis());
        // A year or month choice can land outside the range, so the time is clamped and
        // syncColumns moves the wheels to the clamped values.
        clampToRange();
        syncColumns();
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(selected.getTime());
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            // Reports the last rebuilt selection, which is already within the range.
            listener.onTimeSelect(selected.getTime(), v);
        }
    }
}
