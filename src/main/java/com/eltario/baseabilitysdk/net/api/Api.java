/*
 * Builds the Retrofit-backed ApiService for the base address that ApiConstants.getHost returns for
 * the given host type.
 */
package com.eltario.baseabilitysdk.net.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * ApiService 的入口：按 ApiConstants.getHost(hostType) 的地址创建。
 */
public class Api {

    public static ApiService getDefault(int hostType) {
        // A new OkHttpClient and Retrofit are built on every call, each with 20-second connect and
        // read timeouts; callers that keep the returned service avoid rebuilding them.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
        return new Retrofit.Builder()
                .baseUrl(ApiConstants.getHost(hostType))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
