package com.qualanex.toolslibrary.net.basbean;

/**
 * The server's answer: code (1 is success), msg and data.
 */
public class BaseResultBean<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
