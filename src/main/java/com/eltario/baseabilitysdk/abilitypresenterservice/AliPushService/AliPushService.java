/*
 * Sets up Alibaba Cloud push for the app, in two ordered steps. On Android 8.0 and later it first
 * registers a high-importance notification channel. It then initialises the push SDK and registers
 * the device. The outcome of registration arrives asynchronously in a callback that only logs it.
 * The instance is an eagerly created singleton that keeps no other state besides its log tag.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.AliPushService;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

/**
 * 初始化推送阿里云
 */
public class AliPushService {
    private static final AliPushService aliPushService = new AliPushService();
    private String TAG = "AliPushService";

    private AliPushService() {
    }

    public static AliPushService getInstance() {
        return aliPushService;
    }

    /**
     * 初始化阿里云推送通道
     *
     * @param application
     */
    public void initCloudChannel(Application application) {
        // 通道
        initChannel(application);
        // init must run before getCloudPushService is used. register returns at once, and its
        // result comes later through the callback.
        PushServiceFactory.init(application);
        PushServiceFactory.getCloudPushService().register(application, new CommonCallback() {

            @Override
            public void onSuccess(String s) {
                Log.d(TAG, "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(TAG, "init cloudchannel failed--errorcode:" + errorCode + "--errorMessage:" + errorMessage);
            }
        });
    }

    private void initChannel(Application application) {
        // NotificationChannel exists only from API 26, so on older versions no channel is created
        // and only the push setup runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager mNotificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notifications sent with this channel id use the settings configured below.
            String id = "messagenotificationid";
            String name = "消息通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription("");
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            // Android reads this as alternating off and on durations in milliseconds: wait 100,
            // vibrate 200, pause 300, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            // getSystemService may return null, so the guard avoids a NullPointerException on
            // creation.
            if (mNotificationManager != null) {
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }

    }
}
