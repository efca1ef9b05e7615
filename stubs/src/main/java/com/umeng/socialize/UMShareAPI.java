// Stand-in for the UMeng share SDK's UMShareAPI (not served by Maven). Sign-in is not rebuilt and no platform app is
// installed: isInstall answers false, and fetching a platform's profile or deleting its authorisation tells the
// listener onStart, then onError (platform not installed), on the main thread. Nobody is ever signed in.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return false;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(platform, UMAuthListener.ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        notInstalled(platform, UMAuthListener.ACTION_DELETE, listener);
    }

    /**
     * No platform screen is ever started, so no result belongs to the stand-in.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void notInstalled(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        if (listener == null) return;
        NotInstalled.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, action, NotInstalled.error(platform));
            }
        });
    }
}
