package com.caltezo.http.bean;

import java.io.Serializable;

/**
 * 接口返回的统一结构：status 为 1 表示成功，msg 为提示，data 为数据
 */
public class ResponseBean<T> implements Serializable {

    public int status;
    public String msg;
    public T data;
}
