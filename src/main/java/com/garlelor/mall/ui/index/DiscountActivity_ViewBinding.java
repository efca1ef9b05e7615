/*
 * Assigns DiscountActivity's bound view fields from views looked up by id in a source view, and
 * sets them all to null again on unbind. The one-argument constructor uses the activity window's
 * decor view as the source. After unbind, time1 is null, so the activity's ticker stops updating
 * and reposting.
 */
package com.garlelor.mall.ui.index;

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

public class DiscountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind call then throws.
     */
    private DiscountActivity target;

    @UiThread
    public DiscountActivity_ViewBinding(DiscountActivity target) {
        // Looks up views across the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
        this.target = target;

        // Each lookup is required and cast to the field's declared type; the string names the
        // field in the error raised when the view is absent.
        target.time1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'time1'", SquareTextView.class);
        target.time2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'time2'", SquareTextView.class);
        target.time3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'time3'", SquareTextView.class);
        target.discountLine = Utils.findRequiredViewAsType(source, R.id.discount_line, "field 'discountLine'", LinearLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.timeTs = Utils.findRequiredViewAsType(source, R.id.time_ts, "field 'timeTs'", TextView.class);
        target.loadDataLayout = Utils.findRequiredViewAsType(source, R.id.load_data_layout, "field 'loadDataLayout'", LoadDataLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscountActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's null checks on time1, time2 and time3 rely on these fields being cleared
        // here.
        target.time1 = null;
        target.time2 = null;
        target.time3 = null;
        target.discountLine = null;
        target.viewpager = null;
        target.timeTs = null;
        target.loadDataLayout = null;
    }
}
