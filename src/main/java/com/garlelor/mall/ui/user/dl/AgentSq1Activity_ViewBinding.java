/*
 * Connects AgentSq1Activity to its layout with ButterKnife. The constructor looks up each required
 * view by id and assigns it to the matching activity field. For the five clickable views, it also
 * installs a DebouncingOnClickListener that forwards the tap to onViewClicked. Those five views
 * are kept here so that unbind can detach their listeners. unbind nulls the target, every bound
 * field and every kept view, and a second call throws IllegalStateException.
 */
package com.garlelor.mall.ui.user.dl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

/**
 * One instance serves one activity. The view fields below exist only so that unbind can reach the
 * clickable views after the activity's own fields are cleared.
 */
public class AgentSq1Activity_ViewBinding implements Unbinder {
  private AgentSq1Activity target;

  private View tvAreaBarView;

  private View imgYyzzView;

  private View imgSfz1View;

  private View imgSfz2View;

  private View tvSubmitView;

  @UiThread
  public AgentSq1Activity_ViewBinding(AgentSq1Activity target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentSq1Activity_ViewBinding(final AgentSq1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given type, and
    // the quoted text names the field in that error.
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", EditText.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // A clickable view is found once, then cast for the field and reused as the listener host, so
    // one lookup serves both.
    view = Utils.findRequiredView(source, R.id.tv_area_bar, "field 'tvAreaBar' and method 'onViewClicked'");
    target.tvAreaBar = Utils.castView(view, R.id.tv_area_bar, "field 'tvAreaBar'", LinearLayout.class);
    tvAreaBarView = view;
    // The debouncing listener drops a click that follows another in the same main-loop pass, which
    // keeps a double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etDes1 = Utils.findRequiredViewAsType(source, R.id.et_des1, "field 'etDes1'", EditText.class);
    target.etDes2 = Utils.findRequiredViewAsType(source, R.id.et_des2, "field 'etDes2'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etCodeName = Utils.findRequiredViewAsType(source, R.id.et_code_name, "field 'etCodeName'", EditText.class);
    target.etCodeHang = Utils.findRequiredViewAsType(source, R.id.et_code_hang, "field 'etCodeHang'", EditText.class);
    target.etKefu = Utils.findRequiredViewAsType(source, R.id.et_kefu, "field 'etKefu'", EditText.class);
    target.etYx = Utils.findRequiredViewAsType(source, R.id.et_yx, "field 'etYx'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_yyzz, "field 'imgYyzz' and method 'onViewClicked'");
    target.imgYyzz = Utils.castView(view, R.id.img_yyzz, "field 'imgYyzz'", ImageView.class);
    imgYyzzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgYyzzS = Utils.findRequiredViewAsType(source, R.id.img_yyzz_s, "field 'imgYyzzS'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_sfz1, "field 'imgSfz1' and method 'onViewClicked'");
    target.imgSfz1 = Utils.castView(view, R.id.img_sfz1, "field 'imgSfz1'", ImageView.class);
    imgSfz1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSfz1S = Utils.findRequiredViewAsType(source, R.id.img_sfz1_s, "field 'imgSfz1S'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_sfz2, "field 'imgSfz2' and method 'onViewClicked'");
    target.imgSfz2 = Utils.castView(view, R.id.img_sfz2, "field 'imgSfz2'", ImageView.class);
    imgSfz2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgSfz2S = Utils.findRequiredViewAsType(source, R.id.img_sfz2_s, "field 'imgSfz2S'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", StateTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must run at most once per binding, on the main thread.
   */
  @Override
  @CallSuper
  public void unbind() {
    AgentSq1Activity target = this.target;
    // A second call fails here because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so that the activity holds no view references after unbind.
    target.shopName = null;
    target.tvArea = null;
    target.tvAreaBar = null;
    target.etDes1 = null;
    target.etDes2 = null;
    target.etName = null;
    target.etMobile = null;
    target.etCode = null;
    target.etCodeName = null;
    target.etCodeHang = null;
    target.etKefu = null;
    target.etYx = null;
    target.imgYyzz = null;
    target.imgYyzzS = null;
    target.imgSfz1 = null;
    target.imgSfz1S = null;
    target.imgSfz2 = null;
    target.imgSfz2S = null;
    target.tvSubmit = null;

    // Each listener is removed before the view reference is dropped, so the views stop forwarding
    // taps to the activity.
    tvAreaBarView.setOnClickListener(null);
    tvAreaBarView = null;
    imgYyzzView.setOnClickListener(null);
    imgYyzzView = null;
    imgSfz1View.setOnClickListener(null);
    imgSfz1View = null;
    imgSfz2View.setOnClickListener(null);
    imgSfz2View = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
