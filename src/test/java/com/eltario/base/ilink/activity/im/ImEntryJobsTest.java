/*
 * Robolectric tests of the IM entry jobs, each run against a fresh ImTestSupport that setUp builds
 * and tearDown stops. Two tests start the push-notification entry screen, once with a link and
 * once without, and follow the screens it starts through im.next. They check the bundle the home
 * screen receives and that the entry screen finishes. The third test has lisi send a custom
 * schedule message and checks that it is recorded in the schedule message table for a matching
 * update notification. It then runs the status sync and reads the stored message back to find the
 * update flag in its local extension.
 */
package com.eltario.base.ilink.activity.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.eltario.android.im.ImTestSupport;
import com.eltario.android.im.session.extension.ScheduleMsgAttachment;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.im.activity.HWPushNotificationEntrenceActivity;
import com.eltario.base.ilink.activity.im.imandbusiness.BusinessIMHelper;
import com.eltario.baseabilitysdk.db.dbmanager.NotificationMsgModel;
import com.eltario.baseabilitysdk.db.dbmanager.immessage.scheduleentity.ScheduleIMMsgDBManager;
import com.google.gson.Gson;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * IM 一侧：点推送通知打开首页并进入其会话；收到的日程消息记入日程消息表，日程更新后消息随之标记。
 */
@RunWith(RobolectricTestRunner.class)
public class ImEntryJobsTest {
    /**
     * Shared harness that holds the application, starts screens and hands out the next started
     * one; setUp rebuilds it for every test.
     */
    private ImTestSupport im;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the harness so the next test begins with a new one.
        im.stop();
    }

    @Test
    public void pushNotificationOpensHomeWithItsSession() throws Exception {
        // the intent the push service sends when the notification is tapped
        Intent push = new Intent(Intent.ACTION_VIEW, Uri.parse("ilink://push?sessionID=lisi&sessionType=0"));
        // setClass keeps the ACTION_VIEW data and link but sends the intent directly to the entry
        // screen.
        push.setClass(im.app, HWPushNotificationEntrenceActivity.class);
        HWPushNotificationEntrenceActivity entry = im.start(HWPushNotificationEntrenceActivity.class, push);
        // The test expects the entry screen to read sessionID and sessionType from the link's
        // query and pass them to the home screen in the pushSessionMSG bundle.
        HomeActivity home = im.next(HomeActivity.class);
        Bundle session = home.getIntent().getBundleExtra("pushSessionMSG");
        assertEquals("lisi", session.getString("sessionID"));
        assertEquals(0, session.getInt("sessionType"));
        assertTrue(entry.isFinishing());
        // The home screen then opens the chat of the pushed session, whose account is the
        // sessionID, lisi.
        assertEquals("lisi", im.next(MessageActivity.class).getIntent().getStringExtra("account"));
    }

    @Test
    public void pushNotificationWithoutLinkOpensHome() throws Exception {
        // a notification tap whose intent carries no link
        Intent push = new Intent();
        push.setClass(im.app, HWPushNotificationEntrenceActivity.class);
        HWPushNotificationEntrenceActivity entry = im.start(HWPushNotificationEntrenceActivity.class, push);
        HomeActivity home = im.next(HomeActivity.class);
        // With no link there is no session to pass on, so the home screen gets no pushSessionMSG
        // bundle.
        assertNull(home.getIntent().getBundleExtra("pushSessionMSG"));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void updatedScheduleMarksItsMessages() throws Exception {
        // Id 7 and type appointment_schedule match b_id and b_type in model(), which is how the
        // update notification finds this message.
        ScheduleMsgAttachment schedule = new ScheduleMsgAttachment();
        schedule.setSchedule_id("7");
        schedule.setSchedule_type("appointment_schedule");
        schedule.setSchedule_title("评审会");
        schedule.setSchedule_status("0");
        IMMessage message = MessageBuilder.createCustomMessage("lisi", SessionTypeEnum.P2P, schedule);
        // lisi's schedule message arrives; the message tab records it
        ImTestSupport.arrives("lisi", message);
        // Exactly one recorded row matches the update notification for schedule 7.
        assertEquals(1, ScheduleIMMsgDBManager.getScheduleIMMsgByMsgNotificationMsgModel(model()).size());

        // The flag true is written to the matching messages, and the check below reads it back
        // under the isUpdate key.
        BusinessIMHelper.syncNotificatinoMsgStatus2Msg(model(), true);
        // Reads the message back from the IM store by its uuid so the check sees what was stored.
        IMMessage stored = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(Collections.singletonList(message.getUuid())).get(0);
        assertEquals(true, stored.getLocalExtension().get(BusinessIMHelper.isUpdate));
    }

    /**
     * Each call builds a new update notification from JSON: the action update_appointment_schedule
     * for business id 7 of type appointment_schedule, matching the attachment.
     */
    private static NotificationMsgModel model() {
        return new Gson().fromJson("{\"action\":\"update_appointment_schedule\",\"b_id\":\"7\",\"b_type\":\"appointment_schedule\"}", NotificationMsgModel.class);
    }
}
