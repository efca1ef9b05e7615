/*
 * Looks up the one content TextView for SendTimeActivity under a root view, by default the
 * window's decor view, and nulls it again on unbind; a second unbind throws IllegalStateException.
 */
package com.garlelor.mall.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class SendTimeActivity_ViewBinding implements Unbinder {
  private SendTimeActivity target;

  @UiThread
  public SendTimeActivity_ViewBinding(SendTimeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendTimeActivity_ViewBinding(SendTimeActivity target, View source) {
    this.target = target;

    // Binding throws an exception if the layout lacks send_time_content.
    target.sendTimeContent = Utils.findRequiredViewAsType(source, R.id.send_time_content, "field 'sendTimeContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendTimeContent = null;
  }
}
