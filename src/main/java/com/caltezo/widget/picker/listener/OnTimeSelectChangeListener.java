/*
 * Callback fired with the new time after each column scroll rebuilds the selection.
 */
package com.caltezo.widget.picker.listener;

import java.util.Date;

/**
 * 时间选择器滚动改变选中时间时回调
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
