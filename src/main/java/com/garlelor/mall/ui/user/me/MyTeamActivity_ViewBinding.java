/*
 * Binds MyTeamActivity's views. It finds the two count text views and the two item rows, stores
 * them in the activity's fields, and sends clicks on both rows to onViewClicked. unbind clears the
 * fields and listeners and may run only once.
 */
package com.garlelor.mall.ui.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class MyTeamActivity_ViewBinding implements Unbinder {
  private MyTeamActivity target;

  private View viewMyTeamItem1;

  private View viewMyTeamItem2;

  @UiThread
  public MyTeamActivity_ViewBinding(MyTeamActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamActivity_ViewBinding(final MyTeamActivity target, View source) {
    this.target = target;

    View view;
    target.myTeamT1 = Utils.findRequiredViewAsType(source, R.id.my_team_t1, "field 'myTeamT1'", TextView.class);
    // The row is looked up once as a plain View and then cast, so one reference serves both the
    // field and the click listener.
    view = Utils.findRequiredView(source, R.id.my_team_item1, "field 'myTeamItem1' and method 'onViewClicked'");
    // castView fails if the view with this id in the layout is not a LinearLayout.
    target.myTeamItem1 = Utils.castView(view, R.id.my_team_item1, "field 'myTeamItem1'", LinearLayout.class);
    // The row is also kept here so unbind can still remove its listener after the activity's field
    // is nulled.
    viewMyTeamItem1 = view;
    // The debouncing listener ignores further clicks until the current one is handled, so a quick
    // double tap opens the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.myTeamT2 = Utils.findRequiredViewAsType(source, R.id.my_team_t2, "field 'myTeamT2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_team_item2, "field 'myTeamItem2' and method 'onViewClicked'");
    target.myTeamItem2 = Utils.castView(view, R.id.my_team_item2, "field 'myTeamItem2'", LinearLayout.class);
    viewMyTeamItem2 = view;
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
    MyTeamActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myTeamT1 = null;
    target.myTeamItem1 = null;
    target.myTeamT2 = null;
    target.myTeamItem2 = null;

    viewMyTeamItem1.setOnClickListener(null);
    viewMyTeamItem1 = null;
    viewMyTeamItem2.setOnClickListener(null);
    viewMyTeamItem2 = null;
  }
}
