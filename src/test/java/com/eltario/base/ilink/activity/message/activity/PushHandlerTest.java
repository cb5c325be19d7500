package com.eltario.base.ilink.activity.message.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.event.notice.NoticeEvent;
import com.eltario.baseabilitysdk.utils.RxBus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送处理：点开通知打开首页的消息页；日程推送转成日程通知（粘性事件，带推送里的日程字段）。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PushHandlerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void openedNotificationOpensTheMessageTab() {
        MyMessageIntentService push = Robolectric.buildService(MyMessageIntentService.class).create().get();
        push.onNotificationOpened(push, "新消息", "李四：明天见", "{}");
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("INDEX", 0));
        assertTrue(home.getBooleanExtra("ISFLASH", false));
    }

    @Test
    public void schedulePushBecomesAScheduleNotice() {
        FragmentActivity current = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyMessageIntentService push = Robolectric.buildService(MyMessageIntentService.class).create().get();
        Map<String, String> form = new HashMap<>();
        form.put("push_type", "schedule_accept");
        form.put("push_parameter", "{\"address\":\"会议室B\",\"start_time\":\"2026-12-16 10:00:00\",\"end_time\":\"2026-12-16 11:00:00\","
                + "\"p_id\":\"S9\",\"title\":\"评审会\",\"opertype\":\"add\",\"repeat_rule_desc\":\"不重复\",\"schedule_type\":0}");
        push.onNotification(push, "日程邀请", "李四邀请你参加评审会", form);
        NoticeEvent notice = RxBus.getInstance().getStickyEvent(NoticeEvent.class);
        assertEquals("日程邀请", notice.getAcceptSchedule().getNotice_title());
        assertEquals("S9", notice.getAcceptSchedule().getP_id());
        assertEquals("会议室B", notice.getAcceptSchedule().getAddress());
        assertEquals(current, notice.getaClass());
    }
}
