// Stand-in for the payment and sign-in SDK's event message.
package com.jk.fufeicommon.event;

public class FufeiCommonEventMessage<T> {
    public enum Code { LOGIN_SUCCESS }

    private final Code code;
    private final T data;

    public FufeiCommonEventMessage(Code code, T data) {
        this.code = code;
        this.data = data;
    }

    public Code getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
