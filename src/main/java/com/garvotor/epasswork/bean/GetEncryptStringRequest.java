/*
 * Request body for fetching an app's encrypted string; the constructor copies the app id, JWT and
 * origin into public fields unchanged.
 */
package com.garvotor.epasswork.bean;

/**
 * 取应用加密串的请求体
 */
public class GetEncryptStringRequest {
    public String aid;
    public String jwt;
    public String origin;

    public GetEncryptStringRequest(String aid, String jwt, String origin) {
        this.aid = aid;
        this.jwt = jwt;
        this.origin = origin;
    }
}
