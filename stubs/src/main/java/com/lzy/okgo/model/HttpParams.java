/*
 * Stand-in for OkGo's request parameters (com.lzy.okgo.model.HttpParams): text values and files.
 * A value put again under the same key replaces the old one (every caller asks for that).
 */
package com.lzy.okgo.model;

import java.io.File;
import java.util.LinkedHashMap;

public class HttpParams {

    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    /**
     * isReplace is ignored and a repeated key always overwrites; OkGo, given false, keeps the old
     * value and adds the new one.
     */
    public void put(String key, String value, boolean... isReplace) {
        if (key != null && value != null) {
            urlParamsMap.put(key, value);
        }
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, float value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, char value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value));
    }

    public void put(String key, File file, boolean... isReplace) {
        if (key != null && file != null) {
            fileParamsMap.put(key, file);
        }
    }
}
