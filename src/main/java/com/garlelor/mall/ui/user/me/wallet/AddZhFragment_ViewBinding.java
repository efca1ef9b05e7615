/*
 * Binds AddZhFragment's views with ButterKnife's lookup helpers and routes clicks on the save
 * button and the get-code link to onViewClicked. It follows the same pattern as the bank form's
 * binder, with add_zh_item1 bound in place of add_zh_et1 and add_zh_et2. unbind clears every bound
 * field and both click listeners.
 */
package com.garlelor.mall.ui.user.me.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class AddZhFragment_ViewBinding implements Unbinder {
    private AddZhFragment target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View addZhBtView;
    private View getCodeView;

    @UiThread
    public AddZhFragment_ViewBinding(final AddZhFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks add_zh_bt, and castView then checks that the
        // view is a StateTextView.
        view = Utils.findRequiredView(source, R.id.add_zh_bt, "field 'addZhBt' and method 'onViewClicked'");
        target.addZhBt = Utils.castView(view, R.id.add_zh_bt, "field 'addZhBt'", StateTextView.class);
        addZhBtView = view;
        // The debouncing listener ignores a click that comes too soon after the previous one,
        // which guards against a double save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.addZhEt3 = Utils.findRequiredViewAsType(source, R.id.add_zh_et3, "field 'addZhEt3'", EditText.class);
        target.addZhEt4 = Utils.findRequiredViewAsType(source, R.id.add_zh_et4, "field 'addZhEt4'", EditText.class);
        // The layout must contain add_zh_item1 as a LinearLayout, or binding throws.
        target.addZhItem1 = Utils.findRequiredViewAsType(source, R.id.add_zh_item1, "field 'addZhItem1'", LinearLayout.class);
        target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", TextView.class);
        target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'mTvGetCode'", TextView.class);
        getCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCountView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'mCountView'", CountdownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddZhFragment target = this.target;
        // Throws on a second unbind instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addZhBt = null;
        target.addZhEt3 = null;
        target.addZhEt4 = null;
        target.addZhItem1 = null;
        target.mEtMobile = null;
        target.mEtCode = null;
        target.mTvGetCode = null;
        target.mCountView = null;

        // Detaching the listeners removes the references from the views back to the fragment.
        addZhBtView.setOnClickListener(null);
        addZhBtView = null;
        getCodeView.setOnClickListener(null);
        getCodeView = null;
    }
}
