// Stand-in for FlycoAnimation's SlideRightExit (com.flyco.animation.SlideExit): the view slides
// out to the right.
package com.flyco.animation.SlideExit;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

/**
 * Fades the view out while sliding it one screen-width right.
 */
public class SlideRightExit extends BaseAnimatorSet {
    public SlideRightExit() {
        duration = 300;
    }

    @Override
    public void setAnimation(View view) {
        float width = view.getResources().getDisplayMetrics().widthPixels;
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "translationX", 0, width),
                ObjectAnimator.ofFloat(view, "alpha", 1, 0));
    }
}
