/*
 * Shows and hides the soft keyboard through the input method service. Hiding only needs some
 * view's window token, so hideSoftInput falls back to the decor view when nothing has focus.
 * prepareBack runs that same hide.
 */
package com.caltezo.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Activity 相关的小工具：软键盘的显示与隐藏
 */
public class ActivityUtils {

    /**
     * 隐藏当前获得焦点的 View 弹出的软键盘
     */
    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view, the decor view still supplies this window's token, so the keyboard
        // is hidden anyway.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        hideSoftInputFrom(activity, focus);
    }

    /**
     * 隐藏指定 View 弹出的软键盘
     */
    public static void hideSoftInputFrom(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 让 View 获得焦点并弹出软键盘
     */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            // The view takes focus first, because the keyboard is shown for the focused view.
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * 返回上一页前的准备：收起软键盘，免得它留在上一页上
     */
    public static void prepareBack(Activity activity) {
        hideSoftInput(activity);
    }
}
