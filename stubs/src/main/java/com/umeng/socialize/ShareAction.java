// Stand-in for the UMeng share SDK's ShareAction (not served by Maven). Sharing is not rebuilt and no platform app is
// installed: share() shares nothing and tells the listener onStart, then onError (platform not installed), on the
// main thread.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private UMWeb web;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener callback = listener;
        if (callback == null) return;
        NotInstalled.post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(target);
                callback.onError(target, NotInstalled.error(target));
            }
        });
    }
}
