// Stand-in for XPopup's PartShadowPopupView (com.lxj.xpopup.impl), which no registry serves: a
// popup that drops down under the view it is attached to, shading only the part of the screen
// below that view. Written from the app's popup.
package com.lxj.xpopup.impl;

import android.support.annotation.NonNull;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

public abstract class PartShadowPopupView extends BasePopupView {
    private View atView;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
    }

    public void setAtView(View atView) {
        this.atView = atView;
    }

    @Override
    protected FrameLayout.LayoutParams placeIn(ViewGroup root) {
        FrameLayout.LayoutParams params = super.placeIn(root);
        if (atView != null) {
            int[] anchor = new int[2];
            int[] rootLocation = new int[2];
            atView.getLocationInWindow(anchor);
            root.getLocationInWindow(rootLocation);
            params.topMargin = Math.max(0, anchor[1] + atView.getHeight() - rootLocation[1]);
        }
        return params;
    }
}
