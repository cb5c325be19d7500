/*
 * Robolectric tests of the contact picker started by a new group chat, run through ImTestSupport's
 * server store and the NimStore team store. setUp seeds one frequent-contact row and empties the
 * picker's shared selection, so each test starts with one recent contact and nothing ticked. Each
 * test reaches lisi by one path, ticks him, and checks the selected counter, the selection in
 * SelectorManager or the list handed back as the activity result. Lists are settled and laid out
 * before rows are read, since a RecyclerView has view holders only for laid-out rows.
 */
package com.netease.nim.uikit.business.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectedListActivity;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorManager;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.eltario.android.im.ImTestSupport;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/**
 * 选人（新版，消息页“发起群聊”打开）：首页列出最近联系人，勾选一人后确定，选中的人以 RESULT_DATA 带回；从"我的好友"勾选好友，在已选页移除后确认，选择随之清空；在公司通讯录勾选一个部门，确定时带回该部门的人；搜索到的人点选即勾选，搜索随之结束；
 * 从"我的群组"进入一个群，群成员以名字列出，勾选一人即选中
 */
@RunWith(RobolectricTestRunner.class)
public class ContactSelectorTest {
    /**
     * Rebuilt before each test and stopped after it.
     */
    private ImTestSupport s;

    @Before
    public void zhangsanOftenContactsLisi() throws Exception {
        s = new ImTestSupport();
        // the picker's selection lives for the whole run: a test that leaves it open leaves its ticks behind
        SelectorManager.getInstance().clear();
        // The row names lisi as a frequent contact of zhangsan, used three times; it is the picker
        // home page's only recent contact.
        JsonObject often = new JsonObject();
        often.addProperty("usercode", "zhangsan");
        often.addProperty("user_code", "lisi");
        often.addProperty("code", "lisi");
        often.addProperty("id", "2");
        often.addProperty("name", "李四");
        often.addProperty("im_accid", "lisi");
        often.addProperty("type", "user");
        often.addProperty("num", 3);
        s.server.store.table("common_users").add(often);
    }

    @After
    public void stop() throws Exception {
        s.stop();
    }

    /**
     * Waits for the adapter to have rows, lets pending work run, then lays the list out so
     * findViewHolderForAdapterPosition returns holders.
     */
    private static void settle(RecyclerView list) throws Exception {
        ImTestSupport.waitUntil(() -> list.getAdapter().getItemCount() > 0);
        ImTestSupport.settle();
        ImTestSupport.laidOut(list);
    }

    /** 确定: the picker hands back 李四 alone. */
    private static void deliversLisi(ContactSelectActivity activity) throws Exception {
        // Confirms the selection and waits for the result intent, whose RESULT_DATA must hold
        // exactly one Contact with accid lisi.
        activity.findViewById(R.id.ll_sumbit).performClick();
        ImTestSupport.waitUntil(() -> shadowOf(activity).getResultIntent() != null);
        @SuppressWarnings("unchecked")
        List<Contact> picked = (List<Contact>) shadowOf(activity).getResultIntent().getSerializableExtra("RESULT_DATA");
        assertEquals(1, picked.size());
        assertEquals("lisi", picked.get(0).getIm_accid());
    }

    @Test
    public void ticksARecentContactAndDeliversIt() throws Exception {
        ContactSelectActivity activity = s.startGroupChat();
        RecyclerView recent = activity.findViewById(R.id.contact_recyclerview);
        settle(recent);
        // The one seeded frequent contact is the only recent row.
        assertEquals(1, recent.getAdapter().getItemCount());
        View row = recent.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) row.findViewById(R.id.item_persion_name_tv)).getText().toString());

        // A row tap ticks the person, and the counter shows 1.
        row.performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_seleced_num)).getText().toString());
        deliversLisi(activity);
        // The picker finishes with result code 201.
        assertEquals(201, shadowOf(activity).getResultCode());
    }

    @Test
    public void ticksAFriendThenTheReviewUnticksIt() throws Exception {
        ContactSelectActivity activity = s.startGroupChat();
        // The friends page fills in once the main looper has idled.
        activity.findViewById(R.id.ll_friend).performClick();
        ImTestSupport.idle();
        RecyclerView friends = activity.findViewById(R.id.rv_myfriends);
        settle(friends);
        assertEquals(1, friends.getAdapter().getItemCount());
        // the whole screen laid out: the letter bar beside the list leaves the row its height
        ImTestSupport.laidOut(activity.getWindow().getDecorView());
        View row = friends.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(row.isShown() && row.getHeight() > 0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.item_persion_name_tv)).getText().toString());
        row.performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_seleced_num)).getText().toString());

        // The review page lists the ticked person; its close icon removes him at once, and
        // confirming the review empties the shared selection.
        activity.findViewById(R.id.ll_selected).performClick();
        ContactSelectedListActivity review = s.next(ContactSelectedListActivity.class);
        RecyclerView chosen = review.findViewById(R.id.rv_selectedshow);
        settle(chosen);
        View person = chosen.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("李四", ((TextView) person.findViewById(R.id.item_persion_name_tv)).getText().toString());
        person.findViewById(R.id.iv_close).performClick();
        assertEquals(0, chosen.getAdapter().getItemCount());
        review.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals(0, SelectorManager.getInstance().getSelectedPersonList().size());
    }

    @Test
    public void ticksADepartmentOfTheCompanyAndDeliversItsPeople() throws Exception {
        ContactSelectActivity activity = s.startGroupChat();
        // Its top row is the company, whose tap opens its departments in the same list the recent
        // contacts used.
        activity.findViewById(R.id.ll_org_select).performClick();
        ImTestSupport.idle();
        RecyclerView orgs = activity.findViewById(R.id.recycler_view);
        settle(orgs);
        View company = orgs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_org);
        assertTrue(ImTestSupport.shows(company, "示例公司"));
        company.performClick();
        ImTestSupport.idle();

        RecyclerView depts = activity.findViewById(R.id.contact_recyclerview);
        settle(depts);
        // Two rows under the company; the second is the department holding one person, shown as
        // its name with the count in brackets.
        assertEquals(2, depts.getAdapter().getItemCount());
        View market = depts.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("市场部 (1)", ((TextView) market.findViewById(R.id.organizationChechbox).findViewById(R.id.tv_name)).getText().toString());
        // Selecting the whole department ticks its one member, so the counter reads 1 and the
        // result is lisi alone.
        market.findViewById(R.id.ll_action_select).performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_seleced_num)).getText().toString());

        deliversLisi(activity);
    }

    @Test
    public void ticksAMemberOfAnIMTeam() throws Exception {
        // lisi's team, that I am in
        String teamId = NimStore.get().createTeam("lisi", Collections.singletonList("zhangsan"));
        // The team gets a name so its row can be checked by that name.
        NimStore.get().updateTeam(teamId, TeamFieldEnum.Name, "项目组");
        ContactSelectActivity activity = s.startGroupChat();
        activity.findViewById(R.id.ll_team_select).performClick();
        ImTestSupport.idle();
        RecyclerView teams = activity.findViewById(R.id.myimteams);
        settle(teams);
        View team = teams.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("项目组", ((TextView) team.findViewById(R.id.item_team_name_tv)).getText().toString());
        team.performClick();
        ImTestSupport.idle();

        // Entering the team lists its two members; rows are built straight from the adapter with
        // no convertView, so no layout is needed to read them.
        ListView members = activity.findViewById(R.id.country_lvcountry);
        assertEquals(2, members.getAdapter().getCount());
        View lisi = members.getAdapter().getView(0, null, members);
        assertEquals("李四", ((TextView) lisi.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("张三", ((TextView) members.getAdapter().getView(1, null, members).findViewById(R.id.name_tv)).getText().toString());
        // Tapping lisi's row puts him first in the shared selection.
        lisi.performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_seleced_num)).getText().toString());
        assertEquals("李四", SelectorManager.getInstance().getSelectedPersonList().get(0).getName());
    }

    @Test
    public void searchTicksAPersonAndReturnsToTheHomePage() throws Exception {
        ContactSelectActivity activity = s.startGroupChat();
        ViewGroup box = activity.findViewById(R.id.search_view);
        ((EditText) box.getChildAt(0)).setText("李");
        RecyclerView found = activity.findViewById(R.id.rv_query_contact);
        // the results take the page on the phone's own screen: the person found is shown with his height
        ImTestSupport.waitUntil(() -> found.findViewHolderForAdapterPosition(1) != null);
        View lisi = found.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(lisi.isShown() && lisi.getHeight() > 0);
        // Two result rows: a company header at position 0 and the person at 1.
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("示例公司", ((TextView) found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_head)).getText().toString());
        // Picking a result ticks the person, clears the query and hides the result list.
        lisi.performClick();
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_seleced_num)).getText().toString());
        assertEquals("lisi", SelectorManager.getInstance().getSelectedPersonList().get(0).getIm_accid());
        assertEquals("", ((EditText) box.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, found.getVisibility());
    }
}
