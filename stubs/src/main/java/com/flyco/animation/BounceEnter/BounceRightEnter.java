// Stand-in for FlycoAnimation's BounceRightEnter (com.flyco.animation.BounceEnter): the view comes
// in from the right and bounces to rest.
package com.flyco.animation.BounceEnter;

import android.animation.ObjectAnimator;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public class BounceRightEnter extends BaseAnimatorSet {
    public BounceRightEnter() {
        duration = 700;
    }

    @Override
    public void setAnimation(View view) {
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0, 1, 1, 1),
                ObjectAnimator.ofFloat(view, "translationX", dp(view, 250), -dp(view, 30), dp(view, 10), 0));
    }
}
