package com.eltario.base.ilink.activity.schedule;

import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.StartTestSupport;
import android.view.View;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** Starts the program, logs zhangsan in through the log-in screen and starts the schedule screens as the program does. */
class ScheduleTestSupport extends StartTestSupport {
    /** The home screen the log-in led to. */
    final HomeActivity home;

    ScheduleTestSupport() throws Exception {
        home = logIn();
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

    /** A tap on a button the app guards against double taps (ButtonUtils ignores a tap within a second of the last). */
    static void tapLater(View button) throws InterruptedException {
        Thread.sleep(1000);
        button.performClick();
    }
}
