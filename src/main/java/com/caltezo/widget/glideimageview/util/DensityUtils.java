/*
 * Converts dp to pixels with the display density and reads the screen width in pixels.
 */
package com.caltezo.widget.glideimageview.util;

import android.content.Context;

/**
 * 屏幕密度相关的换算
 */
public class DensityUtils {

    /**
     * dp 转为 px，四舍五入
     */
    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to nearest: 3dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 屏幕宽度，单位 px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
