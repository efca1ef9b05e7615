/*
 * Binds NickNameActivity's text field and OK button. The button's click is debounced and forwarded
 * to target.onViewClicked, and unbind clears both fields and the listener, once only.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.ClearEditText;
import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;
  
  /**
   * Held only so unbind can remove the button's listener.
   */
  private View okView;
  
  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }
  
  @UiThread
  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nick_name_et, "field 'nickNameEt'", ClearEditText.class);
    View view = Utils.findRequiredView(source, R.id.nick_name_ok, "field 'nickNameOk' and method 'onViewClicked'");
    target.nickNameOk = Utils.castView(view, R.id.nick_name_ok, "field 'nickNameOk'", StateTextView.class);
    this.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            // onViewClicked takes no view argument, so v is not passed on.
            target.onViewClicked();
          }
        });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity nickNameActivity = this.target;
    if (nickNameActivity != null) {
      // Nulling target first makes a repeated unbind reach the exception.
      this.target = null;
      nickNameActivity.nickNameEt = null;
      nickNameActivity.nickNameOk = null;
      this.okView.setOnClickListener(null);
      this.okView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
