/*
 * Assigns DiscountFragment's three bound views from the fragment's inflated view by id, and sets
 * them to null again on unbind.
 */
package com.garlelor.mall.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class DiscountFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, so a second unbind throws.
     */
    private DiscountFragment target;

    @UiThread
    public DiscountFragment_ViewBinding(DiscountFragment target, View source) {
        this.target = target;

        // Each lookup is required and cast to the field's declared type, with the field name used
        // in the error message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
        target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountFragment target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshview = null;
        target.mLoadDataLayout = null;
    }
}
