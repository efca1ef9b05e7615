// Stand-in for FlycoAnimation's BaseAnimatorSet (com.flyco.animation), which no registry serves:
// an enter or exit animation that a flyco dialog plays on its content view. Written from the
// app's dialogs, which hand these to showAnim/dismissAnim.
package com.flyco.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.View;

public abstract class BaseAnimatorSet {
    protected long duration = 500;
    protected AnimatorSet animatorSet;
    private Animator.AnimatorListener listener;

    /** Fills animatorSet with the animators for this view. */
    public abstract void setAnimation(View view);

    public BaseAnimatorSet duration(long duration) {
        this.duration = duration;
        return this;
    }

    public BaseAnimatorSet listener(Animator.AnimatorListener listener) {
        this.listener = listener;
        return this;
    }

    public void playOn(View view) {
        reset(view);
        animatorSet = new AnimatorSet();
        setAnimation(view);
        animatorSet.setDuration(duration);
        if (listener != null) {
            animatorSet.addListener(listener);
        }
        animatorSet.start();
    }

    public static void reset(View view) {
        view.setAlpha(1);
        view.setScaleX(1);
        view.setScaleY(1);
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setRotation(0);
    }

    protected static float dp(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
