/*
 * Wires ChangePassActivity to its layout. The constructor looks up the three password fields and
 * the two buttons by id, stores the fields on the activity and sends both button clicks to
 * onViewClick; unbind undoes all of it. unbind may run only once per instance, because a second
 * call finds target null and throws.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View viewSubmit;

  private View viewForget;

  @UiThread
  public ChangePassActivity_ViewBinding(ChangePassActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePassActivity_ViewBinding(final ChangePassActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the exception raised when the id is missing or the view
    // has another type.
    target.mEtOrginPass = Utils.findRequiredViewAsType(source, R.id.et_pass_orgin, "field 'mEtOrginPass'", EditText.class);
    target.mEtNewPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtNewPass'", EditText.class);
    target.mEtPassAgain = Utils.findRequiredViewAsType(source, R.id.et_pass_agagin, "field 'mEtPassAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    viewSubmit = view;
    // The debouncing listener filters rapid repeat taps before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClick'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOrginPass = null;
    target.mEtNewPass = null;
    target.mEtPassAgain = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
