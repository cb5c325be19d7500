/*
 * Request body that pairs a user payload of any type T with the name of its authentication type.
 */
package com.garvotor.eaccount3.bean;

/**
 * /epass-api/api/auth/commonAuth（单因素认证）的请求体
 */
public class CommonAuthBaseData<T> {
    public T userInfo;
    public String authType;

    public CommonAuthBaseData(T userInfo, String authType) {
        this.userInfo = userInfo;
        this.authType = authType;
    }
}
