/*
 * Connects CancelAccoutActivity's annotated fields to views found by id in its layout, and sends
 * clicks on the cancel and confirm views to onViewClicked. The edit box and counter label are
 * bound as plain fields. The two buttons are each found once, cast, and given a debounced
 * listener. unbind nulls the fields and removes both listeners, and it can run only once.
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

public class CancelAccoutActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private CancelAccoutActivity target;

  /**
   * Kept so that unbind can remove the listener from the cancel view.
   */
  private View viewCancel;

  private View viewOk;

  @UiThread
  public CancelAccoutActivity_ViewBinding(CancelAccoutActivity target) {
    // When given only the activity, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccoutActivity_ViewBinding(final CancelAccoutActivity target, View source) {
    this.target = target;

    View view;
    target.cancelAccoutEt = Utils.findRequiredViewAsType(source, R.id.cancel_accout_et, "field 'cancelAccoutEt'", EditText.class);
    target.cancelAccoutT = Utils.findRequiredViewAsType(source, R.id.cancel_accout_t, "field 'cancelAccoutT'", TextView.class);
    // The cancel view is both a field and a click target, so one lookup serves the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.cancel_accout_cancel, "field 'cancelAccoutCancel' and method 'onViewClicked'");
    target.cancelAccoutCancel = Utils.castView(view, R.id.cancel_accout_cancel, "field 'cancelAccoutCancel'", StateTextView.class);
    viewCancel = view;
    // The debouncing listener drops rapid repeated clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_accout_ok, "field 'cancelAccoutOk' and method 'onViewClicked'");
    target.cancelAccoutOk = Utils.castView(view, R.id.cancel_accout_ok, "field 'cancelAccoutOk'", StateTextView.class);
    viewOk = view;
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
    CancelAccoutActivity target = this.target;
    // A second unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelAccoutEt = null;
    target.cancelAccoutT = null;
    target.cancelAccoutCancel = null;
    target.cancelAccoutOk = null;

    // Removing the listeners means the views no longer refer to the activity through them.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
