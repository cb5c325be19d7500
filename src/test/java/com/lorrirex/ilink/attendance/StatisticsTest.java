/*
 * Robolectric tests of the attendance statistics and settings tabs. setUp fixes a 09:00 to 18:00
 * working day and seeds two of today's rows, a late in-range on-duty clock-in and a field off-duty
 * one, so each count the screens derive can be predicted. The tests open a tab through the bottom
 * navigation, follow a statistics row into the monthly detail and then a single day, and step the
 * detail through months and weeks. The last test checks that fast clock-in choices made in
 * settings are stored and shown again.
 */
package com.lorrirex.ilink.attendance;

import static com.lorrirex.ilink.attendance.AttendanceTestSupport.text;
import static com.lorrirex.ilink.attendance.AttendanceTestSupport.toast;
import static com.lorrirex.ilink.attendance.AttendanceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.google.gson.JsonObject;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;
import com.lorrirex.ilink.attendance.activity.PersonalDayActivity;
import com.lorrirex.ilink.attendance.activity.SettingActivity;
import com.lorrirex.ilink.attendance.activity.StatisticsDetailActivity;
import com.lorrirex.ilink.attendance.entity.ClockinDetailModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {
    private AttendanceTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new AttendanceTestSupport();
        s.group.addProperty("clockin_start_time", "09:00:00");
        s.group.addProperty("clockin_end_time", "18:00:00");
        // 09:30 against a 09:00 start is 30 minutes late, and 18:30 against an 18:00 end is not
        // early, so the month shows one late arrival and no early leave.
        record(1, "09:30:00", 1, "总部大楼");
        // Type 2 marks the off-duty row as a field clock-in, which gives the single 外勤 count.
        record(2, "18:30:00", 2, "南京东路");
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * Seeds a row of today for AttendanceTestSupport.ME; flag 1 is on duty, 2 off duty, and type 2
     * a field clock-in.
     */
    private void record(int flag, String time, int type, String address) {
        JsonObject c = new JsonObject();
        c.addProperty("user_code", AttendanceTestSupport.ME);
        c.addProperty("attendance_date", LocalDate.now().toString());
        c.addProperty("clockin_time", LocalDate.now() + " " + time);
        c.addProperty("clockin_flag", flag);
        c.addProperty("clockin_type", type);
        c.addProperty("clockin_address", address);
        s.clockins().add(c);
    }

    /**
     * Selecting the menu item only posts the fragment switch; idling the main looper runs it
     * before the caller looks up the tab's views.
     */
    private ClockInMainActivity openTab(int menuId) throws Exception {
        ClockInMainActivity main = s.openAttendance();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(menuId);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The month the screen opens on: it loads when its segment reports the month selected. */
    private static ExpandableListView showMonth(StatisticsDetailActivity detail) throws Exception {
        final ExpandableListView list = detail.findViewById(R.id.expand_listview);
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 0);
        return list;
    }

    /**
     * Clicks every TextView under the group whose text equals the label, not just the first,
     * walking all nested groups.
     */
    private static void clickText(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                v.performClick();
            } else if (v instanceof ViewGroup) {
                clickText((ViewGroup) v, label);
            }
        }
    }

    /** The row of a list whose first text is the name. */
    private static View rowNamed(ViewGroup list, String name) {
        // Returns null when no row's group-name text matches, so a following performClick would
        // throw a NullPointerException.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.tv_group_name))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void statisticsTabSumsUpTheMonthAndARowOpensItsDetailThenTheDay() throws Exception {
        ClockInMainActivity main = openTab(R.id.menu_statistics);
        final ViewGroup rows = main.findViewById(R.id.ll_content);
        waitUntil(() -> rows.getChildCount() > 0);
        // From the two seeded rows: one day present, one late, no early leave, one field clock-in.
        assertEquals("1天", text(rowNamed(rows, "出勤天数"), R.id.tv_remark));
        assertEquals("1次", text(rowNamed(rows, "迟到"), R.id.tv_remark));
        assertEquals("0次", text(rowNamed(rows, "早退"), R.id.tv_remark));
        assertEquals("1次", text(rowNamed(rows, "外勤"), R.id.tv_remark));

        rowNamed(rows, "迟到").performClick();
        StatisticsDetailActivity detail = s.next(StatisticsDetailActivity.class);
        ExpandableListView list = showMonth(detail);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 2 of the month is the late group, already expanded because the detail was entered
        // from the late row; its one child is the 09:30 on-duty time.
        ClockinDetailModel late = (ClockinDetailModel) adapter.getGroup(2);
        assertEquals("迟到", late.getGroupName());
        assertEquals("1次", late.getGroupRemark());
        assertTrue(list.isGroupExpanded(2));
        assertEquals("上班 09:30", ((ClockinDetailModel.ChildDataBean) adapter.getChild(2, 0)).getChildContent());

        // The child view is built straight from the adapter; its button opens a menu dialog whose
        // 补卡申请 entry starts a page whose jump_url carries today's date and work_type 1, the
        // on-duty slot.
        adapter.getChildView(2, 0, true, null, list).findViewById(R.id.tv_button).performClick();
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickText((ViewGroup) menu, "补卡申请");
        // The page is started asynchronously, so the test waits until an intent is queued before
        // reading it.
        waitUntil(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        assertEquals("https://h5.example/fillcard/?user_code=@usercode&date_time=" + LocalDate.now() + "&work_type=1",
                shadowOf(s.app).getNextStartedActivity().getStringExtra("jump_url"));

        list.expandGroup(1);
        // Group 1's first child is today; clicking it by its flat list position opens the day
        // screen.
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 0)), 0);
        final View day = s.next(PersonalDayActivity.class).getWindow().getDecorView();
        waitUntil(() -> !text(day, R.id.tv_info).isEmpty());
        assertEquals(LocalDate.now().toString(), text(day, R.id.tv_date));
        // Two clock-ins, and 09:30 to 18:30 gives 9.0 working hours.
        assertEquals("打卡2次，工时9.0小时", text(day, R.id.tv_info));
        assertEquals("09:30", text(day, R.id.tv_goto_work_time));
        assertEquals("南京东路", text(day, R.id.tv_off_work_addr));
    }

    @Test
    public void theDetailGoesBackAMonthAndWeekByWeekButNotIntoTheFuture() throws Exception {
        ClockInMainActivity main = openTab(R.id.menu_statistics);
        final ViewGroup rows = main.findViewById(R.id.ll_content);
        waitUntil(() -> rows.getChildCount() > 0);
        rowNamed(rows, "出勤天数").performClick();
        StatisticsDetailActivity detail = s.next(StatisticsDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // The month title is yyyy-MM, the first seven characters of the ISO date.
        String thisMonth = LocalDate.now().toString().substring(0, 7);
        assertEquals(thisMonth, text(root, R.id.tv_date));

        // Moving right from the current month is refused with a toast and leaves the title
        // unchanged.
        root.findViewById(R.id.ll_right).performClick();
        assertEquals("不能选择未来的时间", toast());
        assertEquals(thisMonth, text(root, R.id.tv_date));

        root.findViewById(R.id.ll_left).performClick();
        assertEquals(LocalDate.now().minusMonths(1).toString().substring(0, 7), text(root, R.id.tv_date));
        final ExpandableListView list = detail.findViewById(R.id.expand_listview);
        // The previous month has no seeded rows, so once it loads group 1 reads 0天.
        waitUntil(() -> list.getExpandableListAdapter().getGroupCount() > 1
                && "0天".equals(((ClockinDetailModel) list.getExpandableListAdapter().getGroup(1)).getGroupRemark()));
        assertEquals("0天", ((ClockinDetailModel) list.getExpandableListAdapter().getGroup(1)).getGroupRemark());

        // the week view opens on the week of that month's first day; five weeks back pass one that starts on day 1-7
        root.findViewById(R.id.segmentcontrolview).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // The first expected week starts on the Monday on or before that month's first day; if the
        // first is a Wednesday, the label starts two days earlier, in the month before.
        LocalDate monday = LocalDate.now().minusMonths(1).withDayOfMonth(1).with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
        DateTimeFormatter day = DateTimeFormatter.ofPattern("MM.dd");
        for (int i = 0; i < 6; i++, monday = monday.minusWeeks(1)) {
            // Each label spans Monday to Sunday as MM.dd - MM.dd, and each left tap must move
            // exactly seven days back.
            assertEquals(monday.format(day) + " - " + monday.plusDays(6).format(day), text(root, R.id.tv_date));
            root.findViewById(R.id.ll_left).performClick();
        }
    }

    @Test
    public void settingsTabKeepsTheFastClockInChoices() throws Exception {
        ClockInMainActivity main = openTab(R.id.menu_setting);
        main.findViewById(R.id.tv_fast_clockin_setting).performClick();
        SettingActivity settings = s.next(SettingActivity.class);

        ((android.widget.CompoundButton) settings.findViewById(R.id.sw_fast_clockin)).setChecked(true);
        assertTrue(SPUtils.getInstance(s.app).getBoolean("fastClockin"));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.ll_fast_clockin_panel).getVisibility());

        settings.findViewById(R.id.ll_remind_clock).performClick();
        assertEquals("提醒开始时间", text(settings.getWindow().getDecorView(), R.id.tv_title1));
        // The start field opens a popup of choices; the loop clicks every row whose text is
        // 上班前1小时.
        settings.findViewById(R.id.tv_start).performClick();
        PopupWindow popup = shadowOf(s.app).getLatestPopupWindow();
        ViewGroup times = popup.getContentView().findViewById(R.id.ll_panel);
        for (int i = 0; i < times.getChildCount(); i++) {
            if ("上班前1小时".equals(text(times.getChildAt(i), R.id.tv_content))) {
                times.getChildAt(i).performClick();
            }
        }
        // One choice stores both the reminder mode and the chosen text under the on-duty keys.
        assertEquals("remind", SPUtils.getInstance(s.app).getString("ClockinToWorkType"));
        assertEquals("上班前1小时", SPUtils.getInstance(s.app).getString("remindClockinStartTime_toWork"));

        // After going back and reopening, the screen shows the stored choice and the panel again.
        settings.onBackPressed();
        main.findViewById(R.id.tv_fast_clockin_setting).performClick();
        View again = s.next(SettingActivity.class).getWindow().getDecorView();
        assertEquals("上班前1小时", ((TextView) again.findViewById(R.id.tv_start)).getText().toString());
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_fast_clockin_panel).getVisibility());
    }
}
