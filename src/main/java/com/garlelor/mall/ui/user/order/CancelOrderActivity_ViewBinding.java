/*
 * Binds the CancelOrderActivity's layout views into the activity's fields and wires its clickable
 * views, then undoes both in unbind. The constructor looks up each view by id under the given root
 * and assigns it to the matching field on the target. Four of the views (the submit view and the
 * three tag views) also get a debounced click listener that forwards to target.onViewClicked,
 * which tells them apart by view id. References to those four views are kept here so unbind can
 * detach their listeners after the target's fields have been nulled. unbind may run only once per
 * binding; a second call throws.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class CancelOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; null here means the bindings were already cleared,
     * which is how unbind detects a repeat call.
     */
    private CancelOrderActivity target;
    /**
     * Kept apart from the target's field because unbind nulls that field first but still needs the
     * view to remove its listener.
     */
    private View viewPersonalInfoOutLogin;
    private View viewCancelOrderTag1;
    private View viewCancelOrderTag2;
    private View viewCancelOrderTag3;

    @UiThread
    public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
        // Uses the window's decor view as the root, so every id is searched for across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the quoted field when the id is missing
        // from the layout or the view has a different type, so layout and field declarations must
        // stay in step.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cancelOrderMoney = Utils.findRequiredViewAsType(source, R.id.cancel_order_money, "field 'cancelOrderMoney'", TextView.class);
        target.cancelOrderEt = Utils.findRequiredViewAsType(source, R.id.cancel_order_et, "field 'cancelOrderEt'", EditText.class);
        // Finding and casting are split here because the same view is both stored in a field and
        // given a click listener.
        view = Utils.findRequiredView(source, R.id.personal_info_outLogin, "field 'personalInfoOutLogin' and method 'onViewClicked'");
        target.personalInfoOutLogin = Utils.castView(view, R.id.personal_info_outLogin, "field 'personalInfoOutLogin'", StateTextView.class);
        viewPersonalInfoOutLogin = view;
        // The debouncing listener filters rapid repeat clicks, so one tap should not run
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The three tag views share one handler; onViewClicked must switch on the view id to tell
        // them apart.
        view = Utils.findRequiredView(source, R.id.cancel_order_tag_1, "field 'cancelOrderTag1' and method 'onViewClicked'");
        target.cancelOrderTag1 = Utils.castView(view, R.id.cancel_order_tag_1, "field 'cancelOrderTag1'", TextView.class);
        viewCancelOrderTag1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_order_tag_2, "field 'cancelOrderTag2' and method 'onViewClicked'");
        target.cancelOrderTag2 = Utils.castView(view, R.id.cancel_order_tag_2, "field 'cancelOrderTag2'", TextView.class);
        viewCancelOrderTag2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_order_tag_3, "field 'cancelOrderTag3' and method 'onViewClicked'");
        target.cancelOrderTag3 = Utils.castView(view, R.id.cancel_order_tag_3, "field 'cancelOrderTag3'", TextView.class);
        viewCancelOrderTag3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These remaining views are bound to fields only and get no listener.
        target.cancelOrderMoney1 = Utils.findRequiredViewAsType(source, R.id.cancel_order_money1, "field 'cancelOrderMoney1'", TextView.class);
        target.cancelOrderSm = Utils.findRequiredViewAsType(source, R.id.cancel_order_sm, "field 'cancelOrderSm'", LinearLayout.class);
        target.cancelOrderSm1 = Utils.findRequiredViewAsType(source, R.id.cancel_order_sm1, "field 'cancelOrderSm1'", LinearLayout.class);
        target.cancelOrderCm = Utils.findRequiredViewAsType(source, R.id.cancel_order_cm, "field 'cancelOrderCm'", EditText.class);
        target.cancelOrderQian = Utils.findRequiredViewAsType(source, R.id.cancel_order_qian, "field 'cancelOrderQian'", LinearLayout.class);
        target.myOrderInfoItem = Utils.findRequiredViewAsType(source, R.id.my_order_info_item, "field 'myOrderInfoItem'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelOrderActivity target = this.target;
        // Guards against a second unbind on the same binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.cancelOrderMoney = null;
        target.cancelOrderEt = null;
        target.personalInfoOutLogin = null;
        target.cancelOrderTag1 = null;
        target.cancelOrderTag2 = null;
        target.cancelOrderTag3 = null;
        target.cancelOrderMoney1 = null;
        target.cancelOrderSm = null;
        target.cancelOrderSm1 = null;
        target.cancelOrderCm = null;
        target.cancelOrderQian = null;
        target.myOrderInfoItem = null;

        // Removing the listeners drops the anonymous classes that hold a reference to the
        // activity, so the views no longer keep it reachable.
        viewPersonalInfoOutLogin.setOnClickListener(null);
        viewPersonalInfoOutLogin = null;
        viewCancelOrderTag1.setOnClickListener(null);
        viewCancelOrderTag1 = null;
        viewCancelOrderTag2.setOnClickListener(null);
        viewCancelOrderTag2 = null;
        viewCancelOrderTag3.setOnClickListener(null);
        viewCancelOrderTag3 = null;
    }
}
