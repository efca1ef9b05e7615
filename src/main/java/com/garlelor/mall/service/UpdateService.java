/*
 * Downloads an APK in a started service and shows its progress in notifications. startUpdate packs
 * the URL, logo, app name and folder name into an intent whose keys come from string resources.
 * onStartCommand unpacks them, assigns a notification id, records it under the URL and hands the
 * job to the shared DownloadManager, with this service as listener. The callbacks use the download
 * key to find the notification id and update it, complete it or mark it failed. They also set
 * App.initialized while a download is running.
 */
package com.garlelor.mall.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.caltezo.http.DownloadManager;
import com.caltezo.util.DeviceUtils;
import com.caltezo.util.FileUtils;
import com.caltezo.util.NotificationHelper;
import com.garlelor.mall.R;
import com.garlelor.mall.base.App;

import java.io.File;
import java.util.HashMap;

public class UpdateService extends Service implements DownloadManager.DownloadListener {

    private NotificationHelper notifier;
    /**
     * Maps each download key, which is the APK URL, to its notification id; it also blocks a
     * second download of a URL that is still in progress.
     */
    private HashMap<String, Integer> downloadIds;
    /**
     * Zero means no id has been assigned yet in this service instance.
     */
    private int notificationId = 0;

    /**
     * start update service
     *
     * @param context context
     * @param uri     update url
     */
    public static void startUpdate(Context context, String uri) {
        Intent intent = new Intent(context, UpdateService.class);
        intent.putExtra(context.getString(R.string.app_url), uri);
        intent.putExtra(context.getString(R.string.logo), R.mipmap.ic_logo);
        intent.putExtra(context.getString(R.string.app_name_str), DeviceUtils.getAppName(context));
        intent.putExtra(context.getString(R.string.dir_name), "renrenApp");
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        downloadIds = new HashMap<>();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (FileUtils.isSdCardAvailable() && intent != null) {
            String extra = intent.getStringExtra(App.getAppContext().getString(R.string.app_name_str));
            String apkUrl = intent.getStringExtra(App.getAppContext().getString(R.string.app_url));
            String dirName = intent.getStringExtra(App.getAppContext().getString(R.string.dir_name));
            notifier = new NotificationHelper(this, intent.getIntExtra("logo", R.mipmap.ic_logo));
            // Generate a notification id
            if (notificationId == 0) {
                notificationId = generateNotificationId();
            } else {
                notificationId++;
            }
            // 已存在下载任务
            if (downloadIds.containsKey(apkUrl)) return START_NOT_STICKY;
            downloadIds.put(apkUrl, notificationId);
            notifier.showNotification(extra, notificationId);
            // The URL is passed as both url and key, so the key in the callbacks matches the map
            // key.
            downloadApk(apkUrl, getDownloadDir(dirName), extra, apkUrl, this);
        }
        return START_NOT_STICKY;
    }

    public static void downloadApk(String url, String targetDir, String name, String key, DownloadManager.DownloadListener listener) {
        DownloadManager downloadManager = DownloadManager.getInstance(App.getAppContext());
        downloadManager.download(url, targetDir, name, key, listener);
    }

    private String getDownloadDir(String dirName) {
        return FileUtils.getExternalDir(this, dirName, true).getPath();
    }

    /**
     * Generating a notification id from the system current time millis.
     * Note: Notification id does not allow exceed Integer.MAX.
     *
     * @return notification id
     */
    private int generateNotificationId() {
        // The modulo keeps the id between 0 and 99999; for example, 987654321 % 100000 gives
        // 54321. A result of 0 makes the next request generate a new id.
        return (int) (System.currentTimeMillis() % 100000);
    }

    @Override
    public void onProgress(int progress, String url, String name, String downloadKey) {
        try {
            // Below 100, the flag is set and the bar updated; at 100 or above, the url argument is
            // used as the finished file's path and the entry is removed.
            if (progress < 100) {
                App.initialized = true;
                notifier.updateProgress(progress, name, downloadIds.get(downloadKey));
            } else if (progress >= 100) {
                App.initialized = false;
                notifier.notifyComplete(new File(url), name, downloadIds.get(downloadKey));
                downloadIds.remove(downloadKey);
            }
        } catch (RuntimeException exception) {
            exception.printStackTrace();
            App.initialized = false;
        }
    }

    @Override
    public void onError(String msg, String downloadUrl, String downloadKey) {
        App.initialized = false;
        // Removing the entry lets a later request for the same URL start again.
        notifier.notifyError(downloadUrl, downloadIds.get(downloadKey));
        downloadIds.remove(downloadKey);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service only runs through startService.
        return null;
    }

}
