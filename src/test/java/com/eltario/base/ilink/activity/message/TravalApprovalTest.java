package com.eltario.base.ilink.activity.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.activity.message.activity.travalapproval.TravalApprovalActivity;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * 出差审批消息：一个应用的消息按扩展参数排成出差卡片，没有扩展参数的消息不成卡片；打开即标为已读。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TravalApprovalTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setUserCode(app, "zhangsan");
    }

    @After
    public void stop() {
        server.stop();
    }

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
        server.store.table("messages").add(m);
        return m;
    }

    @Test
    public void travelMessagesShowAsCardsAndAreMarkedRead() throws Exception {
        JsonObject trip = message("T1", "{\"travalApprovalNo\":\"CC001\",\"travalApprovalName\":\"李四\",\"travalDays\":3,"
                + "\"startDate\":\"12-20\",\"startDateWeek\":\"周日\",\"endDate\":\"12-22\",\"endDateWeek\":\"周二\",\"toTravalCity\":\"上海\"}");
        message("T2", "");
        Intent intent = new Intent(app, TravalApprovalActivity.class);
        intent.putExtra("APP_ID", "A9");
        intent.putExtra("APP_LOGO", "");
        intent.putExtra("APP_NAME", "出差审批");
        TravalApprovalActivity screen = Robolectric.buildActivity(TravalApprovalActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        for (int i = 0; i < 400 && (count(root, "提交的出差申请") == 0 || trip.get("read_flag").getAsInt() == 0); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertEquals(1, count(root, "李四提交的出差申请"));
        assertEquals(1, count(root, "上海"));
        assertEquals(1, count(root, "周日"));
        assertEquals(1, trip.get("read_flag").getAsInt());
    }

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
