/*
 * Binds MyChangeActivity's four view fields under a root view, by default the window's decor view,
 * and clears them on unbind. Each lookup is required and cast to the field's type, so a missing id
 * or a wrong view type fails at bind time. No listeners are set here; the activity attaches its
 * own in initFromBundle, which therefore has to run after binding.
 */
package com.garlelor.mall.ui.user.me.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class MyChangeActivity_ViewBinding implements Unbinder {
  private MyChangeActivity target;

  @UiThread
  public MyChangeActivity_ViewBinding(MyChangeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyChangeActivity_ViewBinding(MyChangeActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyChangeActivity target = this.target;
    // target is cleared first, so unbind works once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mLoadDataLayout = null;
    target.refreshview = null;
    target.jifen = null;
  }
}
