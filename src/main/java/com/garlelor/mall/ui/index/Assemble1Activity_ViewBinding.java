/*
 * ButterKnife-style binder for the hot-goods activity. The constructors look up the recycler,
 * refresh and load-state views by id in the window's decor view or a given root, and write them
 * into the activity's fields. unbind clears those fields once, and a second call throws.
 */
package com.garlelor.mall.ui.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class Assemble1Activity_ViewBinding implements Unbinder {
  private Assemble1Activity target;

  @UiThread
  public Assemble1Activity_ViewBinding(Assemble1Activity target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Assemble1Activity_ViewBinding(Assemble1Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field if the id is missing or the
    // view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshview = Utils.findRequiredViewAsType(source, R.id.refreshview, "field 'refreshview'", SwipeRefreshLayout.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Assemble1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binder no longer holds the activity and any later unbind
    // throws.
    this.target = null;

    target.recyclerView = null;
    target.refreshview = null;
    target.mLoadDataLayout = null;
  }
}
