/*
 * Connects a GoodsFragment layout to the fragment's fields and sends clicks on the play image to
 * the fragment's onViewClicked(). The constructor fills all five fields from the source view tree.
 * unbind clears the fields and detaches the listener, and it can run only once.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  /**
   * Kept only so unbind can remove the click listener after the fragment's playImg field has been
   * nulled.
   */
  private View playImgView;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    View view;
    target.bannerList = Utils.findRequiredViewAsType(source, R.id.fragment_goods_img, "field 'bannerList'", ImageView.class);
    target.fragment_goods_img1 = Utils.findRequiredViewAsType(source, R.id.fragment_goods_img1, "field 'fragment_goods_img1'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.play_img, "field 'playImg' and method 'onViewClicked'");
    target.playImg = Utils.castView(view, R.id.play_img, "field 'playImg'", ImageView.class);
    playImgView = view;
    // DebouncingOnClickListener filters out rapid repeat taps before doClick forwards the click to
    // the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.fragmentGoods = Utils.findRequiredViewAsType(source, R.id.fragment_goods, "field 'fragmentGoods'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // Clearing target first makes a second unbind fail at once with IllegalStateException instead
    // of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerList = null;
    target.fragment_goods_img1 = null;
    target.videoView = null;
    target.playImg = null;
    target.fragmentGoods = null;

    playImgView.setOnClickListener(null);
    playImgView = null;
  }
}
