package com.eltario.baseabilitysdk.abilitypresenterservice.UMengService;

import android.app.Application;

/**
 * 友盟分享初始化。本构建里的分享 SDK 是 stubs/ 中的替身，没有 app key 或分享平台要配置，所以 init 无事可做。
 */
public class UMengService {
    private static final UMengService uMengService = new UMengService();

    private UMengService() {
    }

    public static UMengService getInstance() {
        return uMengService;
    }

    public void init(Application application) {
    }
}
