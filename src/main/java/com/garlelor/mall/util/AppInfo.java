/*
 * Returns the version code compiled into the build config.
 */
package com.garlelor.mall.util;

import com.garlelor.mall.BuildConfig;

/**
 * 应用自身的信息
 */
public class AppInfo {

    /** 当前安装的版本号 */
    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }
}
