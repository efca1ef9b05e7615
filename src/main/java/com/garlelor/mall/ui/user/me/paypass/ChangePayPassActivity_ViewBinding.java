/*
 * Binds ChangePayPassActivity's view fields to the layout's views by id and releases them in
 * unbind. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any given root. Each lookup is required and typed, so a missing id or a wrong view
 * class fails at bind time with a message naming the field.
 */
package com.garlelor.mall.ui.user.me.paypass;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;
import com.garlelor.mall.widget.SquareTextView;

public class ChangePayPassActivity_ViewBinding implements Unbinder {
  private ChangePayPassActivity target;

  @UiThread
  public ChangePayPassActivity_ViewBinding(ChangePayPassActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePayPassActivity_ViewBinding(ChangePayPassActivity target, View source) {
    this.target = target;

    target.changePayPassEt = Utils.findRequiredViewAsType(source, R.id.change_pay_pass_et, "field 'changePayPassEt'", EditText.class);
    target.changePayPassTitle1 = Utils.findRequiredViewAsType(source, R.id.change_pay_pass_title1, "field 'changePayPassTitle1'", TextView.class);
    target.changePayPassTitle2 = Utils.findRequiredViewAsType(source, R.id.change_pay_pass_title2, "field 'changePayPassTitle2'", TextView.class);
    // The boxes are listed in t1 to t6 order, which is the order afterTextChanged fills them with
    // stars.
    target.textViewList = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.change_pay_pass_t1, "field 'textViewList'", SquareTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.change_pay_pass_t2, "field 'textViewList'", SquareTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.change_pay_pass_t3, "field 'textViewList'", SquareTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.change_pay_pass_t4, "field 'textViewList'", SquareTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.change_pay_pass_t5, "field 'textViewList'", SquareTextView.class), 
        Utils.findRequiredViewAsType(source, R.id.change_pay_pass_t6, "field 'textViewList'", SquareTextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePayPassActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views once unbinding is
    // done.
    target.changePayPassEt = null;
    target.changePayPassTitle1 = null;
    target.changePayPassTitle2 = null;
    target.textViewList = null;
  }
}
