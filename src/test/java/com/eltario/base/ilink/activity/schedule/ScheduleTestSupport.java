package com.eltario.base.ilink.activity.schedule;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.core.AbstractDatabaseManager;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/** Starts the backend stand-in, signs zhangsan in (app and IM) and starts the schedule screens as the program does. */
class ScheduleTestSupport {
    static final String ME = "zhangsan";
    final Application app = RuntimeEnvironment.getApplication();
    final BackendServer server;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    ScheduleTestSupport() throws Exception {
        server = BackendServer.start(0);
        AbstractDatabaseManager.initOpenHelper(app);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setUserCode(app, ME);
        UserData.getInstance().setUserName(app, "张三");
        UserData.getInstance().setIMAccount(app, ME);
        NimUIKit.init(app);
        NimUIKit.login(new LoginInfo(ME, "token-" + ME), null);
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", "1.0").putInt("LAST_VERSION_CODE", 1)
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                .commit();
        ARouter.init(app);
    }

    /** "yyyy-MM-dd HH:mm:ss" days from today at the hour. */
    static String at(int days, int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(c.getTime());
    }

    /** A schedule of zhangsan with lisi, kept by the stand-in as the create call keeps it. */
    JsonObject addSchedule(String title, String start, String end) {
        JsonObject s = new JsonObject();
        s.addProperty("p_id", java.util.UUID.randomUUID().toString().replace("-", ""));
        s.addProperty("schedule_id", s.get("p_id").getAsString());
        s.addProperty("schedule_title", title);
        s.addProperty("address", "会议室B");
        s.addProperty("description", "");
        s.addProperty("is_allday", "0");
        s.addProperty("start_time", start);
        s.addProperty("end_time", end);
        s.addProperty("owner_id", ME);
        s.addProperty("owner_name", "张三");
        s.addProperty("reminder_type", "-1");
        s.addProperty("reminder_info", "[]");
        s.addProperty("persons", "[{\"person_code\":\"zhangsan\",\"person_name\":\"张三\"},{\"person_code\":\"lisi\",\"person_name\":\"李四\"}]");
        s.addProperty("schedule_status", 0);
        s.addProperty("schedule_type", "0");
        server.store.table("schedules").add(s);
        return s;
    }

    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** The screen the app started last, built from its intent. */
    <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return start(type, intent);
    }

    /** A page of the app (the schedule tab's pages), shown in a screen of its own as a tab is. */
    <T extends Fragment> T show(T fragment) {
        FragmentActivity host = start(FragmentActivity.class, null);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    void stop() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        idle();
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    /** A tap on a button the app guards against double taps (ButtonUtils ignores a tap within a second of the last). */
    static void tapLater(View button) throws InterruptedException {
        Thread.sleep(1000);
        button.performClick();
    }

    /** Whether a TextView under root shows the text. */
    static boolean shows(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
