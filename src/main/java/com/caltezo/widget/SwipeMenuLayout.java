/*
 * Row container whose first child fills the width and whose later children sit side by side past
 * its right edge; dragging left scrolls the row by up to menuWidth to reveal them. onMeasure sums
 * the visible menu widths into menuWidth, which the touch code uses as both the scroll limit and
 * the open threshold. onInterceptTouchEvent takes over a horizontal drag, or a tap on the content
 * while open. onTouchEvent follows the finger and, on release, starts the scroller. computeScroll
 * then moves the view each frame until it settles at 0 or menuWidth.
 */
package com.caltezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

/**
 * 左滑显示菜单的条目布局：第一个子 View 是内容（占满宽度），其余子 View 是依次排在右侧的菜单（如“删除”）。
 * 左滑超过菜单一半宽度松手后展开，否则收起。
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * A move must exceed this many pixels before it counts as a drag.
     */
    private final int touchSlop;
    private final OverScroller scroller;
    private boolean swipeEnable = true;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
    }

    /**
     * 能否左滑；不能时收起菜单
     */
    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            scroller.abortAnimation();
            scrollTo(0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        menuWidth = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            LayoutParams lp = content.getLayoutParams();
            // Content is forced to the full width, and its height follows its layout params within
            // the vertical padding.
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
            contentHeight = content.getMeasuredHeight();
        }
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = menu.getLayoutParams();
            menu.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0, lp.width),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(width, contentHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // 菜单展开时点内容区域：收起菜单，不传给内容
                return getScrollX() > 0 && ev.getX() < getWidth() - getScrollX();
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // A move becomes a drag only when it passes touchSlop and is more horizontal than
                // vertical. Asking the parent not to intercept keeps a scrolling list from taking
                // the gesture.
                if (swipeEnable && dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && swipeEnable && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    // Moving left raises scrollX: lastX going from 300 to 280 at scrollX 0 gives
                    // target 20, clamped to the range 0..menuWidth.
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With menuWidth 200, a release at scrollX 120 opens to 200, and a release at 80
                // closes to 0. A release without a drag always closes.
                boolean open = dragging && getScrollX() > menuWidth / 2;
                dragging = false;
                scroller.startScroll(getScrollX(), 0, (open ? menuWidth : 0) - getScrollX(), 0);
                // Triggers a redraw, whose computeScroll call drives the scroller animation.
                postInvalidateOnAnimation();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidateOnAnimation();
        }
    }
}
