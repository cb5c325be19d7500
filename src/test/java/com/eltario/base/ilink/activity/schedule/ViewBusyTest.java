package com.eltario.base.ilink.activity.schedule;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ViewBusyActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The free/busy screen, which nothing in the program opens (started by its intent), opens on the given day with the chosen people, parsed from their JSON list. */
@RunWith(RobolectricTestRunner.class)
public class ViewBusyTest {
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
    public void opensWithTheChosenPeople() {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.DECEMBER, 15, 9, 0);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 10);
        Intent intent = new Intent(s.app, ViewBusyActivity.class)
                .putExtra(ViewBusyActivity.KEY_INTENT_START, start).putExtra(ViewBusyActivity.KEY_INTENT_END, end)
                .putExtra(ViewBusyActivity.KEY_INTENT_PERSON, "[{\"name\":\"李四\",\"code\":\"lisi\",\"has_child\":\"0\",\"num\":0}]");
        ViewBusyActivity busy = s.start(ViewBusyActivity.class, intent);
        ScheduleTestSupport.idle();

        assertEquals("2026年12月15日(周二)", ((TextView) busy.findViewById(R.id.tv_cur_date)).getText().toString());
        ViewGroup people = busy.findViewById(R.id.ll_busy_person);
        assertEquals(1, people.getChildCount());
        assertEquals("李四", ((TextView) people.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }
}
