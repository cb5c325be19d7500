package com.garvotor.epassbase.bean;

/**
 * 接口的统一响应：success 为 false 时 code 和 message 说明错误，body 可带数据
 */
public class BaseResponse<T> {
    public boolean success;
    public String code;
    public String message;
    public T body;

    public boolean isSuccess() {
        return success;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getBody() {
        return body;
    }
}
