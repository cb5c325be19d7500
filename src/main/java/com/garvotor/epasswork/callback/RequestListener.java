/*
 * Callback with two outcomes: an untyped success payload, or an error code with its message.
 */
package com.garvotor.epasswork.callback;

/**
 * 应用会话接口的请求回调
 */
public interface RequestListener {
    void onSuccess(Object data);

    void onCodeError(String code, String error);
}
