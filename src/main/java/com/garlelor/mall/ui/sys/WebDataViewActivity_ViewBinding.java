/*
 * Connects WebDataViewActivity's layoutContent field to the layout_content view found in a given
 * root, which defaults to the activity's window decor view, and clears it again on unbind. Only
 * layoutContent is bound; the activity looks up webView itself.
 */
package com.garlelor.mall.ui.sys;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class WebDataViewActivity_ViewBinding implements Unbinder {
    private WebDataViewActivity target;

    @UiThread
    public WebDataViewActivity_ViewBinding(WebDataViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebDataViewActivity_ViewBinding(WebDataViewActivity target, View source) {
        this.target = target;

        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebDataViewActivity target = this.target;
        // A second unbind throws, because the first sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layoutContent = null;
    }
}
