/*
 * Callback pair that reports one request outcome: the raw success text or an error string.
 */
package com.eltario.baseabilitysdk.requestcenter;

public interface BaseCallBack {

    //请求成功
    void doSuccess(String json);

    //请求失败
    void doFailed(String error);
}
