/*
 * Connects PersonalInfoActivity's annotated fields to views found in a source view and routes
 * clicks on four of them to onViewClicked, while unbind reverses all of it. The one-argument
 * constructor uses the window's decor view as the source. The clickable views are kept in fields
 * so unbind can later detach their listeners. target also acts as the bound flag: unbind clears it
 * first, so a second call throws.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.glideimageview.GlideImageView;
import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bindings are live; unbind checks it and then clears it.
   */
  private PersonalInfoActivity target;
  private View nicknameView;
  private View outLoginView;
  private View headerImgView;
  private View changgePhoneView;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent from the source, with a message naming the field
    // and method, and castView then checks the view's type. DebouncingOnClickListener drops rapid
    // repeat taps before forwarding the click to onViewClicked.
    view = Utils.findRequiredView(source, R.id.personal_info_nickname, "field 'personalInfoNickname' and method 'onViewClicked'");
    target.personalInfoNickname = Utils.castView(view, R.id.personal_info_nickname, "field 'personalInfoNickname'", LinearLayout.class);
    nicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal_info_outLogin, "field 'personalInfoOutLogin' and method 'onViewClicked'");
    target.personalInfoOutLogin = Utils.castView(view, R.id.personal_info_outLogin, "field 'personalInfoOutLogin'", StateTextView.class);
    outLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and cast in one call and get no field here,
    // since they have no listener to remove later.
    target.personalInfoHeader = Utils.findRequiredViewAsType(source, R.id.personal_info_header, "field 'personalInfoHeader'", GlideImageView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_header_img, "field 'personalInfoHeaderImg' and method 'onViewClicked'");
    target.personalInfoHeaderImg = Utils.castView(view, R.id.personal_info_header_img, "field 'personalInfoHeaderImg'", LinearLayout.class);
    headerImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.personalInfoName = Utils.findRequiredViewAsType(source, R.id.personal_info_name, "field 'personalInfoName'", TextView.class);
    target.personalInfoPhone = Utils.findRequiredViewAsType(source, R.id.personal_info_phone, "field 'personalInfoPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.personal_info_changge_phone, "field 'personalInfoChanggePhone' and method 'onViewClicked'");
    target.personalInfoChanggePhone = Utils.castView(view, R.id.personal_info_changge_phone, "field 'personalInfoChanggePhone'", LinearLayout.class);
    changgePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields are nulled makes any later unbind call fail fast instead
    // of repeating the cleanup.
    this.target = null;

    target.personalInfoNickname = null;
    target.personalInfoOutLogin = null;
    target.personalInfoHeader = null;
    target.personalInfoHeaderImg = null;
    target.personalInfoName = null;
    target.personalInfoPhone = null;
    target.personalInfoChanggePhone = null;

    // Listeners are removed first so the views stop holding the anonymous listeners that reference
    // the activity; then the stored views are dropped.
    nicknameView.setOnClickListener(null);
    nicknameView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    headerImgView.setOnClickListener(null);
    headerImgView = null;
    changgePhoneView.setOnClickListener(null);
    changgePhoneView = null;
  }
}
