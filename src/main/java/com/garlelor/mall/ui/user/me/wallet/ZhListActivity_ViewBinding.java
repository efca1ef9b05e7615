/*
 * Binds ZhListActivity's list, refresh layout and footer button, and sends debounced clicks on the
 * footer to onViewClicked. The footer view is held in addAccountView so that unbind can remove its
 * listener. Unbind clears every bound field and may run only once.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class ZhListActivity_ViewBinding implements Unbinder {
    private ZhListActivity target;

    /**
     * Kept only so unbind can remove the footer's click listener; it is null after unbind.
     */
    private View addAccountView;

    @UiThread
    public ZhListActivity_ViewBinding(ZhListActivity target) {
        // Searches the whole window's decor view, so the content view must already be set or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZhListActivity_ViewBinding(final ZhListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        // One lookup serves both the field and the click handler, so the error text names both
        // when the id is absent.
        view = Utils.findRequiredView(source, R.id.footer_addresslist_bt, "field 'footerAddresslistBt' and method 'onViewClicked'");
        target.footerAddresslistBt = Utils.castView(view, R.id.footer_addresslist_bt, "field 'footerAddresslistBt'", StateTextView.class);
        addAccountView = view;
        // The debouncing listener drops a repeat tap that arrives in quick succession, so a double
        // tap opens the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ZhListActivity target = this.target;
        // A second unbind throws, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.footerAddresslistBt = null;

        // Removing the listener stops a late tap from calling onViewClicked after the fields are
        // nulled.
        addAccountView.setOnClickListener(null);
        addAccountView = null;
    }
}
