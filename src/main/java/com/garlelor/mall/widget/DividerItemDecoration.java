/*
 * Reserves a gap after each RecyclerView item and fills it with a rectangle of one colour.
 * getItemOffsets makes the gap, dividerSize pixels below or to the right, and onDraw paints that
 * same gap for each attached child. The two methods must therefore use the same orientation test.
 * Any orientation value other than VERTICAL is drawn as horizontal.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分割线：VERTICAL(1)的列表在每项下方画横线，HORIZONTAL(0)的列表在每项右侧画竖线
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize; // 分割线粗细，px
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerItemDecoration(Context context, int orientation, int dividerSize) {
        // Defaults the colour to a light grey.
        this(context, orientation, dividerSize, "#eeeeee");
    }

    /**
     * @param color 分割线颜色，例如 "#eeeeee"
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, String color) {
        this.orientation = orientation;
        this.dividerSize = dividerSize;
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so a bad
        // colour fails at construction.
        paint.setColor(Color.parseColor(color));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The bar starts past the child's bottom margin. For example, a child ending at
                // 200 with a 10 px margin and a dividerSize of 2 gets a bar from 210 to 212,
                // spanning the list's width inside its padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                // The same rule across: the bar begins after the right margin and runs the list's
                // height inside its padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
