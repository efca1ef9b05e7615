/*
 * Gives the app's cache directory on external storage, checking the storage state first so that
 * callers get null rather than a path when the storage is not mounted.
 */
package com.caltezo.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 存储目录工具
 */
public class StorageUtils {

    /**
     * 外部存储上的应用缓存目录；外部存储没有挂载或取不到时返回 null
     */
    public static File getExternalCacheDir(Context context) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        return context.getExternalCacheDir();
    }
}
