/*
 * Maps any Throwable from the network layer to an ApiException by testing cases in a fixed order,
 * so the first matching case decides the code and message.
 */
package com.eltario.baseabilitysdk.NetWork;

import android.content.Context;

import com.eltario.baseabilitysdk.net.NetWorkUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把网络层的异常（连接、HTTP、解析）转成带提示信息的 ApiException。
 */
public class CustomException {
    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;

    public static ApiException handleException(Throwable e, Context context) {
        if (e instanceof ApiException) {
            // An ApiException already carries its code and message, so it is returned unchanged
            // before any other check.
            return (ApiException) e;
        }
        // Checked before the exception's type, so with a Context and no connection even a parse or
        // HTTP error is reported as NETWORK_ERROR. A null context skips this check.
        if (context != null && !NetWorkUtils.isNetConnected(context)) {
            return new ApiException(NETWORK_ERROR, ResponseTransformer.noNetWork);
        }
        if (e instanceof JsonParseException) {
            return new ApiException(PARSE_ERROR, "数据解析错误");
        }
        if (e instanceof HttpException) {
            // The HTTP status itself becomes the code, not HTTP_ERROR. For example, a 404 response
            // gives code 404 and the status in parentheses in the message.
            return new ApiException(((HttpException) e).code(), "服务器错误(" + ((HttpException) e).code() + ")");
        }
        if (e instanceof IOException) {
            return new ApiException(NETWORK_ERROR, "网络连接失败");
        }
        return new ApiException(UNKNOWN, "未知错误");
    }
}
