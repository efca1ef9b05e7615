/*
 * Binds ChangePhoneActivity's views. The two text fields are looked up and type-checked in one
 * step. The logout-id view and the text view are looked up once, cast for their fields and also
 * kept here, so that unbind can remove the click listeners attached to them. Both listeners
 * forward to onViewClicked, and unbind clears target first, so a second call throws instead of
 * touching null views.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltezo.widget.state_view.StateTextView;
import com.garlelor.mall.R;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  private View viewLoginout;

  private View viewText;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches from the decor view, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.editText1 = Utils.findRequiredViewAsType(source, R.id.editText1, "field 'editText1'", EditText.class);
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a StateTextView.
    view = Utils.findRequiredView(source, R.id.tv_loginout, "field 'tvLoginout' and method 'onViewClicked'");
    target.tvLoginout = Utils.castView(view, R.id.tv_loginout, "field 'tvLoginout'", StateTextView.class);
    viewLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView, "field 'textView' and method 'onViewClicked'");
    target.textView = Utils.castView(view, R.id.textView, "field 'textView'", TextView.class);
    viewText = view;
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
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the activity holds no views after unbinding.
    target.editText = null;
    target.editText1 = null;
    target.tvLoginout = null;
    target.textView = null;

    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
    viewText.setOnClickListener(null);
    viewText = null;
  }
}
