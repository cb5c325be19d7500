/*
 * Tests the schedule form (ScheduleActivity), the detail screen, and the reminder, repeat, limit
 * and text pages, all driven through ScheduleTestSupport against its stub backend store. Forms are
 * opened from the 日程 tab's add button or from a detail screen's edit icon, and are saved with
 * tapLater on the title bar's right button. The tests then poll the stored schedules rows, which
 * are the same JsonObjects they hold. Pages that nothing else opens are started directly with
 * their intent extras, and the results they pass back are read from Robolectric's shadow of the
 * finishing activity. One test makes the dictionary endpoint fail, to show that the form keeps the
 * reminders it was given.
 */
package com.eltario.base.ilink.activity.schedule;

import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.at;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.idle;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.shows;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.RemindScheduleActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleEditActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleRepeatActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleRepeatCustomActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleRepeatLimitActivity;
import com.eltario.base.ilink.activity.schedule.helper.RepeatHelper;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubs.backend.BackendServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/** Creating and editing a schedule, its detail screen, and the form's reminder, repeat and text pages. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleFormTest {
    private ScheduleTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ScheduleTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * Scans the schedules table for the first row whose schedule_title equals title, and returns
     * null when none matches.
     */
    private JsonObject stored(String title) {
        for (JsonElement e : s.server.store.table("schedules")) {
            if (e.getAsJsonObject().get("schedule_title").getAsString().equals(title)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The form the 日程 tab's add button opens. */
    private ScheduleActivity form() throws Exception {
        s.tab().getView().findViewById(R.id.rl_add_schedule).performClick();
        return s.next(ScheduleActivity.class);
    }

    @Test
    public void createdScheduleIsStored() throws Exception {
        ScheduleActivity form = form();
        // The start shown on a fresh form must prefix the stored start_time, so the default start
        // is the one saved.
        String start = ((TextView) form.findViewById(R.id.tv_schedule_start)).getText().toString();
        ((EditText) form.findViewById(R.id.et_schedule_title)).setText("评审会");
        ScheduleTestSupport.tapLater(form.findViewById(R.id.tv_titlebar_right));
        waitUntil(() -> stored("评审会") != null);
        assertTrue(stored("评审会").get("start_time").getAsString().startsWith(start));
        // persons is stored as a string, and the creator's account must appear in it.
        assertTrue(stored("评审会").get("persons").getAsString().contains("zhangsan"));
        waitUntil(form::isFinishing);
        assertEquals(form.getString(R.string.toast_create_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scheduleWithoutTitleIsNotSent() throws Exception {
        ScheduleActivity form = form();
        // The row count taken before saving shows that nothing was added.
        int before = s.server.store.table("schedules").size();
        ScheduleTestSupport.tapLater(form.findViewById(R.id.tv_titlebar_right));
        idle();
        // An empty title brings up the schedule_tips1 dialog instead of a request.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), form.getString(R.string.schedule_tips1)));
        // The pause and second idle give any late request time to reach the store before the count
        // is compared.
        Thread.sleep(300);
        idle();
        assertEquals(before, s.server.store.table("schedules").size());
    }

    @Test
    public void detailShowsRepliesAndItsEditChangesTheSchedule() throws Exception {
        JsonObject row = s.addSchedule("部门例会", at(1, 10), at(1, 11));
        JsonObject states = new JsonObject();
        // A reply state of 2 is what an accepted reply stores, as participantRepliesFromTheDetail
        // checks. The detail must count the other account as accepted and read 已接受2人/总人数2人.
        states.addProperty("lisi", 2);
        row.add("person_states", states);
        row.addProperty("reminder_type", "0");
        // Reminder type "0" with code 60, described as 提前1小时, must carry over into the edit form
        // and its save.
        row.addProperty("reminder_info", "[{\"reminder_code\":\"60\",\"reminder_desc\":\"提前1小时\"}]");
        ScheduleDetailActivity detail = s.detail("部门例会");
        waitUntil(() -> "已接受2人/总人数2人".equals(((TextView) detail.findViewById(R.id.tv_schedule_joinperson_show)).getText().toString()));
        assertEquals("部门例会", ((TextView) detail.findViewById(R.id.et_schedule_title)).getText().toString());

        detail.findViewById(R.id.iv_titlebar_right).performClick();
        ScheduleActivity edit = s.next(ScheduleActivity.class);
        waitUntil(() -> "部门例会".equals(((EditText) edit.findViewById(R.id.et_schedule_title)).getText().toString()));
        ((EditText) edit.findViewById(R.id.et_schedule_title)).setText("部门例会（改）");
        ScheduleTestSupport.tapLater(edit.findViewById(R.id.tv_titlebar_right));
        // row is the stored object itself, so its title changes once the server applies the edit.
        waitUntil(() -> "部门例会（改）".equals(row.get("schedule_title").getAsString()));
        // 修改时原有的提醒带入表单并随修改保存
        assertEquals("提前1小时", ((TextView) edit.findViewById(R.id.tv_schedule_remind_show)).getText().toString());
        assertTrue(row.get("reminder_info").getAsString().contains("\"60\""));
    }

    @Test
    public void participantRepliesFromTheDetail() throws Exception {
        JsonObject row = s.addSchedule("部门例会", at(1, 10), at(1, 11));
        // With another account as owner the user is a participant, and the detail offers the reply
        // button.
        row.addProperty("owner_id", "lisi");
        row.addProperty("owner_name", "李四");
        ScheduleDetailActivity detail = s.detail("部门例会");
        waitUntil(() -> detail.findViewById(R.id.ll_schedule_2receive).isShown());

        detail.findViewById(R.id.ll_schedule_2receive).performClick();
        waitUntil(() -> detail.findViewById(R.id.ll_schedule_received).isShown());
        // Replying stores state 2 for the user in person_states.
        assertEquals(2, row.getAsJsonObject("person_states").get("zhangsan").getAsInt());
    }

    @Test
    public void ownerCancelsFromTheDetailAndTheScheduleStaysMarkedCancelled() throws Exception {
        JsonObject row = s.addSchedule("部门例会", at(1, 10), at(1, 11));
        ScheduleDetailActivity detail = s.detail("部门例会");
        waitUntil(() -> "取消日程".equals(((TextView) detail.findViewById(R.id.tv_oper_schedule)).getText().toString()));
        detail.findViewById(R.id.ll_oper_schedule).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(detail::isFinishing);
        // Cancelling sets schedule_status to 2 and leaves the row in the table.
        assertEquals(2, row.get("schedule_status").getAsInt());
        assertTrue(s.server.store.table("schedules").contains(row));
    }

    @Test
    public void chosenReminderTimesAreHandedBack() throws Exception {
        ScheduleActivity form = form();
        ((EditText) form.findViewById(R.id.et_schedule_title)).setText("提醒会");
        form.findViewById(R.id.rl_schedule_remind).performClick();
        RemindScheduleActivity remind = s.next(RemindScheduleActivity.class);
        android.support.v7.widget.RecyclerView list = remind.findViewById(R.id.rl_remind_type);
        // The list is measured and laid out by hand so that view holders exist. Position 2 of the
        // four items is the one stored as code 60.
        waitUntil(() -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The done button shows once a time is chosen.
        assertTrue(remind.findViewById(R.id.tv_titlebar_right).isShown());
        remind.findViewById(R.id.tv_titlebar_right).performClick();
        idle();
        assertEquals("提前1小时", ((TextView) form.findViewById(R.id.tv_schedule_remind_show)).getText().toString());
        ScheduleTestSupport.tapLater(form.findViewById(R.id.tv_titlebar_right));
        waitUntil(() -> stored("提醒会") != null);
        assertEquals("0", stored("提醒会").get("reminder_type").getAsString());
        assertEquals("60", new JSONArray(stored("提醒会").get("reminder_info").getAsString()).getJSONObject(0).getString("reminder_code"));
    }

    @Test
    public void reminderPageThatCannotLoadItsTimesKeepsTheSchedulesReminders() throws Exception {
        JsonObject row = s.addSchedule("部门例会", at(1, 10), at(1, 11));
        row.addProperty("reminder_type", "0");
        row.addProperty("reminder_info", "[{\"reminder_code\":\"60\",\"reminder_desc\":\"提前1小时\"}]");
        // Every dictionary request fails with code 5000 and 服务繁忙, so the reminder page has no
        // times to list.
        s.server.on("/ilink-schedule/getDataDictionary", r -> {
            throw new BackendServer.Fail(5000, "服务繁忙");
        });
        ScheduleDetailActivity detail = s.detail("部门例会");
        detail.findViewById(R.id.iv_titlebar_right).performClick();
        ScheduleActivity edit = s.next(ScheduleActivity.class);
        TextView reminder = edit.findViewById(R.id.tv_schedule_remind_show);
        waitUntil(() -> "提前1小时".equals(reminder.getText().toString()));
        edit.findViewById(R.id.rl_schedule_remind).performClick();
        RemindScheduleActivity remind = s.next(RemindScheduleActivity.class);
        ScheduleTestSupport.settle();
        // Touching 完成 after the failure must leave the form's reminder text as it was, and the
        // toast must carry the failure's message.
        ScheduleTestSupport.touch(remind.getWindow().getDecorView(), remind.getString(R.string.done));
        assertEquals("提前1小时", reminder.getText().toString());
        assertEquals("获取提醒时间失败：服务繁忙", ShadowToast.getTextOfLatestToast());
    }

    /** The repeat page, which nothing in the program opens (started by its intent), and its custom rule's limit page. */
    @Test
    public void repeatPageOffersTheRulesOfTheDayAndItsCustomRuleTakesItsEndFromTheLimitPage() throws Exception {
        RepeatHelper.RepeatData data = new RepeatHelper.RepeatData();
        // The page words its rules from this day, as 每周三 and 每月第3个周三, and the limit starts at five
        // occurrences.
        data.year = 2026;
        data.month = 12;
        data.dayOfMonth = 16;
        data.limitType = RepeatHelper.TYPE_LIMIT_TIMES;
        data.limitTimes = 5;
        ScheduleRepeatActivity repeat = s.start(ScheduleRepeatActivity.class,
                new Intent(s.app, ScheduleRepeatActivity.class).putExtra("KEY_INTENT_REPEAT_RULE", data));
        waitUntil(() -> shows(repeat.findViewById(R.id.ll_repetition_type_list), "每周三"));
        assertTrue(shows(repeat.findViewById(R.id.ll_repetition_type_list), "每月第3个周三"));

        repeat.findViewById(R.id.cl_custom_schedule_repeat).performClick();
        ScheduleRepeatCustomActivity custom = s.next(ScheduleRepeatCustomActivity.class);
        custom.findViewById(R.id.cl_repeat_limit).performClick();
        ScheduleRepeatLimitActivity limit = s.next(ScheduleRepeatLimitActivity.class);
        // Choosing infinite finishes the limit page at once with RESULT_OK.
        limit.findViewById(R.id.rl_limit_infinite).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(limit).getResultCode());
        // Once the limit page's result is handed to the custom page, tv_repeat_limit must read
        // RepeatHelper's text for the infinite rule.
        ScheduleTestSupport.answer(custom, limit);
        RepeatHelper.RepeatData back = (RepeatHelper.RepeatData) shadowOf(limit).getResultIntent().getSerializableExtra("KEY_INTENT_REPEAT_RULE");
        assertEquals(RepeatHelper.TYPE_LIMIT_INFINITE, back.limitType);
        assertEquals(RepeatHelper.getRepeatLimitText(back), ((TextView) custom.findViewById(R.id.tv_repeat_limit)).getText().toString());
    }

    /** The repeat page given back a custom rule (Mondays and Fridays) and confirmed as it is. */
    @Test
    public void repeatPageHandsBackTheCustomRuleItWasGiven() throws Exception {
        RepeatHelper.RepeatData data = new RepeatHelper.RepeatData();
        data.year = 2026;
        data.month = 12;
        data.dayOfMonth = 16;
        data.repeatPos = RepeatHelper.POS_REPEAT_CUSTOM;
        data.unitType = RepeatHelper.TYPE_UNIT_WEEK;
        // Indexes 0 and 4 of repeatWeekDay are set, and the rest stay false.
        data.repeatWeekDay[0] = true;
        data.repeatWeekDay[4] = true;
        ScheduleRepeatActivity repeat = s.start(ScheduleRepeatActivity.class,
                new Intent(s.app, ScheduleRepeatActivity.class).putExtra("KEY_INTENT_REPEAT_RULE", data));
        waitUntil(() -> shows(repeat.findViewById(R.id.ll_repetition_type_list), "每周三"));
        repeat.findViewById(R.id.tv_titlebar_right).performClick();
        RepeatHelper.RepeatData back = (RepeatHelper.RepeatData) shadowOf(repeat).getResultIntent().getSerializableExtra("KEY_INTENT_REPEAT_RULE");
        // The returned rule must equal the given one, with no weekday added or dropped.
        assertTrue(java.util.Arrays.equals(new boolean[]{true, false, false, false, true, false, false}, back.repeatWeekDay));
    }

    /** The text page, which nothing in the program opens: started as its own startForResult starts it. */
    @Test
    public void editedTextIsReturned() throws Exception {
        Activity host = s.start(Activity.class, null);
        // The text page is started from a bare host activity with the old text 旧描述.
        ScheduleEditActivity.startForResult(host, 0, "旧描述", 7);
        ScheduleEditActivity edit = s.next(ScheduleEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_schedule_info)).setText("新描述");
        // The save button shows once the text has changed.
        assertTrue(edit.findViewById(R.id.tv_titlebar_right).isShown());
        edit.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The new text comes back under KEY_INTENT_TEXT together with RESULT_OK.
        assertEquals("新描述", shadowOf(edit).getResultIntent().getStringExtra(ScheduleEditActivity.KEY_INTENT_TEXT));
    }
}
