/*
 * Connects MsgActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each required view by id and stores it in the activity's field. For the
 * three rows it also installs a debouncing click listener that calls onViewClicked. unbind
 * reverses all of this and may be called only once.
 */
package com.garlelor.mall.ui.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class MsgActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind call is detected.
   */
  private MsgActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View msgItem1View;
  private View msgItem2View;
  private View msgItem3View;

  @UiThread
  public MsgActivity_ViewBinding(MsgActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgActivity_ViewBinding(final MsgActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source, with a message naming the field
    // and the method.
    view = Utils.findRequiredView(source, R.id.msg_item1, "field 'msgItem1' and method 'onViewClicked'");
    target.msgItem1 = Utils.castView(view, R.id.msg_item1, "field 'msgItem1'", LinearLayout.class);
    msgItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_item2, "field 'msgItem2' and method 'onViewClicked'");
    target.msgItem2 = Utils.castView(view, R.id.msg_item2, "field 'msgItem2'", LinearLayout.class);
    msgItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_item3, "field 'msgItem3' and method 'onViewClicked'");
    target.msgItem3 = Utils.castView(view, R.id.msg_item3, "field 'msgItem3'", LinearLayout.class);
    msgItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.kefuContent = Utils.findRequiredViewAsType(source, R.id.kefu_content, "field 'kefuContent'", TextView.class);
    target.kefuTime = Utils.findRequiredViewAsType(source, R.id.kefu_time, "field 'kefuTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgItem1 = null;
    target.msgItem2 = null;
    target.msgItem3 = null;
    target.kefuContent = null;
    target.kefuTime = null;

    msgItem1View.setOnClickListener(null);
    msgItem1View = null;
    msgItem2View.setOnClickListener(null);
    msgItem2View = null;
    msgItem3View.setOnClickListener(null);
    msgItem3View = null;
  }
}
