/*
 * Binds NavFragment's four tab buttons by id, casts each to NavigationButton, and sends their
 * clicks through debouncing listeners to target.onClickView. The view* fields keep those views so
 * unbind, which may run once, can drop the listeners and null the fragment's button fields.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;
import com.garlelor.mall.widget.NavigationButton;

public class NavFragment_ViewBinding implements Unbinder {
  private NavFragment target;

  private View viewIndex;

  private View viewCircle;

  private View viewDig;

  private View viewMe;

  @UiThread
  public NavFragment_ViewBinding(final NavFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a NavigationButton throws here, so the nav layout must
    // provide all four.
    view = Utils.findRequiredView(source, R.id.nav_item_index, "field 'mNavIndex' and method 'onClickView'");
    target.mNavIndex = Utils.castView(view, R.id.nav_item_index, "field 'mNavIndex'", NavigationButton.class);
    viewIndex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_circle, "field 'mNavCircle' and method 'onClickView'");
    target.mNavCircle = Utils.castView(view, R.id.nav_item_circle, "field 'mNavCircle'", NavigationButton.class);
    viewCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_dig, "field 'mNavDig' and method 'onClickView'");
    target.mNavDig = Utils.castView(view, R.id.nav_item_dig, "field 'mNavDig'", NavigationButton.class);
    viewDig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nav_item_me, "field 'mNavMe' and method 'onClickView'");
    target.mNavMe = Utils.castView(view, R.id.nav_item_me, "field 'mNavMe'", NavigationButton.class);
    viewMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavIndex = null;
    target.mNavCircle = null;
    target.mNavDig = null;
    target.mNavMe = null;

    // Clearing each listener removes the view's reference to the listener object that captures the
    // fragment.
    viewIndex.setOnClickListener(null);
    viewIndex = null;
    viewCircle.setOnClickListener(null);
    viewCircle = null;
    viewDig.setOnClickListener(null);
    viewDig = null;
    viewMe.setOnClickListener(null);
    viewMe = null;
  }
}
