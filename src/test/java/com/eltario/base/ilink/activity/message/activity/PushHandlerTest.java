/*
 * Tests MyMessageIntentService's push callbacks. The service is built with Robolectric after login
 * and its callbacks are called directly. An opened notification must start HomeActivity on the
 * message tab. A schedule push's form must become a sticky NoticeEvent on RxBus that carries the
 * push's schedule fields.
 */
package com.eltario.base.ilink.activity.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.baseabilitysdk.event.notice.NoticeEvent;
import com.eltario.baseabilitysdk.utils.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送处理（推送是外来的入口：推送服务收到后交给程序）：点开通知打开首页的消息页；日程推送转成日程通知（粘性事件，带推送里的日程字段）。
 */
@RunWith(RobolectricTestRunner.class)
public class PushHandlerTest {
    private StartTestSupport s;
    private HomeActivity home;

    @Before
    public void logIn() throws Exception {
        s = new StartTestSupport();
        home = s.logIn();
    }

    @After
    public void stop() {
        s.stop();
    }

    @Test
    public void openedNotificationOpensTheMessageTab() throws Exception {
        MyMessageIntentService push = Robolectric.buildService(MyMessageIntentService.class).create().get();
        // The extra argument is an empty JSON object.
        push.onNotificationOpened(push, "新消息", "李四：明天见", "{}");
        HomeActivity opened = s.next(HomeActivity.class);
        // The getter defaults (0 and false) make an absent INDEX or ISFLASH extra fail the
        // assertions.
        assertEquals(1, opened.getIntent().getIntExtra("INDEX", 0));
        assertTrue(opened.getIntent().getBooleanExtra("ISFLASH", false));
    }

    @Test
    public void schedulePushBecomesAScheduleNotice() {
        MyMessageIntentService push = Robolectric.buildService(MyMessageIntentService.class).create().get();
        Map<String, String> form = new HashMap<>();
        form.put("push_type", "schedule_accept");
        // push_parameter is a JSON string of schedule fields, and p_id and address are later read
        // back from the notice.
        form.put("push_parameter", "{\"address\":\"会议室B\",\"start_time\":\"2026-12-16 10:00:00\",\"end_time\":\"2026-12-16 11:00:00\","
                + "\"p_id\":\"S9\",\"title\":\"评审会\",\"opertype\":\"add\",\"repeat_rule_desc\":\"不重复\",\"schedule_type\":0}");
        push.onNotification(push, "日程邀请", "李四邀请你参加评审会", form);
        // The event is read as sticky, so it is found although it was posted before this lookup.
        NoticeEvent notice = RxBus.getInstance().getStickyEvent(NoticeEvent.class);
        assertEquals("日程邀请", notice.getAcceptSchedule().getNotice_title());
        assertEquals("S9", notice.getAcceptSchedule().getP_id());
        assertEquals("会议室B", notice.getAcceptSchedule().getAddress());
        // The notice must refer to the logged-in HomeActivity instance held in home.
        assertEquals(home, notice.getaClass());
    }
}
