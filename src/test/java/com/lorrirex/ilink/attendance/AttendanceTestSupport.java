package com.lorrirex.ilink.attendance;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.StartTestSupport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;

import org.robolectric.shadows.ShadowToast;

/** Starts the program, logs the seed's attendance user in through the log-in screen and sets the location fix. */
class AttendanceTestSupport extends StartTestSupport {
    final JsonObject group;
    /** The home screen the log-in led to. */
    final HomeActivity home;

    AttendanceTestSupport() throws Exception {
        this("");
    }

    /** The user's portrait at that address. */
    AttendanceTestSupport(String portrait) throws Exception {
        server.store.find("users", "user_code", ME).addProperty("user_img_path", portrait);
        home = logIn();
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
    }

    /** 工作台 → a tap on the clock-in card's frame: the attendance screen. */
    ClockInMainActivity openAttendance() throws Exception {
        View page = tab(home, "工作台").getView();
        waitUntil(() -> page.findViewById(R.id.cl_clock) != null && page.findViewById(R.id.cl_clock).isShown());
        page.findViewById(R.id.cl_clock).performClick();
        return next(ClockInMainActivity.class);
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

    @Override
    public void stop() {
        super.stop();
        app.getSharedPreferences("amap_location", 0).edit().clear().commit();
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
