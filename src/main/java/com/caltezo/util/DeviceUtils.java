/*
 * Answers app and device questions from PackageManager, Build and ActivityManager. The version
 * methods share one package lookup that returns null instead of throwing, so callers get an empty
 * string or 0. getAppStatus first checks whether any running task has this package on top, and
 * only then whether a process of that name is in the foreground.
 */
package com.caltezo.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.List;

/**
 * 应用与设备信息
 */
public class DeviceUtils {

    /**
     * 应用的 versionName，取不到时为 ""
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 应用的 versionCode，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 应用在桌面上显示的名字
     */
    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info.loadLabel(context.getPackageManager());
        return label == null ? "" : label.toString();
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 系统版本，例如 "9"
     */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备型号，例如 "Pixel 3"
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * 应用的运行状态：1 在前台 (有本应用的任务，进程是前台进程)，2 在后台运行 (有本应用的任务但不在前台)，
     * 3 没有运行 (没有本应用的任务)
     */
    public static int getAppStatus(Context context, String packageName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 3;
        }
        boolean hasTask = false;
        // Only the 20 tasks returned are checked, and the first one whose top activity belongs to
        // the package is enough.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(20);
        if (tasks != null) {
            for (ActivityManager.RunningTaskInfo task : tasks) {
                if (task.topActivity != null && packageName.equals(task.topActivity.getPackageName())) {
                    hasTask = true;
                    break;
                }
            }
        }
        // Without such a task the app counts as not running, whatever its processes are doing.
        if (!hasTask) {
            return 3;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The process name must equal the package name exactly, so a separate process with
                // a suffix such as ":push" is not counted.
                if (packageName.equals(process.processName)
                        && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return 1;
                }
            }
        }
        // A matching task without a foreground process, for example an app whose task sits behind
        // another app, gives 2.
        return 2;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
