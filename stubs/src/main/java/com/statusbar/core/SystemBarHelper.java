// Stand-in for the status bar helper library's SystemBarHelper (com.statusbar.core), which no
// registry serves. Collects how an activity's status bar should look and applies it to the
// window on init(): a transparent bar lets the content run under it; otherwise the bar gets the
// given colour at the given opacity; dark font switches the bar's icons to dark.
package com.statusbar.core;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class SystemBarHelper {
    private Activity activity;
    private boolean transparent;
    private float alpha = 1f;
    private int color = Color.TRANSPARENT;
    private boolean darkFont;

    private SystemBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static SystemBarHelper with(Activity activity) {
        return new SystemBarHelper(activity);
    }

    /** transparent: content runs under the bar; alpha: opacity of the bar's colour. */
    public SystemBarHelper transparentStatusBar(boolean transparent, float alpha) {
        this.transparent = transparent;
        this.alpha = alpha;
        return this;
    }

    public SystemBarHelper statusBarColor(@ColorRes int colorRes) {
        this.color = ContextCompat.getColor(activity, colorRes);
        return this;
    }

    public SystemBarHelper darkFont(boolean darkFont) {
        this.darkFont = darkFont;
        return this;
    }

    /** false leaves the navigation bar as the system draws it. */
    public SystemBarHelper navigationBarEnable(boolean enable) {
        return this;
    }

    public void init() {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int a = Math.round(Color.alpha(color) * alpha);
        window.setStatusBarColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
        int flags = window.getDecorView().getSystemUiVisibility();
        if (transparent) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkFont) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        window.getDecorView().setSystemUiVisibility(flags);
    }

    public void destroy() {
        activity = null;
    }
}
