/*
 * Sets the launcher badge count by broadcasting the package, launcher class and count.
 */
package com.eltario.baseabilitysdk.utils.BadgeNum;

import android.content.Context;
import android.content.Intent;

public class VivoBadgeNumManager {
    /**
     * vivo 桌面角标：发送 CHANGE_APPLICATION_NOTIFICATION_NUM 广播
     */
    public static void setViVoBadgeNum(Context context, int num) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) {
            // An app with no launcher activity has no class name to send, so the method stops
            // here.
            return;
        }
        Intent intent = new Intent("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM");
        intent.putExtra("packageName", context.getPackageName());
        intent.putExtra("className", launchIntent.getComponent().getClassName());
        intent.putExtra("notificationNum", num);
        // Launchers that do not handle this action ignore the broadcast, so calling it elsewhere
        // is harmless.
        context.sendBroadcast(intent);
    }
}
