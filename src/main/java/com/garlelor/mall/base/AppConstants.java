package com.garlelor.mall.base;

import android.os.Environment;

import java.io.File;

/**
 * 应用常量
 */
public class AppConstants {

    /** 保存图片的目录：外部存储的图片目录下的 mall 文件夹 */
    public static final String IMAGE_DIR = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "mall")
            .getAbsolutePath();
}
