/*
 * Loads the url passed to start in a WebView that has JavaScript on and a bridge object named
 * MyJSInterface. A progress bar tracks loading and hides at 100. Input that is empty or is not an
 * http or https address never reaches the WebView and is shown as text. Back walks the WebView
 * history before it closes the page. onDestroy detaches and destroys the WebView.
 */
package com.garlelor.mall.ui.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.caltezo.util.IntentUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.util.js.JsBridgeInterface;

/**
 * 简单的网页浏览页：打开广告、活动、教程等链接。
 * Text that is not a web address (for example a scanned QR code that is not the shop's) is shown
 * as plain text instead of being loaded.
 */
public class BrowserActivity extends BaseActivity {

    private static final String KEY_TITLE = "title";
    private static final String KEY_URL = "url";

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Stores the title and url under the same keys that initFromBundle reads back. Either value
     * may be null.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.putExtra(KEY_TITLE, title);
        intent.putExtra(KEY_URL, url);
        IntentUtils.startActivity(context, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        String title = getIntent().getStringExtra(KEY_TITLE);
        String url = getIntent().getStringExtra(KEY_URL);
        // A missing title becomes an empty string instead of null.
        setTitle(title == null ? "" : title);

        webView = findViewById(R.id.web_browser);
        progressBar = findViewById(R.id.pb_browser);
        TextView textView = findViewById(R.id.tv_browser_text);

        if (TextUtils.isEmpty(url) || !URLUtil.isNetworkUrl(url)) {
            webView.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(url);
            return;
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A wide viewport together with overview mode lets wide page layouts fit the screen width
        // when they first load.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        webView.addJavascriptInterface(new JsBridgeInterface(context), "MyJSInterface");
        // Links open in this page rather than in an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when the next page starts
                // loading.
                progressBar.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        webView.loadUrl(url);
    }

    /**
     * Back steps through the page history first, then closes the page.
     */
    @Override
    public void goBack() {
        // The visibility check keeps the text-only case, where the WebView is gone, going straight
        // to closing the page.
        if (webView != null && webView.getVisibility() == View.VISIBLE && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.goBack();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
