/*
 * Sets up the UMeng SDK and its platform keys, then shares plain text or web-link cards and passes
 * UMeng's share events on to a caller-supplied callback. Each share method stores its callback in
 * the single shared instance and registers that instance as the UMShareListener. Starting a new
 * share therefore replaces the callback of one still running, and later events from the earlier
 * share reach the newer callback. The web-link methods substitute the app logo, the app name and a
 * default description when the image, title or description is empty.
 */
package com.garlelor.mall.util;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.garlelor.mall.R;

/**
 * UMeng share helper
 */
public class ShareHelper implements UMShareListener {

    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final String UMENG_CHANNEL = "360";

    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    public static final String SINA_APP_KEY = "";
    public static final String SINA_APP_SECRET = "";
    public static final String SINA_REDIRECT_URL = "";

    private static ShareHelper instance = new ShareHelper();

    /**
     * Replaced by every share call; while it is null, incoming share events are ignored.
     */
    public ShareCallback callback;

    private ShareHelper() {
    }

    public static ShareHelper getInstance() {
        return instance;
    }

    /**
     * Initialize UMeng SDK
     */
    public void init(Context context) {
        // The last two arguments are the device type, here 1, and the push secret, passed empty.
        UMConfigure.init(context, UMENG_APP_KEY, UMENG_CHANNEL, 1, "");
        UMConfigure.setLogEnabled(false);
        PlatformConfig.setWeixin(WECHAT_APP_ID, WECHAT_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
        PlatformConfig.setSinaWeibo(SINA_APP_KEY, SINA_APP_SECRET, SINA_REDIRECT_URL);
    }

    /**
     * Share text; the image built here is not attached to the share
     */
    public void shareTextWithImage(Activity activity, SHARE_MEDIA shareMedia, String desc,
                                      String imgUrl, ShareCallback callback) {
        this.callback = callback;
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(shareMedia).setCallback(this);

        UMImage image = new UMImage(activity, imgUrl);
        image.setThumb(new UMImage(activity, imgUrl));

        shareAction.withText(desc).share();
    }

    /**
     * Share web link (simple)
     * Only pass title
     */
    public void shareWebLink(Activity activity, SHARE_MEDIA shareMedia,
                                      String title, String link, String imgUrl, ShareCallback callback) {
        this.callback = callback;
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(shareMedia).setCallback(this);

        UMWeb web = new UMWeb(link);

        // An empty or null imgUrl falls back to the bundled ic_logo as the card thumbnail.
        if (TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, R.mipmap.ic_logo));
        } else {
            web.setThumb(new UMImage(activity, imgUrl));
        }

        web.setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title);
        // This variant always uses a fixed description that names the app, whatever the caller
        // passes.
        web.setDescription("来自" + activity.getString(R.string.app_name) + "的分享");

        shareAction.withMedia(web).share();
    }

    /**
     * Share web link (with desc)
     * Pass title and description
     */
    public void shareWebLinkWithDesc(Activity activity, SHARE_MEDIA shareMedia,
                                      String title, String desc, String link, String imgUrl,
                                      ShareCallback callback) {
        this.callback = callback;
        ShareAction shareAction = new ShareAction(activity);
        shareAction.setPlatform(shareMedia).setCallback(this);

        UMWeb web = new UMWeb(link);
        
        if (TextUtils.isEmpty(imgUrl)) {
            web.setThumb(new UMImage(activity, R.mipmap.ic_logo));
        } else {
            web.setThumb(new UMImage(activity, imgUrl));
        }
        
        web.setTitle(TextUtils.isEmpty(title) ? activity.getString(R.string.app_name) : title);
        
        if (TextUtils.isEmpty(desc)) {
            web.setDescription("来自" + activity.getString(R.string.app_name) + "的分享");
        } else {
            // Html.fromHtml turns the markup into plain text so tags do not appear on the card,
            // e.g. "<b>Hi</b>" becomes "Hi".
            desc = Html.fromHtml(desc).toString();
            // Longer than 30 characters means only the first 29 are kept: a 40-character text
            // yields characters 0 to 28. Text of exactly 30 characters is kept whole.
            if (desc.length() > 30) {
                web.setDescription(desc.substring(0, 29));
            } else {
                web.setDescription(desc);
            }
        }

        shareAction.withMedia(web).share();
    }

    /**
     * Share callback interface
     */
    public interface ShareCallback {
        void onResult2(SHARE_MEDIA share_media);

        void onError2();

        void onCancel2();

        void onStart2();
    }

    /**
     * UMeng calls these methods on the shared instance for whichever share is running, and each
     * one does nothing when no callback is set.
     */
    @Override
    public void onStart(SHARE_MEDIA share_media) {
        if (callback != null) {
            callback.onStart2();
        }
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        if (callback != null) {
            callback.onResult2(share_media);
        }
    }

    /**
     * ShareCallback.onError2 takes no arguments, so the platform and the Throwable are not passed
     * on.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        if (callback != null) {
            callback.onError2();
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        if (callback != null) {
            callback.onCancel2();
        }
    }
}
