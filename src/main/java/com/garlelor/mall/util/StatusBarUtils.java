/*
 * Reads the platform's status_bar_height resource and applies it either as the height of a spacer
 * view or as extra top padding on a view.
 */
package com.garlelor.mall.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 状态栏：高度与沉浸式布局的占位
 */
public class StatusBarUtils {

    /** 状态栏高度（像素），取不到时为 0 */
    public static int getStatusBarHeight(Context context) {
        // An id of 0 means the resource was not found, so the height falls back to 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** 把占位视图的高度设为状态栏高度 */
    public static void setStatusBarView(Context context, View statusBarView) {
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        lp.height = getStatusBarHeight(context);
        statusBarView.setLayoutParams(lp);
    }

    /** 给视图顶部加上状态栏高度的内边距 */
    public static void applyStatusBarPadding(Context context, View view) {
        // Adds to the current top padding, so every call raises it by another status-bar height.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
