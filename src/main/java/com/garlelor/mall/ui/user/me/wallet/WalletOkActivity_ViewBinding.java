/*
 * Binds WalletOkActivity's two text fields and its submit button, and sends clicks on the submit
 * view to onViewClicked through a debouncing listener. The submit view is kept in submitView so
 * that unbind can detach that listener before it clears the fields. Unbind may run only once.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class WalletOkActivity_ViewBinding implements Unbinder {
    private WalletOkActivity target;

    /**
     * Kept only so unbind can remove the click listener; it is null after unbind.
     */
    private View submitView;

    @UiThread
    public WalletOkActivity_ViewBinding(WalletOkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletOkActivity_ViewBinding(final WalletOkActivity target, View source) {
        this.target = target;

        View view;
        target.activityWalletOkT1 = Utils.findRequiredViewAsType(source, R.id.activity_wallet_ok_t1, "field 'activityWalletOkT1'", TextView.class);
        target.activityWalletOkT2 = Utils.findRequiredViewAsType(source, R.id.activity_wallet_ok_t2, "field 'activityWalletOkT2'", TextView.class);
        // One lookup serves both the field and the click handler, so the error text names both
        // when the id is absent.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", StateTextView.class);
        submitView = view;
        // DebouncingOnClickListener drops a repeat tap that arrives in quick succession, so a
        // double tap calls onViewClicked once.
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
        WalletOkActivity target = this.target;
        // A second unbind throws, because target is cleared on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityWalletOkT1 = null;
        target.activityWalletOkT2 = null;
        target.tvSubmit = null;

        // Removing the listener stops a late click from calling into an activity whose fields are
        // already null.
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
