/*
 * Binds the order confirmation screen's views into OrderOkActivity and routes clicks on its two
 * share images to the activity. The constructor looks up each view by id, stores it in the
 * activity's field, and keeps the two clickable views locally. unbind reverses this once: it
 * clears the activity's fields and detaches both listeners, and a second call throws.
 */
package com.garlelor.mall.ui.user.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class OrderOkActivity_ViewBinding implements Unbinder {
  private OrderOkActivity target;

  /**
   * Kept here so unbind can still remove the click listener after the activity's own field has
   * been nulled.
   */
  private View wechatView;
  private View wechatCircleView;

  @UiThread
  public OrderOkActivity_ViewBinding(OrderOkActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderOkActivity_ViewBinding(final OrderOkActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup throws if the id is absent or the view is not a RecyclerView, so a
    // layout change fails fast here.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The view is looked up once and used twice: cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.wechat_iv, "field 'wechatIv' and method 'onViewClicked'");
    target.wechatIv = Utils.castView(view, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both images call the same handler, so the activity must tell them apart by the view it
        // receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatcircle_iv, "field 'wechatcircleIv' and method 'onViewClicked'");
    target.wechatcircleIv = Utils.castView(view, R.id.wechatcircle_iv, "field 'wechatcircleIv'", ImageView.class);
    wechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderOkT1 = Utils.findRequiredViewAsType(source, R.id.order_ok_t1, "field 'orderOkT1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOkActivity target = this.target;
    // Nulling the target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.wechatIv = null;
    target.wechatcircleIv = null;
    target.orderOkT1 = null;

    // Listeners are detached because each anonymous listener captures the activity, which would
    // keep it reachable through the view.
    wechatView.setOnClickListener(null);
    wechatView = null;
    wechatCircleView.setOnClickListener(null);
    wechatCircleView = null;
  }
}
