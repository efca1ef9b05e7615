/*
 * Holds a response's status and message without data, and copies both into a new ResponseBean
 * whose data stays null.
 */
package com.caltezo.http.bean;

import java.io.Serializable;

/**
 * 不带数据的返回结构
 */
public class BaseResponseBean implements Serializable {

    public int status;
    public String msg;

    public ResponseBean toResponseBean() {
        ResponseBean responseBean = new ResponseBean();
        responseBean.status = status;
        responseBean.msg = msg;
        return responseBean;
    }
}
