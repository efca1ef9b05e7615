/*
 * Starts third-party login for QQ, WeChat or Weibo through the Umeng share SDK and routes the
 * SDK's auth events to one shared listener. Callers set a ShareAuthListener on the singleton, then
 * call a login method with the current Activity. Each call hands the SDK a fresh
 * ShareAuthCallback, which forwards start, success, error and cancel to whatever listener is set
 * when the event arrives. clearAuth revokes the stored QQ and WeChat authorizations through the
 * same callback path.
 */
package com.garlelor.mall.util;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ShareLoginManager {

    private static ShareLoginManager instance = new ShareLoginManager();

    /**
     * Read by every ShareAuthCallback when an event arrives, so setting a new listener redirects
     * events of logins already in flight; a null listener drops events.
     */
    public ShareAuthListener listener;

    private ShareLoginManager() {

    }

    public static ShareLoginManager getInstance() {
        return instance;
    }

    public void setListener(ShareAuthListener listener) {
        this.listener = listener;
    }

    public void qqLogin(Activity activity) {
        UMShareConfig config = new UMShareConfig();
        // QQ and WeChat install a config that asks for authorization when user info is fetched,
        // before requesting the platform info.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.QQ, new ShareAuthCallback());
    }

    public void wechatLogin(Activity activity) {
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, new ShareAuthCallback());
    }

    public void weiboLogin(Activity activity) {
        // Weibo skips the config step and goes straight to the platform info request.
        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.SINA, new ShareAuthCallback());
    }

    public void clearAuth(Activity activity) {
        // One callback serves both revocations, so the listener can receive events for each
        // platform.
        ShareAuthCallback authCallback = new ShareAuthCallback();
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.QQ, authCallback);
        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, authCallback);
    }

    /**
     * A non-static inner class, so each event reads the outer listener field as it is at that
     * moment.
     */
    public class ShareAuthCallback implements UMAuthListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            if (listener != null) {
                listener.initWindow();
            }
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (listener != null) {
                listener.onAuthSuccess(platform, data);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (listener != null) {
                listener.onAuthError();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            if (listener != null) {
                listener.onAuthCancel();
            }
        }
    }

    public interface ShareAuthListener {
        void onAuthSuccess(SHARE_MEDIA platform, Map<String, String> data);

        void onAuthCancel();

        void onAuthError();

        void initWindow();
    }
}
