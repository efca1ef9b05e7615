/*
 * Binds MyJfActivity's fields to views found by id under a source view and routes clicks on five
 * views to its onViewClicked. Each clickable view is also kept in a private field so that unbind
 * can detach its listener. The jifen_jl view gets only a listener and has no activity field.
 * unbind clears the activity's fields and these references.
 */
package com.garlelor.mall.ui.user.me.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.TitleBarLayout;
import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class MyJfActivity_ViewBinding implements Unbinder {
  private MyJfActivity target;

  private View viewQianDao;

  private View viewLeft;

  private View viewTime;

  private View viewRight;

  private View viewJifenJl;

  @UiThread
  public MyJfActivity_ViewBinding(MyJfActivity target) {
    // Searches under the window's decor view, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyJfActivity_ViewBinding(final MyJfActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.jf_titlebar, "field 'titlebar'", TitleBarLayout.class);
    target.myIntegralT1 = Utils.findRequiredViewAsType(source, R.id.my_integral_t1, "field 'myIntegralT1'", TextView.class);
    target.myIntegralT2 = Utils.findRequiredViewAsType(source, R.id.my_integral_t2, "field 'myIntegralT2'", TextView.class);
    target.timeNum = Utils.findRequiredViewAsType(source, R.id.time_num, "field 'timeNum'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, and
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.qian_dao, "field 'qianDao' and method 'onViewClicked'");
    target.qianDao = Utils.castView(view, R.id.qian_dao, "field 'qianDao'", TextView.class);
    viewQianDao = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before calling onViewClicked, which
    // picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onViewClicked'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    viewLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.time, "field 'time' and method 'onViewClicked'");
    target.time = Utils.castView(view, R.id.time, "field 'time'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "field 'right' and method 'onViewClicked'");
    target.right = Utils.castView(view, R.id.right, "field 'right'", ImageView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.jifenT1 = Utils.findRequiredViewAsType(source, R.id.jifen_t1, "field 'jifenT1'", StateTextView.class);
    target.jifenT2 = Utils.findRequiredViewAsType(source, R.id.jifen_t2, "field 'jifenT2'", StateTextView.class);
    target.jifenT3 = Utils.findRequiredViewAsType(source, R.id.jifen_t3, "field 'jifenT3'", StateTextView.class);
    target.jifenT4 = Utils.findRequiredViewAsType(source, R.id.jifen_t4, "field 'jifenT4'", StateTextView.class);
    target.jifenT5 = Utils.findRequiredViewAsType(source, R.id.jifen_t5, "field 'jifenT5'", StateTextView.class);
    // This view is only a click target, so there is no cast and no activity field.
    view = Utils.findRequiredView(source, R.id.jifen_jl, "method 'onViewClicked'");
    viewJifenJl = view;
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
    MyJfActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the next line, so a repeat unbind fails
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.myIntegralT1 = null;
    target.myIntegralT2 = null;
    target.timeNum = null;
    target.qianDao = null;
    target.left = null;
    target.time = null;
    target.right = null;
    target.recyclerView = null;
    target.jifenT1 = null;
    target.jifenT2 = null;
    target.jifenT3 = null;
    target.jifenT4 = null;
    target.jifenT5 = null;

    // Listeners are removed from the kept views so they no longer call back into the activity
    // after unbinding.
    viewQianDao.setOnClickListener(null);
    viewQianDao = null;
    viewLeft.setOnClickListener(null);
    viewLeft = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewJifenJl.setOnClickListener(null);
    viewJifenJl = null;
  }
}
