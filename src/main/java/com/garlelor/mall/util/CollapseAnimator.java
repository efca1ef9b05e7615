/*
 * Shrinks a view to a fixed fraction of its laid-out height or width and animates it between that
 * collapsed size and the full size. The constructor waits for the first layout pass that gives the
 * view a nonzero measured height, then applyCollapsedSize records the full size and applies the
 * collapsed one. expand, collapse and toggle have correct endpoints only after that first capture.
 * expand and collapse each cancel the other's animator and set the expanded flag when they start,
 * not when the animation ends.
 */
package com.garlelor.mall.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * Animates a view between its full measured size and a collapsed fraction of it.
 */
public class CollapseAnimator {
    private String tag = "YJM";
    private boolean expanded = true;

    private int fullSize;//可扩展/折叠的大尺寸
    public int duration = 500;//动画时长
    private float collapsedRatio = 0.66f;//默认折叠的比例

    private View view;
    private int orientation = LinearLayout.VERTICAL;
    private ValueAnimator expandAnimator;
    private ValueAnimator collapseAnimator;

    public static CollapseAnimator create(View view, int orientation) {
        CollapseAnimator collapseAnimator = new CollapseAnimator(view, orientation);
        return collapseAnimator;
    }

    private CollapseAnimator(View view, int orientation) {
        this.view = view;

        this.orientation = orientation;
        ViewTreeObserver observer = view.getViewTreeObserver();

        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Keeps waiting through layouts where the measured height is still zero; once the
                // size is captured the listener removes itself so later layouts do not reset it.
                if (view.getMeasuredHeight() > 0) {
                    applyCollapsedSize();
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void expand() {
        if (collapseAnimator != null) collapseAnimator.cancel();
        // Always starts from the collapsed size: with fullSize 300 and ratio 0.66 it runs from
        // (int)(300 × 0.66) = 198 to 300, whatever size a cancelled collapse had reached.
        expandAnimator = ValueAnimator.ofInt((int) (fullSize * collapsedRatio), fullSize);
        // The same LayoutParams object is changed and reapplied on every frame; calling
        // setLayoutParams is what makes the view lay out again at the new size.
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        expandAnimator.setDuration(duration);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                if (orientation == LinearLayout.VERTICAL)
                    layoutParams.height = value;
                else
                    layoutParams.width = value;

                view.setLayoutParams(layoutParams);
            }
        });

        expandAnimator.start();

        // Set as soon as the animation starts, so a toggle during the animation reverses
        // direction.
        expanded = true;
    }

    public void collapse() {
        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (expandAnimator != null) expandAnimator.cancel();
        // Mirror of expand: always runs from fullSize down to the collapsed size, whatever size a
        // cancelled expand had reached.
        collapseAnimator = ValueAnimator.ofInt(fullSize, (int) (fullSize * collapsedRatio));
        collapseAnimator.setDuration(duration);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int value = (int) valueAnimator.getAnimatedValue();
                if (orientation == LinearLayout.VERTICAL)//vertical
                    layoutParams.height = value;
                else//horizontal
                    layoutParams.width = value;
                view.setLayoutParams(layoutParams);
            }
        });
        collapseAnimator.start();

        expanded = false;
    }

    public void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    /**
     * Must run after layout, since measured sizes are zero before then. In horizontal mode a
     * measured width of 500 becomes a width of (int)(500 × 0.66) = 330.
     */
    public void applyCollapsedSize() {
        if (orientation == LinearLayout.VERTICAL) {
            fullSize = view.getMeasuredHeight();
        } else {
            fullSize = view.getMeasuredWidth();
        }

        final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

        if (orientation == LinearLayout.VERTICAL) {
            //vertical
            layoutParams.height = (int) (fullSize * collapsedRatio);
        } else {
            layoutParams.width = (int) (fullSize * collapsedRatio);
        }

        view.setLayoutParams(layoutParams);

        // Leaves the view collapsed, so the first toggle expands it.
        this.expanded = false;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getDuration() {
        return duration;
    }
}
