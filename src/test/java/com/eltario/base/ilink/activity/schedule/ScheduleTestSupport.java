package com.eltario.base.ilink.activity.schedule;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.schedule.activity.SearchScheduleActivity;
import android.os.SystemClock;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.function.Consumer;

/** Starts the program, logs zhangsan in through the log-in screen and reaches the schedule screens by the user's taps. */
class ScheduleTestSupport extends StartTestSupport {
    /** The home screen the log-in led to. */
    final HomeActivity home;

    ScheduleTestSupport() throws Exception {
        this(s -> { });
    }

    /** Lets others act through the stand-ins before zhangsan logs in (a calendar shared with him, say). */
    ScheduleTestSupport(Consumer<ScheduleTestSupport> before) throws Exception {
        before.accept(this);
        home = logIn();
    }

    /** The calendar drawer, opened by the 日程 tab's switch icon. */
    View drawer() throws Exception {
        tab().getView().findViewById(R.id.iv_calendar_switch).performClick();
        DrawerLayout drawers = home.findViewById(R.id.dl_home);
        waitUntil(() -> {
            drawers.computeScroll();
            return drawers.isDrawerOpen(GravityCompat.END);
        });
        return home.findViewById(R.id.fl_schedule_slide);
    }

    /** The home screen's 日程 tab. */
    ScheduleNewFragment tab() {
        return (ScheduleNewFragment) tab(home, "日程");
    }

    /** The 日程 tab's page of this index (0 list, 1 day, 2 month), chosen on its segment control. */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T page(int index) {
        ScheduleNewFragment tab = tab();
        View segments = tab.getView().findViewById(R.id.segmentcontrolview);
        long t = SystemClock.uptimeMillis();
        float x = segments.getWidth() * (index + 0.5f) / 3;
        segments.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        segments.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 10, 0));
        idle();
        return (T) tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index);
    }

    /** The schedule of this title, found from the 日程 tab's search and opened. */
    ScheduleDetailActivity detail(String title) throws Exception {
        tab().getView().findViewById(R.id.iv_titlebar_right).performClick();
        SearchScheduleActivity search = next(SearchScheduleActivity.class);
        ((EditText) ((ViewGroup) search.findViewById(R.id.search_view_custom)).getChildAt(0)).setText(title);
        waitUntil(() -> shows(search.findViewById(R.id.listview), title));
        tap(search.findViewById(R.id.listview), title);
        ScheduleDetailActivity detail = next(ScheduleDetailActivity.class);
        // its rows act once the schedule is loaded
        waitUntil(() -> shows(detail.findViewById(R.id.et_schedule_title), title));
        return detail;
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
