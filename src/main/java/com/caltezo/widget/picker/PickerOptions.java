/*
 * Holds the text, size and color settings that the picker dialog reads when it builds its views;
 * the builders fill it in before construction.
 */
package com.caltezo.widget.picker;

import android.graphics.Color;

/**
 * 选择器对话框的外观设置，由各 Builder 填写
 */
public class PickerOptions {
    public String titleText = "";
    public int titleColor = Color.parseColor("#333333");
    /** 字号，单位 sp */
    public int titleSize = 16;
    /**
     * These sizes are in sp as well, like the title size.
     */
    public int submitSize = 15;
    public int cancelSize = 15;
    public int contentSize = 16;
    public int submitColor = Color.parseColor("#057DFF");
    public int cancelColor = Color.parseColor("#999999");
    public int dividerColor = Color.parseColor("#EEEEEE");
    public int textColorCenter = Color.parseColor("#333333");
}
