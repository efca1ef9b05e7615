/*
 * Binds the EvaluateOrderActivity's layout views into the activity's fields and attaches its click
 * handling, then clears both in unbind. The constructor resolves ten views by id under the given
 * root. Four of them, the submit view and the three option rows, get a debounced listener that
 * forwards to target.onViewClicked, which switches on the view id. Those four views are also kept
 * here so unbind can detach their listeners after nulling the target's fields. A second unbind on
 * the same binding throws.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class EvaluateOrderActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null to detect that the bindings were
     * already cleared.
     */
    private EvaluateOrderActivity target;
    /**
     * Kept so its listener can still be removed after the target's personalInfoOutLogin field has
     * been nulled.
     */
    private View viewPersonalInfoOutLogin;
    private View viewPingjiaItem1;
    private View viewPingjiaItem2;
    private View viewPingjiaItem3;

    @UiThread
    public EvaluateOrderActivity_ViewBinding(EvaluateOrderActivity target) {
        // Uses the decor view as the root, so ids are looked up across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EvaluateOrderActivity_ViewBinding(final EvaluateOrderActivity target, View source) {
        this.target = target;

        View view;
        // Lookup fails with an error naming the quoted field if the id is missing from
        // activity_evaluate_order or the view is of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.cancelOrderEt = Utils.findRequiredViewAsType(source, R.id.cancel_order_et, "field 'cancelOrderEt'", EditText.class);
        // The submit view is both stored and given a listener, so it is found and cast in two
        // separate steps.
        view = Utils.findRequiredView(source, R.id.personal_info_outLogin, "field 'personalInfoOutLogin' and method 'onViewClicked'");
        target.personalInfoOutLogin = Utils.castView(view, R.id.personal_info_outLogin, "field 'personalInfoOutLogin'", StateTextView.class);
        viewPersonalInfoOutLogin = view;
        // Debounced so a rapid double tap should not submit the evaluation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The option images are bound without listeners; clicks go through the surrounding rows,
        // and onViewClicked swaps these images.
        target.cancelOrderImg = Utils.findRequiredViewAsType(source, R.id.cancel_order_img, "field 'cancelOrderImg'", ImageView.class);
        target.pingjiaImg1 = Utils.findRequiredViewAsType(source, R.id.pingjia_img1, "field 'pingjiaImg1'", ImageView.class);
        // Each option row routes to the same onViewClicked, where the row's id picks
        // evaluateStatus 1, 2 or 3.
        view = Utils.findRequiredView(source, R.id.pingjia_item1, "field 'pingjiaItem1' and method 'onViewClicked'");
        target.pingjiaItem1 = Utils.castView(view, R.id.pingjia_item1, "field 'pingjiaItem1'", LinearLayout.class);
        viewPingjiaItem1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pingjiaImg2 = Utils.findRequiredViewAsType(source, R.id.pingjia_img2, "field 'pingjiaImg2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pingjia_item2, "field 'pingjiaItem2' and method 'onViewClicked'");
        target.pingjiaItem2 = Utils.castView(view, R.id.pingjia_item2, "field 'pingjiaItem2'", LinearLayout.class);
        viewPingjiaItem2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.pingjiaImg3 = Utils.findRequiredViewAsType(source, R.id.pingjia_img3, "field 'pingjiaImg3'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.pingjia_item3, "field 'pingjiaItem3' and method 'onViewClicked'");
        target.pingjiaItem3 = Utils.castView(view, R.id.pingjia_item3, "field 'pingjiaItem3'", LinearLayout.class);
        viewPingjiaItem3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EvaluateOrderActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.cancelOrderEt = null;
        target.personalInfoOutLogin = null;
        target.cancelOrderImg = null;
        target.pingjiaImg1 = null;
        target.pingjiaItem1 = null;
        target.pingjiaImg2 = null;
        target.pingjiaItem2 = null;
        target.pingjiaImg3 = null;
        target.pingjiaItem3 = null;

        // Detaching the listeners drops the references that the anonymous listeners hold to the
        // activity.
        viewPersonalInfoOutLogin.setOnClickListener(null);
        viewPersonalInfoOutLogin = null;
        viewPingjiaItem1.setOnClickListener(null);
        viewPingjiaItem1 = null;
        viewPingjiaItem2.setOnClickListener(null);
        viewPingjiaItem2 = null;
        viewPingjiaItem3.setOnClickListener(null);
        viewPingjiaItem3 = null;
    }
}
