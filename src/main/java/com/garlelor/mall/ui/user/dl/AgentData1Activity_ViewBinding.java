/*
 * Connects AgentData1Activity to its layout. Each bound field gets the view with the matching id,
 * a click on tv_submit calls onViewClicked, and unbind reverses both. Each lookup throws when its
 * id is missing or the view has another type, so the layout must contain every id listed here.
 */
package com.garlelor.mall.ui.user.dl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class AgentData1Activity_ViewBinding implements Unbinder {
  private AgentData1Activity target;

  /**
   * Kept so that unbind can remove the click listener from the same view, since the activity has
   * no field for it.
   */
  private View submitView;

  @UiThread
  public AgentData1Activity_ViewBinding(AgentData1Activity target) {
    // The decor view is the search root, so the ids may sit anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentData1Activity_ViewBinding(final AgentData1Activity target, View source) {
    this.target = target;

    View view;
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    // Only etDes1 and etDes2 are looked up as EditText, and the other text fields as TextView, to
    // match the declared field types.
    target.etDes1 = Utils.findRequiredViewAsType(source, R.id.et_des1, "field 'etDes1'", EditText.class);
    target.etDes2 = Utils.findRequiredViewAsType(source, R.id.et_des2, "field 'etDes2'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", TextView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", TextView.class);
    target.etKefu = Utils.findRequiredViewAsType(source, R.id.et_kefu, "field 'etKefu'", TextView.class);
    target.etYx = Utils.findRequiredViewAsType(source, R.id.et_yx, "field 'etYx'", TextView.class);
    target.imgYyzz = Utils.findRequiredViewAsType(source, R.id.img_yyzz, "field 'imgYyzz'", ImageView.class);
    target.imgSfz1 = Utils.findRequiredViewAsType(source, R.id.img_sfz1, "field 'imgSfz1'", ImageView.class);
    target.imgSfz2 = Utils.findRequiredViewAsType(source, R.id.img_sfz2, "field 'imgSfz2'", ImageView.class);
    // This view is looked up without a type, because only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    submitView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap opens the next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentData1Activity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopName = null;
    target.tvArea = null;
    target.etDes1 = null;
    target.etDes2 = null;
    target.etName = null;
    target.etMobile = null;
    target.etCode = null;
    target.etKefu = null;
    target.etYx = null;
    target.imgYyzz = null;
    target.imgSfz1 = null;
    target.imgSfz2 = null;

    // Removing the listener drops the reference it holds to the activity through target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
