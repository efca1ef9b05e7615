/*
 * Connects AgentDataActivity to its layout. Each bound field gets the view with the matching id, a
 * click on tv_submit calls onViewClicked, and unbind reverses both. Each lookup throws when its id
 * is missing or the view has another type, so the layout must contain every id listed here.
 */
package com.garlelor.mall.ui.user.dl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class AgentDataActivity_ViewBinding implements Unbinder {
  private AgentDataActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view, since the activity has
   * no field for it.
   */
  private View submitView;

  @UiThread
  public AgentDataActivity_ViewBinding(AgentDataActivity target) {
    // The decor view is the search root, so the ids may sit anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentDataActivity_ViewBinding(final AgentDataActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", TextView.class);
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", TextView.class);
    target.sexBoyText = Utils.findRequiredViewAsType(source, R.id.sex_boy_text, "field 'sexBoyText'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", TextView.class);
    target.imgSfz1 = Utils.findRequiredViewAsType(source, R.id.img_sfz1, "field 'imgSfz1'", ImageView.class);
    target.imgSfz2 = Utils.findRequiredViewAsType(source, R.id.img_sfz2, "field 'imgSfz2'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", TextView.class);
    target.etGsmc = Utils.findRequiredViewAsType(source, R.id.et_gsmc, "field 'etGsmc'", TextView.class);
    target.etYx = Utils.findRequiredViewAsType(source, R.id.et_yx, "field 'etYx'", TextView.class);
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
    AgentDataActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etMobile = null;
    target.etSfz = null;
    target.sexBoyText = null;
    target.tvArea = null;
    target.etAddress = null;
    target.imgSfz1 = null;
    target.imgSfz2 = null;
    target.etContent = null;
    target.etGsmc = null;
    target.etYx = null;

    // Removing the listener drops the reference it holds to the activity through target.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
