/*
 * Resolves service base addresses by host type from the app's stored base URL, and exposes a
 * lazily created singleton.
 */
package com.eltario.baseabilitysdk.net.api;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;

public class ApiConstants {

    public static ApiConstants apiConstants;

    public static ApiConstants getInstance() {
        // The outer test skips locking once the instance exists; the inner test stops two threads
        // that both passed the outer test from creating two instances.
        if (apiConstants == null) {
            //第一次判空，是为了提升性能 它如果为空，就要进入同步代码快了，如果不为空，那么就不浪费时间进入同步快了
            synchronized (ApiConstants.class) {
                if (apiConstants == null) {
                    apiConstants = new ApiConstants();
                }
            }

        }
        return apiConstants;
    }

    /**
     * 获取服务地址
     * hostType 0:ums服务地址  1：其他服务地址（我司）
     */

    public static String getHost(int hostType) {
        switch (hostType) {
            case 0:
                return AppData.getInstance().getBaseUrl(BaseApplication.getContext());
            case 1:
                // Removes every ilink-ums/ segment, so a base ending in .../ilink-ums/ becomes the
                // server root used for the other services.
                return AppData.getInstance().getBaseUrl(BaseApplication.getContext()).replace("ilink-ums/", "");
            default:
                // Any type other than 0 or 1 falls back to a fixed gateway address instead of the
                // stored base URL.
                return "https://api-gateway.example/ilinkGW_sit";
        }
    }

}
