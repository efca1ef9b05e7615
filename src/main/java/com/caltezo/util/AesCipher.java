/*
 * Encrypts text for the sign header with AES in CBC mode, using the UTF-8 bytes of the fixed key
 * and IV strings directly as cipher inputs. Each call builds a fresh Cipher, so the object keeps
 * no state between calls.
 */
package com.caltezo.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 请求头 sign 的加密：AES/CBC/PKCS5Padding，密钥 KEY 和向量 IV 是下面两个 16 字节的常量 (UTF-8)，
 * 明文按 UTF-8 编码，密文用标准 Base64 (不换行) 输出。服务端用同一对 KEY/IV 解密即可核对请求头。
 */
public class AesCipher {

    public static final String KEY = "cz7Q2mWf9LpX4sTa";
    public static final String IV = "Hk3vN8rYd1Ue6jBo";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public String encrypt(String content) throws NoSuchPaddingException, NoSuchAlgorithmException,
            UnsupportedEncodingException, BadPaddingException, InvalidKeyException,
            IllegalBlockSizeException, InvalidAlgorithmParameterException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Both 16-character strings give 16 bytes, which makes this AES-128 with a 16-byte IV; any
        // other byte length would make init throw.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        // PKCS5 padding rounds up to whole 16-byte blocks, so 20 bytes of text become 32 bytes of
        // ciphertext, and exactly 16 become 32.
        byte[] encrypted = cipher.doFinal(content.getBytes("UTF-8"));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
