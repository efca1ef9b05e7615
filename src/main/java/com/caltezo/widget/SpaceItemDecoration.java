/*
 * RecyclerView decoration that gives every item the same trailing gap: space pixels on the right
 * when orientation equals RecyclerView.HORIZONTAL, otherwise below the item.
 */
package com.caltezo.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间距：竖向（orientation 为 1）在每项下方留 space 像素，横向（0）在每项右侧留 space 像素
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;

    public SpaceItemDecoration(Context context, int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any value other than HORIZONTAL, not only VERTICAL, falls through to the bottom offset.
        // The context argument is not stored.
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = space;
        } else {
            outRect.bottom = space;
        }
    }
}
