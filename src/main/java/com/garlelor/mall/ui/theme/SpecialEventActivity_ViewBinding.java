/*
 * Binds the activity's three annotated view fields by id from a source view and clears them again
 * on unbind. The one-argument constructor uses the window's decor view as the source.
 * findRequiredViewAsType fails when an id is missing or the view has the wrong type, and it names
 * the field in the message. unbind nulls target first, so a second call throws instead of clearing
 * twice.
 */
package com.garlelor.mall.ui.theme;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.garlelor.mall.R;

public class SpecialEventActivity_ViewBinding implements Unbinder {
  private SpecialEventActivity target;

  @UiThread
  public SpecialEventActivity_ViewBinding(SpecialEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialEventActivity_ViewBinding(SpecialEventActivity target, View source) {
    this.target = target;

    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerViewWithFooter.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLoadDataView = Utils.findRequiredViewAsType(source, R.id.loadDataView, "field 'mLoadDataView'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.mLoadDataView = null;
  }
}
