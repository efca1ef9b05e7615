/*
 * Connects a MyCardOkActivity to its layout. The constructor looks up the image and text views,
 * stores them in the activity's fields, and sends clicks on my_card_sm to onViewClicked. unbind
 * undoes both steps and may run only once.
 */
package com.garlelor.mall.ui.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class MyCardOkActivity_ViewBinding implements Unbinder {
  private MyCardOkActivity target;

  private View viewMyCardSm;

  @UiThread
  public MyCardOkActivity_ViewBinding(MyCardOkActivity target) {
    // With no source view given, lookups search the activity window's decor view, which is its
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardOkActivity_ViewBinding(final MyCardOkActivity target, View source) {
    this.target = target;

    View view;
    target.myCardImg = Utils.findRequiredViewAsType(source, R.id.my_card_img, "field 'myCardImg'", ImageView.class);
    target.myCardJl = Utils.findRequiredViewAsType(source, R.id.my_card_jl, "field 'myCardJl'", TextView.class);
    // The activity has no field for my_card_sm, so the reference is kept here for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.my_card_sm, "method 'onViewClicked'");
    viewMyCardSm = view;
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
    MyCardOkActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myCardImg = null;
    target.myCardJl = null;

    viewMyCardSm.setOnClickListener(null);
    viewMyCardSm = null;
  }
}
