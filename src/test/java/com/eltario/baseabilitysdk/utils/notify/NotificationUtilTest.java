/*
 * Checks the APK download progress notification. Repeated calls update one notification rather
 * than adding more, and the title, "n/100" text and progress value follow the latest call.
 * Progress 100 removes the notification.
 */
package com.eltario.baseabilitysdk.utils.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationUtilTest {

    @Test
    public void apkDownloadProgressUpdatesOneNotificationAndRemovesItAtHundred() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationManager manager = NotificationUtil.getManager(context);

        NotificationUtil.showNotificationProgressApkDown(context, 45);
        NotificationUtil.showNotificationProgressApkDown(context, 60);
        // Calls with 45 and then 60 leave one notification, so later calls replace it.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("正在下载", notification.extras.getString(Notification.EXTRA_TITLE));
        // Progress 60 is shown as "60/100" and stored as progress 60.
        assertEquals("60/100", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(60, notification.extras.getInt(Notification.EXTRA_PROGRESS));

        NotificationUtil.showNotificationProgressApkDown(context, 100);
        // Reaching 100 cancels the notification, leaving none.
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }
}
