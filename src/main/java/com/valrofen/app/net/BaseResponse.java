/*
 * Generic reply envelope; isSuccess holds only when code equals 200.
 */
package com.valrofen.app.net;

public class BaseResponse<T> {

    public int code;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 200;
    }

    public T getData() {
        return data;
    }
}
