package com.eltario.base.ilink.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.activity.message.activity.LinkACitivity;
import com.eltario.base.ilink.activity.message.activity.MessageWaitingCenterDetailActivity;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * 应用消息列表：列出一个应用发给本人的消息，打开即标为已读；链接消息打开其链接，没有该应用权限的只提示。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MessageWaitingCenterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        AbstractDatabaseManager.initOpenHelper(app);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setUserCode(app, "zhangsan");
    }

    @After
    public void stop() {
        server.stop();
    }

    private JsonObject message(String id, String appCode, String title) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("app_id", "A1");
        m.addProperty("app_code", appCode);
        m.addProperty("app_name", "审批");
        m.addProperty("user_code", "zhangsan");
        m.addProperty("title", title);
        m.addProperty("content", title);
        m.addProperty("create_time", 1765800000L);
        m.addProperty("read_flag", 0);
        m.addProperty("handle_type", "link");
        m.addProperty("template_type", "0");
        m.addProperty("template_link", "https://links.example/" + id);
        server.store.table("messages").add(m);
        return m;
    }

    @Test
    public void listsAppMessagesAsReadAndOpensLinksOfPermittedApps() throws Exception {
        JsonObject permitted = message("L1", "approval", "出差单待确认");
        JsonObject foreign = message("L2", "nosuchapp", "外部系统通知");
        Intent intent = new Intent(app, MessageWaitingCenterDetailActivity.class);
        intent.putExtra("APP_ID", "A1");
        intent.putExtra("APP_LOGO", "");
        intent.putExtra("APP_NAME", "审批");
        MessageWaitingCenterDetailActivity screen = Robolectric.buildActivity(MessageWaitingCenterDetailActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> find(root, "出差单待确认") != null && find(root, "外部系统通知") != null);
        waitUntil(() -> permitted.get("read_flag").getAsInt() == 1 && foreign.get("read_flag").getAsInt() == 1);

        row(find(root, "出差单待确认")).performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(LinkACitivity.class.getName(), link.getComponent().getClassName());
        assertEquals("https://links.example/L1", link.getStringExtra("url"));

        row(find(root, "外部系统通知")).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The notice closes itself after a second (a timer of DialogComponent).
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("timed out", condition.call());
    }
}
