/*
 * Callback that RecyclerViewWithFooter calls from its scroll check when the list reaches its end.
 */
package com.caltezo.widget.recyclerviewwithfooter;

/**
 * 列表滑到底部、需要加载下一页时回调
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
