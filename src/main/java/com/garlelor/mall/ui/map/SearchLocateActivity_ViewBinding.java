/*
 * ButterKnife binding for SearchLocateActivity: the constructor fills the list and search-field
 * fields and sends debounced clicks on the locate icon to onViewClick, and unbind clears them.
 */
package com.garlelor.mall.ui.map;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.recyclerviewwithfooter.RecyclerViewWithFooter;
import com.caltezo.widget.state_view.StateEditText;
import com.garlelor.mall.R;

public class SearchLocateActivity_ViewBinding implements Unbinder {
  private SearchLocateActivity target;

  private View locationView;

  @UiThread
  public SearchLocateActivity_ViewBinding(SearchLocateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchLocateActivity_ViewBinding(final SearchLocateActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerViewWithFooter.class);
    target.searchText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchText'", StateEditText.class);
    // findRequiredView throws if the layout lacks this id, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchLocateActivity target = this.target;
    // A second unbind call fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.searchText = null;

    locationView.setOnClickListener(null);
    locationView = null;
  }
}
