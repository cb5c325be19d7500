/*
 * Callback with one success signal, or an error that carries a code and a message.
 */
package com.garvotor.eaccount3.callback;

/**
 * 辅因素认证（带jwt）的结果回调
 */
public interface AuxAuthCallBack {
    void auxAuthSuccess();

    void error(String errorCode, String errorMsg);
}
