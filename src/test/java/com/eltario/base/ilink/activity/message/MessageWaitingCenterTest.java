/*
 * Tests the app-message list reached from the message tab's 待办 row. Two messages are inserted into
 * the stub server's messages table, the detail screen is opened and polled until both titles show,
 * and then the test checks that the stored rows were set to read and what tapping each row does.
 * The JsonObjects returned by message are the objects held in the store, so reading read_flag from
 * them sees the server's updates directly.
 */
package com.eltario.base.ilink.activity.message;

import static com.eltario.base.ilink.StartTestSupport.find;
import static com.eltario.base.ilink.StartTestSupport.row;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.message.activity.LinkACitivity;
import com.eltario.base.ilink.activity.message.activity.MessageWaitingCenterDetailActivity;
import com.eltario.baseabilitysdk.requestcenter.OperUrlAppIDContant;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * 应用消息列表（消息页的待办入口打开待办应用的消息）：列出一个应用发给本人的消息，打开即标为已读；链接消息打开其链接，没有该应用权限的只提示。
 */
@RunWith(RobolectricTestRunner.class)
public class MessageWaitingCenterTest {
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
     * Builds an unread message of handle type link for the to-do app id and adds it to the store.
     * The id also ends the template_link, so "L1" yields the link that is later expected as the
     * url extra.
     */
    private JsonObject message(String id, String appCode, String title) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("app_id", OperUrlAppIDContant.TODOAPPID);
        m.addProperty("app_code", appCode);
        m.addProperty("app_name", "待办");
        m.addProperty("user_code", "zhangsan");
        m.addProperty("title", title);
        m.addProperty("content", title);
        m.addProperty("create_time", 1765800000L);
        m.addProperty("read_flag", 0);
        m.addProperty("handle_type", "link");
        m.addProperty("template_type", "0");
        m.addProperty("template_link", "https://links.example/" + id);
        s.server.store.table("messages").add(m);
        return m;
    }

    @Test
    public void listsAppMessagesAsReadAndOpensLinksOfPermittedApps() throws Exception {
        // Only app_code differs between the two: the test expects the user to hold rights to
        // approval and not to nosuchapp.
        JsonObject permitted = message("L1", "approval", "出差单待确认");
        JsonObject foreign = message("L2", "nosuchapp", "外部系统通知");
        StartTestSupport.tab(s.logIn(), "消息").getView().findViewById(R.id.todo_ll).performClick();
        MessageWaitingCenterDetailActivity screen = s.next(MessageWaitingCenterDetailActivity.class);
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> find(root, "出差单待确认") != null && find(root, "外部系统通知") != null);
        // Both rows must reach read_flag 1 just from the list being shown, including the one whose
        // app is not permitted.
        waitUntil(() -> permitted.get("read_flag").getAsInt() == 1 && foreign.get("read_flag").getAsInt() == 1);

        row(find(root, "出差单待确认")).performClick();
        // The permitted message opens LinkACitivity and passes its template_link as the url extra.
        assertEquals("https://links.example/L1", s.next(LinkACitivity.class).getIntent().getStringExtra("url"));

        row(find(root, "外部系统通知")).performClick();
        // For the app without rights a dialog shows and no activity is started from this screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The notice closes itself after a second (a timer of DialogComponent).
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }
}
