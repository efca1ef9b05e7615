/*
 * Binds ShareActivity's views under a root view. Each of the four clickable views is looked up,
 * cast into its field and given a debouncing click listener that calls onViewClicked, and emcode
 * is bound without a listener. The clickable views are also kept in private fields so that unbind
 * can detach their listeners. unbind clears the activity's fields and works only once.
 */
package com.garlelor.mall.ui.user.me;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Kept only so that unbind can remove the click listeners set in the constructor.
   */
  private View viewQq;

  private View viewWechat;

  private View viewWechatCircle;

  private View viewBendi;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.wechat_iv, "field 'wechatIv' and method 'onViewClicked'");
    target.wechatIv = Utils.castView(view, R.id.wechat_iv, "field 'wechatIv'", ImageView.class);
    viewWechat = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not start two
    // shares or saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechatcircle_iv, "field 'wechatcircleIv' and method 'onViewClicked'");
    target.wechatcircleIv = Utils.castView(view, R.id.wechatcircle_iv, "field 'wechatcircleIv'", ImageView.class);
    viewWechatCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_iv, "field 'qqIv' and method 'onViewClicked'");
    target.qqIv = Utils.castView(view, R.id.qq_iv, "field 'qqIv'", ImageView.class);
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bendi_iv, "field 'bendiIv' and method 'onViewClicked'");
    target.bendiIv = Utils.castView(view, R.id.bendi_iv, "field 'bendiIv'", LinearLayout.class);
    viewBendi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // emcode only displays the QR image, so it gets no listener.
    target.emcode = Utils.findRequiredViewAsType(source, R.id.emcode, "field 'emcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // target is cleared before anything else, so a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wechatIv = null;
    target.wechatcircleIv = null;
    target.qqIv = null;
    target.bendiIv = null;
    target.emcode = null;

    // Removing the listeners matters because each one captures the activity through target.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewWechatCircle.setOnClickListener(null);
    viewWechatCircle = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewBendi.setOnClickListener(null);
    viewBendi = null;
  }
}
