package com.eltario.base.ilink.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.eltario.android.im.session.extension.ScheduleMsgAttachment;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.im.activity.HWPushNotificationEntrenceActivity;
import com.eltario.base.ilink.activity.im.imandbusiness.BusinessIMHelper;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.db.dbmanager.NotificationMsgModel;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgDBManager;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * IM 一侧：点推送通知打开首页并带上会话；日程消息与日程消息表保持一致。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImEntryJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushNotificationOpensHomeWithItsSession() {
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("ilink://push?sessionID=lisi&sessionType=0"));
        push.setClass(app, HWPushNotificationEntrenceActivity.class);
        HWPushNotificationEntrenceActivity entry = Robolectric.buildActivity(HWPushNotificationEntrenceActivity.class, push).setup().get();
        Intent home = shadowOf(entry).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        Bundle session = home.getBundleExtra("pushSessionMSG");
        assertEquals("lisi", session.getString("sessionID"));
        assertEquals(0, session.getInt("sessionType"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void updatedScheduleMarksItsMessages() {
        NimUIKit.init(app);
        NimUIKit.login(new LoginInfo("zhangsan", "token-zhangsan"), null);
        ScheduleMsgAttachment schedule = new ScheduleMsgAttachment();
        schedule.setSchedule_id("7");
        schedule.setSchedule_type("appointment_schedule");
        schedule.setSchedule_title("评审会");
        schedule.setSchedule_status("0");
        IMMessage message = MessageBuilder.createCustomMessage("lisi", SessionTypeEnum.P2P, schedule);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, false);

        BusinessIMHelper.imMsg2Business(Collections.singletonList(message));
        assertEquals(1, ScheduleIMMsgDBManager.getScheduleIMMsgByMsgNotificationMsgModel(model()).size());

        BusinessIMHelper.syncNotificatinoMsgStatus2Msg(model(), true);
        IMMessage stored = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(Collections.singletonList(message.getUuid())).get(0);
        assertEquals(true, stored.getLocalExtension().get(BusinessIMHelper.isUpdate));
    }

    private static NotificationMsgModel model() {
        return new Gson().fromJson("{\"action\":\"update_appointment_schedule\",\"b_id\":\"7\",\"b_type\":\"appointment_schedule\"}", NotificationMsgModel.class);
    }
}
