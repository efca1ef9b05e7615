/*
 * Callback receiving the three selected column indexes and the tapped confirm view.
 */
package com.caltezo.widget.picker.listener;

import android.view.View;

/**
 * 选项选择器点“确定”时回调三列的选中下标（列不存在时为 0）
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
