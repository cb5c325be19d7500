/*
 * Delivers the user info as a string on success, or an error code and message.
 */
package com.garvotor.epassself.callback;

/**
 * 用户信息回调，userInfo 为服务端返回的 JSON
 */
public interface GetUserInfoListener {
    void success(String userInfo);

    void error(String code, String msg);
}
