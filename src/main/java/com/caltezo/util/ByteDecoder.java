package com.caltezo.util;

import android.util.Base64;

/**
 * ByteEncoder 的反向：把 URL 安全的 Base64 文本 (有无 "=" 补位都可) 解码回字节。
 * 文本不是合法的 Base64 时抛 IllegalArgumentException。
 */
public class ByteDecoder {

    public byte[] decode(String text) {
        return Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
