/*
 * Binds AgentSqActivity's views by resource id and routes clicks on five of them to the activity's
 * onViewClicked. The constructor looks up each required view in the given root, casts it, stores
 * it in the activity's package-visible field, and keeps its own reference to each clickable view.
 * unbind later reverses both steps, clearing the fields and the listeners. The listeners are
 * ButterKnife's debouncing ones, which drop clicks that arrive in quick succession before they
 * reach the handler.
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

public class AgentSqActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already released.
   */
  private AgentSqActivity target;

  /**
   * Each clickable view is kept here so that unbind can remove its listener.
   */
  private View viewSubmit;

  private View viewSexBoy;

  private View viewSfz1;

  private View viewSfz2;

  private View viewAreaBar;

  @UiThread
  public AgentSqActivity_ViewBinding(AgentSqActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentSqActivity_ViewBinding(final AgentSqActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etGsmc = Utils.findRequiredViewAsType(source, R.id.et_gsmc, "field 'etGsmc'", EditText.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    // A clickable view is fetched once, cast into its field, remembered, and given a listener that
    // passes the clicked view to onViewClicked, whose switch on getId picks the action.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", StateTextView.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sexBoyText = Utils.findRequiredViewAsType(source, R.id.sex_boy_text, "field 'sexBoyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sex_boy, "field 'sexBoy' and method 'onViewClicked'");
    target.sexBoy = Utils.castView(view, R.id.sex_boy, "field 'sexBoy'", LinearLayout.class);
    viewSexBoy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_bar, "field 'tvAreaBar' and method 'onViewClicked'");
    target.tvAreaBar = Utils.castView(view, R.id.tv_area_bar, "field 'tvAreaBar'", LinearLayout.class);
    viewAreaBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sfz1, "field 'imgSfz1' and method 'onViewClicked'");
    target.imgSfz1 = Utils.castView(view, R.id.img_sfz1, "field 'imgSfz1'", ImageView.class);
    viewSfz1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSfz1S = Utils.findRequiredViewAsType(source, R.id.img_sfz1_s, "field 'imgSfz1S'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_sfz2, "field 'imgSfz2' and method 'onViewClicked'");
    target.imgSfz2 = Utils.castView(view, R.id.img_sfz2, "field 'imgSfz2'", ImageView.class);
    viewSfz2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgSfz2S = Utils.findRequiredViewAsType(source, R.id.img_sfz2_s, "field 'imgSfz2S'", ImageView.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.etYx = Utils.findRequiredViewAsType(source, R.id.et_yx, "field 'etYx'", EditText.class);
    target.etCodeName = Utils.findRequiredViewAsType(source, R.id.et_code_name, "field 'etCodeName'", EditText.class);
    target.etCodeHang = Utils.findRequiredViewAsType(source, R.id.et_code_hang, "field 'etCodeHang'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentSqActivity target = this.target;
    // A second unbind throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to the view tree.
    target.etName = null;
    target.etMobile = null;
    target.etSfz = null;
    target.etAddress = null;
    target.etGsmc = null;
    target.mTvArea = null;
    target.tvSubmit = null;
    target.sexBoyText = null;
    target.sexBoy = null;
    target.tvAreaBar = null;
    target.imgSfz1 = null;
    target.imgSfz1S = null;
    target.imgSfz2 = null;
    target.imgSfz2S = null;
    target.etContent = null;
    target.etYx = null;
    target.etCodeName = null;
    target.etCodeHang = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSexBoy.setOnClickListener(null);
    viewSexBoy = null;
    viewAreaBar.setOnClickListener(null);
    viewAreaBar = null;
    viewSfz1.setOnClickListener(null);
    viewSfz1 = null;
    viewSfz2.setOnClickListener(null);
    viewSfz2 = null;
  }
}
