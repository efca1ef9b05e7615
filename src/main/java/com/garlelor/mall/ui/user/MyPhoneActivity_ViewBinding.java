/*
 * Connects a MyPhoneActivity to its views. It fills six fields by required id lookups and routes
 * clicks on the get-code view and the submit view to target.onViewClicked. unbind clears the
 * fields and detaches both listeners, and it may run only once.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.caltezo.widget.PhoneEditText;
import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class MyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind. A null value marks the bindings as already cleared.
   */
  private MyPhoneActivity target;
  
  private View getCodeView;
  
  private View loginView;
  
  /**
   * Searches the decor view, so this must run after the activity's content view is set.
   */
  @UiThread
  public MyPhoneActivity_ViewBinding(MyPhoneActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public MyPhoneActivity_ViewBinding(final MyPhoneActivity target, View source) {
    this.target = target;
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", PhoneEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // tvGetCode and the get-code click use one lookup. The lookup's description string is what
    // ButterKnife reports if the id is missing.
    View view = Utils.findRequiredView(source, R.id.tv_getCode, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_getCode, "field 'tvGetCode'", TextView.class);
    this.getCodeView = view;
    // Debounced, so a rapid double tap cannot start two send-code requests through onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
    target.countdownView = Utils.findRequiredViewAsType(source, R.id.countdownView, "field 'countdownView'", CountdownView.class);
    target.layoutCodeLogin = Utils.findRequiredViewAsType(source, R.id.layout_code_login, "field 'layoutCodeLogin'", LinearLayout.class);
    // tv_login is bound as a StateTextView. castView rejects the view if it has any other type.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", StateTextView.class);
    this.loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onViewClicked(v);
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so a repeated call falls through to the exception.
    MyPhoneActivity myPhoneActivity = this.target;
    if (myPhoneActivity != null) {
      this.target = null;
      myPhoneActivity.etMobile = null;
      myPhoneActivity.etCode = null;
      myPhoneActivity.tvGetCode = null;
      myPhoneActivity.countdownView = null;
      myPhoneActivity.layoutCodeLogin = null;
      myPhoneActivity.tvLogin = null;
      // Detaching the listeners releases their captured reference to the activity.
      this.getCodeView.setOnClickListener(null);
      this.getCodeView = null;
      this.loginView.setOnClickListener(null);
      this.loginView = null;
      return;
    } 
    // Thrown on any unbind after the first one.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
