/*
 * Static helpers that add an already written image to the system gallery and place a phone call.
 * insertImage tries the MediaStore insert first. If that yields no uri, it falls back to a
 * media-scan broadcast for the same path.
 */
package com.garlelor.mall.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 图库与电话：保存的图片交给图库，拨打电话
 */
public class MediaUtil {

    /**
     * 把已写好的图片文件登记到系统图库，登记失败时再通知媒体扫描
     */
    public static void insertImage(String path, Context context) {
        File file = new File(path);
        String uri = null;
        try {
            uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), path, file.getName(), null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A null uri covers both an insert that returned nothing and the caught
        // FileNotFoundException, so both end in a scan request.
        if (uri == null) {
            notifyGallery(path, context);
        }
    }

    /**
     * 通知媒体扫描这个文件，使它出现在图库中
     */
    public static void notifyGallery(String path, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }

    /**
     * 直接拨打电话（调用处已检查 CALL_PHONE 权限）
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        // A non-Activity context, such as the application, needs a new task to start the call
        // screen.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
