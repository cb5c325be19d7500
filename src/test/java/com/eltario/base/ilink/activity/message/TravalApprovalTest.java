/*
 * Tests the travel-approval screen opened from the older message tab. An app row and two messages
 * are put into the stub server store before login. One message's extParameters hold a JSON trip
 * record and the other's are an empty string. The tab is hosted in a bare FragmentActivity and its
 * 出差审批 row is tapped. The screen's visible text is then counted by the recursive count helper to
 * show one card built from the trip's fields and the trip message marked read.
 */
package com.eltario.base.ilink.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.message.activity.travalapproval.TravalApprovalActivity;
import com.eltario.base.ilink.activity.message.fragment.MessageNewFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 出差审批消息（从旧版消息页的出差审批一行打开）：一个应用的消息按扩展参数排成出差卡片，没有扩展参数的消息不成卡片；打开即标为已读。
 */
@RunWith(RobolectricTestRunner.class)
public class TravalApprovalTest {
    private StartTestSupport s;

    @Before
    public void start() throws Exception {
        s = new StartTestSupport();
    }

    @After
    public void stop() {
        s.stop();
    }

    /**
     * Adds an unread message of app A9/app_cm with empty content. ext is stored as the
     * extParameters string as it is given, so an empty argument gives a message with no trip data.
     */
    private JsonObject message(String id, String ext) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("app_id", "A9");
        m.addProperty("app_code", "app_cm");
        m.addProperty("app_name", "出差审批");
        m.addProperty("user_code", "zhangsan");
        m.addProperty("title", "出差申请");
        m.addProperty("content", "");
        m.addProperty("create_time", 1765800000L);
        m.addProperty("read_flag", 0);
        m.addProperty("extParameters", ext);
        s.server.store.table("messages").add(m);
        return m;
    }

    @Test
    public void travelMessagesShowAsCardsAndAreMarkedRead() throws Exception {
        // This apps row uses the same app_id and app_code as the messages added below.
        JsonObject app = new JsonObject();
        app.addProperty("app_id", "A9");
        app.addProperty("app_code", "app_cm");
        app.addProperty("app_name", "出差审批");
        app.addProperty("app_icon", "");
        s.server.store.table("apps").add(app);
        JsonObject trip = message("T1", "{\"travalApprovalNo\":\"CC001\",\"travalApprovalName\":\"李四\",\"travalDays\":3,"
                + "\"startDate\":\"12-20\",\"startDateWeek\":\"周日\",\"endDate\":\"12-22\",\"endDateWeek\":\"周二\",\"toTravalCity\":\"上海\"}");
        message("T2", "");
        // Login comes after seeding, so the store already holds these rows when the tab loads
        // them.
        s.logIn();
        // the older message tab, which no screen of the program hosts: shown in a screen of its own
        FragmentActivity host = s.start(FragmentActivity.class, null);
        MessageNewFragment tab = new MessageNewFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        // The 出差审批 entry has to appear in the list before it can be tapped.
        StartTestSupport.waitUntil(() -> StartTestSupport.shows(tab.getView().findViewById(R.id.msg_rv), "出差审批"));
        assertTrue(StartTestSupport.tap(tab.getView().findViewById(R.id.msg_rv), "出差审批"));
        TravalApprovalActivity screen = s.next(TravalApprovalActivity.class);
        View root = screen.getWindow().getDecorView();
        // Both the card text and the read flag arrive asynchronously, so they are polled together.
        StartTestSupport.waitUntil(() -> count(root, "提交的出差申请") > 0 && trip.get("read_flag").getAsInt() == 1);
        // Exactly one heading is built from travalApprovalName, so the T2 message, which has no
        // ext parameters, must add no second card.
        assertEquals(1, count(root, "李四提交的出差申请"));
        assertEquals(1, count(root, "上海"));
        assertEquals(1, count(root, "周日"));
        assertEquals(1, trip.get("read_flag").getAsInt());
    }

    /**
     * Each visible TextView whose text contains the string adds one, and each ViewGroup adds the
     * counts of all its children depth first. For example, a shown 上海 label next to a hidden copy
     * counts 1.
     */
    private static int count(View root, String text) {
        int n = root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text) ? 1 : 0;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                n += count(((ViewGroup) root).getChildAt(i), text);
            }
        }
        return n;
    }
}
