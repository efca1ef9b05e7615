/*
 * Binds AddZhActivity's tab bar and pager. The two-argument constructor looks up both required
 * views by id and assigns them, and the one-argument constructor binds against the window's decor
 * view. unbind clears both fields and throws if it is called twice.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class AddZhActivity_ViewBinding implements Unbinder {
    private AddZhActivity target;

    @UiThread
    public AddZhActivity_ViewBinding(AddZhActivity target) {
        // Uses the decor view so the lookups search the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddZhActivity_ViewBinding(AddZhActivity target, View source) {
        this.target = target;

        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddZhActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
    }
}
