/*
 * Binds BrowseActivity's list, swipe-refresh container and load-state layout from its view tree
 * and clears them again on unbind. The one-argument constructor searches the window's decor view,
 * so it must run after the layout is set. Each lookup fails with the quoted field name if the id
 * is missing or the view has the wrong type.
 */
package com.garlelor.mall.ui.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class BrowseActivity_ViewBinding implements Unbinder {
    private BrowseActivity target;

    @UiThread
    public BrowseActivity_ViewBinding(BrowseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowseActivity_ViewBinding(BrowseActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
        target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowseActivity target = this.target;
        // The target is nulled on the first unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshview = null;
        target.mLoadDataLayout = null;
    }
}
