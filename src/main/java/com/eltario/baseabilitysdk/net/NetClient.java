/*
 * Adapts a CommonSubscriber to a ResponseListener. request builds a subscriber whose error, item
 * and completion callbacks first run CommonSubscriber's own handling and then forward to the
 * listener.
 */
package com.eltario.baseabilitysdk.net;

import android.content.Context;

import com.eltario.baseabilitysdk.NetWork.NetResponse;

import java.util.List;

public class NetClient {

    private Context context;

    public NetClient(Context context) {
        this.context = context;
    }

    /**
     * 请求网络
     * 单个数据 T
     * 多个数据 List<T>
     */
    public <T> CommonSubscriber<NetResponse<List<T>>> request(final ResponseListener<T> responseListener) {

        return new CommonSubscriber<NetResponse<List<T>>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                responseListener.onError();
            }

            @Override
            public void onNext(NetResponse<List<T>> response) {
                super.onNext(response);
                int code = -1;
                String error_code = "";
                String message = "";
                if (response != null) {
                    // If getCode yields a String, a non-numeric value makes Integer.valueOf throw
                    // NumberFormatException here.
                    code = Integer.valueOf(response.getCode());
                    message = response.getMessage();
                    error_code = String.valueOf(response.getError_code());
                }
                // The listener gets the raw response and its result with no filtering by code
                // here, so it has to check the code itself.
                responseListener.onSuccess(response, response.getResult());
            }

            @Override
            public void onComplete() {
                super.onComplete();
                responseListener.onCompleted();
            }
        };
    }
}
