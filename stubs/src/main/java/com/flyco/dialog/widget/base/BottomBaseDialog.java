// Stand-in for FlycoDialog's BottomBaseDialog (com.flyco.dialog.widget.base), which no registry
// serves: a BaseDialog that sits at the bottom of the screen, full width, and slides up when it
// is shown unless another show animation is set. Written from the app's dialogs.
package com.flyco.dialog.widget.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;

public abstract class BottomBaseDialog<T extends BottomBaseDialog<T>> extends BaseDialog<T> {

    public BottomBaseDialog(Context context) {
        super(context);
        mWidthScale = 1;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected BaseAnimatorSet getDefaultShowAnim() {
        return new BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                float from = view.getResources().getDisplayMetrics().heightPixels / 2f;
                animatorSet.playTogether(ObjectAnimator.ofFloat(view, "translationY", from, 0));
            }
        }.duration(250);
    }
}
