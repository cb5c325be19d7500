/*
 * Two-field result object with only setters, so Gson reads its fields through reflection.
 */
package com.eltario.baseabilitysdk.cordova;

/**
 * DPFileManager 回给网页的结果（Gson 转 JSON）：code 0 成功，负数为错误码
 */
public class ResultEntity {
    private int code;
    private String message;

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
