// Part of the stand-in for the UMeng share SDK (not served by Maven): the answer every platform gives, since no
// platform app (WeChat, QQ, Weibo) is installed beside the stand-in. Listeners hear it on the main thread.
package com.umeng.socialize;

import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

final class NotInstalled {

    private NotInstalled() {
    }

    static Throwable error(SHARE_MEDIA platform) {
        return new IllegalStateException(platform + " is not installed");
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
