/*
 * Tests the contacts screens under Robolectric through ContactsUserTestSupport, a new one per
 * test, whose home screen gives the tabs. Each screen a click asks for is started by s.next, which
 * is given the class it must be. Checks read what is shown, the backend store's tables and the IM
 * friend service. Two tests stop the default helper and build one for a second account, to see
 * what a manager or department lead sees. The tall-screen qualifier keeps every row laid out, so
 * getChildAt indexes and widths are real.
 */
package com.eltario.base.ilink.activity.contacts;

import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.shows;
import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.tab;
import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.tap;
import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.JoinOrganizationActivity;
import com.eltario.base.ilink.activity.contacts.activity.NearContactPersionActivity;
import com.eltario.base.ilink.activity.contacts.activity.NearOrganizationActivity;
import com.eltario.base.ilink.activity.contacts.activity.NewMemberApplyActivity;
import com.eltario.base.ilink.activity.contacts.activity.OrganizationContentActivity;
import com.eltario.base.ilink.activity.contacts.activity.OtherDeptActivity;
import com.eltario.base.ilink.activity.contacts.activity.RecordSheetActivity;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoActivity;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoRemarkActivity;
import com.eltario.base.ilink.activity.contacts.activity.UserInfoSettingActivity;
import com.eltario.base.ilink.activity.im.activity.MyFriendsActivity;
import com.eltario.base.ilink.activity.im.activity.NewFriendListActivity;
import com.eltario.base.ilink.activity.im.activity.StartMeetingActivity;

import com.eltario.ilink.avchatkit.teamavchat.module.MeetingParams;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The contacts screens (organisation tree, recent departments, other organisations, joining and approving, a person's page and résumé), reached from the home screen the log-in leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp") // a tall screen, so that whole lists are laid out
public class ContactsJobsTest {
    /**
     * Some tests replace this with a helper for another account, and tearDown stops whichever
     * helper is current.
     */
    private ContactsUserTestSupport s;

    @Before
    public void setUp() throws Exception {
        // The default helper's account is the one whose code is ME, as the join test checks.
        s = new ContactsUserTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** 联系人 → my company → the department: its page. */
    private OrganizationContentActivity department(String name) throws Exception {
        // The company page opens first, and its department list loads after it.
        tab(s.home, "联系人").getView().findViewById(R.id.ll_org).performClick();
        RecyclerView depts = s.next(OrganizationContentActivity.class).findViewById(R.id.contact_recyclerview);
        waitUntil(() -> shows(depts, name));
        // shows matches by containment, and the loop has no break, so every row holding the name
        // is tapped.
        for (int i = 0; i < depts.getChildCount(); i++) {
            if (shows(depts.getChildAt(i), name)) {
                depts.getChildAt(i).performClick();
            }
        }
        // The department opens in a second OrganizationContentActivity, which is returned.
        return s.next(OrganizationContentActivity.class);
    }

    @Test
    public void contactsTabShowsMyCompanyAndOpensTheCompany() throws Exception {
        View tab = tab(s.home, "联系人").getView();
        assertTrue(shows(tab, "示例公司"));
        // tv_user_org holds the company and department path of the logged-in account.
        assertTrue(shows(tab.findViewById(R.id.tv_user_org), "示例公司/研发部"));
        tab.findViewById(R.id.ll_org).performClick();
        OrganizationContentActivity company = s.next(OrganizationContentActivity.class);
        waitUntil(() -> shows(company, "研发部") && shows(company, "市场部"));
        assertTrue(shows(company.findViewById(R.id.lable_name_rv), "示例公司"));

        // the friends rows (taps a second apart: the tab drops quicker ones)
        Thread.sleep(1100);
        tab.findViewById(R.id.rl_myfriends_to).performClick();
        // Read right after the click with no wait, so the friends screen is requested within the
        // click.
        assertEquals(MyFriendsActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
        Thread.sleep(1100);
        tab.findViewById(R.id.rl_newFriends).performClick();
        assertEquals(NewFriendListActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remarkAndBlacklistAreSetFromTheFriendsSettings() throws Exception {
        tab(s.home, "联系人").getView().findViewById(R.id.rl_myfriends_to).performClick();
        RecyclerView friends = s.next(MyFriendsActivity.class).findViewById(R.id.rv_my_list);
        waitUntil(() -> shows(friends, "李四"));
        // Taps the first friend row, which is expected to be the one found above.
        friends.getChildAt(0).performClick();
        UserInfoActivity person = s.next(UserInfoActivity.class);
        // The phone number shows only once the person's page has loaded.
        waitUntil(() -> shows(person, "13800000002"));
        person.findViewById(R.id.ibtn_titlebar_right).performClick();
        UserInfoSettingActivity settings = s.next(UserInfoSettingActivity.class);

        settings.findViewById(R.id.sw_blacklist).performClick();
        // Each toggle of the switch changes the IM blacklist, which is polled because the SDK call
        // completes later. The second toggle must undo the first.
        waitUntil(() -> NIMClient.getService(FriendService.class).isInBlackList("lisi"));
        settings.findViewById(R.id.sw_blacklist).performClick();
        waitUntil(() -> !NIMClient.getService(FriendService.class).isInBlackList("lisi"));

        settings.findViewById(R.id.rl_remark).performClick();
        UserInfoRemarkActivity remark = s.next(UserInfoRemarkActivity.class);
        assertTrue(remark.findViewById(R.id.tv_titlebar_right).isShown());
        remark.findViewById(R.id.tv_titlebar_right).performClick();
        // An empty remark is refused with a toast right away, and the screen stays open.
        assertEquals(s.app.getString(R.string.toast_enter_remark_name), ShadowToast.getTextOfLatestToast());
        ((EditText) remark.findViewById(R.id.dt_name)).setText("老李");
        remark.findViewById(R.id.tv_titlebar_right).performClick();
        // The success toast is checked only after the screen finishes.
        waitUntil(remark::isFinishing);
        assertEquals(s.app.getString(R.string.toast_update_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherOrganisationsLeaveOutTheCurrentOne() throws Exception {
        tab(s.home, "联系人").getView().findViewById(R.id.rl_other_org).performClick();
        OtherDeptActivity screen = s.next(OtherDeptActivity.class);
        ContactsUserTestSupport.idle();
        assertTrue(shows(screen, "示例科技"));
        assertTrue(shows(screen, "销售部"));
        // Limited to the list because the current organisation's name can also appear elsewhere on
        // the screen.
        assertFalse(shows(screen.findViewById(R.id.otherorg_recyclerview), "示例公司"));
    }

    @Test
    public void applicationToJoinAFoundOrganisationWaitsForItsManager() throws Exception {
        tab(s.home, "联系人").getView().findViewById(R.id.ll_org).performClick();
        s.next(OrganizationContentActivity.class).findViewById(R.id.btn_join_org).performClick();
        JoinOrganizationActivity join = s.next(JoinOrganizationActivity.class);
        ((EditText) join.findViewById(R.id.et_search)).setText("科技");
        waitUntil(() -> shows(join, "示例科技"));
        assertFalse(shows(join.findViewById(R.id.rv_join_org), "示例公司"));
        RecyclerView list = join.findViewById(R.id.rv_join_org);
        // The join action is on the first row's label. It opens a dialog for the reason before
        // anything is sent.
        list.getChildAt(0).findViewById(R.id.tv_item_join_org).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.et_input_dialog_input)).setText("项目合作");
        reason.findViewById(R.id.tv_input_dialog_confirm).performClick();
        waitUntil(() -> join.findViewById(R.id.rl_commit_success).isShown());
        // The application row is found by the organisation code it was sent to.
        JsonObject apply = s.server.store.find("join_applies", "tenant_code", "T2");
        assertEquals(ContactsUserTestSupport.ME, apply.get("user_code").getAsString());
        assertEquals("项目合作", apply.get("reason").getAsString());
        // "0" is the pending state, left until the organisation's manager answers.
        assertEquals("0", apply.get("accept_status").getAsString());
    }

    @Test
    public void managerAcceptsANewMemberApplication() throws Exception {
        // lisi manages T1: wangwu's application, and its notice in his message tab
        s.stop();
        s = new ContactsUserTestSupport("lisi", "654321");
        JsonObject apply = new JsonObject();
        apply.addProperty("user_code", "wangwu");
        apply.addProperty("user_name", "王五");
        apply.addProperty("user_phone", "13800000003");
        apply.addProperty("tenant_code", "T1");
        apply.addProperty("tenant_name", "示例公司");
        apply.addProperty("reason", "新入职");
        apply.addProperty("accept_status", "0");
        // The row is added to the store's table directly. The test keeps this same object and
        // reads it back later.
        s.server.store.table("join_applies").add(apply);
        // The message is saved locally under the session id app_newcomerapply, with notification
        // on, so the message tab lists it without any sending.
        NIMClient.getService(MsgService.class).saveMessageToLocal(
                MessageBuilder.createTextMessage("app_newcomerapply", SessionTypeEnum.P2P, "王五申请加入示例公司"), true);
        View messages = tab(s.home, "消息").getView();
        waitUntil(() -> shows(messages, "王五申请加入示例公司"));
        tap(messages, "王五申请加入示例公司");
        NewMemberApplyActivity screen = s.next(NewMemberApplyActivity.class);
        waitUntil(() -> shows(screen, "王五") && shows(screen, "新入职"));
        RecyclerView list = screen.findViewById(R.id.rv_new_member_apply);
        list.getChildAt(0).findViewById(R.id.tv_item_accept).performClick();
        // The server updates the stored object in place, so this same reference shows the accepted
        // state "1" and the accepting account.
        waitUntil(() -> "1".equals(apply.get("accept_status").getAsString()));
        assertEquals("lisi", apply.get("accept_code").getAsString());
    }

    @Test
    public void colleagueFoundInTheTreeShowsTheirPageAndIsListedAmongTheRecentOnes() throws Exception {
        // lisi is no friend of mine yet
        s.server.store.table("friends").remove(s.server.store.find("friends", "user_code", "zhangsan"));
        RecyclerView people = department("市场部").findViewById(R.id.contact_recyclerview_persion);
        waitUntil(() -> shows(people, "李四"));
        // Only the department's own people are listed, and the logged-in account belongs to
        // another department.
        assertFalse(shows(people, "张三"));
        people.getChildAt(0).performClick();
        UserInfoActivity page = s.next(UserInfoActivity.class);
        waitUntil(() -> shows(page.findViewById(R.id.tv_user_username), "李四"));
        assertTrue(page.findViewById(R.id.layout_inside_userinfo).isShown());
        assertTrue(shows(page, "lisi@example.com"));
        assertTrue(shows(page.findViewById(R.id.organization_mi2), "示例公司/市场部"));
        // The page loaded as an activated colleague inside the company.
        assertFalse(page.findViewById(R.id.no_activate).isShown());
        // zhangsan leads no one: no personnel file row
        assertFalse(page.findViewById(R.id.sheet_mi2).isShown());
        // 发消息, 加好友 and 音视频通话 share the row
        for (int action : new int[]{R.id.ll_send_msg, R.id.ll_adfriend, R.id.ll_call}) {
            // A width above 0 shows each action was really laid out in the row, not just marked
            // visible.
            assertTrue(page.findViewById(action).isShown() && page.findViewById(action).getWidth() > 0);
        }

        page.findViewById(R.id.ll_call).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(shows(menu.getWindow().getDecorView(), "语音会议"));
        // The chooser is a dialog, and its audio entry starts the meeting screen at once.
        tap(menu.getWindow().getDecorView(), "语音会议");
        Intent call = shadowOf(s.app).getNextStartedActivity();
        assertEquals(StartMeetingActivity.class.getName(), call.getComponent().getClassName());
        // The meeting parameters travel as a Serializable extra, carrying the call type and the
        // accounts invited.
        MeetingParams params = (MeetingParams) call.getSerializableExtra("params");
        assertEquals("AUDIO", params.getAvchattype());
        assertTrue(params.getAccounts().contains("lisi"));

        // back on the contacts tab (shown again after another tab) he is a recent person, his department a recent one
        waitUntil(() -> s.server.store.table("common_users").size() == 1);
        tab(s.home, "消息");
        View tab = tab(s.home, "联系人").getView();
        waitUntil(() -> shows(tab.findViewById(R.id.contact_recyclerview), "李四"));
        tab.findViewById(R.id.near_organization_ll).performClick();
        NearOrganizationActivity depts = s.next(NearOrganizationActivity.class);
        waitUntil(() -> shows(depts, "市场部"));
        // Only the department visited is recent; the other department is absent.
        assertFalse(shows(depts, "研发部"));
        // a tap opens the department with its people
        ((RecyclerView) depts.findViewById(R.id.organization_rv)).getChildAt(0).performClick();
        // The recent department opens the same department page with its people.
        RecyclerView members = s.next(OrganizationContentActivity.class).findViewById(R.id.contact_recyclerview_persion);
        waitUntil(() -> shows(members, "李四"));

        tab.findViewById(R.id.near_contactpersion_ll).performClick();
        NearContactPersionActivity recent = s.next(NearContactPersionActivity.class);
        waitUntil(() -> shows(recent, "李四"));
        ((RecyclerView) recent.findViewById(R.id.nearcontactpersion_rv)).getChildAt(0).performClick();
        UserInfoActivity again = s.next(UserInfoActivity.class);
        waitUntil(() -> shows(again.findViewById(R.id.tv_user_username), "李四"));

        // a tap on the 加好友 label makes him my friend, and the action goes
        ContactsUserTestSupport.touch(again.getWindow().getDecorView(), "加好友");
        waitUntil(() -> !again.findViewById(R.id.ll_adfriend).isShown());
        // Adding writes the friends row back, and the add action disappears from the page.
        assertTrue(s.server.store.find("friends", "user_code", "zhangsan") != null);
    }

    @Test
    public void personnelFileListsTheResume() throws Exception {
        // lisi leads 市场部: a colleague's page offers the personnel file
        s.stop();
        // The second account leads a department, which is what makes the personnel file row
        // appear.
        s = new ContactsUserTestSupport("lisi", "654321");
        RecyclerView people = department("研发部").findViewById(R.id.contact_recyclerview_persion);
        waitUntil(() -> shows(people, "张三"));
        people.getChildAt(0).performClick();
        UserInfoActivity page = s.next(UserInfoActivity.class);
        // The file row shows only after the page loads and finds that the viewer leads someone.
        waitUntil(() -> page.findViewById(R.id.sheet_mi2).isShown());
        page.findViewById(R.id.sheet_mi2).performClick();
        RecordSheetActivity sheet = s.next(RecordSheetActivity.class);
        // Both the education line and the job line of the résumé must show.
        waitUntil(() -> shows(sheet, "示例大学 计算机专业") && shows(sheet, "示例公司 研发部 工程师"));
    }
}
