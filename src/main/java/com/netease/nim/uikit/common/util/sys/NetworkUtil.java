/*
 * Network availability check delegated entirely to NetWorkUtils.isNetConnected.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;

import com.eltario.baseabilitysdk.net.NetWorkUtils;

public class NetworkUtil {
    public static boolean isNetAvailable(Context context) {
        return NetWorkUtils.isNetConnected(context);
    }
}
