package com.eltario.base.ilink.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.ViewBusyActivity;
import com.eltario.base.ilink.activity.schedule.view.busy.BusyViewHelper;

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

    private ViewBusyActivity open() {
        Calendar start = Calendar.getInstance();
        start.set(2026, Calendar.DECEMBER, 15, 9, 0);
        Calendar end = (Calendar) start.clone();
        end.set(Calendar.HOUR_OF_DAY, 10);
        Intent intent = new Intent(s.app, ViewBusyActivity.class)
                .putExtra(ViewBusyActivity.KEY_INTENT_START, start).putExtra(ViewBusyActivity.KEY_INTENT_END, end)
                .putExtra(ViewBusyActivity.KEY_INTENT_PERSON, "[{\"name\":\"李四\",\"code\":\"lisi\",\"has_child\":\"0\",\"num\":0}]");
        ViewBusyActivity busy = s.start(ViewBusyActivity.class, intent);
        ScheduleTestSupport.idle();
        return busy;
    }

    /** A finger put down at (x, y) and moved to each later y. */
    private static void drag(View view, float x, float... ys) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, ys[0], 0));
        for (int i = 1; i < ys.length; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
    }

    @Test
    public void opensWithTheChosenPeople() {
        ViewBusyActivity busy = open();

        assertEquals("2026年12月15日(周二)", ((TextView) busy.findViewById(R.id.tv_cur_date)).getText().toString());
        ViewGroup people = busy.findViewById(R.id.ll_busy_person);
        assertEquals(1, people.getChildCount());
        assertEquals("李四", ((TextView) people.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    /** The day's grid fits the screen between the people and the confirm bar, and scrolls under the finger. */
    @Test
    public void gridScrollsAndItsConfirmIsInReach() throws Exception {
        ViewBusyActivity busy = open();
        View grid = busy.findViewById(R.id.busy_box_view);
        int top = grid.getScrollY();
        drag(grid, grid.getWidth() - 5, 150, 100, 50);
        assertEquals(top + 100, grid.getScrollY());

        ScheduleTestSupport.touch(busy.getWindow().getDecorView(), "确定");
        assertEquals(Activity.RESULT_OK, shadowOf(busy).getResultCode());
    }

    /** The block dragged below the grid scrolls it on the UI thread, which owns the view, and the chosen time follows. */
    @Test
    public void blockDraggedPastTheBottomScrollsOnTheUiThreadAndTheTimeFollows() throws Exception {
        ViewBusyActivity busy = open();
        View grid = busy.findViewById(R.id.busy_box_view);
        TextView time = busy.findViewById(R.id.tv_cur_date_bottom);
        int top = grid.getScrollY();
        drag(grid, BusyViewHelper.dp2Px(120), BusyViewHelper.dp2Px(10 + 580) - top, grid.getHeight() + BusyViewHelper.dp2Px(30));
        String chosen = time.getText().toString();
        Thread.sleep(700);
        assertEquals(top, grid.getScrollY());
        ScheduleTestSupport.waitUntil(() -> !chosen.equals(time.getText().toString()));
        assertTrue(grid.getScrollY() > top);
    }
}
