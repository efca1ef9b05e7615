/*
 * Posts and updates one download notification per id on a low-importance channel. A caller keeps
 * using the same id through showNotification, updateProgress and then notifyComplete or
 * notifyError, so each call replaces the earlier notification instead of adding a new one. Every
 * builder shares the channel and the small icon.
 */
package com.caltezo.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 下载进度通知：开始、进度、完成 (点击安装下载好的 APK)、失败。每个下载用自己的通知 id。
 * Android 7.0 起 APK 通过 FileProvider (authority 为 包名 + ".fileprovider") 交给安装程序。
 */
public class NotificationHelper {

    private static final String CHANNEL_ID = "download";
    private static final String APK_MIME = "application/vnd.android.package-archive";

    private final Context context;
    private final int smallIcon;
    private final NotificationManager manager;

    public NotificationHelper(Context context, int smallIcon) {
        // Keeping the application context avoids holding an Activity for as long as this helper
        // lives.
        this.context = context.getApplicationContext();
        this.smallIcon = smallIcon;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist from Android 8.0; creating a channel again with the same id does not add
        // a second one, so building several helpers is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载",
                    NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * 开始下载：显示标题和 0% 的进度条
     */
    public void showNotification(String title, int id) {
        manager.notify(id, builder(title, "准备下载…")
                .setProgress(100, 0, false)
                .setOngoing(true)
                .build());
    }

    public void updateProgress(int progress, String name, int id) {
        // setOnlyAlertOnce keeps each new percentage from sounding or vibrating again; progress is
        // read on a scale of 0 to 100.
        manager.notify(id, builder(name, "已下载 " + progress + "%")
                .setProgress(100, progress, false)
                .setOngoing(true)
                .setOnlyAlertOnce(true)
                .build());
    }

    /**
     * 下载完成：点击通知打开安装界面
     */
    public void notifyComplete(File apk, String name, int id) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7.0 a file uri given to another app is rejected, so a content uri with a
        // read grant is used, and the authority must match a provider declared in the manifest.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        install.setDataAndType(uri, APK_MIME);
        // The intent is started from a notification, outside any Activity, so it needs a new task.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Using the notification id as the request code keeps each download's pending intent
        // separate, so one download's completion does not change where another notification's tap
        // leads.
        PendingIntent pending = PendingIntent.getActivity(context, id, install, pendingFlags());
        manager.notify(id, builder(name, "下载完成，点击安装")
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }

    public void notifyError(String url, int id) {
        manager.notify(id, builder("下载失败", url)
                .setAutoCancel(true)
                .build());
    }

    private NotificationCompat.Builder builder(String title, String text) {
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(smallIcon)
                .setContentTitle(title)
                .setContentText(text);
    }

    private static int pendingFlags() {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from Android 6.0 on; the install intent needs no changes after
            // it is created.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
