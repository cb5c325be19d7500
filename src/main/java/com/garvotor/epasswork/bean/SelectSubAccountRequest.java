/*
 * Holds a single public app-id field, which the constructor stores unchanged.
 */
package com.garvotor.epasswork.bean;

/**
 * 取应用子账号的请求体
 */
public class SelectSubAccountRequest {
    public String aid;

    public SelectSubAccountRequest(String aid) {
        this.aid = aid;
    }
}
