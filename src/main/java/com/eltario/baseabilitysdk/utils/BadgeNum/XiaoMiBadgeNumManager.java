/*
 * Sets a launcher badge count on systems whose Notification class carries an extraNotification
 * object. It writes the count into that object through reflection and then posts a notification
 * with id 0. On Android O and later it first registers a "badge" channel with badges enabled. Any
 * failure, including the reflective lookups, is printed and swallowed.
 */
package com.eltario.baseabilitysdk.utils.BadgeNum;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public  class XiaoMiBadgeNumManager {
    public static void setXMBadageNum(Context context, int num) {

        // Zero or negative counts return at once, so this method never clears or lowers an
        // existing badge to zero.
        if (num <= 0) {
            return;
        }
        try {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(mNotificationManager == null) {
                return ;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("badge", "badge", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(true);
                mNotificationManager.createNotificationChannel(channel);
            }

            // MIUI keeps the badge count in the hidden extraNotification object
            Notification notification = new Notification();
            notification.number = num;
            // getDeclaredField and getDeclaredMethod throw when the system class lacks these
            // members, which ends the call in the catch block without posting anything.
            Field field = notification.getClass().getDeclaredField("extraNotification");
            Object extraNotification = field.get(notification);
            Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
            method.invoke(extraNotification, num);

            // The id is fixed at 0, so each call replaces the notification posted by the previous
            // call.
            mNotificationManager.notify(0, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
