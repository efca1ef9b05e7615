/*
 * Unchecked error whose message is the failed response's JSON; getResponseBean parses that message
 * back, and returns null when it cannot be parsed.
 */
package com.caltezo.http.exception;

import com.caltezo.http.bean.BaseResponseBean;
import com.caltezo.http.json.JsonUtils;

/**
 * 接口返回失败时的异常，message 为 {"status":..,"msg":".."}
 */
public class ApiException extends RuntimeException {

    public ApiException(String message) {
        super(message);
    }

    public BaseResponseBean getResponseBean() {
        try {
            return JsonUtils.fromJson(getMessage(), BaseResponseBean.class);
        } catch (Exception e) {
            return null;
        }
    }
}
