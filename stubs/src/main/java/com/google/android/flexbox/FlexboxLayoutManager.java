// Stand-in for Google's FlexboxLayoutManager (com.google.android.flexbox), served only for AndroidX:
// a LayoutManager for the support RecyclerView that puts items in rows, left to right, and starts
// a new row when the next item does not fit; the rows scroll vertically.
package com.google.android.flexbox;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private int verticalOffset;
    private int contentHeight;

    public FlexboxLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        if (itemCount == 0) {
            verticalOffset = 0;
            contentHeight = 0;
            return;
        }
        int rowStart = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = rowStart;
        int y = getPaddingTop();
        int lineHeight = 0;
        int[][] frames = new int[itemCount][];
        View[] views = new View[itemCount];
        for (int i = 0; i < itemCount; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
            int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
            if (x > rowStart && x + w > right) {
                x = rowStart;
                y += lineHeight;
                lineHeight = 0;
            }
            views[i] = view;
            frames[i] = new int[]{x, y, x + w, y + h};
            x += w;
            lineHeight = Math.max(lineHeight, h);
        }
        contentHeight = y + lineHeight + getPaddingBottom();
        verticalOffset = Math.max(0, Math.min(verticalOffset, contentHeight - getHeight()));
        for (int i = 0; i < itemCount; i++) {
            int[] f = frames[i];
            layoutDecoratedWithMargins(views[i], f[0], f[1] - verticalOffset, f[2], f[3] - verticalOffset);
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, contentHeight - getHeight());
        int target = Math.max(0, Math.min(verticalOffset + dy, maxOffset));
        int consumed = target - verticalOffset;
        verticalOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
