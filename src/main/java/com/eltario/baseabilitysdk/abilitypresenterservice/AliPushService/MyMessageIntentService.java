/*
 * Receives Alibaba Cloud push callbacks as an AliyunMessageIntentService subclass. onNotification
 * is the only callback that reaches the rest of the app: it posts an InMessageContentEvent with
 * true on the RxBus singleton for subscribers to handle. It does not pass along the title, summary
 * or extras. The other callbacks only log their arguments, and the opened callback does nothing.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.AliPushService;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.event.AliPushEvent.InMessageContentEvent;

import java.util.Map;

/**
 * 注册阿里推送事件监听
 */
public class MyMessageIntentService extends AliyunMessageIntentService {
    private final static String TAG = "MyMessageIntentService";
    /**
     * 推送通知的回调方法。
     *
     * @param title
     * @param summary
     * @param extraMap
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {

        // Logs only the title and summary; extraMap is neither logged nor forwarded.
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        //落升推送消息内容
        RxBus.getInstance().post(new InMessageContentEvent(true));
    }
    /**
     * 推送消息的回调方法。
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        // Messages that arrive through this callback are logged and nothing is posted to the bus.
        Log.i(TAG, "收到一条推送消息 2： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        // Here the extras arrive as one string rather than a map.
        Log.i(TAG, "onNotificationClickedWithNoAction ：  : " + title + " : " + summary + " : " + extraMap);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        // Logs every argument, including the open type, activity and URL, and acts on none of
        // them.
        Log.i(TAG, "onNotificationReceivedInApp ：  : " + title + " : " + summary + " " + " " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }

    /**
     * 通知被删除回调
     *
     * @param context
     * @param messageId
     */
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        // Only the message id is available, and it is logged and nothing else.
        Log.i(TAG, "onNotificationRemoved ： " + messageId);
    }

    /**
     * 通知打开回调，不做处理
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

}
