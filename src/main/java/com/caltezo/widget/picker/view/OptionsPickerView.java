/*
 * Fills one to three linked NumberPicker columns from nested lists and reports the chosen indexes
 * on confirm. setPicker stores the lists, creates the columns only on its first call and fills
 * column one. Then refreshColumn2 and refreshColumn3 cascade: a change in column one reloads
 * column two and then column three, and a change in column two reloads column three, each reset to
 * index 0. Labels come from textOf, which prefers a public getPickerViewText method found by
 * reflection. The column count is fixed by the lists passed on the first call.
 */
package com.caltezo.widget.picker.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.caltezo.widget.picker.PickerOptions;
import com.caltezo.widget.picker.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

/**
 * 一到三列联动的选项选择器（如省/市/区）：第一列变化时第二、三列换成对应的选项并回到第一项，
 * 第二列变化时第三列同理。选项显示其 getPickerViewText()，没有该方法时显示 toString()。
 */
public class OptionsPickerView extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private List<?> options1Items;
    private List<? extends List<?>> options2Items;
    private List<? extends List<? extends List<?>>> options3Items;
    private NumberPicker picker1;
    private NumberPicker picker2;
    private NumberPicker picker3;

    public OptionsPickerView(Context context, PickerOptions options, OnOptionsSelectListener listener) {
        super(context, options);
        this.listener = listener;
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    /**
     * @param options2 options2.get(i) 是第一列第 i 项对应的第二列选项
     * @param options3 options3.get(i).get(j) 是第一列第 i 项、第二列第 j 项对应的第三列选项
     */
    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        options1Items = options1;
        options2Items = options2;
        options3Items = options3;
        // Columns are made only once, so later calls with a different nesting depth reuse the
        // first set of columns.
        if (picker1 == null) {
            picker1 = addColumn();
            picker1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refreshColumn2();
                }
            });
            if (options2 != null) {
                picker2 = addColumn();
                picker2.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        refreshColumn3();
                    }
                });
            }
            // A third column also needs the second-level lists, since its items are looked up
            // through column two's index.
            if (options2 != null && options3 != null) {
                picker3 = addColumn();
            }
        }
        // Column one resets to its first entry each time data is set, and the cascade refills the
        // later columns to match.
        setValues(picker1, texts(options1Items), 0);
        refreshColumn2();
    }

    private void refreshColumn2() {
        if (picker2 == null) {
            return;
        }
        setValues(picker2, texts(itemAt(options2Items, picker1.getValue())), 0);
        refreshColumn3();
    }

    private void refreshColumn3() {
        if (picker3 == null) {
            return;
        }
        // For the chosen first item, cities holds one list per second-column entry; the second
        // column's index then picks one of them.
        List<? extends List<?>> cities = itemAt(options3Items, picker1.getValue());
        setValues(picker3, texts(itemAt(cities, picker2.getValue())), 0);
    }

    private static <T> T itemAt(List<T> list, int index) {
        // A null list or an index past the end gives null, which texts turns into an empty array
        // and setValues into one blank entry.
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = textOf(items.get(i));
        }
        return texts;
    }

    private static String textOf(Object item) {
        if (item == null) {
            return "";
        }
        // CharSequence items skip the reflection lookup and show as their own text.
        if (!(item instanceof CharSequence)) {
            try {
                // getMethod finds only public methods, inherited ones included.
                Method method = item.getClass().getMethod("getPickerViewText");
                Object text = method.invoke(item);
                // A null result shows as blank rather than falling back to the object's toString.
                return text == null ? "" : text.toString();
            } catch (Exception ignored) {
                // 没有 getPickerViewText 时用 toString
            }
        }
        return item.toString();
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            // If setPicker was never called, all three indexes are 0 even though no columns were
            // shown.
            listener.onOptionsSelect(picker1 == null ? 0 : picker1.getValue(),
                    picker2 == null ? 0 : picker2.getValue(),
                    picker3 == null ? 0 : picker3.getValue(), v);
        }
    }
}
