package com.eltario.baseabilitysdk.net.api;

/**
 * 请求的服务器类型,用于get、post处切换服务器地址
 */
public class HostType {

    // ums服务器
    public static final int BASE_URL_UMS = 0;

    // 其他服务器（我司）
    public static final int BASE_URL = 1;
}
