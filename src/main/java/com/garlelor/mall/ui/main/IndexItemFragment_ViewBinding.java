/*
 * Looks up recyclerView in the source view and assigns it to IndexItemFragment's field. unbind
 * sets it back to null, and calling unbind twice throws an IllegalStateException.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class IndexItemFragment_ViewBinding implements Unbinder {
  private IndexItemFragment target;

  @UiThread
  public IndexItemFragment_ViewBinding(IndexItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
