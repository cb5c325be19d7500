/*
 * Sets the launcher badge count by broadcasting the count together with the app's package and
 * launcher class.
 */
package com.eltario.baseabilitysdk.utils.BadgeNum;

import android.content.Context;
import android.content.Intent;

public class SamsungBadgeNumManger {
    /**
     * 三星桌面角标：发送 BADGE_COUNT_UPDATE 广播
     */
    public static void setSamsungBadge(int num, Context context) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Without a launcher activity there is no class name to send, so nothing is broadcast.
        if (launchIntent == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", num);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
        // A broadcast that no launcher listens for is simply dropped, so this does not fail on
        // other devices.
        context.sendBroadcast(intent);
    }
}
