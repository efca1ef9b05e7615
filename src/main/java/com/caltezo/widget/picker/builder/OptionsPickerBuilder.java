/*
 * Collects appearance settings into one PickerOptions through chained setters, then hands them
 * with the selection listener to a new OptionsPickerView on build. Each setter overwrites one
 * field and returns this builder; only setButtonTextSize writes two. The view reads header
 * settings in its constructor and column text settings each time it adds a column.
 */
package com.caltezo.widget.picker.builder;

import android.content.Context;

import com.caltezo.widget.picker.PickerOptions;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;
import com.caltezo.widget.picker.view.OptionsPickerView;

/**
 * 选项选择器的构建器。字号单位为 sp，颜色为颜色值。
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final PickerOptions options = new PickerOptions();

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTitleText(String text) {
        options.titleText = text;
        return this;
    }

    public OptionsPickerBuilder setTitleColor(int color) {
        options.titleColor = color;
        return this;
    }

    public OptionsPickerBuilder setTitleSize(int size) {
        options.titleSize = size;
        return this;
    }

    /**
     * “确定”和“取消”的字号
     */
    public OptionsPickerBuilder setButtonTextSize(int size) {
        // Sets both sizes, so a later setSubmitTextSize or setCancelTextSize overrides just one of
        // them, and call order matters.
        options.submitSize = size;
        options.cancelSize = size;
        return this;
    }

    public OptionsPickerBuilder setSubmitTextSize(int size) {
        options.submitSize = size;
        return this;
    }

    public OptionsPickerBuilder setCancelTextSize(int size) {
        options.cancelSize = size;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int color) {
        options.submitColor = color;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int color) {
        options.cancelColor = color;
        return this;
    }

    public OptionsPickerBuilder setDividerColor(int color) {
        options.dividerColor = color;
        return this;
    }

    /**
     * 选项文字颜色
     */
    public OptionsPickerBuilder setTextColorCenter(int color) {
        // Applied only on API 29 and above, the only level where the picker view sets column text
        // color.
        options.textColorCenter = color;
        return this;
    }

    /**
     * 选项文字字号
     */
    public OptionsPickerBuilder setContentTextSize(int size) {
        // Like the text color, this is applied only on API 29 and above.
        options.contentSize = size;
        return this;
    }

    public OptionsPickerView build() {
        // The same options instance goes to every view built here, so setter calls made later
        // reach any columns those views add afterwards.
        return new OptionsPickerView(context, options, listener);
    }
}
