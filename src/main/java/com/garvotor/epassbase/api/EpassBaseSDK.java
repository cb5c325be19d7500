/*
 * Builds Retrofit service proxies whose request and response bodies are converted with fastjson
 * and whose calls are adapted to RxJava2. The base URL and the login JWT come from SPUtils. The
 * interceptor reads the JWT and the session-check flag on every request, so a changed token or
 * flag takes effect without rebuilding the service.
 */
package com.garvotor.epassbase.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.sp.SPUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * SDK 的网络入口：在 EpassUtils 之上给出各接口的 Retrofit 实现。
 * 服务地址取自 SP "bambooclound_base_url"；请求前设置了 "bambooclound_body_is_check_session" 的接口
 * 带上登录的 JWT（Authorization 头）。请求体和响应体都用 fastjson 转换。
 */
public class EpassBaseSDK extends EpassUtils {

    /**
     * Shared instance; Builder returns this object rather than creating a new one.
     */
    public static final EpassBaseSDK sdk = new EpassBaseSDK();

    public static EpassBaseSDK Builder() {
        return sdk;
    }

    /**
     * Each call builds a new OkHttpClient and Retrofit, and the stored base URL must end with "/"
     * as Retrofit requires.
     */
    public <T> T getAPi(Context context, Class<T> service) {
        final Context app = context.getApplicationContext();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String jwt = (String) SPUtils.get(app, "bambooclound_jwt", "");
            // The Authorization header is added only when the session-check flag is true and the
            // stored JWT is non-empty; otherwise the request goes out unchanged.
            if ((boolean) SPUtils.get(app, "bambooclound_body_is_check_session", false) && !"".equals(jwt)) {
                request = request.newBuilder().header("Authorization", jwt).build();
            }
            return chain.proceed(request);
        }).build();
        return new Retrofit.Builder()
                .baseUrl((String) SPUtils.get(app, "bambooclound_base_url", ""))
                .client(client)
                .addConverterFactory(new FastJsonConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(service);
    }

    static class FastJsonConverterFactory extends Converter.Factory {
        static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            return body -> {
                try {
                    // Reads the whole body as a string and parses it into the requested type; the
                    // finally block closes the body even when parsing throws.
                    return JSON.parseObject(body.string(), type);
                } finally {
                    body.close();
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            // Serializes any request body object to JSON and sends it with a JSON UTF-8 content
            // type.
            return value -> RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
        }
    }
}
