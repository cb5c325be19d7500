/*
 * Callback for NetClient.request: success gets the raw response and a list of result lists; error
 * and completion take no arguments.
 */
package com.eltario.baseabilitysdk.net;

import com.eltario.baseabilitysdk.NetWork.NetResponse;

import java.util.List;

/**
 * NetClient.request 的回调。
 */
public interface ResponseListener<T> {
    void onSuccess(NetResponse<List<T>> response, List<List<T>> result);

    void onError();

    void onCompleted();
}
