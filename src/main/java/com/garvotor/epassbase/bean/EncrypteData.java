/*
 * Wraps one ciphertext string under the JSON key U; the no-argument constructor and the setter let
 * fastjson build this object when it parses JSON.
 */
package com.garvotor.epassbase.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 加密的请求体或响应体：{"U": "AES密文"}
 */
public class EncrypteData {

    @JSONField(name = "U")
    private String U;

    public EncrypteData() {
    }

    public EncrypteData(String u) {
        this.U = u;
    }

    public String getU() {
        return U;
    }

    public void setU(String u) {
        this.U = u;
    }
}
