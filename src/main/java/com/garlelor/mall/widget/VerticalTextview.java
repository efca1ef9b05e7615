/*
 * A ViewFlipper that shows one child at a time and switches every three seconds with half-second
 * slides along Y, measured in the child's own height. Flipping runs only between startAutoScroll
 * and stopAutoScroll.
 */
package com.garlelor.mall.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 首页的滚动公告：子View（每行一条公告）自下而上依次滚动显示
 */
public class VerticalTextview extends ViewFlipper {

    private static final int SCROLL_INTERVAL = 3000; // 每条显示时长
    private static final int ANIM_DURATION = 500;

    public VerticalTextview(Context context) {
        this(context, null);
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(SCROLL_INTERVAL);
        // The new line comes in from below while the old one leaves at the top.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        // X stays at 0. Y moves from fromY to toY times the view's own height, so 1 to 0 slides up
        // from one height below.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    /**
     * 开始滚动
     */
    public void startAutoScroll() {
        startFlipping();
    }

    /**
     * 停止滚动
     */
    public void stopAutoScroll() {
        stopFlipping();
    }
}
