/*
 * Stand-in for OkGo's result (com.lzy.okgo.model.Response): the converted body, or the exception.
 */
package com.lzy.okgo.model;

public class Response<T> {

    private T body;
    private Throwable exception;
    private int code;
    private String message;

    public static <T> Response<T> success(T body, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.body = body;
        response.code = raw.code();
        response.message = raw.message();
        return response;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response raw) {
        Response<T> response = new Response<>();
        response.exception = exception;
        if (raw != null) {
            response.code = raw.code();
            response.message = raw.message();
        } else {
            response.code = -1;
        }
        return response;
    }

    public T body() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public Throwable getException() {
        return exception;
    }
}
