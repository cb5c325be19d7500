/*
 * Reports plain success, or an error that carries a code and a message.
 */
package com.garvotor.epassself.callback;

/**
 * 个人服务接口的通用结果回调
 */
public interface CommonResultListener {
    void success();

    void error(String code, String msg);
}
