/*
 * Keeps two Retrofit instances in one eagerly created singleton and hands out API proxies from
 * them. getService builds the first instance on first use from the base URL stored in AppData,
 * while getService2 has no such fallback and depends on an earlier initService2 call. Both
 * instances get the same OkHttp and converter setup from build. generateExtraJson fills a caller's
 * map with device, app and user fields.
 */
package com.eltario.baseabilitysdk.NetWork;

import android.content.Context;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 工厂：service 1 指向网关（initService，默认 AppData 的服务器地址），
 * service 2 指向文件上传 / 行为分析地址（initService2）。
 */
public class NetAbilityService {
    private static final NetAbilityService instance = new NetAbilityService();
    /**
     * Replaced by each initService call. Proxies created earlier stay bound to the old instance
     * and its base URL.
     */
    private Retrofit retrofit;
    private Retrofit retrofit2;

    private NetAbilityService() {
    }

    public static NetAbilityService getInstance() {
        return instance;
    }

    public void initService(String baseUrl) {
        retrofit = build(baseUrl);
    }

    public void initService2(String baseUrl) {
        retrofit2 = build(baseUrl);
    }

    public <T> T getService(Class<T> service) {
        // Lazy fallback: if initService hasn't run, the first getService builds the client from
        // the stored server address.
        if (retrofit == null) {
            initService(AppData.getInstance().getBaseUrl(BaseApplication.getContext()));
        }
        return retrofit.create(service);
    }

    public <T> T getService2(Class<T> service) {
        // There is no fallback here, so initService2 must run before the first call or retrofit2
        // is still null.
        return retrofit2.create(service);
    }

    /**
     * 请求的 extra：设备、应用和当前用户信息。
     */
    public void generateExtraJson(Context context, Map<String, String> extra) {
        // 页面还没挂到 Activity 时（如 ViewPager 里刚创建的 Fragment）调用方传入 null
        context = context == null ? com.eltario.baseabilitysdk.BaseApplication.getContext() : context;
        // put overwrites any values the caller's map already holds under these five keys. The
        // Android ID is sent under the key imei.
        extra.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        extra.put("device_type", "0");
        extra.put("app_code", AppData.getInstance().getApp_code(context));
        extra.put("user_code", UserData.getInstance().getUserCode(context));
        extra.put("session_id", UserData.getInstance().getSession(context));
    }

    private Retrofit build(String baseUrl) {
        // Each build makes a new OkHttpClient with 20-second connect and read timeouts and
        // RetryInterceptor on every call through it.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor())
                .build();
        // Gson converts the JSON bodies, and the RxJava2 adapter lets service methods return
        // Observable, as the net interfaces here do.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
