/*
 * Pairs an app id with the JWT to be checked; the constructor stores both unchanged.
 */
package com.garvotor.epasswork.bean;

/**
 * 校验 JWT 的请求体
 */
public class VerifyJwtRequest {
    public String appId;
    public String jwt;

    public VerifyJwtRequest(String appId, String jwt) {
        this.appId = appId;
        this.jwt = jwt;
    }
}
