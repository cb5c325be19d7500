/*
 * Receives push callbacks from the Aliyun push SDK and turns them into in-app bus events. Every
 * notification and pass-through message posts an InMessageContent event, and notifications also
 * post a RefreshEvent. Notifications of type schedule_accept or schedule_remind also parse their
 * push_parameter JSON into an AcceptSchedule, which is posted sticky as a NoticeEvent. Opening a
 * notification starts HomeActivity; the remaining callbacks only log.
 */
package com.eltario.base.ilink.activity.message.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.message.model.InMessageContent;
import com.eltario.base.ilink.activity.message.model.RefreshEvent;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.entity.notice.AcceptSchedule;
import com.eltario.baseabilitysdk.event.notice.NoticeEvent;

import java.util.Map;

import org.json.JSONObject;

/**
 * 处理阿里云推送的通知与消息
 */

public class MyMessageIntentService extends AliyunMessageIntentService {


    private static final String TAG = "MyMessageIntentService";

    /**
     * 收到通知：刷新消息，日程类推送转发为日程通知事件
     *
     * @param title   通知标题
     * @param summary 通知摘要
     * @param form    附加参数
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> form) {
        Log.i(TAG, "收到一条推送通知 ： " + title + ", summary:" + summary);
        // Both events go out on the abilitypresenterservice RxBus for every notification, whatever
        // its push type.
        RxBus.getInstance().post(new InMessageContent(true));
        RxBus.getInstance().post(new RefreshEvent(true));
        // The notice title is set before the push type is checked, so a schedule notice carries it
        // even if parameter parsing fails.
        AcceptSchedule model = new AcceptSchedule();
        model.setNotice_title(title);
        // Only schedule_accept and schedule_remind produce a schedule notice, and both are parsed
        // and posted identically; other notifications stop after the two refresh events.
        if ("schedule_accept".equals(form.get("push_type"))) {
            try {
                // getString and getInt throw when a key is missing or has the wrong type; the
                // catch prints the error and fields read before the failure stay set, so a partly
                // filled model is still posted below.
                JSONObject push_parameter = new JSONObject(form.get("push_parameter"));
                model.setAddress(push_parameter.getString("address"));
                model.setStart_time(push_parameter.getString("start_time"));
                model.setEnd_time(push_parameter.getString("end_time"));
                model.setP_id(push_parameter.getString("p_id"));
                model.setTitle(push_parameter.getString("title"));
                model.setOpertype(push_parameter.getString("opertype"));
                model.setRepeat_rule_desc(push_parameter.getString("repeat_rule_desc"));
                model.setSchedule_type(push_parameter.getInt("schedule_type"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted sticky on the utils RxBus, a different bus from the one used above, together
            // with the activity that BaseApplication currently holds.
            com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new NoticeEvent(true, BaseApplication.mCurrentActivity.get(), model));
        } else if ("schedule_remind".equals(form.get("push_type"))) {
            try {
                JSONObject push_parameter = new JSONObject(form.get("push_parameter"));
                model.setAddress(push_parameter.getString("address"));
                model.setStart_time(push_parameter.getString("start_time"));
                model.setEnd_time(push_parameter.getString("end_time"));
                model.setP_id(push_parameter.getString("p_id"));
                model.setTitle(push_parameter.getString("title"));
                model.setOpertype(push_parameter.getString("opertype"));
                model.setRepeat_rule_desc(push_parameter.getString("repeat_rule_desc"));
                model.setSchedule_type(push_parameter.getInt("schedule_type"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            com.eltario.baseabilitysdk.utils.RxBus.getInstance().postSticky(new NoticeEvent(true, BaseApplication.mCurrentActivity.get(), model));
        }
    }

    /**
     * 透传消息，用来通知有新信息
     */
    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        Log.i(TAG, "收到一条推送消息 2： " + cPushMessage.getTitle() + ", content:" + cPushMessage.getContent());

        // Pass-through messages post only the new-content event, with no refresh event and no
        // schedule parsing.
        RxBus.getInstance().post(new InMessageContent(true));

    }

    /**
     * 点击通知后打开首页
     */
    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        // Every opened notification uses the same home screen extras; the three string arguments
        // are not read.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("INDEX", 1);
        intent.putExtra("ISFLASH", true);
        // The push SDK hands a service context, which can start a screen only in a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String s, String s1, String s2) {
        Log.i(TAG, "onNotificationClickedWithNoAction ：  : " + s + " : " + s1 + " : " + s2);
    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {
        Log.i(TAG, "onNotificationRemoved ： " + s);
    }

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap,
                                               int openType, String openActivity, String openUrl) {
        Log.i(TAG, "onNotificationReceivedInApp ： " + " : " + title + " : " + summary + "  " + extraMap + " : " + openType + " : " + openActivity + " : " + openUrl);
    }
}
