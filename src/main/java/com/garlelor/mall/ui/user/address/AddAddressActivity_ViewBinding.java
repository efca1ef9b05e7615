/*
 * Connects AddAddressActivity's bound fields and click handlers to views in its layout, and undoes
 * that in unbind. The constructor looks up each view by id under a root view and stores it in the
 * activity's field. For clickable views it also keeps its own reference, so unbind can remove the
 * listener. Area and submit clicks go to onViewClick, and the two option rows go to onViewClicked.
 */
package com.garlelor.mall.ui.user.address;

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
import com.suke.widget.SwitchButton;
import com.garlelor.mall.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View tvAreaView;

  private View sexGirlView;

  private View sexBoyView;

  private View tvSubmitView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity content.
   */
  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'mTvArea' and method 'onViewClick'");
    target.mTvArea = Utils.castView(view, R.id.tv_area, "field 'mTvArea'", TextView.class);
    tvAreaView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding a click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mEtMobile'", EditText.class);
    target.mEtAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mEtAddress'", EditText.class);
    target.sexBoyImg = Utils.findRequiredViewAsType(source, R.id.sex_boy_img, "field 'sexBoyImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_boy, "field 'sexBoy' and method 'onViewClicked'");
    target.sexBoy = Utils.castView(view, R.id.sex_boy, "field 'sexBoy'", LinearLayout.class);
    sexBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.sexGirlImg = Utils.findRequiredViewAsType(source, R.id.sex_girl_img, "field 'sexGirlImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.sex_girl, "field 'sexGirl' and method 'onViewClicked'");
    target.sexGirl = Utils.castView(view, R.id.sex_girl, "field 'sexGirl'", LinearLayout.class);
    sexGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", StateTextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears every bound field and click listener so the views no longer point at the activity. A
   * second call throws, because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvArea = null;
    target.mEtName = null;
    target.mEtMobile = null;
    target.mEtAddress = null;
    target.sexBoyImg = null;
    target.sexBoy = null;
    target.sexGirlImg = null;
    target.sexGirl = null;
    target.switchButton = null;
    target.tvSubmit = null;

    tvAreaView.setOnClickListener(null);
    tvAreaView = null;
    sexBoyView.setOnClickListener(null);
    sexBoyView = null;
    sexGirlView.setOnClickListener(null);
    sexGirlView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
