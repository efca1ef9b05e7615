/*
 * Wires AgentFragment's views to its fields by layout id, and routes clicks on the pay, agreement,
 * confirm-box and region views to onViewClicked. The constructor looks up each view in the given
 * root and fails if a required id is missing or has the wrong class. unbind reverses the wiring by
 * nulling the fragment fields and removing the four click listeners, and it may run only once.
 */
package com.garlelor.mall.ui.user.dl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class AgentFragment_ViewBinding implements Unbinder {
  private AgentFragment target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View viewAgentPay;

  private View viewAgentXy;

  private View viewAgentIsSure;

  private View viewTvAddress;

  @UiThread
  public AgentFragment_ViewBinding(final AgentFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is missing or the
    // view is not of the given class.
    target.agentMoney = Utils.findRequiredViewAsType(source, R.id.agent_money, "field 'agentMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agent_pay, "field 'agentPay' and method 'onViewClicked'");
    target.agentPay = Utils.castView(view, R.id.agent_pay, "field 'agentPay'", StateTextView.class);
    viewAgentPay = view;
    // DebouncingOnClickListener filters out repeated rapid clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.agentImg = Utils.findRequiredViewAsType(source, R.id.agent_img, "field 'agentImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.agent_xy, "field 'agentXy' and method 'onViewClicked'");
    target.agentXy = Utils.castView(view, R.id.agent_xy, "field 'agentXy'", TextView.class);
    viewAgentXy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.agentOk = Utils.findRequiredViewAsType(source, R.id.agent_ok, "field 'agentOk'", LinearLayout.class);
    target.agentDesc = Utils.findRequiredViewAsType(source, R.id.agent_desc, "field 'agentDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agent_is_sure, "field 'agentIsSure' and method 'onViewClicked'");
    target.agentIsSure = Utils.castView(view, R.id.agent_is_sure, "field 'agentIsSure'", LinearLayout.class);
    viewAgentIsSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddressText = Utils.findRequiredViewAsType(source, R.id.tv_address_text, "field 'tvAddressText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", LinearLayout.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentMoney = null;
    target.agentPay = null;
    target.agentImg = null;
    target.agentXy = null;
    target.agentOk = null;
    target.agentDesc = null;
    target.agentIsSure = null;
    target.tvAddressText = null;
    target.tvAddress = null;

    // Removing the listeners stops views that outlive the binding from calling back into the
    // fragment.
    viewAgentPay.setOnClickListener(null);
    viewAgentPay = null;
    viewAgentXy.setOnClickListener(null);
    viewAgentXy = null;
    viewAgentIsSure.setOnClickListener(null);
    viewAgentIsSure = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
  }
}
