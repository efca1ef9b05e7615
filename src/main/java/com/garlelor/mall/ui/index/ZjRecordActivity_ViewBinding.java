/*
 * Looks up the record screen's RecyclerView and LoadDataLayout by id and stores them on
 * ZjRecordActivity. Each lookup throws if its id is missing or has the wrong type. unbind clears
 * both fields and may be called only once.
 */
package com.garlelor.mall.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class ZjRecordActivity_ViewBinding implements Unbinder {
  private ZjRecordActivity target;

  @UiThread
  public ZjRecordActivity_ViewBinding(ZjRecordActivity target) {
    // The decor view is used as the root, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZjRecordActivity_ViewBinding(ZjRecordActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = Utils.castView(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.load_data_layout, "field 'loadDataLayout'");
    target.loadDataLayout = Utils.castView(view, R.id.load_data_layout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZjRecordActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
  }
}
