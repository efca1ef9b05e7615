// Stand-in for FlycoTabLayout's CustomTabEntity (com.flyco.tablayout.listener): one tab's title
// and its selected and unselected icons (0 for none).
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
