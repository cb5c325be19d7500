/*
 * Builds and posts notifications through one cached NotificationManager, creating the notification
 * channel first on Android 8.0 and later. Progress notifications are repeated calls with the same
 * id, each replacing the previous one; the download variant uses a fixed channel and removes
 * itself at 100. The remaining methods check whether notifications are enabled and open the system
 * notification settings for this app, with a separate intent for each API range.
 */
package com.eltario.baseabilitysdk.utils.notify;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

import com.eltario.baseabilitysdk.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtil {
    
    /**
     * Filled from the first context passed to getManager and reused for every later call, whatever
     * context those calls pass.
     */
    private static NotificationManager manager;
    
    public static NotificationManager getManager(@NonNull Context context) {
        if (manager == null) {
            manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            
        }
        return manager;
    }
    
    private static NotificationCompat.Builder getNotificationBuilder(
                                                                     @NonNull Context context,
                                                                     String title,
                                                                     String content,
                                                                     String channelId) {
        
        // Runs on every build; registering an existing channel id again changes nothing the user
        // has already set, so edits to these settings reach only a newly created channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's visible name is the app's package name.
            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    context.getPackageName(),
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.canBypassDnd();// 检测是否绕过免打扰模式
            notificationChannel.enableLights(true);// 设置指示灯，如果设备有的话。
            notificationChannel
                    .setLockscreenVisibility(Notification.VISIBILITY_SECRET);// 锁屏上不显示
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.canShowBadge();
            notificationChannel.enableVibration(true);
            // A null sound silences the channel while lights and the vibration pattern below stay
            // on.
            notificationChannel.setSound(null, null);
            notificationChannel.getGroup();
            notificationChannel.setBypassDnd(true);
            notificationChannel
                    .setVibrationPattern(new long[] {100, 100, 200});
            notificationChannel.shouldShowLights();
            
            getManager(context).createNotificationChannel(notificationChannel);
        }
        // Callers may override any of these defaults on the returned builder, as the download
        // variant does with the small icon.
        return new NotificationCompat.Builder(context, channelId)
                .setAutoCancel(true)// 点击通知后通知自动消失
                .setContentTitle(title).setContentText(content)
                .setSmallIcon(R.mipmap.ic_launcher);
        
    }
    
    /**
     * Calling again with the same mId updates the notification in place; for example, progress 30
     * with max 200 shows a bar filled to 15 percent.
     */
    public static void showNotificationProgress(@NonNull Context context,
                                                String mTitle,
                                                String mContent,
                                                int mId, String channelId,
                                                int progress, int max) {
        NotificationCompat.Builder builder = getNotificationBuilder(context,
                mTitle,
                mContent, channelId);
        // Keeps the repeated progress updates from sounding or vibrating again after the first
        // post.
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE);
        builder.setProgress(max, progress, false);
        builder.setWhen(System.currentTimeMillis());
        getManager(context).notify(mId, builder.build());
    }
    
    /**
     * 显示应用升级下载Notification
     * 
     * @param context
     * @param progress
     */
    public static void showNotificationProgressApkDown(@NonNull Context context,
                                                       int progress) {
        // For example, progress 42 gives the text 42/100.
        String text = progress + "/100";
        // This drawable resource id is also the notification id, so every download update replaces
        // the same notification and the cancel below targets it.
        int icon = R.drawable.ic_launcher;
        NotificationCompat.Builder builder = getNotificationBuilder(context,
                "正在下载", text,
                "ilink");
        builder.setOnlyAlertOnce(true);
        builder.setDefaults(NotificationCompat.FLAG_ONLY_ALERT_ONCE);
        builder.setProgress(100, progress, false);
        builder.setWhen(System.currentTimeMillis());
        builder.setSmallIcon(icon);
        getManager(context).notify(icon, builder.build());
        // Only exactly 100 removes the notification, right after posting it; values above 100
        // leave it showing.
        if (progress == 100) {
            cancleNotification(context, icon);
        }
    }
    
    public static void cancleNotification(Context context, int id) {
        getManager(context).cancel(id);
    }
    
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void OpenNotificationSetting(
                                               Context context,
                                               final OnNextLitener mOnNextLitener) {
        // The listener is called only when notifications are already enabled, and a null listener
        // is skipped.
        if (!isNotificationEnabled(context)) {
            showSettingDialog(context);
        } else {
            if (mOnNextLitener != null) {
                mOnNextLitener.onNext();
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {
        // Below KitKat the app-op is read by reflection: the hidden checkOpNoThrow method is
        // invoked with the OP_POST_NOTIFICATION constant, this app's uid and its package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat
                    .from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        }
        AppOpsManager mAppOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        try {
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass
                    .getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass
                    .getDeclaredField("OP_POST_NOTIFICATION");
            // The field is static, so the argument to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid,
                    pkg) == AppOpsManager.MODE_ALLOWED);
            
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the reflective lookup or call throws, and in that case notifications
        // are reported as disabled.
        return false;
    }

    
    public interface OnNextLitener {
        void onNext();
    }
    
    private OnNextLitener mOnNextLitener;
    
    public void setOnNextLitener(OnNextLitener mOnNextLitener) {
        this.mOnNextLitener = mOnNextLitener;
    }
    
    public static void gotoSet(Context context) {
        Intent localIntent = new Intent();
        // Android 8.0 and later takes the package through the platform extra key; 5.0 to 7.1 take
        // package and uid extras; older versions fall back to the app details screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 这种方案适用于 API 26, 即8.0（含8.0）以上可以用
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent
                    .putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 这种方案适用于 API21——25，即 5.0——7.1 之间的版本可以使用
            localIntent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            localIntent.putExtra("app_package", context.getPackageName());
            localIntent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            // 其他的就是使用这种方案
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // Needed because context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }
    
    public static void showSettingDialog(final Context context) {
        
    }
}
