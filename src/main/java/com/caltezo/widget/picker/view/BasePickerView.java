/*
 * Builds a dialog anchored to the bottom of the screen: a header with cancel, title and confirm
 * texts styled from PickerOptions, then a divider, then an empty row for wheel columns. Subclasses
 * add NumberPicker columns with addColumn and fill them with setValues. They get onSubmit after
 * confirm closes the dialog, while cancel only closes it. Header styling is read once in the
 * constructor, but column text color and size are read each time a column is added. The one dialog
 * is reused by every show call.
 */
package com.caltezo.widget.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.caltezo.widget.glideimageview.util.DensityUtils;
import com.caltezo.widget.picker.PickerOptions;

/**
 * 从底部弹出的选择器对话框：上方“取消 / 标题 / 确定”，下方若干滚轮列
 */
public abstract class BasePickerView {

    protected final Context context;
    private final PickerOptions options;
    private final Dialog dialog;
    private final LinearLayout columns;

    protected BasePickerView(Context context, PickerOptions options) {
        this.context = context;
        this.options = options;
        int padding = DensityUtils.dp2px(context, 15);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setMinimumHeight(DensityUtils.dp2px(context, 44));
        TextView cancel = newBarText("取消", options.cancelColor, options.cancelSize, padding);
        TextView title = newBarText(options.titleText, options.titleColor, options.titleSize, padding);
        title.setGravity(Gravity.CENTER);
        final TextView submit = newBarText("确定", options.submitColor, options.submitSize, padding);
        bar.addView(cancel);
        // Zero width with weight 1 lets the title take all the space left between the two buttons.
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);

        View divider = new View(context);
        divider.setBackgroundColor(options.dividerColor);
        // A full-width line, 1dp tall, between the header and the columns.
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(context, 1)));

        columns = new LinearLayout(context);
        columns.setPadding(0, padding, 0, padding);
        root.addView(columns);

        dialog = new Dialog(context);
        // Must come before setContentView, because Android rejects window feature requests once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Bottom gravity, a transparent background and match-parent width lay the white panel
            // along the bottom of the screen.
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit(v);
            }
        });
    }

    private TextView newBarText(String text, int color, int sizeSp, int padding) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        // Vertical padding is half the horizontal, using integer division: at density 2, 30px
        // sides give 15px top and bottom.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }

    /**
     * 点“确定”后调用，对话框已关闭
     */
    protected abstract void onSubmit(View v);

    /**
     * 添加一列滚轮，各列等宽
     */
    protected NumberPicker addColumn() {
        NumberPicker picker = new NumberPicker(context);
        // Keeps the picker's inner text field from taking focus, so values change by scrolling
        // rather than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        // NumberPicker's setTextColor and setTextSize exist only from API 29; below that the
        // platform's default text style is used.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(options.textColorCenter);
            // setTextSize takes pixels here, so the sp option is converted first: 16sp at scale 2
            // gives 32px.
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.contentSize,
                    context.getResources().getDisplayMetrics()));
        }
        columns.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * 换一列的全部选项并选中 selected；没有选项时显示一个空项
     */
    protected static void setValues(NumberPicker picker, String[] values, int selected) {
        // An empty array would make the max value -1, below the min of 0; one blank entry keeps
        // both at 0.
        if (values.length == 0) {
            values = new String[]{""};
        }
        // Cleared first so the range can change without the old, possibly shorter label array
        // being used for the new values.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        // The index is clamped into range: selected 5 with 3 values picks 2, and selected -1 picks
        // 0.
        picker.setValue(Math.max(0, Math.min(selected, values.length - 1)));
        picker.setWrapSelectorWheel(false);
    }

    public void show() {
        // Shows the same dialog built in the constructor, so columns keep the positions they had
        // when it was last closed.
        dialog.show();
    }
}
