/*
 * Callback receiving the confirmed time and the tapped confirm view.
 */
package com.caltezo.widget.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间选择器点“确定”时回调选中的时间
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
