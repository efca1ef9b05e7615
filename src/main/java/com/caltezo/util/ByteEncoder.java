package com.caltezo.util;

import android.util.Base64;

/**
 * 把字节编码成能直接放进 URL 参数的文本：URL 安全的 Base64 ("-" "_" 代替 "+" "/")，
 * 不换行、不补 "="。ByteDecoder 做反向解码。
 */
public class ByteEncoder {

    public String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
