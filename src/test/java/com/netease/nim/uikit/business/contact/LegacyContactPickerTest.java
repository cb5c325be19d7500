/*
 * Robolectric tests that drive the older contact picker, which opens when a sent text is
 * long-pressed and forwarded to a person. Each test starts from a fresh ImTestSupport harness and
 * seeds server tables where it needs extra rows. It then reaches ContactSelectGuideActivity
 * through forward() and follows s.next(...) from one screen to the next, checking rows, counters
 * and results. Every page records its ticks in the ContactSelectedList singleton, keyed by IM
 * account, so tests check both the on-screen counter and that singleton. Two pages have no entry
 * in the flow and are started directly by intent.
 */
package com.netease.nim.uikit.business.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.activity.schedule.activity.SelectedJoinUserActivity;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectGuideActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectedActivity;
import com.netease.nim.uikit.business.contact.selector.activity.CurrentDeptSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.MultDeptSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.MyFriendSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.NearContactPersionActivity;
import com.netease.nim.uikit.business.contact.selector.activity.NearOrganizationActivity;
import com.netease.nim.uikit.business.contact.selector.activity.OrganizationContentActivity;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedShowActivity;
import com.netease.nim.uikit.business.contact.selector.activity.WorkQueryActivity;
import com.eltario.android.im.ImTestSupport;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * 选人（旧版，聊天里长按消息“转发给个人”打开）：多组织入口列出我所在的组织，点公司进入其通讯录；本部门列出同事（不含自己），勾选后计入已选人数，其"最近组织"打开该部门的人，"最近联系人"列出常联系的人；搜索按公司列出找到的人，点选即勾选；公司通讯录勾选一个部门，提交时取回该部门的人；从"我的好友"进入，好友按拼音首字母分组列出，勾选后计入已选人数；回到选人首页可查看已选的人，提交时选中的账号交回聊天，消息转发给他
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyContactPickerTest {
    private ImTestSupport s;
    /**
     * Set by forward(), so the last test can hand the guide's result back to the chat that started
     * the forward and then check the forwarded message.
     */
    private MessageActivity chat;

    @Before
    public void zhangsanSignedIn() throws Exception {
        s = new ImTestSupport();
        // the picker's selection lives for the whole run: a test that leaves it open leaves its ticks behind
        ContactSelectedList.getInstance().clear();
    }

    @After
    public void stop() throws Exception {
        // Stopping the harness ends this test's session so the next @Before starts from a new one.
        s.stop();
    }

    /**
     * Lists load asynchronously, so this waits until the adapter holds at least count items and
     * then lays the list out; without the layout, findViewHolderForAdapterPosition returns null.
     * Because the wait is "at least", tests that need an exact size assert getItemCount
     * separately.
     */
    private static void settle(RecyclerView list, int count) throws Exception {
        ImTestSupport.waitUntil(() -> list.getAdapter().getItemCount() >= count);
        ImTestSupport.laidOut(list);
    }

    /** The height of the view's middle in its window. */
    private static int middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // at[1] is the view's top in window coordinates; adding half the height gives its vertical
        // centre, e.g. top 100 and height 40 give 120.
        return at[1] + view.getHeight() / 2;
    }

    /** The chat with 李四 (联系人 → 我的好友), a text sent there, long-pressed, 转发给个人. */
    private ContactSelectGuideActivity forward() throws Exception {
        // No message is seeded for this session, so the text sent next is the only one and sits at
        // adapter position 0 for the long-press.
        chat = s.friendChat("李四");
        ((EditText) chat.findViewById(R.id.editTextMessage)).setText("周五聚餐");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        // Idling lets the send reach the list before its first holder is looked up.
        ImTestSupport.idle();
        ImTestSupport.messages(chat).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nim_message_item_text_body).performLongClick();
        // The long-press opens a bubble dialog; the menu item is found by its label inside the
        // dialog's flow layout.
        ImTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.flowlayout), "转发给个人");
        return s.next(ContactSelectGuideActivity.class);
    }

    @Test
    public void multiOrganisationEntryListsTheUsersOrganisationsAndOpensTheCompany() throws Exception {
        // The multi-organisation entry lists the organisations the signed-in user belongs to.
        forward().findViewById(R.id.ll_mult_org_select).performClick();
        MultDeptSelectActivity multi = s.next(MultDeptSelectActivity.class);
        RecyclerView orgs = ImTestSupport.laidOut(multi.findViewById(R.id.recyclerview));
        View row = orgs.findViewHolderForAdapterPosition(0).itemView;
        // The first row is expected to be the user's company.
        assertEquals("示例公司", ((TextView) row.findViewById(R.id.tv_user_company_name)).getText().toString());

        row.findViewById(R.id.ll_org).performClick();
        ContactSelectedActivity company = s.next(ContactSelectedActivity.class);
        // The company page receives the chosen organisation as a serialized DepartmentModel under
        // the "obj" extra; its id C1 identifies the company.
        assertEquals("C1", ((DepartmentModel) company.getIntent().getSerializableExtra("obj")).getId());

        // Leaving the organisation list with back still sets CONTACT_RESULT_CODE as its result.
        multi.onBackPressed();
        assertEquals(ContactSelectedActivity.CONTACT_RESULT_CODE, shadowOf(multi).getResultCode());
    }

    @Test
    public void ownDepartmentListsColleaguesButNotMeAndTicksOne() throws Exception {
        // a colleague of my department
        JsonObject wangwu = new JsonObject();
        // A colleague row in department D1, the same 研发部 the guide names; im_accid "wangwu" is the
        // key the selection uses.
        wangwu.addProperty("user_id", "3");
        wangwu.addProperty("user_code", "wangwu");
        wangwu.addProperty("user_name", "王五");
        wangwu.addProperty("dept_id", "D1");
        wangwu.addProperty("dept_name", "研发部");
        wangwu.addProperty("user_job", "工程师");
        wangwu.addProperty("im_accid", "wangwu");
        wangwu.addProperty("is_leader", 0);
        // Seeded before forward() so the department page loads this row when it opens.
        s.server.store.table("users").add(wangwu);
        ContactSelectGuideActivity guide = forward();
        assertEquals("研发部", ((TextView) guide.findViewById(R.id.tv_user_org)).getText().toString());
        guide.findViewById(R.id.tv_user_org).performClick();

        CurrentDeptSelectActivity dept = s.next(CurrentDeptSelectActivity.class);
        RecyclerView people = dept.findViewById(R.id.contact_recyclerview_persion);
        settle(people, 1);
        // Exactly one row after waiting for at least one: the colleague is listed and the
        // signed-in user is not.
        assertEquals(1, people.getAdapter().getItemCount());
        View row = people.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王五", ((TextView) row.findViewById(R.id.item_persion_name_tv)).getText().toString());

        row.performClick();
        // Idle so the tick reaches the bottom counter before it is read.
        ImTestSupport.idle();
        assertEquals("1", ((TextView) dept.findViewById(R.id.tv_seleced_num)).getText().toString());
        // The selection is keyed by im_accid, and a ticked person maps to true.
        assertTrue(ContactSelectedList.getInstance().getHashtable().get("wangwu"));
    }

    @Test
    public void recentDepartmentsOpenTheDepartmentsPeople() throws Exception {
        // A frequent-contact row owned by zhangsan that points at 李四; is_activate 1 and
        // manage_flag 1 are what the final check sees as no "未激活" label and a "管理员" label.
        JsonObject often = new JsonObject();
        often.addProperty("usercode", "zhangsan");
        often.addProperty("user_code", "lisi");
        often.addProperty("code", "lisi");
        often.addProperty("id", "2");
        often.addProperty("name", "李四");
        often.addProperty("im_accid", "lisi");
        often.addProperty("type", "user");
        often.addProperty("num", 3);
        often.addProperty("is_activate", 1);
        often.addProperty("manage_flag", 1);
        // Stored before forward() so both "recent" pages load it when they open.
        s.server.store.table("common_users").add(often);
        forward().findViewById(R.id.tv_user_org).performClick();
        CurrentDeptSelectActivity dept = s.next(CurrentDeptSelectActivity.class);
        dept.findViewById(R.id.near_organization_ll).performClick();

        NearOrganizationActivity recent = s.next(NearOrganizationActivity.class);
        RecyclerView depts = recent.findViewById(R.id.organization_rv);
        settle(depts, 1);
        assertEquals(1, depts.getAdapter().getItemCount());
        // The single recent department opens its member page, passing a DepartmentModel with id D2
        // under "obj".
        depts.findViewHolderForAdapterPosition(0).itemView.performClick();
        OrganizationContentActivity content = s.next(OrganizationContentActivity.class);
        assertEquals("D2", ((DepartmentModel) content.getIntent().getSerializableExtra("obj")).getId());
        RecyclerView people = content.findViewById(R.id.contact_recyclerview_persion);
        settle(people, 1);
        assertEquals("李四", ((TextView) people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_persion_name_tv)).getText().toString());

        // recent people list the same colleague
        dept.findViewById(R.id.near_contactpersion_ll).performClick();
        NearContactPersionActivity recentPeople = s.next(NearContactPersionActivity.class);
        RecyclerView oftenPeople = recentPeople.findViewById(R.id.nearcontactpersion_rv);
        settle(oftenPeople, 1);
        View lisi = oftenPeople.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) lisi.findViewById(R.id.item_persion_name_tv)).getText().toString());
        assertTrue(ImTestSupport.shows(lisi, "管理员") && !ImTestSupport.shows(lisi, "未激活"));
    }

    @Test
    public void searchFindsAColleagueUnderTheCompanyAndTicksHim() throws Exception {
        forward().findViewById(R.id.search_view).performClick();
        WorkQueryActivity query = s.next(WorkQueryActivity.class);
        // The custom search view holds its EditText as child 0; setting the text "李" starts the
        // search without pressing a key.
        ViewGroup box = query.findViewById(R.id.search_view_custom);
        ((EditText) box.getChildAt(0)).setText("李");
        RecyclerView found = query.findViewById(R.id.contact_recyclerview);
        settle(found, 2);
        // Two rows: position 0 is the company header and position 1 is the person found under it.
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("示例公司", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_head)).getText().toString());
        View lisi = found.findViewHolderForAdapterPosition(1).itemView;
        // A found person's name is followed by the company name in parentheses.
        assertEquals("李四(示例公司)", ((TextView) lisi.findViewById(R.id.item_persion_name_tv)).getText().toString());

        lisi.performClick();
        assertTrue(ContactSelectedList.getInstance().getHashtable().get("lisi"));
        // getNum counts ticked people; the single click gives 1.
        assertEquals(1, ContactSelectedList.getInstance().getNum());
    }

    /** The schedule members page (nothing opens it, started by intent): a member removed and confirmed leaves the schedule's selection. */
    @Test
    public void scheduleMembersPageHandsARemovalBack() throws Exception {
        // The "type" extra "createschedule" puts the guide in schedule mode, so ticks are kept as
        // schedule participants.
        s.start(ContactSelectGuideActivity.class, new Intent(s.app, ContactSelectGuideActivity.class).putExtra("type", "createschedule"))
                .findViewById(R.id.search_view).performClick();
        WorkQueryActivity query = s.next(WorkQueryActivity.class);
        ((EditText) ((ViewGroup) query.findViewById(R.id.search_view_custom)).getChildAt(0)).setText("李");
        RecyclerView found = query.findViewById(R.id.contact_recyclerview);
        settle(found, 2);
        // Position 1 is the person row; position 0 is the company header.
        found.findViewHolderForAdapterPosition(1).itemView.performClick();
        // In schedule mode the tick lands in getSelectedJoinedSchedule, which now holds the one
        // person.
        assertEquals(1, ContactSelectedList.getInstance().getSelectedJoinedSchedule().size());

        SelectedJoinUserActivity members = s.start(SelectedJoinUserActivity.class, new Intent(s.app, SelectedJoinUserActivity.class));
        settle(members.findViewById(R.id.rv_selectedshow), 1);
        ((RecyclerView) members.findViewById(R.id.rv_selectedshow)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close).performClick();
        members.findViewById(R.id.tv_titlebar_right).performClick();
        assertTrue(ContactSelectedList.getInstance().getSelectedJoinedSchedule().isEmpty());
        // After the confirmation both the participant list and the schedule count are empty.
        assertEquals(0, ContactSelectedList.getInstance().getScheduleNum());
    }

    @Test
    public void companyTreeTicksADepartmentAndSubmitTakesItsPeople() throws Exception {
        forward().findViewById(R.id.ll_org).performClick();
        ContactSelectedActivity tree = s.next(ContactSelectedActivity.class);
        RecyclerView depts = tree.findViewById(R.id.contact_recyclerview);
        // The company tree lists two department rows, and the second is 市场部.
        settle(depts, 2);
        assertEquals(2, depts.getAdapter().getItemCount());
        View market = depts.findViewHolderForAdapterPosition(1).itemView;
        // The department name is shown with its headcount in parentheses.
        assertEquals("市场部 (1)", ((TextView) market.findViewById(R.id.organizationChechbox).findViewById(R.id.tv_name)).getText().toString());
        // The row's select area ticks the whole department rather than opening it.
        market.findViewById(R.id.ll_action_select).performClick();
        ImTestSupport.idle();
        assertEquals("1", ((TextView) tree.findViewById(R.id.tv_seleced_num)).getText().toString());

        tree.findViewById(R.id.ll_sumbit).performClick();
        // The department's people are fetched only after submit, so the test waits until lisi
        // appears in the selection.
        ImTestSupport.waitUntil(() -> ContactSelectedList.getInstance().getHashtable().containsKey("lisi"));
        assertTrue(ContactSelectedList.getInstance().getHashtable().get("lisi"));
    }

    /** 选择好友：没有入口打开它，按类名启动；勾选的好友随确定交回 */
    @Test
    public void friendPickerHandsBackTheTickedFriend() throws Exception {
        // Started with a null intent, so the page runs with no extras.
        ContactSelectForActivity pick = s.start(ContactSelectForActivity.class, null);
        RecyclerView friends = pick.findViewById(R.id.contact_recyclerview);
        settle(friends, 1);
        friends.findViewHolderForAdapterPosition(0).itemView.performClick();
        pick.findViewById(R.id.sumit).performClick();
        // The confirm button returns the ticked friends' IM accounts as a string list under
        // "RESULT_DATA".
        assertEquals("[lisi]", shadowOf(pick).getResultIntent().getStringArrayListExtra("RESULT_DATA").toString());
    }

    @Test
    public void listsFriendsUnderTheirInitialAndCountsATickedOne() throws Exception {
        ContactSelectGuideActivity guide = forward();
        guide.findViewById(R.id.ll_friend).performClick();
        MyFriendSelectActivity activity = s.next(MyFriendSelectActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv_myfriends);
        // Friends load asynchronously, so this waits for 李四's name to be shown rather than for a
        // row count.
        ImTestSupport.waitUntil(() -> ImTestSupport.shows(list, "李四"));
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) row.findViewById(R.id.item_persion_name_tv)).getText().toString());
        // Friends are grouped under the first letter of their name's pinyin; 李四 falls under "L".
        assertEquals("L", ((TextView) row.findViewById(R.id.tv_index)).getText().toString());
        // the letter above one line: checkbox, portrait and name side by side
        View portrait = row.findViewById(R.id.persion_icon_iv);
        // middle(portrait) minus half its height is the portrait's top edge, e.g. centre 80 and
        // height 40 give 60; the index letter's centre must lie above it.
        assertTrue(middle(row.findViewById(R.id.tv_index)) < middle(portrait) - portrait.getHeight() / 2);
        for (int beside : new int[]{R.id.select_checkbox, R.id.item_persion_name_tv}) {
            // The checkbox and name count as on the portrait's line when their centres lie within
            // half a portrait height of its centre.
            assertTrue(Math.abs(middle(row.findViewById(beside)) - middle(portrait)) < portrait.getHeight() / 2);
        }

        ImTestSupport.touch(list, "李四");
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_seleced_num)).getText().toString());
        assertTrue(ContactSelectedList.getInstance().getHashtable().get("lisi"));

        // back on the guide, the review lists the ticked friend
        activity.onBackPressed();
        // The guide receives the friend page's outcome before its "selected" review is opened.
        ImTestSupport.answer(guide, activity);
        guide.findViewById(R.id.ll_selected).performClick();
        SelectedShowActivity review = s.next(SelectedShowActivity.class);
        RecyclerView chosen = review.findViewById(R.id.rv_selectedshow);
        settle(chosen, 1);
        assertEquals("李四", ((TextView) chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_persion_name_tv)).getText().toString());

        // submitting hands the ticked account back to the chat, which forwards the message to him
        guide.findViewById(R.id.ll_sumbit).performClick();
        assertTrue(guide.isFinishing());
        ImTestSupport.answer(chat, guide);
        List<IMMessage> withLisi = ImTestSupport.messages("lisi", SessionTypeEnum.P2P);
        // The session with lisi holds two messages: the text sent in forward() and the forwarded
        // copy at index 1.
        assertEquals(2, withLisi.size());
        assertEquals("周五聚餐", withLisi.get(1).getContent());
    }
}
