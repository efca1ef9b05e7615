/*
 * Attaches AgentSbActivity's submit button and reason text view to views found under a root view,
 * and routes submit clicks to the activity's no-argument onViewClicked. The submit view is kept so
 * unbind can remove its listener; unbind nulls the bound fields and may run only once.
 */
package com.garlelor.mall.ui.user.dl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class AgentSbActivity_ViewBinding implements Unbinder {
  private AgentSbActivity target;

  private View viewSubmit;

  @UiThread
  public AgentSbActivity_ViewBinding(AgentSbActivity target) {
    // The window's decor view is the root, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentSbActivity_ViewBinding(final AgentSbActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", StateTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
    target.tvAgentRequseQuitReason = Utils.findRequiredViewAsType(source, R.id.tv_agent_requse_quit_reason, "field 'tvAgentRequseQuitReason'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentSbActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSubmit = null;
    target.tvAgentRequseQuitReason = null;

    // Detaching the listener removes the button's reference to the target.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
