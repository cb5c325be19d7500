/*
 * Sends userId as an int, so it serializes as a JSON number.
 */
package com.garvotor.epassself.bean;

/**
 * 用户信息的请求体
 */
public class GetUserInfoData {
    public int userId;

    public GetUserInfoData(int userId) {
        this.userId = userId;
    }
}
