package com.zenvivex.xinfutianshi.net;

/**
 * The account API's answer: code 0 with data, or another code with the server's message.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
