/*
 * Reports the send result as a boolean, or an error that carries a code and a message.
 */
package com.garvotor.eaccount3.callback;

/**
 * 发送短信验证码的结果回调
 */
public interface SendSmsCallBack {
    void getSmsSuccess(boolean isSuccess);

    void error(String errorCode, String errorMsg);
}
