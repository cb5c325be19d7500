package com.eltario.base.ilink.activity.schedule;

import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.at;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.shows;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.schedule.fragment.ScheduleDayViewFragment;
import com.eltario.base.ilink.activity.schedule.fragment.ScheduleMonthViewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The home screen's 日程 tab and its three calendars (list, day, month) over the user's schedules. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleCalendarTest {
    private ScheduleTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ScheduleTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    @Test
    public void tabShowsTheMonthAndItsAddButtonOpensTheForm() throws Exception {
        ScheduleNewFragment tab = s.tab();
        Calendar now = Calendar.getInstance();
        assertEquals(now.get(Calendar.YEAR) + "年" + (now.get(Calendar.MONTH) + 1) + "月",
                ((TextView) tab.getView().findViewById(R.id.tv_date)).getText().toString());

        tab.getView().findViewById(R.id.rl_add_schedule).performClick();
        ScheduleActivity form = s.next(ScheduleActivity.class);
        assertEquals(form.getString(R.string.create_schedule), ((TextView) form.findViewById(R.id.tv_titlebar_title)).getText().toString());
    }

    @Test
    public void theSwitchIconOpensTheCalendarDrawerWhoseMonthButtonShowsTheMonthPage() throws Exception {
        ScheduleNewFragment tab = s.tab();
        DrawerLayout drawer = s.home.findViewById(R.id.dl_home);
        s.drawer().findViewById(R.id.btn_switch_month_view).performClick();
        waitUntil(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.END);
        });
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void weekListShowsTodaysSchedule() throws Exception {
        // the seed's 周会, on today
        com.google.gson.JsonObject weekly = s.server.store.find("schedules", "schedule_title", "周会");
        weekly.addProperty("start_time", at(0, 10));
        weekly.addProperty("end_time", at(0, 11));
        ScheduleFragment list = s.page(0);
        waitUntil(() -> shows(list.getView(), "周会"));

        android.view.View row = list.getView().findViewById(R.id.tv_schedule_title);
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        ScheduleDetailActivity detail = s.next(ScheduleDetailActivity.class);
        assertEquals("周会", detail.getIntent().getStringExtra("scheduleTitle"));
    }

    @Test
    public void dayViewListsAllDaySchedulesAboveTheHours() throws Exception {
        s.addSchedule("年会", at(0, 0), at(0, 23)).addProperty("is_allday", "1");
        ScheduleDayViewFragment day = s.page(1);
        waitUntil(() -> shows(day.getView().findViewById(R.id.container_schedule_all_day), "年会"));
    }

    @Test
    public void aScheduleMadeFromAFreeHourOfTheDayViewStartsThen() throws Exception {
        ScheduleDayViewFragment day = s.page(1);
        android.view.View picker = day.getView().findViewById(R.id.t_picker);
        float x = picker.getWidth() - 10;
        float y = picker.getResources().getDisplayMetrics().density * 15 * 62.5f; // the 15:00 row
        // The picker takes a tap only when its up comes within 100 ms of its down: on a busy machine
        // the user taps again.
        for (int i = 0; i < 6 && shadowOf(s.app).peekNextStartedActivity() == null; i++) {
            tap(picker, x, y);
            picker.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(picker.getWidth(), picker.getHeight(),
                    android.graphics.Bitmap.Config.ARGB_8888)));
        }
        ScheduleActivity form = s.next(ScheduleActivity.class);
        ((android.widget.EditText) form.findViewById(R.id.et_schedule_title)).setText("评审");
        ScheduleTestSupport.tapLater(form.findViewById(R.id.tv_titlebar_right));
        waitUntil(() -> s.server.store.find("schedules", "schedule_title", "评审") != null);
        assertEquals(at(0, 15), s.server.store.find("schedules", "schedule_title", "评审").get("start_time").getAsString());
    }

    private static void tap(android.view.View view, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ScheduleTestSupport.idle();
    }

    @Test
    public void monthViewMarksTheDayAndTappingItListsItsSchedules() throws Exception {
        s.addSchedule("评审", at(0, 8), at(0, 9));
        ScheduleMonthViewFragment month = s.page(2);
        android.view.View page = month.getView().findViewWithTag(1000);
        int today = com.haibin.calendarview.month.CalendarUtil.getCurTimeIntArrInfo()[3] * 7
                + com.haibin.calendarview.month.CalendarUtil.getCurTimeIntArrInfo()[4];
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) page).getChildAt(today / 7);
        TextView cell = (TextView) row.getChildAt(today % 7);
        waitUntil(() -> Boolean.TRUE.equals(cell.getTag()));

        cell.performClick();
        waitUntil(() -> shows(month.getView().findViewById(R.id.vp_schedule), "评审"));
    }
}
