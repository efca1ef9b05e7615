/*
 * Immutable tab entry handed to the tab layout library through CustomTabEntity; the getters return
 * the title and both icon resource ids exactly as they were passed in.
 */
package com.caltezo.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 标签栏的一项：标题，选中和未选中时的图标 (0 表示没有图标)
 */
public class TabItem implements CustomTabEntity {

    private final String title;
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabItem(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
