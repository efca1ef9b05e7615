/*
 * Shows a web page in a WebView whose address is copied from IndexItem1Fragment.currentTag when
 * the views are set up, and loaded again each time the fragment starts. Page scripts get a
 * JsBridgeInterface under the name MyJSInterface. Links containing index/record or index/rule open
 * in BrowserActivity with a fixed title instead of loading in place, and a progress bar tracks
 * loading.
 */
package com.garlelor.mall.ui.main;

import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.statusbar.util.StatusBarUtils;
import com.caltezo.util.StringUtils;
import com.garlelor.mall.R;
import com.garlelor.mall.base.BaseFragment;
import com.garlelor.mall.util.js.JsBridgeInterface;
import com.garlelor.mall.ui.sys.BrowserActivity;

public class CjFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.top_v)
    View topV;
    @BindView(R.id.myProgressBar)
    ProgressBar mProgressBar;
    /**
     * Copy of IndexItem1Fragment.currentTag taken in initViews; a later change to that static
     * field is seen only after initViews runs again.
     */
    private String url;


    @Override
    protected void initData() {
        // Only on API 19 and up does the top placeholder get the status bar height; below that it
        // keeps the height from its layout.
        if (Build.VERSION.SDK_INT >= 19) {
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.height = StatusBarUtils.getStatusBarHeight(getActivity()); //顶部占位高度设为状态栏高度
            topV.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        }
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cj;
    }
    @Override
    protected void initViews(View view) {
        initData();
        // Read here and used by onStart, which loads it only when StringUtils.isBlank is false for
        // it.
        url = IndexItem1Fragment.currentTag;
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        mWebView.getSettings().setSupportZoom(true);  //支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);
        //适应屏幕
        mWebView.getSettings().setUseWideViewPort(true);
        //设置可以运行JS脚本
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        // Page JavaScript reaches the bridge object's exposed methods through the global name
        // MyJSInterface.
        mWebView.addJavascriptInterface(new JsBridgeInterface(context), "MyJSInterface");
        mWebView.setWebViewClient(new WebViewClient() {
            /**
             * 点击html页面的链接跳转其他页面(H5界面)
             */
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true keeps the WebView from loading the URL itself; for example a
                    // link to index/rule?id=3 opens BrowserActivity titled 抽奖规则 while the page
                    // stays put. index/record is tested first, and any other URL returns false and
                    // loads in place.
                    if (url.contains("index/record")) {
                    BrowserActivity.start(context, "中奖记录", url);
                    return true;
                } else if (url.contains("index/rule")) {
                    BrowserActivity.start(context, "抽奖规则", url);
                    return true;
                }
                return false;
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if hidden and sets its
                // progress, so each new navigation brings the bar back.
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.GONE == mProgressBar.getVisibility()) {     //开始加载网页时显示进度条
                        mProgressBar.setVisibility(View.VISIBLE);
                    }
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);

            }
        });

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning to the fragment reloads the page from url.
        if(!StringUtils.isBlank(url))
        mWebView.loadUrl(url);
    }


}
