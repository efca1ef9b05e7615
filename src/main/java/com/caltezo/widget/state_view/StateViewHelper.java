/*
 * Gives a view a GradientDrawable background with 4dp corners and a 1dp stroke, created lazily.
 */
package com.caltezo.widget.state_view;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.caltezo.widget.glideimageview.util.DensityUtils;

/**
 * 给 View 设置圆角、填充色和描边的背景
 */
public class StateViewHelper {

    private final View view;
    private GradientDrawable drawable;

    StateViewHelper(View view) {
        this.view = view;
    }

    /**
     * The first setter call builds the drawable and replaces the view's existing background. The
     * stroke starts at colour 0, which is fully transparent.
     */
    private GradientDrawable drawable() {
        if (drawable == null) {
            drawable = new GradientDrawable();
            drawable.setCornerRadius(DensityUtils.dp2px(view.getContext(), 4));
            drawable.setStroke(DensityUtils.dp2px(view.getContext(), 1), 0);
            view.setBackground(drawable);
        }
        return drawable;
    }

    public void setBackgroundColor(int color) {
        drawable().setColor(color);
    }

    public void setStrokeColor(int color) {
        // setStroke takes a width and a colour together, so the 1dp width is passed again on every
        // colour change.
        drawable().setStroke(DensityUtils.dp2px(view.getContext(), 1), color);
    }
}
