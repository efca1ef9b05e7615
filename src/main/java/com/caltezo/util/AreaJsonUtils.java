/*
 * Reads the bundled area file lazily, once per process, and hands out the same cached text
 * afterwards. The read method is synchronized, so two threads never read the asset at the same
 * time.
 */
package com.caltezo.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取随应用打包的省市区数据 assets/area.json (ProvinceCityDistEntity 的 JSON 数组)。
 * 第一次读到后留在内存里，之后直接返回。
 */
public class AreaJsonUtils {

    public static final String AREA_ASSET = "area.json";

    private static AreaJsonUtils instance;
    private String json;

    private AreaJsonUtils() {
    }

    public static synchronized AreaJsonUtils getInstance() {
        if (instance == null) {
            instance = new AreaJsonUtils();
        }
        return instance;
    }

    /**
     * 省市区 JSON 文本；读取失败时返回 ""
     */
    public synchronized String readJson(Context context) {
        // A failed read leaves json null, so the next call tries the asset again instead of
        // returning a cached empty result.
        if (json != null) {
            return json;
        }
        InputStream in = null;
        try {
            in = context.getAssets().open(AREA_ASSET);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // All bytes are collected first and decoded once, so a multi-byte UTF-8 character
            // split across two 4096-byte chunks still decodes correctly.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            json = out.toString("UTF-8");
            return json;
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
