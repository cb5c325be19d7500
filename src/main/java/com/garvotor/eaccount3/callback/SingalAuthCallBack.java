/*
 * Reports the single-factor result as a boolean, or an error that carries a code and a message.
 */
package com.garvotor.eaccount3.callback;

/**
 * 单因素认证(commonAuth)的结果回调
 */
public interface SingalAuthCallBack {
    void signalAuthSuccess(boolean isSuccess);

    void error(String errorCode, String errorMsg);
}
