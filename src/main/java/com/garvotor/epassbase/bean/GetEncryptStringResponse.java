/*
 * Response holder with one field, encryptedString, which JSON parsing fills.
 */
package com.garvotor.epassbase.bean;

/**
 * /v3/getEncryptedStringByApp 的返回数据
 */
public class GetEncryptStringResponse {
    public String encryptedString;

    public String getEncryptedString() {
        return encryptedString;
    }
}
