// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup), which no registry serves. get(context)
// gives the one XPopup of that activity; it shows the popup handed to asCustom (dropped under the
// atView view) and dismisses it again. Written from the app's calls.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;

import java.util.WeakHashMap;

public class XPopup {
    private static final WeakHashMap<Context, XPopup> INSTANCES = new WeakHashMap<>();
    private static int animationDuration = 360;

    private BasePopupView popupView;
    private View atView;
    private boolean hasShadowBg = true;

    private XPopup() {
    }

    public static XPopup get(Context context) {
        XPopup xPopup = INSTANCES.get(context);
        if (xPopup == null) {
            xPopup = new XPopup();
            INSTANCES.put(context, xPopup);
        }
        return xPopup;
    }

    /** Duration of the show animation, in milliseconds, for every popup shown afterwards. */
    public static void setAnimationDuration(int duration) {
        animationDuration = duration;
    }

    public XPopup asCustom(BasePopupView popupView) {
        this.popupView = popupView;
        return this;
    }

    public XPopup atView(View view) {
        this.atView = view;
        return this;
    }

    public XPopup hasShadowBg(boolean hasShadowBg) {
        this.hasShadowBg = hasShadowBg;
        return this;
    }

    public void show() {
        if (popupView == null) {
            return;
        }
        if (popupView instanceof PartShadowPopupView && atView != null) {
            ((PartShadowPopupView) popupView).setAtView(atView);
        }
        popupView.setHasShadowBg(hasShadowBg);
        popupView.setAnimationDuration(animationDuration);
        popupView.show();
        atView = null;
        hasShadowBg = true;
    }

    public void dismiss() {
        if (popupView != null) {
            popupView.dismiss();
        }
    }
}
