/*
 * Tests the home screen's 日程 tab through ScheduleTestSupport. The support class supplies the tab,
 * its pages (0 list, 1 day, 2 month), the drawer, the stub server store, and next for the activity
 * just started. Schedules are added to or moved in the store with at values before a page is
 * opened, and each page is then polled until the expected titles show. Touch is simulated with raw
 * MotionEvents in the local fling and tap helpers, and the month view is read through
 * MonthItemView's cells and per-cell schedule lists. The last test renames occurrences of 每周例会 and
 * checks which Mondays carry which title after the month is reloaded.
 */
package com.eltario.base.ilink.activity.schedule;

import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.at;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.shows;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.schedule.fragment.ScheduleDayViewFragment;
import com.eltario.base.ilink.activity.schedule.fragment.ScheduleMonthViewFragment;
import com.haibin.calendarview.month.MonthItemView;
import com.haibin.calendarview.month.ScheduleEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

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
        // Calendar.MONTH counts from 0, so a MONTH value of 11 must show as 12月 after the year and
        // 年.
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
        // The drawer's month button must close the drawer and turn the tab's pager to index 2, the
        // month page.
        s.drawer().findViewById(R.id.btn_switch_month_view).performClick();
        waitUntil(() -> {
            // computeScroll is pumped by hand so the drawer's closing scroll advances while the
            // condition is polled.
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.END);
        });
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void weekListShowsTodaysSchedule() throws Exception {
        // the seed's 周会, on today
        com.google.gson.JsonObject weekly = s.server.store.find("schedules", "schedule_title", "周会");
        // Moves the stored 周会 to today from 10 to 11, which the list page is expected to show.
        weekly.addProperty("start_time", at(0, 10));
        weekly.addProperty("end_time", at(0, 11));
        ScheduleFragment list = s.page(0);
        waitUntil(() -> shows(list.getView(), "周会"));

        android.view.View row = ScheduleTestSupport.find(list.getView(), "周会");
        // Climbs from the matched text to the first ancestor with a click listener, the row the
        // user taps.
        while (!row.hasOnClickListeners()) {
            row = (android.view.View) row.getParent();
        }
        row.performClick();
        ScheduleDetailActivity detail = s.next(ScheduleDetailActivity.class);
        assertEquals("周会", detail.getIntent().getStringExtra("scheduleTitle"));
    }

    @Test
    public void dayViewListsAllDaySchedulesAboveTheHours() throws Exception {
        // is_allday "1" means the day view must list this schedule in container_schedule_all_day
        // rather than in the hour rows.
        s.addSchedule("年会", at(0, 0), at(0, 23)).addProperty("is_allday", "1");
        ScheduleDayViewFragment day = s.page(1);
        waitUntil(() -> shows(day.getView().findViewById(R.id.container_schedule_all_day), "年会"));
    }

    @Test
    public void aScheduleMadeFromAFreeHourOfTheDayViewStartsThen() throws Exception {
        ScheduleDayViewFragment day = s.page(1);
        android.view.View picker = day.getView().findViewById(R.id.t_picker);
        float x = picker.getWidth() - 10;
        // With density 1.0 the tap lands 937.5 px down, taking each hour row as 62.5 dp. x sits 10
        // px inside the right edge.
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
        // The saved start_time must equal at(0, 15), the hour that was tapped.
        assertEquals(at(0, 15), s.server.store.find("schedules", "schedule_title", "评审").get("start_time").getAsString());
    }

    @Test
    public void theDayViewTurnedBackToThisMonthListsTodaysSchedules() throws Exception {
        s.addSchedule("年会", at(0, 0), at(0, 23)).addProperty("is_allday", "1");
        ScheduleDayViewFragment day = s.page(1);
        android.view.View allDay = day.getView().findViewById(R.id.container_schedule_all_day);
        waitUntil(() -> shows(allDay, "年会"));
        // a month on (back in December, so that the year stays) and again to this month
        int away = Calendar.getInstance().get(Calendar.MONTH) == Calendar.DECEMBER ? -1 : 1;
        fling(day.getView().findViewById(R.id.calendarView), away);
        // The all-day entry must vanish on the other month and come back on this one, which shows
        // that the day view reloads on the return.
        waitUntil(() -> !shows(allDay, "年会"));
        fling(day.getView().findViewById(R.id.calendarView), -away);
        waitUntil(() -> shows(allDay, "年会"));
    }

    @Test
    public void theWeekListsCalendarTakesEachDayOfTheMonth() throws Exception {
        ScheduleFragment list = s.page(0);
        ScheduleTestSupport.tap(list.getView().findViewById(R.id.calendarView), "15");
        // The header reads the two-digit month and 15日. For example, in March it reads 03月15日.
        assertEquals(String.format("%02d月15日", Calendar.getInstance().get(Calendar.MONTH) + 1),
                ((TextView) list.getView().findViewById(R.id.tv_day_today)).getText().toString());
    }

    /** A finger's swipe across the view: to the next page (1) or the previous one (-1). */
    private static void fling(android.view.View view, int direction) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_MOVE, x - direction * 100, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 40, android.view.MotionEvent.ACTION_UP, x - direction * 200, y, 0));
        ScheduleTestSupport.idle();
    }

    private static void tap(android.view.View view, float x, float y) {
        // Down and up share one timestamp, which keeps the pair inside the picker's 100 ms tap
        // window.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ScheduleTestSupport.idle();
    }

    @Test
    public void monthViewMarksTheDayAndTappingItListsItsSchedules() throws Exception {
        s.addSchedule("评审", at(0, 8), at(0, 9));
        ScheduleMonthViewFragment month = s.page(2);
        // The page tagged 1000 is the one these tests treat as this month, as thisMonth does too.
        android.view.View page = month.getView().findViewWithTag(1000);
        // today indexes the seven-wide grid as row today / 7 and column today % 7. For example, 16
        // gives row 2, column 2.
        int today = com.haibin.calendarview.month.CalendarUtil.getCurTimeIntArrInfo()[3] * 7
                + com.haibin.calendarview.month.CalendarUtil.getCurTimeIntArrInfo()[4];
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) page).getChildAt(today / 7);
        TextView cell = (TextView) row.getChildAt(today % 7);
        // A day with schedules is marked with Boolean.TRUE as its tag once the month's schedules
        // have loaded.
        waitUntil(() -> Boolean.TRUE.equals(cell.getTag()));

        cell.performClick();
        waitUntil(() -> shows(month.getView().findViewById(R.id.vp_schedule), "评审"));
    }

    /** This month's page of the month view, once its schedules are listed. */
    private static MonthItemView thisMonth(ScheduleMonthViewFragment month) throws Exception {
        MonthItemView page = month.getView().findViewWithTag(1000);
        // getScheduleLists stays null until the schedules arrive, so callers can read it as soon
        // as this returns.
        waitUntil(() -> page.getScheduleLists() != null);
        return page;
    }

    /** The day of the page's row and column (0 Sunday). */
    private static TextView cell(MonthItemView page, int row, int column) {
        // Rows are the page's children and days are each row's children, so column 1 is Monday.
        return (TextView) ((android.view.ViewGroup) page.getChildAt(row)).getChildAt(column);
    }

    /** The titles listed under the Monday of the page's row. */
    private static List<String> monday(MonthItemView page, int row) {
        List<String> titles = new ArrayList<>();
        // The lists are indexed like the grid, row * 7 + column. For example, the Monday of row 3
        // is index 22.
        for (ScheduleEntity e : page.getScheduleLists().get(row * 7 + 1)) {
            titles.add(e.getScheduleName());
        }
        return titles;
    }

    @Test
    public void theSeedsWeeklyMeetingShowsOnEachMondayOfTheMonthView() throws Exception {
        ScheduleMonthViewFragment month = s.page(2);
        MonthItemView page = thisMonth(month);
        // All six rows must mark Monday and leave Tuesday unmarked, so the weekly meeting falls on
        // every Monday shown and on no Tuesday.
        for (int row = 0; row < 6; row++) {
            assertEquals(Boolean.TRUE, cell(page, row, 1).getTag());
            assertEquals(Boolean.FALSE, cell(page, row, 2).getTag());
        }
        // Row 5's Monday is the last Monday of the grid.
        cell(page, 5, 1).performClick();
        waitUntil(() -> shows(month.getView().findViewById(R.id.vp_schedule), "每周例会"));
    }

    /** 每周例会 opened from the Monday of the page's row, renamed and saved for the scope chosen. */
    private void rename(ScheduleMonthViewFragment month, int row, String title, String scope) throws Exception {
        cell(thisMonth(month), row, 1).performClick();
        ScheduleTestSupport.idle(); // the day's list replaces the one shown before
        waitUntil(() -> shows(month.getView().findViewById(R.id.vp_schedule), "每周例会"));
        ScheduleTestSupport.row(ScheduleTestSupport.find(month.getView().findViewById(R.id.vp_schedule), "每周例会")).performClick();
        ScheduleDetailActivity detail = s.next(ScheduleDetailActivity.class);
        waitUntil(() -> shows(detail.findViewById(R.id.et_schedule_title), "每周例会"));
        detail.findViewById(R.id.iv_titlebar_right).performClick();
        ScheduleActivity edit = s.next(ScheduleActivity.class);
        EditText name = edit.findViewById(R.id.et_schedule_title);
        waitUntil(() -> "每周例会".equals(name.getText().toString()));
        name.setText(title);
        ScheduleTestSupport.tapLater(edit.findViewById(R.id.tv_titlebar_right));
        ScheduleTestSupport.idle();
        // When the latest dialog doesn't offer the scope, it is taken to be the past-time
        // confirmation, which is confirmed first.
        if (!shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), scope)) {
            // a day gone by: 是否确定修改为过去的时间?
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
            ScheduleTestSupport.idle();
        }
        ScheduleTestSupport.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), scope);
        // The edit form finishing marks the save as done.
        waitUntil(edit::isFinishing);
    }

    @Test
    public void anOccurrenceEditedAloneOrWithTheLaterOnesRenamesOnlyThose() throws Exception {
        ScheduleMonthViewFragment month = s.page(2);
        // Row 5 is renamed alone first, then row 3 with all later rows. So row 5 keeps its own
        // title, row 4 takes the later name and row 2 stays as it was.
        rename(month, 5, "例会（本次）", "仅本次日程");
        rename(month, 3, "例会（以后）", "本次及以后的所有日程");
        // swiped to the next month and back, the month is listed anew
        ViewPager months = month.getView().findViewById(R.id.vp_month);
        // Turning to page 1001 and back to 1000 makes the month list its schedules anew.
        months.setCurrentItem(1001);
        ScheduleTestSupport.idle();
        months.setCurrentItem(1000);
        // Waits for the reloaded row 3 before the other rows are read from the fresh page.
        waitUntil(() -> monday(thisMonth(month), 3).equals(Arrays.asList("例会（以后）")));
        MonthItemView page = thisMonth(month);
        assertEquals(Arrays.asList("每周例会"), monday(page, 2));
        assertEquals(Arrays.asList("例会（以后）"), monday(page, 4));
        assertEquals(Arrays.asList("例会（本次）"), monday(page, 5));
    }
}
