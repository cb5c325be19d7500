/*
 * Runs one check with the device clock moved so that local time is 23:05, proving that a schedule
 * made then from the month view starts on the chosen day at 23 and ends after midnight. The zone
 * is swapped before any test and restored after all of them, so every date the app and the test
 * compute is in that shifted zone.
 */
package com.eltario.base.ilink.activity.schedule;

import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.eltario.base.ilink.activity.schedule.fragment.ScheduleMonthViewFragment;
import com.google.gson.JsonObject;
import com.haibin.calendarview.month.CalendarUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.TimeZone;

/** A schedule made from the month view between 23:00 and 24:00: the clock's zone is set so that it is 23:05 where the class runs. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleLateSlotTest {
    /**
     * The default zone in force before the class ran, kept so it can be put back.
     */
    private static TimeZone zone;

    @BeforeClass
    public static void itIsFiveAfterEleven() {
        zone = TimeZone.getDefault();
        // Minutes to add to UTC to reach 23:05 (1385 minutes into the day). For example, at 10:00
        // UTC the minute of the day is 600, so this gives 785.
        int offset = Math.floorMod(23 * 60 + 5 - (int) (System.currentTimeMillis() / 60000 % 1440), 1440);
        // Keeps the offset within -719..720 minutes. So 785 becomes -655, and the zone is
        // GMT-10:55, where the local time is 23:05 on the previous day.
        offset = offset > 720 ? offset - 1440 : offset;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", Math.abs(offset) / 60, Math.abs(offset) % 60)));
    }

    @AfterClass
    public static void backToTheZone() {
        // Restores the zone so that later test classes see the real clock.
        TimeZone.setDefault(zone);
    }

    @Test
    public void aScheduleMadeLateInTheEveningStartsThenOnTheChosenDay() throws Exception {
        ScheduleTestSupport s = new ScheduleTestSupport();
        try {
            // tomorrow's cell of this month's page, then its empty list's 暂无日程，点击新建
            ScheduleMonthViewFragment month = s.page(2);
            // A flat cell index that is split below into a row (/7) and a column (%7). For
            // example, if the values are 2 and 6, the index is 21, which is row 3, column 0, so
            // the +1 can move onto the next row.
            int tomorrow = CalendarUtil.getCurTimeIntArrInfo()[3] * 7 + CalendarUtil.getCurTimeIntArrInfo()[4] + 1;
            ((ViewGroup) ((ViewGroup) month.getView().findViewWithTag(1000)).getChildAt(tomorrow / 7)).getChildAt(tomorrow % 7).performClick();
            ViewGroup list = month.getView().findViewById(R.id.vp_schedule);
            // Lets the click settle so that the list page for that column exists before it is
            // looked up.
            ScheduleTestSupport.idle();
            ((ViewGroup) list.findViewWithTag(tomorrow % 7)).getChildAt(1).performClick();
            ScheduleActivity form = s.next(ScheduleActivity.class);
            ((EditText) form.findViewById(R.id.et_schedule_title)).setText("夜会");
            ScheduleTestSupport.tapLater(form.findViewById(R.id.tv_titlebar_right));
            waitUntil(() -> s.server.store.find("schedules", "schedule_title", "夜会") != null);
            JsonObject stored = s.server.store.find("schedules", "schedule_title", "夜会");
            String start = stored.get("start_time").getAsString();
            // LocalDate.now() uses the shifted zone, so "tomorrow" here is the same day the app's
            // calendar showed.
            assertTrue(start, start.startsWith(LocalDate.now().plusDays(1) + " 23:"));
            assertTrue(stored.get("end_time").getAsString().startsWith(LocalDate.now().plusDays(2) + " 00:"));
        } finally {
            // Stops the started program even when an assertion fails.
            s.stop();
        }
    }
}
