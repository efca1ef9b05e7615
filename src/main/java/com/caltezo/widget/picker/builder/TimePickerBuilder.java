/*
 * Gathers the listeners, visible columns, initial time, range and the cancel and submit colors,
 * then passes them to a new TimePickerView on build. Dates left unset stay null and the view fills
 * in its own defaults.
 */
package com.caltezo.widget.picker.builder;

import android.content.Context;

import com.caltezo.widget.picker.PickerOptions;
import com.caltezo.widget.picker.listener.OnTimeSelectChangeListener;
import com.caltezo.widget.picker.listener.OnTimeSelectListener;
import com.caltezo.widget.picker.view.TimePickerView;

import java.util.Calendar;

/**
 * 时间选择器的构建器
 */
public class TimePickerBuilder {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final PickerOptions options = new PickerOptions();
    private OnTimeSelectChangeListener changeListener;
    /**
     * By default year, month and day are shown and the three time columns are hidden.
     */
    private boolean[] type = {true, true, true, false, false, false};
    private Calendar date;
    private Calendar startDate;
    private Calendar endDate;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public TimePickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public TimePickerBuilder setTimeSelectChangeListener(OnTimeSelectChangeListener listener) {
        this.changeListener = listener;
        return this;
    }

    /**
     * @param type 依次为年、月、日、时、分、秒是否显示
     */
    public TimePickerBuilder setType(boolean[] type) {
        // The array is kept as passed. The view treats null as all six shown and any missing
        // trailing entries as hidden.
        this.type = type;
        return this;
    }

    /**
     * 初始选中的时间
     */
    public TimePickerBuilder setDate(Calendar date) {
        this.date = date;
        return this;
    }

    public TimePickerBuilder setRangeDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        // Either bound may be null; the view then uses its own default for that end.
        this.endDate = endDate;
        return this;
    }

    public TimePickerView build() {
        // Calendars are passed as given, and the view clones them, so later changes to the
        // caller's objects do not move the picker.
        return new TimePickerView(context, options, listener, changeListener, type, date, startDate, endDate);
    }
}
