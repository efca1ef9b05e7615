/*
 * Looks up the recycler view and load-data layout of an EvsluateListActivity by id inside a view
 * tree and stores them on the activity's fields; unbind later nulls those fields so the activity
 * no longer holds its views.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;

public class EvsluateListActivity_ViewBinding implements Unbinder {
  private EvsluateListActivity target;

  @UiThread
  public EvsluateListActivity_ViewBinding(EvsluateListActivity target) {
    // With no view given, the window's decor view is the search root, so the activity's content
    // must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvsluateListActivity_ViewBinding(EvsluateListActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'loadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvsluateListActivity target = this.target;
    // Clearing target means a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.loadDataLayout = null;
  }
}
