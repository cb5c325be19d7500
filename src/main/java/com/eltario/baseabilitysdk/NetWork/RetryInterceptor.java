/*
 * Calls chain.proceed up to maxRetry times, returns the first response obtained and throws an
 * IOException wrapping the last exception if every attempt threw. Any response, including an HTTP
 * error status, ends the loop; only thrown exceptions lead to another attempt.
 */
package com.eltario.baseabilitysdk.NetWork;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * okhttp拦截器OKHttp断线重连
 */

public class RetryInterceptor implements Interceptor {
    /**
     * Counts total attempts, not retries after the first: 3 means at most three calls to
     * chain.proceed.
     */
    private int maxRetry=3;//最大重试次数

    /**
     * Package-private, so only classes in this package can construct it.
     */
    RetryInterceptor() {}

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        okhttp3.Response response = null;
        Exception lastException = null;
        Request request = chain.request();
        int tryCount = 0;
        while (tryCount < maxRetry) {
                try {
                    response = chain.proceed(request);
                    break;
                } catch (Exception e) {
                    lastException = e;
                    tryCount++;
                }
        }
        if(response!=null){
            return response;
        }else{
            throw new IOException("request failed after " + maxRetry + " attempts", lastException);
        }
    }

}
