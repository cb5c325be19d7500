/*
 * Names the user and the session to end, both as strings.
 */
package com.garvotor.epassself.bean;

/**
 * 注销会话的请求体
 */
public class LogoutSessionData {
    public String userId;
    public String sessionId;

    public LogoutSessionData(String userId, String sessionId) {
        this.userId = userId;
        this.sessionId = sessionId;
    }
}
