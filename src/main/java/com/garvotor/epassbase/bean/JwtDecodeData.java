/*
 * Holds the userid and eptoken values parsed from a JWT payload and exposes them through plain
 * getters.
 */
package com.garvotor.epassbase.bean;

/**
 * JWT 第二段（payload）解析出的用户数据
 */
public class JwtDecodeData {
    public String userid;
    /**
     * 本次登录会话的 token
     */
    public String eptoken;

    public String getUserid() {
        return userid;
    }

    public String getEptoken() {
        return eptoken;
    }
}
