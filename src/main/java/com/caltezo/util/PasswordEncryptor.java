package com.caltezo.util;

import android.content.Context;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 登录密码的加密：把密码的 MD5 连同服务器时间和有效秒数一起加密，服务端用它存的 MD5 解开核对，
 * 过了有效期就拒绝，所以截获的密文过期后不能重放，明文密码也不上传。
 * <p>
 * 格式 (服务端按此实现校验)：
 * <pre>
 * md5      = 密码 UTF-8 的 MD5，32 位小写十六进制 (Md5Util.md5)
 * key      = md5 这 32 个十六进制字符解码出的 16 字节，作 AES-128 密钥
 * iv       = 16 个随机字节
 * plain    = md5 + "|" + serverTime + "|" + validSeconds      (UTF-8，数字为十进制)
 * 结果     = Base64(iv 16 字节 + AES/CBC/PKCS5Padding(key, iv, plain))   标准 Base64 字母表，带 "=" 补位，不换行
 * </pre>
 * serverTime 是登录前从服务器时间接口拿到的时间 (Unix 秒)，validSeconds 是有效秒数 (登录页用 60)。
 * <p>
 * 服务端校验：Base64 解码，前 16 字节为 iv，其余用所存 MD5 解出的 key 解密；解密失败 (补位错误)、
 * 不是 "md5|时间|秒数" 三段、或第一段不等于所存 MD5，都是密码错误；
 * 服务器当前时间 (Unix 秒) 早于 serverTime 或晚于 serverTime + validSeconds，则已过期，拒绝。
 */
public class PasswordEncryptor {

    private static PasswordEncryptor instance;
    private final SecureRandom random = new SecureRandom();

    private PasswordEncryptor() {
    }

    /**
     * 加密不依赖 context，参数保留给调用方传当前页面
     */
    public static synchronized PasswordEncryptor getInstance(Context context) {
        if (instance == null) {
            instance = new PasswordEncryptor();
        }
        return instance;
    }

    /**
     * @param md5Password  密码的 MD5 (32 位十六进制)
     * @param validSeconds 有效秒数
     * @param serverTime   服务器时间 (Unix 秒)
     * @return 按类注释格式得到的 Base64 文本
     */
    public String encrypt(String md5Password, int validSeconds, long serverTime)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        String plain = md5Password + "|" + serverTime + "|" + validSeconds;
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        byte[] encrypted;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hexToBytes(md5Password), "AES"),
                    new IvParameterSpec(iv));
            encrypted = cipher.doFinal(plain.getBytes("UTF-8"));
        } catch (NoSuchPaddingException e) {
            throw new NoSuchAlgorithmException(e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (GeneralSecurityException e) {
            // 密钥、向量长度固定为 16 字节，不会走到这里
            throw new IllegalStateException(e);
        }
        byte[] out = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(encrypted, 0, out, iv.length, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    private static byte[] hexToBytes(String hex) {
        if (hex == null || hex.length() != 32) {
            throw new IllegalArgumentException("md5 must be 32 hex characters");
        }
        byte[] bytes = new byte[16];
        for (int i = 0; i < 16; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
