// Stand-in for FlycoDialog's BasePopup (com.flyco.dialog.widget.popup.base), which no registry
// serves: a popup whose content comes from onCreatePopupView(); it opens at the top of the
// screen, full width, and drops down into place. Written from the app's popup.
package com.flyco.dialog.widget.popup.base;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.widget.base.BaseDialog;

public abstract class BasePopup<T extends BasePopup<T>> extends BaseDialog<T> {

    public BasePopup(Context context) {
        super(context);
        mWidthScale = 1;
        dimEnabled(false);
        setCanceledOnTouchOutside(true);
    }

    /** The popup's content, created once. */
    public abstract View onCreatePopupView();

    @Override
    public final View onCreateView() {
        return onCreatePopupView();
    }

    @Override
    protected int getGravity() {
        return Gravity.TOP;
    }

    @Override
    protected BaseAnimatorSet getDefaultShowAnim() {
        return new BaseAnimatorSet() {
            @Override
            public void setAnimation(View view) {
                animatorSet.playTogether(ObjectAnimator.ofFloat(view, "alpha", 0, 1),
                        ObjectAnimator.ofFloat(view, "translationY", -dp(view, 30), 0));
            }
        }.duration(200);
    }
}
