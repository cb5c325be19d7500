/*
 * Sets the launcher badge count through the vendor-specific setter picked by BrandHelper, checking
 * isPHONE_HUAWEI, isPHONE_XIAOMI, isPHONE_SAMSUNG and isPHONE_VIVO in that order; any other brand
 * gets no badge.
 */
package com.eltario.baseabilitysdk.utils.BadgeNum;

import android.content.Context;

public class BadgeNumManager {
    public static void setBadgeNum(Context context, int num) {
        if (BrandHelper.isPHONE_HUAWEI()) {
            HuaWeiBadbeNumManager.setHWBadgeNum(context, num);
        } else if (BrandHelper.isPHONE_XIAOMI()) {
            XiaoMiBadgeNumManager.setXMBadageNum(context, num);
        } else if (BrandHelper.isPHONE_SAMSUNG()) {
            SamsungBadgeNumManger.setSamsungBadge(num, context);
        } else if (BrandHelper.isPHONE_VIVO()) {
            VivoBadgeNumManager.setViVoBadgeNum(context, num);
        }
    }
}
