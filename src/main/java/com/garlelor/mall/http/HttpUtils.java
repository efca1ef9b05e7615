/*
 * Wraps OkGo GET, POST and DELETE calls so each request gets the caller's tag and params plus a
 * freshly built header set, then runs with the given callback. buildHeaders adds the app version,
 * OS name, OS version and device model. It also adds a sign header holding the AES-encrypted form
 * of those same values, and the user's access token. The tag lets a caller cancel its requests
 * later, as BaseActivity does with its hashCode.
 */
package com.garlelor.mall.http;

import android.content.Context;

import com.caltezo.http.json.ResponseCallback;
import com.caltezo.util.AesCipher;
import com.caltezo.util.DeviceUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.DeleteRequest;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.garlelor.mall.util.UserUtil;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * @description Http请求的工具类
 */
public class HttpUtils {

    public static <T> void get(Context context, String url, Object tag, HttpParams params, ResponseCallback<T> callback) {
        GetRequest<T> request = OkGo.get(url);
        request.tag(tag)
                .params(params)
                .headers(buildHeaders(context))
                .execute(callback);
    }

    public static <T> void post(Context context, String url, Object tag, HttpParams params, ResponseCallback<T> callback) {
        PostRequest<T> request = OkGo.post(url);
        request.tag(tag)
                .headers(buildHeaders(context))
                .params(params)
                .execute(callback);

    }

    public static <T> void delete(Context context, String url, Object tag, HttpParams params, ResponseCallback<T> callback) {
        DeleteRequest<T> request = OkGo.delete(url);
        request.tag(tag)
                .headers(buildHeaders(context))
                .params(params)
                .execute(callback);
    }

    private static HttpHeaders buildHeaders(Context context) {
        HttpHeaders headers = new HttpHeaders();
        headers.put("app-ver", DeviceUtils.getAppVersion(context));
        headers.put("device-os", "android");
        headers.put("os-ver", DeviceUtils.getOsVersion());
        headers.put("device-ver", DeviceUtils.getDeviceModel());
        // The signed string lists the fields in a fixed order that differs from the order the
        // headers are added. For example, app 1.0 on OS 9 with model X gives
        // app-ver=1.0&device-os=android&device-ver=X&os-ver=9.
        String content = "app-ver=" + DeviceUtils.getAppVersion(context)
                + "&device-os=android&device-ver=" + DeviceUtils.getDeviceModel()
                + "&os-ver=" + DeviceUtils.getOsVersion();

        // If encryption fails, the exception is only printed and the request goes out without a
        // sign header.
        try {
            headers.put("sign", new AesCipher().encrypt(content));
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        // The token is read from UserUtil on every call rather than kept here.
        headers.put("access-token", UserUtil.getToken());
        return headers;
    }

}
