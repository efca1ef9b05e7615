/*
 * Connects AddressListActivity's annotated fields and click handler to the views of its layout
 * through ButterKnife. The constructor finds each required view, stores it on the activity and
 * routes clicks on the map entry and the footer button to onViewClick. unbind reverses this,
 * clearing the fields and listeners, and can run only once.
 */
package com.garlelor.mall.ui.user.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View chooseFromMapView;

  private View footerAddresslistBtView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // With no view given, lookups start from the window's decor view, so the layout must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    // This view is both stored as a field and given a click handler, so it is also kept here for
    // unbind to detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_from_map, "field 'tvChooseFromMap' and method 'onViewClick'");
    target.tvChooseFromMap = Utils.castView(view, R.id.tv_choose_from_map, "field 'tvChooseFromMap'", TextView.class);
    chooseFromMapView = view;
    // A debouncing listener forwards clicks to onViewClick, which switches on the view id to tell
    // the two buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvAddressListNothing = Utils.findRequiredViewAsType(source, R.id.tv_address_list_nothing, "field 'tvAddressListNothing'", TextView.class);
    view = Utils.findRequiredView(source, R.id.footer_addresslist_bt, "field 'footerAddresslistBt' and method 'onViewClick'");
    target.footerAddresslistBt = Utils.castView(view, R.id.footer_addresslist_bt, "field 'footerAddresslistBt'", StateTextView.class);
    footerAddresslistBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.tvChooseFromMap = null;
    target.tvAddressListNothing = null;
    target.footerAddresslistBt = null;
    target.mLoadDataLayout = null;

    // The listeners are detached so the views no longer hold the anonymous listener that refers to
    // the activity.
    chooseFromMapView.setOnClickListener(null);
    chooseFromMapView = null;
    footerAddresslistBtView.setOnClickListener(null);
    footerAddresslistBtView = null;
  }
}
