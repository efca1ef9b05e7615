/*
 * Copies each view with a listed id from the source view into IndexItem6Fragment's package-private
 * fields, checking that its type matches. unbind clears those fields and drops the target.
 * Clearing time1 is what ends the fragment's repeating countdown Runnable.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltezo.widget.loadDataLayout.LoadDataLayout;
import com.garlelor.mall.R;
import com.garlelor.mall.widget.SquareTextView;

public class IndexItem6Fragment_ViewBinding implements Unbinder {
  private IndexItem6Fragment target;

  @UiThread
  public IndexItem6Fragment_ViewBinding(IndexItem6Fragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", SquareTextView.class);
    target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", SquareTextView.class);
    target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", SquareTextView.class);
    target.discountLine = Utils.findRequiredViewAsType(source, R.id.discount_line, "field 'discountLine'", LinearLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.mLoadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'mLoadDataLayout'", LoadDataLayout.class);
    target.timeTs = Utils.findRequiredViewAsType(source, R.id.time_ts, "field 'timeTs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexItem6Fragment target = this.target;
    // A second unbind call throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time1 = null;
    target.time2 = null;
    target.time3 = null;
    target.discountLine = null;
    target.viewpager = null;
    target.mLoadDataLayout = null;
    target.timeTs = null;
  }
}
