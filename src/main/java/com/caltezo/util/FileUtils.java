/*
 * Helpers for the app's file directory, recursive sizes, readable size text, file extensions and
 * EXIF rotation. The size, extension and rotation helpers return 0 or an empty string on missing
 * input instead of throwing.
 */
package com.caltezo.util;

import android.content.Context;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

/**
 * 文件与目录工具
 */
public class FileUtils {

    /**
     * 外部存储 (SD 卡) 是否已挂载可读写
     */
    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 应用外部文件目录下的子目录 dirName；外部存储不可用时退回到内部 files 目录。
     * create 为 true 时目录不存在就创建。
     */
    public static File getExternalDir(Context context, String dirName, boolean create) {
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        File dir = new File(root, dirName);
        if (create && !dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * 目录 (含子目录) 下所有文件的字节数之和；传入文件时返回文件大小，null 或不存在时为 0
     */
    public static long getDirSize(File dir) {
        if (dir == null || !dir.exists()) {
            return 0L;
        }
        if (dir.isFile()) {
            return dir.length();
        }
        long size = 0L;
        // listFiles returns null when the directory cannot be read, and that case counts as size 0
        // here.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Recursion adds each child's full size, so nested folders are counted at every
                // depth.
                size += getDirSize(file);
            }
        }
        return size;
    }

    /**
     * 把字节数格式化成可读的大小，例如 512 -> "512B"，1536 -> "1.50KB"
     */
    public static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Below 1024 the size prints as whole bytes. Each later step divides by another 1024:
        // 3,145,728 bytes is 3 × 1024 × 1024 and prints as 3.00MB, and sizes of 1024 GB or more
        // still print in GB.
        if (size < 1024L) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }

    /**
     * 文件扩展名 (不含点)，没有扩展名时返回 ""
     */
    public static String getFileExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf(File.separatorChar);
        // A dot before the last separator belongs to a directory name, so "/a.b/file" gives "".
        // "name." also gives "", because the text after its dot is empty.
        if (dot < 0 || dot < slash) {
            return "";
        }
        return path.substring(dot + 1);
    }

    /**
     * 从图片的 EXIF 信息读出旋转角度 (0、90、180、270)；读不到时为 0
     */
    public static int getImageDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing orientation tag reads as ORIENTATION_NORMAL, and flipped or transposed
            // orientations also fall through to 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
