package com.garvotor.epasswork.bean;

/**
 * 取应用 AM Token 的请求体
 */
public class GetAmTokenRequest {
    public String aid;

    public GetAmTokenRequest(String aid) {
        this.aid = aid;
    }
}
