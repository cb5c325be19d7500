/*
 * Drives meeting, booking and friend flows from zhangsan's logged-in home screen against
 * BackendServer's in-memory store. Tests tap through screens with helpers that find views by text,
 * then check results in the store's JSON tables (meetings, schedules, friend_applies), in toasts,
 * on the clipboard or among NIM messages. The helpers chain: lisisCard opens the friend's profile,
 * call chooses a voice meeting, and startMeeting fills in the name and waits until zhangsan's
 * participant status is 1. Lisi's side is made by adding rows to the store and sending NIM custom
 * notifications. Every meeting check reads the first row of the meetings table.
 */
package com.eltario.ilink.avchatkit.teamavchat;

import static com.eltario.base.ilink.StartTestSupport.shows;
import static com.eltario.base.ilink.StartTestSupport.tap;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.StartTestSupport;
import com.eltario.base.ilink.activity.appointment.activity.AppointmentDetailActivity;
import com.eltario.base.ilink.activity.appointment.activity.MeetingAppointmentActivity;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.im.activity.addFriend.AddNewFriendActivity;
import com.eltario.base.ilink.activity.im.activity.FriendRequestActivity;
import com.eltario.base.ilink.activity.im.activity.JoinMeetingCommandEntanceActivity;
import com.eltario.base.ilink.activity.im.activity.MyFriendsActivity;
import com.eltario.base.ilink.activity.im.activity.MyGroupsActivity;
import com.eltario.base.ilink.activity.im.activity.StartMeetingActivity;
import com.eltario.base.ilink.activity.message.activity.MeetingManageActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.ilink.avchatkit.AVChatProfile;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingFinishActivity;
import com.eltario.ilink.avchatkit.teamavchat.activity.NOTIFICATIONkey;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * 会议，从登录后的首页点到：发起会议后进入会议界面并入会、会中关麦、离开会议看到会议小结、输入会议号加入会议，
 * 对着后端替身；李四的会议、邀请和会中信令经后端与云信的替身到来，如同李四的设备发出。
 */
@RunWith(RobolectricTestRunner.class)
public class MeetingJobsTest {
    private StartTestSupport s;
    private HomeActivity home;
    private Application app;
    private BackendServer server;

    @Before
    public void zhangsanLoggedIn() throws Exception {
        // The meeting kit's state lives for the whole run: each test starts with no meeting going on, as after a start.
        AVChatProfile.getInstance().setAVChatting(false);
        // Clearing the meeting id goes with the flag above: together they leave no meeting in
        // progress when the test begins.
        MeetingContact.getInstance().setMeetingID("");
        s = new StartTestSupport();
        app = s.app;
        server = s.server;
        home = s.logIn();
        // Microphone and camera permissions are granted after login, so every test runs with them
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        s.stop();
    }

    private JsonObject meeting() {
        // Always the first row, so a test must make sure the meeting it checks is the first one in
        // the table.
        JsonElement m = server.store.table("meetings").get(0);
        return m.getAsJsonObject();
    }

    private JsonObject member(String account) {
        // Looks through participants_data for the row whose acc_id equals the account.
        for (JsonElement e : meeting().getAsJsonArray("participants_data")) {
            if (e.getAsJsonObject().get("acc_id").getAsString().equals(account)) {
                return e.getAsJsonObject();
            }
        }
        // An account missing from the meeting fails the test with the account named in the
        // message.
        throw new AssertionError("no member " + account);
    }


    /** 联系人 → 我的好友 */
    private MyFriendsActivity friends() throws Exception {
        // tap searches the tab's view tree for the text and clicks it.
        tap(StartTestSupport.tab(home, "联系人").getView(), "我的好友");
        return s.next(MyFriendsActivity.class);
    }

    /** 我的好友里点李四：李四的资料页 */
    private UserInfoActivity lisisCard() throws Exception {
        MyFriendsActivity friends = friends();
        // The friend list loads asynchronously, so the test waits for the row before tapping it.
        waitUntil(() -> shows(friends.findViewById(com.eltario.base.ilink.R.id.rv_my_list), "李四"));
        tap(friends.findViewById(com.eltario.base.ilink.R.id.rv_my_list), "李四");
        return s.next(UserInfoActivity.class);
    }

    /** 资料页上点“语音通话”，选“语音会议”：发起会议页带着双方账号打开 */
    private StartMeetingActivity call(UserInfoActivity card) throws Exception {
        waitUntil(() -> shows(card.findViewById(com.eltario.base.ilink.R.id.tv_user_username), "李四")); // the card has loaded
        // ll_call opens a dialog of call kinds, and shownText picks "语音会议" from whichever showing
        // dialog has it.
        card.findViewById(com.eltario.base.ilink.R.id.ll_call).performClick();
        shownText("语音会议").performClick();
        return s.next(StartMeetingActivity.class);
    }

    /** 消息页的会议图标：会议管理 */
    private MeetingManageActivity meetings() throws Exception {
        // iv_start_meeting sits on the message tab's view.
        StartTestSupport.tab(home, "消息").getView().findViewById(com.eltario.base.ilink.R.id.iv_start_meeting).performClick();
        return s.next(MeetingManageActivity.class);
    }

    /** 张三从李四的资料页邀请李四开语音会议“周例会”，进入会议界面后入会 */
    private TeamAChatActivity startMeeting() throws Exception {
        // Starting from the friend's card means lisi is invited along with the user.
        return startMeeting(call(lisisCard()));
    }

    /** 张三在会议管理里点“发起会议”、选“语音通话”，一个人开会 */
    private TeamAChatActivity startMeetingAlone() throws Exception {
        meetings().findViewById(com.eltario.base.ilink.R.id.iv1).performClick();
        shownText("语音通话").performClick();
        return startMeeting(s.next(StartMeetingActivity.class));
    }

    private TeamAChatActivity startMeeting(StartMeetingActivity start) throws Exception {
        ((EditText) start.findViewById(com.eltario.base.ilink.R.id.et_meetingname)).setText("周例会");
        // tv_start starts the meeting and opens the meeting screen.
        start.findViewById(com.eltario.base.ilink.R.id.tv_start).performClick();
        TeamAChatActivity call = s.next(TeamAChatActivity.class);
        // user_status values seen in these tests: 0 invited but not joined, 1 joined, 2 left, 4
        // refused; 1 for zhangsan shows that the join reached the server.
        waitUntil(() -> member("zhangsan").get("user_status").getAsInt() == 1);
        return call;
    }

    /** 联系人页点“语音通话”：发起会议页带着双方账号打开，填上会议名称后开始；进入会议界面后入会，发起页关闭；会后再打开的发起页不再被关掉 */
    @Test
    public void startMeetingScreenStartsTheMeeting() throws Exception {
        UserInfoActivity card = lisisCard();
        StartMeetingActivity start = call(card);
        TeamAChatActivity call = startMeeting(start);
        assertEquals("周例会", meeting().get("meeting_name").getAsString());
        // The meeting screen's "roomid" extra must equal the im_meeting_id the server stored for
        // the meeting.
        assertEquals(meeting().get("im_meeting_id").getAsString(), call.getIntent().getStringExtra("roomid"));
        // lisi was invited but never joined, so his status stays 0.
        assertEquals(0, member("lisi").get("user_status").getAsInt());
        assertEquals(View.VISIBLE, call.findViewById(R.id.team_achat_surface_layout).getVisibility());
        String title = ((TextView) call.findViewById(R.id.tv_meetingname)).getText().toString();
        assertTrue(title, title.startsWith("周例会"));
        // The start screen must close by itself once the meeting screen is up.
        waitUntil(start::isFinishing);
        Thread.sleep(1000); // the card ignores a tap within a second of the last (OnLimitClickHelper)
        // Opening the start screen again from the same card after a meeting, then half a second of
        // looper time, must leave it open.
        StartMeetingActivity again = call(card);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(again.isFinishing());
    }

    /** 会议管理里点“预约会议”：填标题后完成，预约会议带着会议号存下；回到会议管理，预约会议列表里点它，详情里点“进入会议”：会议室打开，进入会议后入会 */
    @Test
    public void bookingAMeetingAndJoiningIt() throws Exception {
        meetings().findViewById(com.eltario.base.ilink.R.id.iv3).performClick();
        MeetingAppointmentActivity book = s.next(MeetingAppointmentActivity.class);
        ((EditText) book.findViewById(com.eltario.base.ilink.R.id.et_schedule_title)).setText("季度评审");
        // The title bar's right-hand action saves the booking and closes the booking screen.
        book.findViewById(com.eltario.base.ilink.R.id.tv_titlebar_right).performClick();
        waitUntil(book::isFinishing);
        JsonObject booked = server.store.find("schedules", "schedule_title", "季度评审");
        // The booked meeting number is 11 characters long, the same length the join screen
        // requires.
        assertEquals(11, booked.get("im_meeting_id").getAsString().length());
        // The booker is listed among the booking's persons.
        assertTrue(booked.get("persons").getAsString().contains("zhangsan"));

        Thread.sleep(1000); // the meeting icon ignores a tap within a second of the last (OnLimitClickHelper)
        MeetingManageActivity hub = meetings();
        View list = hub.findViewById(com.eltario.base.ilink.R.id.rv_appointment_meeting);
        waitUntil(() -> findText(list, "季度评审") != null);
        // The text view is inside the row, so the loop climbs to the RecyclerView's direct child
        // and the click goes to the row itself.
        View row = findText(list, "季度评审");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = s.next(ScheduleDetailActivity.class);
        View entry = detail.findViewById(com.eltario.base.ilink.R.id.tv_entry_meeting);
        // The entry button appears only after the detail has loaded.
        waitUntil(entry::isShown);
        entry.performClick();
        StartMeetingActivity start = s.next(StartMeetingActivity.class);
        TextView enter = start.findViewById(com.eltario.base.ilink.R.id.tv_start);
        // Opened from a booking, the start screen's button reads "进入会议" instead of starting a new
        // meeting.
        assertEquals("进入会议", enter.getText().toString());
        enter.performClick();
        s.next(TeamAChatActivity.class);
        waitUntil(() -> member("zhangsan").get("user_status").getAsInt() == 1);
        assertEquals("季度评审", meeting().get("meeting_name").getAsString());
        // Entering a booked meeting makes the user who enters it the moderator.
        assertEquals("zhangsan", meeting().get("moderator_accid").getAsString());
    }

    /** The seed's schedule 周会, made a booked meeting. */
    private String weeklyMeeting() {
        JsonObject weekly = server.store.find("schedules", "schedule_title", "周会");
        // A fixed 11-digit number makes the seed's schedule a booked meeting; its p_id is returned
        // as the key for the detail intent.
        weekly.addProperty("im_meeting_id", "12345678901");
        return weekly.get("p_id").getAsString();
    }


    /** 预约会议详情（程序里没有界面打开它：按它的 intent 打开）：标题、会议号；分享时复制邀请 */
    @Test
    public void bookedMeetingDetailSharesTheInvitation() throws Exception {
        // s.start opens the activity from an explicit intent and returns it.
        AppointmentDetailActivity detail = s.start(AppointmentDetailActivity.class,
                new Intent(app, AppointmentDetailActivity.class).putExtra("p_id", weeklyMeeting()));
        TextView title = detail.findViewById(com.eltario.base.ilink.R.id.et_schedule_title);
        // The title arrives asynchronously, so the test waits before reading the other fields.
        waitUntil(() -> "周会".equals(title.getText().toString()));
        assertEquals("12345678901", ((TextView) detail.findViewById(com.eltario.base.ilink.R.id.tv_meeting_key)).getText().toString());
        // The title bar's right icon opens the share dialog.
        detail.findViewById(com.eltario.base.ilink.R.id.iv_titlebar_right).performClick();
        waitUntil(() -> shownText("复制邀请") != null);
        shownText("复制邀请").performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copied invitation must contain "入会口令:" followed directly by the meeting number.
        assertTrue(clipboard.getText().toString().contains("入会口令:12345678901"));
    }


    /** 张三在李四预约、邀请了他的会议的详情里点“接受”（按详情的 intent 打开）：回复存下，详情改为已接受 */
    @Test
    public void inviteeAcceptsABookedMeeting() throws Exception {
        // A deep copy leaves the seed's "周会" row unchanged; the copy is then edited into lisi's
        // booking with zhangsan as its only person.
        JsonObject theirs = server.store.find("schedules", "schedule_title", "周会").deepCopy();
        theirs.addProperty("p_id", "LB1");
        theirs.addProperty("schedule_id", "LB1");
        theirs.addProperty("schedule_title", "李四的评审会");
        theirs.addProperty("owner_id", "lisi");
        theirs.addProperty("owner_name", "李四");
        theirs.addProperty("persons", "[{\"person_code\":\"zhangsan\",\"person_name\":\"张三\"}]");
        // LocalDate.now().plusDays(1) + " 10:00:00" gives tomorrow's date followed by the time, so
        // the booking runs one hour tomorrow.
        theirs.addProperty("start_time", LocalDate.now().plusDays(1) + " 10:00:00");
        theirs.addProperty("end_time", LocalDate.now().plusDays(1) + " 11:00:00");
        theirs.addProperty("im_meeting_id", "12345678902");
        // The row is added to the store, and the detail screen is opened by its p_id "LB1".
        server.store.table("schedules").add(theirs);
        AppointmentDetailActivity detail = s.start(AppointmentDetailActivity.class,
                new Intent(app, AppointmentDetailActivity.class).putExtra("p_id", "LB1"));
        View accept = detail.findViewById(com.eltario.base.ilink.R.id.ll_schedule_2receive);
        // The accept button shows only after the detail has loaded.
        waitUntil(() -> accept.getVisibility() == View.VISIBLE);
        accept.performClick();
        waitUntil(() -> detail.findViewById(com.eltario.base.ilink.R.id.ll_schedule_received).getVisibility() == View.VISIBLE);
        // theirs is the same object that sits in the table, so the server's write to person_states
        // is visible through it; 2 is the value expected for zhangsan after accepting.
        assertEquals(2, theirs.getAsJsonObject("person_states").get("zhangsan").getAsInt());
        assertEquals(View.GONE, accept.getVisibility());
    }

    /** 消息页右上角菜单的“添加好友”，输入手机号查找：找到的人的资料页 */
    private UserInfoActivity findByPhone(String phone) throws Exception {
        // iv_setting opens a popup menu, which Robolectric reports as the latest popup window.
        StartTestSupport.tab(home, "消息").getView().findViewById(com.eltario.base.ilink.R.id.iv_setting).performClick();
        // The menu entry's text ends in an ideographic space (U+3000), so an exact text match has
        // to include it.
        assertTrue(tap(shadowOf(app).getLatestPopupWindow().getContentView(), "添加好友\u3000"));
        AddNewFriendActivity add = s.next(AddNewFriendActivity.class);
        android.view.ViewGroup search = add.findViewById(com.eltario.base.ilink.R.id.search_view_custom);
        // The search view is a custom group, so the phone number is set on each EditText child it
        // holds.
        for (int i = 0; i < search.getChildCount(); i++) {
            if (search.getChildAt(i) instanceof EditText) {
                ((EditText) search.getChildAt(i)).setText(phone);
            }
        }
        // The label below the search echoes the number typed, which shows that the text change
        // reached the screen.
        assertEquals("查找手机号：" + phone, ((TextView) add.findViewById(com.eltario.base.ilink.R.id.tv_findPhone)).getText().toString());
        add.findViewById(com.eltario.base.ilink.R.id.ll_findPhone).performClick();
        return s.next(UserInfoActivity.class);
    }

    /** 添加好友：输入手机号查找，同一组织的人打开其资料页 */
    @Test
    public void addingAFriendByPhone() throws Exception {
        UserInfoActivity profile = findByPhone("13800000002");
        // 13800000002 is lisi's phone in the seed data, so the profile opens with lisi's
        // DepartmentModel in the "obj" extra.
        assertEquals("lisi", ((com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel) profile.getIntent().getSerializableExtra("obj")).getCode());
    }

    /** 通讯录“我的好友”：列出好友，点开看资料 */
    @Test
    public void myFriendsListsFriends() throws Exception {
        MyFriendsActivity friends = friends();
        android.support.v7.widget.RecyclerView list = friends.findViewById(com.eltario.base.ilink.R.id.rv_my_list);
        // The friend list fills asynchronously; exactly one friend is expected.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list at 480x800 creates its child rows, so getChildAt(0) is
        // not null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(com.eltario.base.ilink.R.id.tv_friend_name)).getText().toString());
        list.getChildAt(0).performClick();
        UserInfoActivity profile = s.next(UserInfoActivity.class);
        // The profile opened from the friend list carries lisi's im_accid in the "obj" extra.
        assertEquals("lisi", ((com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel) profile.getIntent().getSerializableExtra("obj")).getIm_accid());
    }

    /** 通讯录“我的群组”：列出我所在的群（李四建的项目组） */
    @Test
    public void myGroupsListsTeams() throws Exception {
        // NimStore creates a team owned by lisi with zhangsan as a member and returns the team id
        // used to name it.
        String team = NimStore.get().createTeam("lisi", Arrays.asList("zhangsan"));
        NimStore.get().updateTeam(team, TeamFieldEnum.Name, "项目组");
        tap(StartTestSupport.tab(home, "联系人").getView(), "我的群组");
        MyGroupsActivity groups = s.next(MyGroupsActivity.class);
        android.support.v7.widget.RecyclerView list = groups.findViewById(com.eltario.base.ilink.R.id.rv_my_list);
        // The list is laid out by hand so that its first row exists to be read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("项目组", ((TextView) list.getChildAt(0).findViewById(com.eltario.base.ilink.R.id.tv_group_team_name)).getText().toString());
    }

    /** 外部用户（另一家公司的王五，手机号查到）资料页点“加好友”：带验证消息的好友申请发给对方 */
    @Test
    public void sendingAFriendRequest() throws Exception {
        // lisi's user row is copied and then given a new identity, with company C2 and tenant T2
        // making wangwu a user outside zhangsan's organization.
        JsonObject wangwu = server.store.find("users", "user_code", "lisi").deepCopy();
        wangwu.addProperty("user_id", "3");
        wangwu.addProperty("user_code", "wangwu");
        wangwu.addProperty("user_name", "王五");
        wangwu.addProperty("user_phone", "13800000003");
        wangwu.addProperty("im_accid", "wangwu");
        wangwu.addProperty("u_id", 10003);
        wangwu.addProperty("company_id", "C2");
        wangwu.addProperty("dept_id", "D3");
        wangwu.addProperty("dept_name", "销售部");
        wangwu.addProperty("curr_tenant_code", "T2");
        server.store.table("users").add(wangwu);
        UserInfoActivity card = findByPhone("13800000003");
        // ll_not_friend_out is the add-friend action shown for users outside the organization.
        View add = card.findViewById(com.eltario.base.ilink.R.id.ll_not_friend_out);
        waitUntil(add::isShown);
        add.performClick();
        FriendRequestActivity request = s.next(FriendRequestActivity.class);
        assertEquals("王五", ((TextView) request.findViewById(com.eltario.base.ilink.R.id.tv_request_name)).getText().toString());
        ((EditText) request.findViewById(com.eltario.base.ilink.R.id.et_request_msg)).setText("我是张三，项目组同事");
        request.findViewById(com.eltario.base.ilink.R.id.tv_request_send).performClick();
        waitUntil(request::isFinishing);
        // The apply row is found by the target's user code, and it must record the sender zhangsan
        // and the message typed.
        JsonObject apply = server.store.find("friend_applies", "friend_user_code", "wangwu");
        assertEquals("zhangsan", apply.get("user_code").getAsString());
        assertEquals("我是张三，项目组同事", apply.get("msg").getAsString());
    }

    @Test
    public void mutingTheMicrophoneIsReportedToTheMeeting() throws Exception {
        TeamAChatActivity call = startMeeting();
        // avchat_enable_audio toggles the microphone; turning it off must set silence_flag to 1 on
        // the server and show a toast.
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.avchat_enable_audio).performClick();
        waitUntil(() -> member("zhangsan").get("silence_flag").getAsInt() == 1);
        assertEquals("麦克风已关闭", ShadowToast.getTextOfLatestToast());
    }

    /** 主持人点“全体静音”：全员静音，按钮的标题随之改为“解除全体静音”（不随扬声器） */
    @Test
    public void hostMutesEveryone() throws Exception {
        TeamAChatActivity call = startMeeting();
        View surface = call.findViewById(R.id.team_achat_surface_layout);
        // The button's title is taken to be the second child of the r3 container.
        TextView title = (TextView) ((android.view.ViewGroup) surface.findViewById(R.id.r3)).getChildAt(1);
        assertEquals("全体静音", title.getText().toString());
        surface.findViewById(R.id.achat_enable_allsilence).performClick();
        // all_silence_flag 1 on the meeting row shows that the request reached the server.
        waitUntil(() -> meeting().get("all_silence_flag").getAsInt() == 1);
        assertEquals("已全员静音!", ShadowToast.getTextOfLatestToast());
        assertEquals("解除全体静音", title.getText().toString());
    }

    /** 主持人点底栏上方的箭头：展开的按钮分两行，在 360dp 宽的屏上放得下，点“翻转”换摄像头；打开锁定，会议锁上 */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void expandArrowOpensTheLockRow() throws Exception {
        TeamAChatActivity call = startMeeting();
        View surface = call.findViewById(R.id.team_achat_surface_layout);
        surface.findViewById(R.id.iv_expand_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // text is measured a pixel a letter here (native graphics are not on every machine), so the row is
        // checked to fall in two: the host's (全体静音, 锁定会议) above the meeting number, 复制邀请 and 翻转
        int[] host = new int[2];
        int[] at = new int[2];
        surface.findViewById(R.id.ll_emcee).getLocationOnScreen(host);
        surface.findViewById(R.id.avchat_switch_camera).getLocationOnScreen(at);
        // The camera-switch button's top edge at or below the bottom of the host row means the
        // buttons fell into two rows.
        assertTrue(at[1] >= host[1] + surface.findViewById(R.id.ll_emcee).getHeight());
        // Each listed action must be shown, have a width, and lie fully within the surface's
        // width.
        for (int id : new int[]{R.id.tv_silent, R.id.ll_screenrecord, R.id.tv_passwordofmeeting, R.id.iv_copy, R.id.avchat_switch_camera}) {
            View action = surface.findViewById(id);
            action.getLocationOnScreen(at);
            assertTrue(action.isShown() && action.getWidth() > 0 && at[0] >= 0 && at[0] + action.getWidth() <= surface.getWidth());
        }
        surface.findViewById(R.id.avchat_switch_camera).performClick();
        // Switching the lock on must set the meeting's lock_flag to 1 on the server.
        surface.findViewById(R.id.audio_switchButton_lock).performClick();
        waitUntil(() -> meeting().get("lock_flag").getAsInt() == 1);
    }

    @Test
    public void hostInvitesMorePeople() throws Exception {
        // The meeting starts with the user alone, so lisi is not already a member.
        TeamAChatActivity call = startMeetingAlone();
        // "邀请成员" is found by its text anywhere in the meeting screen's window.
        findText(call.getWindow().getDecorView(), "邀请成员").performClick();
        ContactSelectActivity selector = s.next(ContactSelectActivity.class);
        // 会议最多 9 人：除去主持人自己，最多再选 8 人
        assertEquals(8, ((SelectorBuilder.Option) selector.getIntent().getSerializableExtra("EXTRA_DATA")).maxSelectNum);
        // pickFriend selects lisi in the selector, and answer returns the selector's result to the
        // meeting screen.
        StartTestSupport.pickFriend(selector, "李四");
        StartTestSupport.answer(call, selector);
        // The meeting grows to two participants, and the newly invited lisi has status 0 until he
        // joins.
        waitUntil(() -> meeting().getAsJsonArray("participants_data").size() == 2);
        assertEquals(0, member("lisi").get("user_status").getAsInt());
    }

    @Test
    public void sharingCopiesTheInvitation() throws Exception {
        TeamAChatActivity call = startMeeting();
        findText(call.getWindow().getDecorView(), "分享").performClick();
        waitUntil(() -> shownText("复制邀请") != null);
        View copy = shownText("复制邀请");
        copy.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String invitation = clipboard.getText().toString();
        // The copied invitation must contain the meeting number the server stored.
        assertTrue(invitation, invitation.contains("入会口令:" + meeting().get("im_meeting_id").getAsString()));
    }

    @Test
    public void leavingShowsTheMeetingSummary() throws Exception {
        TeamAChatActivity call = startMeeting();
        // hangup opens a bottom menu instead of leaving at once.
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.hangup).performClick();
        // the bottom menu's first row: leave the meeting
        View leave = shownText("退出会议");
        assertNotNull(leave);
        leave.performClick();
        // Status 2 shows that the leave was reported to the server.
        waitUntil(() -> member("zhangsan").get("user_status").getAsInt() == 2);
        MeetingFinishActivity finish = s.next(MeetingFinishActivity.class);
        // Joined 1 is the user, and unjoined 1 is lisi, who was invited and never joined.
        assertEquals("1", ((TextView) finish.findViewById(R.id.tv_joined_number)).getText().toString());
        assertEquals("1", ((TextView) finish.findViewById(R.id.tv_unjoined_number)).getText().toString());
    }

    /** 主持人挂断时选“结束”：会议不再进行中；没人接的两人通话算取消，对方的会话里留下“已取消”的通话记录，并看到会议小结 */
    @Test
    public void hostEndingAnUnansweredCallLeavesACancelledRecord() throws Exception {
        TeamAChatActivity call = startMeeting();
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.hangup).performClick();
        // The menu labels the end action either "结束会议" or "结束通话", so both are accepted.
        View end = shownText("结束会议") != null ? shownText("结束会议") : shownText("结束通话");
        assertNotNull(end);
        end.performClick();
        waitUntil(() -> member("zhangsan").get("user_status").getAsInt() == 2);
        // meeting_status 2 marks the meeting as no longer running.
        waitUntil(() -> meeting().get("meeting_status").getAsInt() == 2);
        s.next(MeetingFinishActivity.class);
        // Queries up to 10 messages of the P2P session with lisi, anchored by an empty message
        // with time 0 and searching older messages.
        List<com.netease.nimlib.sdk.msg.model.IMMessage> sent = NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).queryMessageListExBlock(
                com.netease.nimlib.sdk.msg.MessageBuilder.createEmptyMessage("lisi", com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, 0),
                com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD, 10, true);
        // Exactly one message, whose attachment records the unanswered call as Canceled.
        assertEquals(1, sent.size());
        com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment record =
                (com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment) sent.get(0).getAttachment();
        assertEquals(com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState.Canceled, record.getAvChatRecordState());
    }

    /** 会议界面的“人员管理”：打开后排好版的对话框 */
    private static View openMembers(TeamAChatActivity call) throws Exception {
        // the screen drops a second tap on the same button within a second (ButtonUtils), also one of the test before
        try {
            // 1100 ms is more than the one-second window in which a second tap on the same button
            // is dropped.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // add_menber opens the member dialog, and the looper is run so it shows.
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.add_menber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View members = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Measuring and laying out the dialog at exactly 480x800 creates the rows of its lists, so
        // they can be clicked.
        members.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 480, 800);
        return members;
    }

    /** 主持人在人员管理的“未入会”页点李四，选“移除”：李四从会议和名单里去掉 */
    @Test
    public void hostRemovesAMember() throws Exception {
        TeamAChatActivity call = startMeeting();
        android.support.v7.widget.RecyclerView unjoined = openMembers(call).findViewById(R.id.rv_unjoinedmembers);
        // The only unjoined member is lisi.
        assertEquals(1, unjoined.getAdapter().getItemCount());
        unjoined.getChildAt(0).performClick();
        shownText("移除").performClick();
        // After removal only the user is left in participants_data.
        waitUntil(() -> meeting().getAsJsonArray("participants_data").size() == 1);
        assertEquals("zhangsan", meeting().getAsJsonArray("participants_data").get(0).getAsJsonObject().get("acc_id").getAsString());
        // The dialog's unjoined list must also drop lisi without being reopened.
        assertEquals(0, unjoined.getAdapter().getItemCount());
    }

    /** 李四入会后，主持人在人员管理的“已入会”页点她，选“设为主持人”：会议的主持人换成李四 */
    @Test
    public void hostMakesAJoinedMemberHost() throws Exception {
        TeamAChatActivity call = startMeeting();
        call.onUserJoined(10002); // 音视频引擎报告李四（uid 10002）入会
        android.support.v7.widget.RecyclerView joined = openMembers(call).findViewById(R.id.rv_joinedmembers);
        // After lisi's join both people are listed, and the second row (index 1) is taken to be
        // lisi.
        assertEquals(2, joined.getAdapter().getItemCount());
        joined.getChildAt(1).performClick();
        shownText("设为主持人").performClick();
        // The server must record lisi as moderator before the notification is sent.
        waitUntil(() -> "lisi".equals(meeting().get("moderator_accid").getAsString()));
        // 服务端随后推给每个参会人的“主持人变更”通知：张三的界面交出主持人身份
        CustomNotificationSendManager.sendCustomNotificationSetOneAsEmceeType("zhangsan", "lisi");
        // The toast is the user's screen confirming that lisi is now host.
        waitUntil(() -> "李四被设置为主持人".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 没被邀请的李四（uid 10002）用会议号入会：会议界面按 uid 查到她，已入会名单列出李四 */
    @Test
    public void someoneWhoJoinsUninvitedIsNamedInTheMembers() throws Exception {
        TeamAChatActivity call = startMeetingAlone();
        // The join is reported only by uid, so the screen must find the name for uid 10002 by
        // itself.
        call.onUserJoined(10002);
        android.support.v7.widget.RecyclerView joined = openMembers(call).findViewById(R.id.rv_joinedmembers);
        // The list is laid out again on every poll, so rows bound after the name lookup become
        // findable.
        waitUntil(() -> {
            joined.layout(0, 0, 480, 800);
            return findText(joined, "李四") != null;
        });
    }

    /** The view with this text in a dialog that is showing, or null. */
    private static View shownText(String text) {
        // Only dialogs that are still showing are searched, and the first match in Robolectric's
        // order of shown dialogs wins.
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View found = d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        // contentEquals compares characters, so a styled or non-String CharSequence matches by its
        // text alone.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            // Depth-first in child order; the first match found is returned.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 李四的设备发起的语音会议“周例会”，邀请了张三：李四已入会，是主持人 */
    private JsonObject lisisMeeting() {
        JsonObject m = new JsonObject();
        m.addProperty("meeting_id", "LM1");
        m.addProperty("im_meeting_id", "13579246801");
        m.addProperty("im_cid", "cidLM1");
        m.addProperty("meeting_name", "周例会");
        // meeting_status 1 marks the meeting as running, unlike 2 for an ended one.
        m.addProperty("meeting_status", 1);
        m.addProperty("meeting_type", 0);
        m.addProperty("lock_flag", 0);
        m.addProperty("all_silence_flag", 0);
        m.addProperty("start_time", LocalDate.now() + " 09:00:00");
        m.addProperty("end_time", "");
        m.addProperty("meeting_length", "");
        m.addProperty("initiator_user_code", "lisi");
        m.addProperty("initiator_accid", "lisi");
        m.addProperty("moderator_accid", "lisi");
        m.addProperty("extend", "");
        JsonArray people = new JsonArray();
        for (String code : new String[]{"lisi", "zhangsan"}) {
            JsonObject user = server.store.find("users", "user_code", code);
            // lisi is the host: joined (status 1), initiator, moderator and joined once; zhangsan
            // gets 0 for each of these.
            boolean host = "lisi".equals(code);
            JsonObject p = new JsonObject();
            p.addProperty("meeting_id", "LM1");
            p.addProperty("user_code", code);
            p.addProperty("acc_id", user.get("im_accid").getAsString());
            // u_id comes from the user row, so the uid the meeting screen uses to find a member
            // matches the seed.
            p.addProperty("u_id", user.get("u_id").getAsLong());
            p.addProperty("user_name", user.get("user_name").getAsString());
            p.addProperty("user_img", "");
            p.addProperty("user_status", host ? 1 : 0);
            p.addProperty("join_time", "");
            p.addProperty("is_initiator", host ? 1 : 0);
            p.addProperty("silence_flag", 0);
            p.addProperty("video_flag", 0);
            p.addProperty("moderator_flag", host ? 1 : 0);
            p.addProperty("join_times", host ? 1 : 0);
            people.add(p);
        }
        m.add("participants_data", people);
        // Added to the meetings table; in these tests it is the only meeting, so meeting() returns
        // it.
        server.store.table("meetings").add(m);
        return m;
    }

    /** 张三收到李四的会议邀请（李四的设备发来的云信自定义通知）：消息首页带着会议详情打开会议界面的来电页 */
    private TeamAChatActivity incomingCall() throws Exception {
        JsonObject m = lisisMeeting();
        JSONObject invite = new JSONObject();
        invite.put("id", "1");
        // The invitation is a JSON object whose NOTIFICATIONTYPE is MEETING_INVITE, and which
        // carries the room number, meeting id, members and host account.
        invite.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.MEETING_INVITE.getValue());
        invite.put("CHATID", "lisi");
        invite.put("MEDIATYPE", 1);
        invite.put("ROOMID", m.get("im_meeting_id").getAsString());
        invite.put("TEAMID", "");
        invite.put("MEETINGNAME", "周例会");
        invite.put("MEETINGID", "LM1");
        invite.put("MEMBERS", new JSONArray(Arrays.asList("zhangsan", "lisi")));
        invite.put("EMCEEACCOUNT", "lisi");
        CustomNotification notification = new CustomNotification();
        // The notification is addressed to zhangsan in a P2P session from lisi.
        notification.setSessionId("zhangsan");
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount("lisi");
        notification.setContent(invite.toString());
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
        TeamAChatActivity call = s.next(TeamAChatActivity.class);
        // An invitation opens the meeting screen on its incoming-call layout, with the caller's
        // name shown.
        assertEquals(View.VISIBLE, call.findViewById(R.id.team_avchat_call_layout).getVisibility());
        assertEquals("李四", ((TextView) call.findViewById(R.id.tv_callfrom_name)).getText().toString());
        return call;
    }
    @Test
    public void answeringAnIncomingCallJoinsTheMeeting() throws Exception {
        TeamAChatActivity call = incomingCall();
        // Answering must join the meeting, status 1, and switch to the meeting surface.
        call.findViewById(R.id.receive).performClick();
        waitUntil(() -> member("zhangsan").get("user_status").getAsInt() == 1);
        assertEquals(View.VISIBLE, call.findViewById(R.id.team_achat_surface_layout).getVisibility());
    }

    /** 主持人的“全体静音”信令到达参会人的会议界面：参会人的麦克风关闭并上报 */
    @Test
    public void allSilentSignalMutesAParticipant() throws Exception {
        TeamAChatActivity call = incomingCall();
        call.findViewById(R.id.receive).performClick();
        waitUntil(() -> member("zhangsan").get("user_status").getAsInt() == 1);
        // an invitation is answered with the microphone off: the participant turns it on
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.avchat_enable_audio).performClick();
        // silence_flag 0 confirms that the microphone is on before the all-silent signal arrives.
        waitUntil(() -> member("zhangsan").get("silence_flag").getAsInt() == 0);
        // The signal with value 1 must turn the participant's microphone off and report
        // silence_flag 1.
        CustomNotificationSendManager.sendCustomNotificationAllSilentType("zhangsan", 1);
        waitUntil(() -> member("zhangsan").get("silence_flag").getAsInt() == 1);
    }

    /** 会议被主持人锁定后，参会人不能再邀请别人 */
    @Test
    public void lockedMeetingRefusesInvitationsFromParticipants() throws Exception {
        TeamAChatActivity call = incomingCall();
        call.findViewById(R.id.receive).performClick();
        waitUntil(() -> member("zhangsan").get("user_status").getAsInt() == 1);
        // Lock value "1" locks the meeting, which the participant's screen confirms with a toast.
        CustomNotificationSendManager.sendCustomNotificationLockMeetingType("zhangsan", "1");
        waitUntil(() -> "会议室锁定了".equals(ShadowToast.getTextOfLatestToast()));
        findText(call.getWindow().getDecorView(), "邀请成员").performClick();
        // Once locked, a participant who is not host is refused with a toast instead of opening
        // the selector.
        assertEquals("会议锁定,非主持人暂时无法邀请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingAnIncomingCallIsReported() throws Exception {
        TeamAChatActivity call = incomingCall();
        // Refusing must report status 4 and close the meeting screen.
        call.findViewById(R.id.refuse).performClick();
        waitUntil(() -> member("zhangsan").get("user_status").getAsInt() == 4);
        assertTrue(call.isFinishing());
    }

    @Test
    public void joiningByMeetingNumber() throws Exception {
        // Makes lisi's running meeting LM1 and keeps its 11-digit number.
        String number = lisisMeeting().get("im_meeting_id").getAsString();
        // 会议管理里点“加入会议”：输入会议号加入
        meetings().findViewById(com.eltario.base.ilink.R.id.iv2).performClick();
        JoinMeetingCommandEntanceActivity join = s.next(JoinMeetingCommandEntanceActivity.class);
        EditText input = join.findViewById(R.id.et_meetingname);
        // "123" is shorter than 11 digits, so the screen shows its own error text.
        input.setText("123");
        join.findViewById(R.id.tv_start).performClick();
        assertEquals("请输入11位会议号", ((TextView) join.findViewById(R.id.error_tv)).getText().toString());

        // An 11-digit number that belongs to no meeting is answered with the toast "会议尚未开始".
        input.setText("10000000000");
        join.findViewById(R.id.tv_start).performClick();
        waitUntil(() -> "会议尚未开始".equals(ShadowToast.getTextOfLatestToast()));

        input.setText(number);
        join.findViewById(R.id.tv_start).performClick();
        // A running meeting's number opens the meeting screen with that number as its "roomid".
        assertEquals(number, s.next(TeamAChatActivity.class).getIntent().getStringExtra("roomid"));
    }
}
