/*
 * Assigns the tab strip and the pager of AgentActivity to its fields, and sets both back to null
 * on unbind.
 */
package com.garlelor.mall.ui.user.dl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class AgentActivity_ViewBinding implements Unbinder {
  private AgentActivity target;

  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target) {
    // With no root given, the window's decor view is searched, and it holds the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view is not of the requested type.
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
  }
}
