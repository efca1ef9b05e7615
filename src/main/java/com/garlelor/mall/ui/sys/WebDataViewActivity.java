/*
 * Shows HTML in a WebView, either passed in or fetched from the server, with the page chosen by
 * the content extra given to the start helpers. initFromBundle reads the extras and sets a
 * shortened title. It builds a PageLayout over layoutContent for loading, empty and error states,
 * then sets up the WebView and dispatches on content. Agreement types post to an agreement
 * endpoint, "coupon" loads a site page with the user token, "111" renders the html extra directly,
 * "gongg" fetches a notice by id, and any other value fetches the distribution-time text. The
 * loaders write into the WebView looked up there, and onDestroy checks it for null.
 */
package com.garlelor.mall.ui.sys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.caltezo.http.bean.ResponseBean;
import com.caltezo.util.IntentUtils;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.garlelor.mall.R;
import com.garlelor.mall.base.ApiEndpoints;
import com.garlelor.mall.base.BaseActivity;
import com.garlelor.mall.base.ServerUrls;
import com.garlelor.mall.entity.AgreementEntity;
import com.garlelor.mall.entity.SendTimeEntity;
import com.garlelor.mall.http.HttpUtils;
import com.garlelor.mall.util.ToastUtils;

/**
 * 显示从 web 服务器那的道数据
 */

public class WebDataViewActivity extends BaseActivity {

    /**
     * Not bound by annotation. It is looked up in initFromBundle only when the content extra is
     * non-empty, so otherwise it stays null.
     */
    WebView webView;
    @BindView(R.id.layout_content)
    FrameLayout layoutContent;

    private String title = "";
    /**
     * content selects which page is loaded. For "gongg" the html extra carries a notice id rather
     * than markup.
     */
    private String content;
    private String html;
    private final static String TITLE_KEY = "title";
    private final static String CONTENT_KEY = "content";
    private final static String HTML_KEY = "html";
    /**
     * Wraps layoutContent to show loading, empty and error states for the agreement and notice
     * requests. Its retry callback reissues those requests.
     */
    private com.caltezo.widget.pagelayout.PageLayout pageLayout;

    /**
     * Opens the page without an html extra, so html reads back as null. That suits the agreement,
     * coupon and default cases, which never read it.
     */
    public static void start(Context context, String title, String content) {
        Intent starter = new Intent(context, WebDataViewActivity.class);
        starter.putExtra(TITLE_KEY, title);
        starter.putExtra(CONTENT_KEY, content);
        IntentUtils.startActivity(context, starter);
    }

    /**
     * Also passes html, which "111" renders as markup and "gongg" sends as the notice id.
     */
    public static void start(Context context, String title, String content, String html) {
        Intent starter = new Intent(context, WebDataViewActivity.class);
        starter.putExtra(TITLE_KEY, title);
        starter.putExtra(CONTENT_KEY, content);
        starter.putExtra(HTML_KEY, html);
        IntentUtils.startActivity(context, starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_data_view;
    }

    @Override
    public void initFromBundle(Bundle bundle) {
        content = getIntent().getStringExtra(CONTENT_KEY);
        title = getIntent().getStringExtra(TITLE_KEY);
        html = getIntent().getStringExtra(HTML_KEY);
        // Titles longer than 15 characters are cut to their first 14: a 20-character title shows
        // 14 characters, while a 15-character title is shown whole. A null or empty title becomes
        // blank.
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 15) {
                setTitle(title.substring(0, 14));
            } else {
                setTitle(title);
            }
        } else {
            setTitle("");
        }

        pageLayout = new com.caltezo.widget.pagelayout.PageLayout.Builder(this)
                .setTarget(layoutContent)
                .setOnRetryListener(new com.caltezo.widget.pagelayout.PageLayout.OnRetryClickListener() {
                    @Override
                    public void onRetry() {
                        // Retry repeats the request the switch below makes for the same content.
                        // That is a notice reload for "gongg"; otherwise it is the agreement call,
                        // with AGREEMENT_URL for "user_agreement" and CONTACT_AGREEMENT_URL for
                        // the rest.
                        if ("gongg".equals(content)) {
                            loadNotice(html);
                        } else {
                            loadAgreement(content, "user_agreement".equals(content) ? ApiEndpoints.ConfigApi.AGREEMENT_URL
                                    : ApiEndpoints.ConfigApi.CONTACT_AGREEMENT_URL);
                        }
                    }
                })
                .create();

        // With empty content nothing is requested and webView stays null.
        if (!TextUtils.isEmpty(content)) {
            webView = (WebView) findViewById(R.id.webView);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setSupportZoom(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Wide viewport with overview mode fits the page to the screen width, single-column
            // layout reflows the text, and zoom with built-in controls lets the user enlarge it.
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            // Several agreement types share CONTACT_AGREEMENT_URL and differ only in the type sent
            // with the request.
            switch (content) {
                case "user_agreement":
                    loadAgreement(content, ApiEndpoints.ConfigApi.AGREEMENT_URL);
                    break;
                case "agreement":
                    loadAgreement(content, ApiEndpoints.ConfigApi.CONTACT_AGREEMENT_URL);
                    break;
                case "platform_agreement":
                    loadAgreement(content, ApiEndpoints.ConfigApi.CONTACT_AGREEMENT_URL);
                    break;
                case "agent_agreement":
                    loadAgreement(content, ApiEndpoints.ConfigApi.CONTACT_AGREEMENT_URL);
                    break;
                case "coupon":
                    // The user token is appended as a query parameter of the site page URL.
                    webView.loadUrl(ServerUrls.siteUrl + "/web/coupon.html?token=" + commonHelper.getUserToken());
                    break;
                case "hide_policy":
                    loadAgreement(content, ApiEndpoints.ConfigApi.CONTACT_AGREEMENT_URL);
                    break;
                case "card_explain":
                    loadAgreement(content, ApiEndpoints.ConfigApi.CONTACT_AGREEMENT_URL);
                    break;
                case "111":
                    // The html extra is rendered directly, without any request.
                    webView.loadData(html, getString(R.string.mime_type), null);
                    break;

                case "gongg":
                    //公告详情
                    loadNotice(html);
                    break;
                default:
                    // Any other non-empty content falls through to the distribution-time text.
                    loadDistributeTime();
                    break;
            }
        }
    }


    @Override
    protected void onDestroy() {
        if (webView != null) {
            // The page is blanked and its history cleared before teardown. The view is removed
            // from its parent before destroy() because a WebView must be detached from the view
            // hierarchy before it is destroyed.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }

    /**
     * Uses the BaseActivity waiting indicator instead of pageLayout. A failure therefore shows
     * only a toast with the server message and offers no retry.
     */
    private void loadDistributeTime() {
        showWaiting();
        HttpParams params = new HttpParams();
        params.put("type", "distribute_time_instruction");
        HttpUtils.post(context, ApiEndpoints.UserApi.CONFIG_INFO_URL, context.hashCode(), params, new com.caltezo.http.json.ResponseCallback<ResponseBean<SendTimeEntity>>() {
            @Override
            public void onData(ResponseBean<SendTimeEntity> bean) {
                hideLoading();
                String value = bean.data.getValue();
                // The returned value text becomes the page body as it stands.
                webView.loadData(value, getString(R.string.mime_type), null);
            }

            @Override
            public void onError(Response<ResponseBean<SendTimeEntity>> response) {
                super.onError(response);
                hideLoading();
                // A failed call may have no parsed body, so the message toast is shown only when
                // one exists.
                if (response.body() != null) {
                    ToastUtils.showToastText(response.body().msg);
                }
            }
        });
    }

    /**
     * 加载用户协议、平台协议等
     */
    private void loadAgreement(String type, String requestUrl) {
        // type is sent as the request parameter. An empty agreement shows the empty state rather
        // than a blank page, and a failure shows the error state, whose retry calls back here.
        pageLayout.showLoading();
        HttpParams params = new HttpParams();
        params.put("type", type);
        HttpUtils.post(context, requestUrl, context.hashCode(), params, new com.caltezo.http.json.ResponseCallback<ResponseBean<AgreementEntity>>() {
            @Override
            public void onData(ResponseBean<AgreementEntity> bean) {
                if (!TextUtils.isEmpty(bean.data.getAgreement())) {
                    pageLayout.hide();
                    webView.loadData(bean.data.getAgreement(), getString(R.string.mime_type), null);
                } else {
                    pageLayout.showEmpty();
                }
            }

            @Override
            public void onError(Response<ResponseBean<AgreementEntity>> response) {
                super.onError(response);
                pageLayout.showError();
            }
        });
    }

    /**
     * 加载公告详情
     */
    private void loadNotice(String content) {
        // The argument is the notice id (the html extra), sent as notice_id. The notice text comes
        // back in the content field of the same entity type, with the same empty and error
        // handling as loadAgreement.
        pageLayout.showLoading();
        HttpParams params = new HttpParams();
        params.put("notice_id", content);
        HttpUtils.post(context, ApiEndpoints.GoodsApi.NOTICE_DETAILS_URL, context.hashCode(), params, new com.caltezo.http.json.ResponseCallback<ResponseBean<AgreementEntity>>() {
            @Override
            public void onData(ResponseBean<AgreementEntity> bean) {
                if (!TextUtils.isEmpty(bean.data.getContent())) {
                    pageLayout.hide();
                    webView.loadData(bean.data.getContent(), getString(R.string.mime_type), null);
                } else {
                    pageLayout.showEmpty();
                }
            }

            @Override
            public void onError(Response<ResponseBean<AgreementEntity>> response) {
                super.onError(response);
                pageLayout.showError();
            }
        });
    }

}
