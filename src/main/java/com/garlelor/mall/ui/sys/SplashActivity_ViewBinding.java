/*
 * Binds SplashActivity's three view fields and routes clicks on image_welcome, jump_tv and
 * image_welcome_match to onViewClicked, which switches on the clicked view's id. Each clickable
 * view is kept in its own field so unbind can detach its listener. image_welcome_match is kept
 * only for that purpose, since the activity has no field for it. unbind nulls the target first, so
 * calling it twice throws.
 */
package com.garlelor.mall.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.garlelor.mall.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View imageWelcomeMatchView;

  private View jumpTvView;

  private View imageWelcomeView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no explicit root, all four lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.image_welcome, "field 'imageWelcome' and method 'onViewClicked'");
    target.imageWelcome = Utils.castView(view, R.id.image_welcome, "field 'imageWelcome'", ImageView.class);
    imageWelcomeView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before its posted re-enable
    // runs. A fast double tap on the skip label therefore reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.jump_tv, "field 'jumpTv' and method 'onViewClicked'");
    target.jumpTv = Utils.castView(view, R.id.jump_tv, "field 'jumpTv'", TextView.class);
    jumpTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.bannerIndex = Utils.findRequiredViewAsType(source, R.id.banner_index, "field 'bannerIndex'", Banner.class);
    // Only the click is bound here. The error text names just the method, because no field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.image_welcome_match, "method 'onViewClicked'");
    imageWelcomeMatchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageWelcome = null;
    target.jumpTv = null;
    target.bannerIndex = null;

    // Listeners are detached so that these views no longer call back into an activity whose
    // bindings have been cleared.
    imageWelcomeView.setOnClickListener(null);
    imageWelcomeView = null;
    jumpTvView.setOnClickListener(null);
    jumpTvView = null;
    imageWelcomeMatchView.setOnClickListener(null);
    imageWelcomeMatchView = null;
  }
}
