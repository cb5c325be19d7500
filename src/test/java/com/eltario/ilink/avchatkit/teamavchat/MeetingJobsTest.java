package com.eltario.ilink.avchatkit.teamavchat;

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

import com.alibaba.fastjson.JSONObject;
import com.eltario.base.ilink.activity.appointment.activity.AppointmentDetailActivity;
import com.eltario.base.ilink.activity.appointment.activity.MeetingAppointmentActivity;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.im.activity.addFriend.AddNewFriendActivity;
import com.eltario.base.ilink.activity.im.activity.FriendRequestActivity;
import com.eltario.base.ilink.activity.im.activity.JoinMeetingCommandEntanceActivity;
import com.eltario.base.ilink.activity.im.activity.MyFriendsActivity;
import com.eltario.base.ilink.activity.im.activity.MyGroupsActivity;
import com.eltario.base.ilink.activity.im.activity.StartMeetingActivity;
import com.eltario.base.ilink.activity.message.activity.MeetingManageActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.ability.sdkability.DeviceVerifyAbility;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.BaseConfigEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.LoginEvent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.config.AVChatOptions;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingFinishActivity;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.module.MeetingParams;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.backend.BackendServer;

/**
 * 会议：发起会议后进入会议界面并入会、会中关麦、离开会议看到会议小结、输入会议号加入会议，
 * 对着后端替身。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MeetingJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;
    private final List<BaseEvent> events = new ArrayList<>();

    @Before
    public void zhangsanLoggedIn() {
        try {
            server = BackendServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        RxBus.getInstance().tObservable(BaseEvent.class).subscribe(events::add);
        ((DeviceVerifyAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_VERIFY))
                .getCurrentServiceUrl(app, "/ilink-common/bus/getCurrentServiceUrl", server.umsUrl(), "APP", false);
        await(BaseConfigEvent.class);
        NimUIKit.init(app);
        AVChatKit.init(app, new AVChatOptions(null));
        logIn("zhangsan", "123456", 10001);
        NIMClient.getService(UserService.class).fetchUserInfo(Arrays.asList("lisi"));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** 账号登录，再以同名的云信账号登录 IM，会议服务的 uid 记在 AVChatKit */
    private void logIn(String user, String password, long uid) {
        ((LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN))
                .login(app, "/ilink-user/bus/login", "APP", user, password, false);
        assertTrue(await(LoginEvent.class).isSuccess());
        NimUIKit.login(new LoginInfo(user, "token-" + user), null);
        AVChatKit.setUid(uid);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private <T> T await(Class<T> type) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (BaseEvent e : events) {
                if (type.isInstance(e)) {
                    events.remove(e);
                    return type.cast(e);
                }
            }
            sleep();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits until the screen's requests to the backend stand-in have come back and done this. */
    private static void until(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            sleep();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    private Intent nextStarted(Class<?> screen) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10));
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && screen.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
            sleep();
        }
        throw new AssertionError("not started: " + screen.getSimpleName());
    }

    private JsonObject meeting() {
        JsonElement m = server.store.table("meetings").get(0);
        return m.getAsJsonObject();
    }

    private JsonObject member(String account) {
        for (JsonElement e : meeting().getAsJsonArray("participants_data")) {
            if (e.getAsJsonObject().get("acc_id").getAsString().equals(account)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no member " + account);
    }

    /** 张三邀请李四开语音会议，进入会议界面后入会 */
    private TeamAChatActivity startMeeting() {
        return startMeeting("zhangsan", "lisi");
    }

    private TeamAChatActivity startMeeting(String... accounts) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        MeetingContact.getInstance().setMeetingName("周例会");
        JSONObject options = new JSONObject();
        options.put("KEY_SILENCE", false);
        options.put("KEY_CAMERA", false);
        options.put("KEY_LOADSPEAKER", true);
        IMManage.startMeetingGroup("zhangsan", new ArrayList<>(Arrays.asList(accounts)), from, null, AVChatType.AUDIO, options);
        Intent call = nextStarted(TeamAChatActivity.class);
        ActivityController<TeamAChatActivity> controller = Robolectric.buildActivity(TeamAChatActivity.class, call).setup();
        until(() -> member("zhangsan").get("user_status").getAsInt() == 1);
        return controller.get();
    }

    /** ARouter finds its routes in an installed app's dex files; here they come from its route cache. */
    private void initRouter() {
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putString("LAST_VERSION_NAME", "1.0").putInt("LAST_VERSION_CODE", 1)
                .putStringSet("ROUTER_MAP", new java.util.HashSet<>(Arrays.asList(
                        "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                        "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                .commit();
        com.alibaba.android.arouter.launcher.ARouter.init(app);
    }

    /** 联系人页点“语音通话”：发起会议页带着双方账号打开，填上会议名称后开始 */
    @Test
    public void startMeetingScreenStartsTheMeeting() {
        initRouter();
        MeetingParams params = new MeetingParams();
        params.setAvchattype("AUDIO");
        params.setStartMeetingType(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE);
        params.setAccounts(new ArrayList<>(Arrays.asList("zhangsan", "lisi")));
        Intent open = new Intent(app, StartMeetingActivity.class).putExtra("params", params);
        StartMeetingActivity start = Robolectric.buildActivity(StartMeetingActivity.class, open).setup().get();
        ((EditText) start.findViewById(com.eltario.base.ilink.R.id.et_meetingname)).setText("项目评审");
        start.findViewById(com.eltario.base.ilink.R.id.tv_start).performClick();
        Intent call = nextStarted(TeamAChatActivity.class);
        assertEquals("项目评审", meeting().get("meeting_name").getAsString());
        assertEquals(meeting().get("im_meeting_id").getAsString(), call.getStringExtra("roomid"));
        assertEquals(0, member("lisi").get("user_status").getAsInt());
        // 会议室打开后发起页关闭；会后再打开的发起页不再被关掉
        Robolectric.buildActivity(TeamAChatActivity.class, call).setup();
        until(start::isFinishing);
        StartMeetingActivity again = Robolectric.buildActivity(StartMeetingActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertFalse(again.isFinishing());
    }

    /** 会议管理里点“预约会议”：填标题后完成，预约会议带着会议号存下 */
    private JsonObject book(String title) {
        initRouter();
        MeetingAppointmentActivity book = Robolectric.buildActivity(MeetingAppointmentActivity.class,
                new Intent(app, MeetingAppointmentActivity.class)).setup().get();
        ((EditText) book.findViewById(com.eltario.base.ilink.R.id.et_schedule_title)).setText(title);
        book.findViewById(com.eltario.base.ilink.R.id.tv_titlebar_right).performClick();
        until(book::isFinishing);
        return server.store.find("schedules", "schedule_title", title);
    }

    @Test
    public void bookingAMeeting() {
        JsonObject booked = book("季度评审");
        assertEquals(11, booked.get("im_meeting_id").getAsString().length());
        assertTrue(booked.get("persons").getAsString().contains("zhangsan"));
    }

    /** 会议管理的预约会议列表里点刚预约的会议，详情里点“进入会议”：会议室打开，进入会议后入会 */
    @Test
    public void joiningABookedMeeting() {
        MeetingContact.getInstance().setMeetingID(""); // no meeting held yet since the log-in (an earlier test's stays in the kit)
        book("季度评审");
        MeetingManageActivity hub = Robolectric.buildActivity(MeetingManageActivity.class).setup().get();
        View booked = hub.findViewById(com.eltario.base.ilink.R.id.rv_appointment_meeting);
        until(() -> findText(booked, "季度评审") != null);
        View row = findText(booked, "季度评审");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, nextStarted(ScheduleDetailActivity.class)).setup().get();
        View entry = detail.findViewById(com.eltario.base.ilink.R.id.tv_entry_meeting);
        until(entry::isShown);
        entry.performClick();
        StartMeetingActivity start = Robolectric.buildActivity(StartMeetingActivity.class, nextStarted(StartMeetingActivity.class)).setup().get();
        TextView enter = start.findViewById(com.eltario.base.ilink.R.id.tv_start);
        assertEquals("进入会议", enter.getText().toString());
        enter.performClick();
        Robolectric.buildActivity(TeamAChatActivity.class, nextStarted(TeamAChatActivity.class)).setup();
        until(() -> member("zhangsan").get("user_status").getAsInt() == 1);
        assertEquals("季度评审", meeting().get("meeting_name").getAsString());
        assertEquals("zhangsan", meeting().get("moderator_accid").getAsString());
    }

    /** The seed's schedule 周会, made a booked meeting. */
    private String weeklyMeeting() {
        JsonObject weekly = server.store.find("schedules", "schedule_title", "周会");
        weekly.addProperty("im_meeting_id", "12345678901");
        return weekly.get("p_id").getAsString();
    }

    /** 预约会议详情：标题、会议号；分享时复制邀请 */
    @Test
    public void bookedMeetingDetailSharesTheInvitation() {
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class,
                new Intent(app, AppointmentDetailActivity.class).putExtra("p_id", weeklyMeeting())).setup().get();
        TextView title = detail.findViewById(com.eltario.base.ilink.R.id.et_schedule_title);
        until(() -> "周会".equals(title.getText().toString()));
        assertEquals("12345678901", ((TextView) detail.findViewById(com.eltario.base.ilink.R.id.tv_meeting_key)).getText().toString());
        detail.findViewById(com.eltario.base.ilink.R.id.iv_titlebar_right).performClick();
        until(() -> shownText("复制邀请") != null);
        shownText("复制邀请").performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getText().toString().contains("入会口令:12345678901"));
    }

    /** 李四在预约会议详情里点“接受”：回复存下，详情改为已接受 */
    @Test
    public void inviteeAcceptsABookedMeeting() {
        logIn("lisi", "654321", 10002);
        String pId = server.store.find("schedules", "schedule_title", "周会").get("p_id").getAsString();
        AppointmentDetailActivity detail = Robolectric.buildActivity(AppointmentDetailActivity.class,
                new Intent(app, AppointmentDetailActivity.class).putExtra("p_id", pId)).setup().get();
        View accept = detail.findViewById(com.eltario.base.ilink.R.id.ll_schedule_2receive);
        until(() -> accept.getVisibility() == View.VISIBLE);
        accept.performClick();
        until(() -> detail.findViewById(com.eltario.base.ilink.R.id.ll_schedule_received).getVisibility() == View.VISIBLE);
        assertEquals(2, server.store.find("schedules", "p_id", pId).getAsJsonObject("person_states").get("lisi").getAsInt());
        assertEquals(View.GONE, accept.getVisibility());
    }

    /** 添加好友：输入手机号查找，同一组织的人打开其资料页 */
    @Test
    public void addingAFriendByPhone() {
        AddNewFriendActivity add = Robolectric.buildActivity(AddNewFriendActivity.class).setup().get();
        android.view.ViewGroup search = add.findViewById(com.eltario.base.ilink.R.id.search_view_custom);
        for (int i = 0; i < search.getChildCount(); i++) {
            if (search.getChildAt(i) instanceof EditText) {
                ((EditText) search.getChildAt(i)).setText("13800000002");
            }
        }
        assertEquals("查找手机号：13800000002", ((TextView) add.findViewById(com.eltario.base.ilink.R.id.tv_findPhone)).getText().toString());
        add.findViewById(com.eltario.base.ilink.R.id.ll_findPhone).performClick();
        Intent profile = nextStarted(com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity.class);
        assertEquals("lisi", ((com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel) profile.getSerializableExtra("obj")).getCode());
    }

    /** 通讯录“我的好友”：列出好友，点开看资料 */
    @Test
    public void myFriendsListsFriends() {
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = friends.findViewById(com.eltario.base.ilink.R.id.rv_my_list);
        until(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(com.eltario.base.ilink.R.id.tv_friend_name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent profile = nextStarted(com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity.class);
        assertEquals("lisi", ((com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel) profile.getSerializableExtra("obj")).getIm_accid());
    }

    /** 通讯录“我的群组”：列出我所在的群，点开进入群聊 */
    @Test
    public void myGroupsListsTeams() {
        java.util.Map<com.netease.nimlib.sdk.team.constant.TeamFieldEnum, java.io.Serializable> fields = new java.util.HashMap<>();
        fields.put(com.netease.nimlib.sdk.team.constant.TeamFieldEnum.Name, "项目组");
        NIMClient.getService(com.netease.nimlib.sdk.team.TeamService.class).createTeam(fields,
                com.netease.nimlib.sdk.team.constant.TeamTypeEnum.Advanced, "", Arrays.asList("lisi"));
        MyGroupsActivity groups = Robolectric.buildActivity(MyGroupsActivity.class).setup().get();
        android.support.v7.widget.RecyclerView list = groups.findViewById(com.eltario.base.ilink.R.id.rv_my_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("项目组", ((TextView) list.getChildAt(0).findViewById(com.eltario.base.ilink.R.id.tv_group_team_name)).getText().toString());
    }

    /** 外部用户资料页点“加好友”：带验证消息的好友申请发给对方 */
    @Test
    public void sendingAFriendRequest() {
        com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel lisi =
                new com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel();
        lisi.setUser_code("lisi");
        lisi.setUser_name("李四");
        lisi.setIm_accid("lisi");
        FriendRequestActivity request = Robolectric.buildActivity(FriendRequestActivity.class,
                new Intent(app, FriendRequestActivity.class).putExtra("obj", lisi)).setup().get();
        assertEquals("李四", ((TextView) request.findViewById(com.eltario.base.ilink.R.id.tv_request_name)).getText().toString());
        ((EditText) request.findViewById(com.eltario.base.ilink.R.id.et_request_msg)).setText("我是张三，项目组同事");
        request.findViewById(com.eltario.base.ilink.R.id.tv_request_send).performClick();
        until(request::isFinishing);
        JsonObject apply = server.store.find("friend_applies", "friend_user_code", "lisi");
        assertEquals("zhangsan", apply.get("user_code").getAsString());
        assertEquals("我是张三，项目组同事", apply.get("msg").getAsString());
    }

    @Test
    public void hostStartsMeetingAndIsInTheCall() {
        TeamAChatActivity call = startMeeting();
        assertEquals("周例会", meeting().get("meeting_name").getAsString());
        assertEquals(1, member("zhangsan").get("user_status").getAsInt());
        assertEquals(0, member("lisi").get("user_status").getAsInt());
        assertEquals(View.VISIBLE, call.findViewById(R.id.team_achat_surface_layout).getVisibility());
        String title = ((TextView) call.findViewById(R.id.tv_meetingname)).getText().toString();
        assertTrue(title, title.startsWith("周例会"));
    }

    @Test
    public void mutingTheMicrophoneIsReportedToTheMeeting() {
        TeamAChatActivity call = startMeeting();
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.avchat_enable_audio).performClick();
        until(() -> member("zhangsan").get("silence_flag").getAsInt() == 1);
        assertEquals("麦克风已关闭", ShadowToast.getTextOfLatestToast());
    }

    /** 主持人点“全体静音”：全员静音，按钮的标题随之改为“解除全体静音”（不随扬声器） */
    @Test
    public void hostMutesEveryone() {
        TeamAChatActivity call = startMeeting();
        View surface = call.findViewById(R.id.team_achat_surface_layout);
        TextView title = (TextView) ((android.view.ViewGroup) surface.findViewById(R.id.r3)).getChildAt(1);
        assertEquals("全体静音", title.getText().toString());
        surface.findViewById(R.id.achat_enable_allsilence).performClick();
        until(() -> meeting().get("all_silence_flag").getAsInt() == 1);
        assertEquals("已全员静音!", ShadowToast.getTextOfLatestToast());
        assertEquals("解除全体静音", title.getText().toString());
    }

    /** 主持人点底栏上方的箭头：展开的按钮分两行，在 360dp 宽的屏上放得下，点“翻转”换摄像头；打开锁定，会议锁上 */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void expandArrowOpensTheLockRow() {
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
        assertTrue(at[1] >= host[1] + surface.findViewById(R.id.ll_emcee).getHeight());
        for (int id : new int[]{R.id.tv_silent, R.id.ll_screenrecord, R.id.tv_passwordofmeeting, R.id.iv_copy, R.id.avchat_switch_camera}) {
            View action = surface.findViewById(id);
            action.getLocationOnScreen(at);
            assertTrue(action.isShown() && action.getWidth() > 0 && at[0] >= 0 && at[0] + action.getWidth() <= surface.getWidth());
        }
        surface.findViewById(R.id.avchat_switch_camera).performClick();
        surface.findViewById(R.id.audio_switchButton_lock).performClick();
        until(() -> meeting().get("lock_flag").getAsInt() == 1);
    }

    @Test
    public void hostInvitesMorePeople() {
        TeamAChatActivity call = startMeeting("zhangsan");
        findText(call.getWindow().getDecorView(), "邀请成员").performClick();
        Intent selector = shadowOf(call).getNextStartedActivityForResult().intent;
        // 会议最多 9 人：除去主持人自己，最多再选 8 人
        assertEquals(8, ((com.netease.nim.uikit.business.contact.selector2.SelectorBuilder.Option) selector.getSerializableExtra("EXTRA_DATA")).maxSelectNum);
        Contact lisi = new Contact();
        lisi.setIm_accid("lisi");
        lisi.setCode("lisi");
        lisi.setName("李四");
        lisi.setU_id(10002);
        Intent picked = new Intent().putExtra("RESULT_DATA", new ArrayList<>(Arrays.asList(lisi)));
        shadowOf(call).receiveResult(selector, 201, picked);
        until(() -> meeting().getAsJsonArray("participants_data").size() == 2);
        assertEquals(0, member("lisi").get("user_status").getAsInt());
    }

    @Test
    public void sharingCopiesTheInvitation() {
        TeamAChatActivity call = startMeeting();
        findText(call.getWindow().getDecorView(), "分享").performClick();
        until(() -> shownText("复制邀请") != null);
        View copy = shownText("复制邀请");
        copy.performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) app.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String invitation = clipboard.getText().toString();
        assertTrue(invitation, invitation.contains("入会口令:" + meeting().get("im_meeting_id").getAsString()));
    }

    @Test
    public void leavingShowsTheMeetingSummary() {
        TeamAChatActivity call = startMeeting();
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.hangup).performClick();
        // the bottom menu's first row: leave the meeting
        View leave = shownText("退出会议");
        assertNotNull(leave);
        leave.performClick();
        until(() -> member("zhangsan").get("user_status").getAsInt() == 2);
        Intent summary = nextStarted(MeetingFinishActivity.class);
        MeetingFinishActivity finish = Robolectric.buildActivity(MeetingFinishActivity.class, summary).setup().get();
        assertEquals("1", ((TextView) finish.findViewById(R.id.tv_joined_number)).getText().toString());
        assertEquals("1", ((TextView) finish.findViewById(R.id.tv_unjoined_number)).getText().toString());
    }

    /** 主持人挂断时选“结束”：会议不再进行中；没人接的两人通话算取消，对方的会话里留下“已取消”的通话记录，并看到会议小结 */
    @Test
    public void hostEndingAnUnansweredCallLeavesACancelledRecord() {
        TeamAChatActivity call = startMeeting();
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.hangup).performClick();
        View end = shownText("结束会议") != null ? shownText("结束会议") : shownText("结束通话");
        assertNotNull(end);
        end.performClick();
        until(() -> member("zhangsan").get("user_status").getAsInt() == 2);
        until(() -> meeting().get("meeting_status").getAsInt() == 2);
        nextStarted(MeetingFinishActivity.class);
        List<com.netease.nimlib.sdk.msg.model.IMMessage> sent = NIMClient.getService(com.netease.nimlib.sdk.msg.MsgService.class).queryMessageListExBlock(
                com.netease.nimlib.sdk.msg.MessageBuilder.createEmptyMessage("lisi", com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P, 0),
                com.netease.nimlib.sdk.msg.model.QueryDirectionEnum.QUERY_OLD, 10, true);
        assertEquals(1, sent.size());
        com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment record =
                (com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment) sent.get(0).getAttachment();
        assertEquals(com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState.Canceled, record.getAvChatRecordState());
    }

    /** 会议界面的“人员管理”：打开后排好版的对话框 */
    private static View openMembers(TeamAChatActivity call) {
        // the screen drops a second tap on the same button within a second (ButtonUtils), also one of the test before
        try {
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        call.findViewById(R.id.team_achat_surface_layout).findViewById(R.id.add_menber).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View members = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        members.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        members.layout(0, 0, 480, 800);
        return members;
    }

    /** 主持人在人员管理的“未入会”页点李四，选“移除”：李四从会议和名单里去掉 */
    @Test
    public void hostRemovesAMember() {
        TeamAChatActivity call = startMeeting();
        android.support.v7.widget.RecyclerView unjoined = openMembers(call).findViewById(R.id.rv_unjoinedmembers);
        assertEquals(1, unjoined.getAdapter().getItemCount());
        unjoined.getChildAt(0).performClick();
        shownText("移除").performClick();
        until(() -> meeting().getAsJsonArray("participants_data").size() == 1);
        assertEquals("zhangsan", meeting().getAsJsonArray("participants_data").get(0).getAsJsonObject().get("acc_id").getAsString());
        assertEquals(0, unjoined.getAdapter().getItemCount());
    }

    /** 李四入会后，主持人在人员管理的“已入会”页点她，选“设为主持人”：会议的主持人换成李四 */
    @Test
    public void hostMakesAJoinedMemberHost() {
        TeamAChatActivity call = startMeeting();
        call.onUserJoined(10002); // 音视频引擎报告李四（uid 10002）入会
        android.support.v7.widget.RecyclerView joined = openMembers(call).findViewById(R.id.rv_joinedmembers);
        assertEquals(2, joined.getAdapter().getItemCount());
        joined.getChildAt(1).performClick();
        shownText("设为主持人").performClick();
        until(() -> "lisi".equals(meeting().get("moderator_accid").getAsString()));
        // 服务端随后推给每个参会人的“主持人变更”通知：张三的界面交出主持人身份
        CustomNotificationSendManager.sendCustomNotificationSetOneAsEmceeType("zhangsan", "lisi");
        until(() -> "李四被设置为主持人".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 没被邀请的李四（uid 10002）用会议号入会：会议界面按 uid 查到她，已入会名单列出李四 */
    @Test
    public void someoneWhoJoinsUninvitedIsNamedInTheMembers() {
        TeamAChatActivity call = startMeeting("zhangsan");
        call.onUserJoined(10002);
        android.support.v7.widget.RecyclerView joined = openMembers(call).findViewById(R.id.rv_joinedmembers);
        until(() -> {
            joined.layout(0, 0, 480, 800);
            return findText(joined, "李四") != null;
        });
    }

    /** The view with this text in a dialog that is showing, or null. */
    private static View shownText(String text) {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            View found = d.isShowing() ? findText(d.getWindow().getDecorView(), text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 李四收到邀请：带着会议详情打开会议界面的来电页（消息首页收到邀请通知时这样打开） */
    private TeamAChatActivity incomingCall() {
        startMeeting();
        String number = meeting().get("im_meeting_id").getAsString();
        logIn("lisi", "654321", 10002);
        java.util.concurrent.atomic.AtomicReference<QueryAllPaticipantsDetailInfoEntity> detail = new java.util.concurrent.atomic.AtomicReference<>();
        AVChatMeetingRequestManager.getMeetingDetailByRoomName(app, number, new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
            @Override
            public void doSuccess(String msg) {
            }

            @Override
            public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> data) {
                detail.set(data.get(0));
            }

            @Override
            public void doFailed(String msg) {
            }
        });
        until(() -> detail.get() != null);
        MeetingContact.getInstance().setComingMeetingName("张三");
        JSONObject options = new JSONObject();
        options.put("KEY_SILENCE", false);
        options.put("KEY_CAMERA", false);
        options.put("KEY_LOADSPEAKER", true);
        options.put("KEY_PATICIPANTS", detail.get());
        TeamAChatActivity.startActivity(app, true, "", number, new ArrayList<>(Arrays.asList("zhangsan", "lisi")), "周例会", options);
        TeamAChatActivity call = Robolectric.buildActivity(TeamAChatActivity.class, nextStarted(TeamAChatActivity.class)).setup().get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.team_avchat_call_layout).getVisibility());
        assertEquals("张三", ((TextView) call.findViewById(R.id.tv_callfrom_name)).getText().toString());
        return call;
    }

    @Test
    public void answeringAnIncomingCallJoinsTheMeeting() {
        TeamAChatActivity call = incomingCall();
        call.findViewById(R.id.receive).performClick();
        until(() -> member("lisi").get("user_status").getAsInt() == 1);
        assertEquals(View.VISIBLE, call.findViewById(R.id.team_achat_surface_layout).getVisibility());
    }

    /** 主持人的“全体静音”信令到达参会人的会议界面：参会人的麦克风关闭并上报 */
    @Test
    public void allSilentSignalMutesAParticipant() {
        TeamAChatActivity call = incomingCall();
        call.findViewById(R.id.receive).performClick();
        until(() -> member("lisi").get("user_status").getAsInt() == 1);
        assertEquals(0, member("lisi").get("silence_flag").getAsInt());
        CustomNotificationSendManager.sendCustomNotificationAllSilentType("lisi", 1);
        until(() -> member("lisi").get("silence_flag").getAsInt() == 1);
    }

    /** 会议被主持人锁定后，参会人不能再邀请别人 */
    @Test
    public void lockedMeetingRefusesInvitationsFromParticipants() {
        TeamAChatActivity call = incomingCall();
        call.findViewById(R.id.receive).performClick();
        until(() -> member("lisi").get("user_status").getAsInt() == 1);
        CustomNotificationSendManager.sendCustomNotificationLockMeetingType("lisi", "1");
        until(() -> "会议室锁定了".equals(ShadowToast.getTextOfLatestToast()));
        findText(call.getWindow().getDecorView(), "邀请成员").performClick();
        assertEquals("会议锁定,非主持人暂时无法邀请", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusingAnIncomingCallIsReported() {
        TeamAChatActivity call = incomingCall();
        call.findViewById(R.id.refuse).performClick();
        until(() -> member("lisi").get("user_status").getAsInt() == 4);
        assertTrue(call.isFinishing());
    }

    @Test
    public void joiningByMeetingNumber() {
        startMeeting();
        String number = meeting().get("im_meeting_id").getAsString();
        // 李四的设备上：输入会议号加入
        logIn("lisi", "654321", 10002);
        JoinMeetingCommandEntanceActivity join = Robolectric.buildActivity(JoinMeetingCommandEntanceActivity.class).setup().get();
        EditText input = join.findViewById(R.id.et_meetingname);
        input.setText("123");
        join.findViewById(R.id.tv_start).performClick();
        assertEquals("请输入11位会议号", ((TextView) join.findViewById(R.id.error_tv)).getText().toString());

        input.setText("10000000000".equals(number) ? "10000000001" : "10000000000");
        join.findViewById(R.id.tv_start).performClick();
        until(() -> "会议尚未开始".equals(ShadowToast.getTextOfLatestToast()));

        input.setText(number);
        join.findViewById(R.id.tv_start).performClick();
        Intent call = nextStarted(TeamAChatActivity.class);
        assertEquals(number, call.getStringExtra("roomid"));
    }
}
