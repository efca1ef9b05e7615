// Stand-in for the status bar helper library's StatusBarUtils (com.statusbar.util), which no
// registry serves: the height of the system status bar.
package com.statusbar.util;

import android.app.Activity;

public class StatusBarUtils {
    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
