/*
 * Connects the three view fields of SystemMsgActivity to views found by id, either in the window's
 * decor view or in a given root, and clears them on unbind. The constructor fills the fields, and
 * unbind nulls them; unbind may run only once.
 */
package com.garlelor.mall.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.garlelor.mall.R;

public class SystemMsgActivity_ViewBinding implements Unbinder {
    private SystemMsgActivity target;

    @UiThread
    public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
        this.target = target;

        // Each lookup finds the view by id and casts it to the field's type; the quoted string
        // names the field in the error raised when the view is missing.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRv'", RecyclerViewWithFooter.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mLoadDataView = Utils.findRequiredViewAsType(source, R.id.loadDataView, "field 'mLoadDataView'", LoadDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SystemMsgActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mSwipeRefreshLayout = null;
        target.mLoadDataView = null;
    }
}
