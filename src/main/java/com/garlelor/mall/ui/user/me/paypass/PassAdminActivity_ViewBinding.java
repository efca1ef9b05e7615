/*
 * Binds PassAdminActivity's two menu rows by id and sends clicks on both to onViewClicked through
 * debouncing listeners. Each row view is also held here so unbind can detach its listener before
 * dropping the reference. The one-argument constructor binds against the activity's decor view.
 */
package com.garlelor.mall.ui.user.me.paypass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class PassAdminActivity_ViewBinding implements Unbinder {
  private PassAdminActivity target;

  /**
   * Held so unbind can remove the listener set on the first row; item2View plays the same role for
   * the second.
   */
  private View item1View;

  private View item2View;

  @UiThread
  public PassAdminActivity_ViewBinding(PassAdminActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassAdminActivity_ViewBinding(final PassAdminActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.pass_admin_item1, "field 'passAdminItem1' and method 'onViewClicked'");
    target.passAdminItem1 = Utils.castView(view, R.id.pass_admin_item1, "field 'passAdminItem1'", LinearLayout.class);
    item1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_admin_item2, "field 'passAdminItem2' and method 'onViewClicked'");
    target.passAdminItem2 = Utils.castView(view, R.id.pass_admin_item2, "field 'passAdminItem2'", LinearLayout.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PassAdminActivity target = this.target;
    // A second unbind throws IllegalStateException because target was nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.passAdminItem1 = null;
    target.passAdminItem2 = null;

    // Detaching the listeners stops later row clicks from reaching the activity after unbind.
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
  }
}
