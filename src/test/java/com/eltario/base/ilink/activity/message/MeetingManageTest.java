/*
 * Seeds the server's meetings and schedules tables before logging in, then opens the meetings
 * screen from the message tab's icon and finds rows by their text with find and row. The data
 * holds three held meetings, two of which include the logged-in user, plus one meeting booked for
 * tomorrow, so each list must show only what belongs to the user. Tests check the three lists, the
 * participants screen, the intent that joins a meeting, and that a meeting deleted by long press
 * stays gone when the screen is opened again. The lists fill from server replies, so every check
 * waits.
 */
package com.eltario.base.ilink.activity.message;

import static com.eltario.base.ilink.StartTestSupport.find;
import static com.eltario.base.ilink.StartTestSupport.row;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.message.activity.CallDetailActivity;
import com.eltario.base.ilink.activity.message.activity.MeetingManageActivity;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * 会议（消息页的会议图标打开）：列出本人的预约会议、进行中的会议（点加入打开会议界面）与历史会议；历史会议的成员入口打开通话详情并列出参会人；长按删除的历史会议不再列出。
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingManageTest {
    /**
     * Support for the whole test. The meetings are added to its server before log-in.
     */
    private StartTestSupport s;
    private View tab;

    /** Meetings held before, one of them by lisi still going on; zhangsan's own booked meeting. */
    @Before
    public void logIn() throws Exception {
        s = new StartTestSupport();
        // The tests expect status 2 in the history list and status 1 in the ongoing list. The
        // third meeting leaves out the logged-in user and must not appear.
        meeting("M1", "周会", 2, "zhangsan", "lisi");
        meeting("M2", "项目评审", 1, "lisi", "zhangsan");
        meeting("M3", "别人的会", 2, "lisi");
        JsonObject booked = new JsonObject();
        booked.addProperty("p_id", "B1");
        booked.addProperty("schedule_title", "季度规划会");
        // Tomorrow's date keeps the booked meeting in the future on any day the test runs. The
        // times follow the same format as the meetings' start_time.
        String day = java.time.LocalDate.now().plusDays(1).toString();
        booked.addProperty("start_time", day + " 10:00:00");
        booked.addProperty("end_time", day + " 11:00:00");
        booked.addProperty("owner_id", "zhangsan");
        booked.addProperty("im_meeting_id", "88800011122");
        s.server.store.table("schedules").add(booked);
        // The tab is taken only after the data exists, so its first load sees all of it.
        tab = StartTestSupport.tab(s.logIn(), "消息").getView();
    }

    @After
    public void stop() {
        s.stop();
    }

    /** The meetings screen, from the message tab's meeting icon. */
    private MeetingManageActivity hub() throws Exception {
        // Each call clicks the icon again and returns the screen that newly opened.
        tab.findViewById(R.id.iv_start_meeting).performClick();
        return s.next(MeetingManageActivity.class);
    }

    /**
     * Builds one meeting row. The first member is the initiator and join_num counts all members,
     * so at least one member is required or members[0] throws.
     */
    private void meeting(String id, String name, int status, String... members) {
        JsonObject m = new JsonObject();
        m.addProperty("meeting_id", id);
        m.addProperty("im_meeting_id", "room-" + id);
        m.addProperty("meeting_name", name);
        m.addProperty("meeting_type", 1);
        m.addProperty("meeting_status", status);
        m.addProperty("initiator_accid", members[0]);
        m.addProperty("start_time", "2026-12-14 09:00:00");
        m.addProperty("meeting_length", 600);
        m.addProperty("join_num", members.length);
        JsonArray people = new JsonArray();
        for (String code : members) {
            // Each member must exist in the users table, since its IM account id, numeric id and
            // name are copied into the participant entry. An unknown code leaves a null record,
            // and the get calls throw.
            JsonObject user = s.server.store.find("users", "user_code", code);
            JsonObject p = new JsonObject();
            p.addProperty("meeting_id", id);
            p.addProperty("user_code", code);
            p.addProperty("acc_id", user.get("im_accid").getAsString());
            p.addProperty("u_id", user.get("u_id").getAsLong());
            p.addProperty("user_name", user.get("user_name").getAsString());
            p.addProperty("user_status", 2);
            people.add(p);
        }
        m.add("participants_data", people);
        s.server.store.table("meetings").add(m);
    }

    @Test
    public void listsOwnMeetingsAndCallDetailListsParticipants() throws Exception {
        MeetingManageActivity hub = hub();
        View history = hub.findViewById(R.id.rv_all_meeting_record);
        View online = hub.findViewById(R.id.rv_online_meeting_record);
        View booked = hub.findViewById(R.id.rv_appointment_meeting);
        // All three lists fill from the server independently, so the test waits for each of them.
        waitUntil(() -> find(history, "周会") != null && find(online, "项目评审") != null && find(booked, "季度规划会") != null);
        // The meeting that leaves out the user is not listed.
        assertTrue(find(history, "别人的会") == null);

        // row climbs from the matched text to its list row, whose members link is clicked.
        View row = row(find(history, "周会"));
        row.findViewById(R.id.showMembersInfos_ll).performClick();
        Activity detail = s.next(CallDetailActivity.class);
        View root = detail.getWindow().getDecorView();
        // Both members appear by display name on the call detail screen.
        waitUntil(() -> find(root, "李四") != null && find(root, "张三") != null);
        assertEquals("周会", ((TextView) detail.findViewById(R.id.tv_title_content)).getText().toString());
    }

    /** 进行中的会议点“加入”：会议仍在进行、本人不在会中，打开会议界面 */
    @Test
    public void joiningAnOngoingMeetingOpensTheMeetingScreen() throws Exception {
        MeetingManageActivity hub = hub();
        View online = hub.findViewById(R.id.rv_online_meeting_record);
        waitUntil(() -> find(online, "项目评审") != null);
        View row = row(find(online, "项目评审"));
        row.findViewById(R.id.tv_join_meeting).performClick();
        // The meeting screen's intent is recorded on the app, so the test waits for one to appear
        // and then takes it.
        waitUntil(() -> shadowOf(s.app).peekNextStartedActivity() != null);
        Intent open = shadowOf(s.app).getNextStartedActivity();
        assertEquals(TeamAChatActivity.class.getName(), open.getComponent().getClassName());
        // The room id passed along is the meeting's im_meeting_id.
        assertEquals("room-M2", open.getStringExtra("roomid"));
    }

    @Test
    public void aDeletedHistoryMeetingStaysGone() throws Exception {
        MeetingManageActivity hub = hub();
        View history = hub.findViewById(R.id.rv_all_meeting_record);
        waitUntil(() -> find(history, "周会") != null);
        View row = row(find(history, "周会"));
        // Down and up are sent a second apart, which the row takes as a long press. It answers
        // with the delete popup.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) { // a finger held, then lifted
            row.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
            // Moves the main looper on by one second so the long-press timeout fires between the
            // down and up events.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing())); // no start-meeting menu over the delete popup
        // The delete item sits in the most recent popup window.
        shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_del).performClick();
        waitUntil(() -> find(history, "周会") == null);

        Thread.sleep(1000); // the icon ignores a tap within a second of the last (OnLimitClickHelper)
        // A new meeting screen reloads from the server, so the deleted meeting must be gone there
        // too. Another meeting appearing shows that the list did load.
        View again = hub().findViewById(R.id.rv_all_meeting_record);
        waitUntil(() -> find(again, "项目评审") != null);
        assertTrue(find(again, "周会") == null);
    }
}
