package com.caltezo.util;

/**
 * 公共常量
 */
public class Constants {

    /**
     * 打开扫码页 (startActivityForResult) 时用的请求码，onActivityResult 里按它取扫码结果
     */
    public static final int REQUEST_CODE_SCAN = 0x0501;
}
