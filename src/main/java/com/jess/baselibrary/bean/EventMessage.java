/*
 * An event wrapper pairing an EventBusCode value with a payload of any type, both fixed at
 * construction.
 */
package com.jess.baselibrary.bean;

public class EventMessage<T> {
    private int code;
    private T data;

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
}
