/*
 * Event value with an int code fixed at construction and an optional payload that can be replaced
 * later. execute does nothing in this class.
 */
package com.caltezo.util.event;

/**
 * 事件消息：code 区分事件，data 携带数据
 */
public class EventMessage<T> {

    private int code;
    private T data;

    public EventMessage(int code) {
        this.code = code;
    }

    public EventMessage(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * 收到消息时的处理，默认无操作
     */
    public void execute() {
    }
}
