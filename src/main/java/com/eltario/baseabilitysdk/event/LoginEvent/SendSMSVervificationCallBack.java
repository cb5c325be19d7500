/*
 * Callback: doSuccess receives a single to_tag_url string, doFailed a message.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

public interface SendSMSVervificationCallBack {
    void doSuccess(String to_tag_url);
    void doFailed(String msg);
}
