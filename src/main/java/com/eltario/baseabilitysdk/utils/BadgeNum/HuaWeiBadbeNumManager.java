/*
 * Sets the launcher badge count through one launcher's content provider; any failure is printed
 * and ignored.
 */
package com.eltario.baseabilitysdk.utils.BadgeNum;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

/**
 * Has only a static method, so it is never instantiated.
 */
public class HuaWeiBadbeNumManager {
    /**
     * 华为桌面角标：通过桌面的 content provider 设置
     */
    public static void setHWBadgeNum(Context context, int num) {
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            // The launch-intent lookup can return null for an app without a launcher activity; the
            // resulting exception is caught below.
            extra.putString("class", context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
            extra.putInt("badgenumber", num);
            // On launchers without this provider the call throws, and the catch turns that into a
            // no-op.
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, extra);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
