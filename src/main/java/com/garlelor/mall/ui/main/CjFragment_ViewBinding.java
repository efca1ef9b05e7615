/*
 * Connects CjFragment's three view fields to views found by id under the given root view, and sets
 * them back to null on unbind.
 */
package com.garlelor.mall.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garlelor.mall.R;

public class CjFragment_ViewBinding implements Unbinder {
    private CjFragment target;


    @UiThread
    public CjFragment_ViewBinding(CjFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent, and a typed lookup also throws if the view is
        // not of the given class.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
        target.topV = Utils.findRequiredView(source, R.id.top_v, "field 'topV'");
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.myProgressBar, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CjFragment target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.topV = null;
        target.mProgressBar = null;
    }
}
