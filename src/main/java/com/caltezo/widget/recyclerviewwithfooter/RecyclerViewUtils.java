/*
 * Installs a layout manager on a RecyclerView: a vertical list, a horizontal list, or a grid. Each
 * call replaces whatever manager was set before, and neither linear variant reverses the item
 * order.
 */
package com.caltezo.widget.recyclerviewwithfooter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 给 RecyclerView 设置常用的 LayoutManager
 */
public class RecyclerViewUtils {

    /**
     * 竖向列表
     */
    public static void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 横向列表
     */
    public static void setHorizontalLayout(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * 网格，每行 spanCount 个
     */
    public static void setGridLayoutManager(Context context, RecyclerView recyclerView, int spanCount) {
        // Unlike the two linear helpers, this one takes its Context from the caller rather than
        // from the view. A spanCount of 3 puts three items side by side in the default vertical
        // orientation.
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
    }
}
