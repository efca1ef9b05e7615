package com.garlelor.mall.util.js;

import android.content.Context;

/**
 * H5页面通过 addJavascriptInterface(new JsBridgeInterface(context), "MyJSInterface") 调用的对象。
 * The pages loaded in the app's web views call no named method of it in this version, so it
 * exposes none; the context is the page's host, for methods that open app screens.
 */
public class JsBridgeInterface {

    private final Context context;

    public JsBridgeInterface(Context context) {
        this.context = context;
    }
}
