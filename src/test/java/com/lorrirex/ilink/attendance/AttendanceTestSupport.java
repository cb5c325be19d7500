package com.lorrirex.ilink.attendance;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/** Starts the backend stand-in, signs the seed's attendance user in and sets the location fix. */
class AttendanceTestSupport {
    static final String USER = "zhangsan";
    final Application app = RuntimeEnvironment.getApplication();
    final BackendServer server;
    final JsonObject group;
    private final List<ActivityController<?>> screens = new ArrayList<>();

    AttendanceTestSupport() throws Exception {
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        NetAbilityService.getInstance().initService(server.umsUrl());
        UserData.getInstance().setUserCode(app, USER);
        UserData.getInstance().setUserID(app, "1");
        UserData.getInstance().setUserName(app, "张三");
        UserData.getInstance().setPortrait(app, "");
        group = server.store.find("attendance_groups", "group_id", "g1");
        // every day a work day from 00:00 to 23:59:59: no lateness or early leave unless a test sets the times
        JsonArray all = new JsonArray();
        for (int d = 1; d <= 7; d++) {
            all.add(d);
        }
        group.add("work_days", all);
        group.addProperty("clockin_start_time", "23:59:59");
        group.addProperty("clockin_end_time", "00:00:01");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        ARouter.init(app);
    }

    /** The location setting: at the seed's site, or the given metres north of it. */
    void locateNorthOfSite(int metres, String poiName) {
        JsonObject site = group.getAsJsonArray("sites").get(0).getAsJsonObject();
        double lat = site.get("latitude").getAsDouble() + metres / 111195.0;
        app.getSharedPreferences("amap_location", 0).edit()
                .putString("latitude", String.valueOf(lat))
                .putString("longitude", site.get("longitude").getAsString())
                .putString("poi_name", poiName).commit();
    }

    JsonArray clockins() {
        return server.store.table("clockins");
    }

    /** Starts a screen by its intent; stop() closes it again. */
    <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent == null ? new Intent(app, type) : intent);
        screens.add(controller);
        return controller.setup().get();
    }

    /** The screen the activity started last, built from its intent. */
    <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent);
        }
        return start(type, intent);
    }

    void stop() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        app.getSharedPreferences("amap_location", 0).edit().clear().commit();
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

    /** A tap on the clock-in button: the app ignores a tap within a second of the last one (ButtonUtils). */
    static void tapLater(View button) throws InterruptedException {
        Thread.sleep(1000);
        button.performClick();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static JsonObject row(JsonElement e) {
        return e.getAsJsonObject();
    }
}
