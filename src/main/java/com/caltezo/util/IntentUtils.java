/*
 * Starts activities from any Context and finishes them. The Intent overload adds
 * FLAG_ACTIVITY_NEW_TASK to the caller's own intent object when the context is not an Activity, so
 * the passed Intent is changed.
 */
package com.caltezo.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 页面跳转与关闭
 */
public class IntentUtils {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, new Intent(context, cls));
    }

    /**
     * context 不是 Activity (例如 Application) 时加上 FLAG_ACTIVITY_NEW_TASK，否则系统不允许启动
     */
    public static void startActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * context 必须是 Activity，结果回到它的 onActivityResult
     */
    public static void startActivityForResult(Context context, Intent intent, int requestCode) {
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    public static void finishActivity(Activity activity) {
        // Null and already finishing activities are skipped, so calling this twice does nothing
        // the second time.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
