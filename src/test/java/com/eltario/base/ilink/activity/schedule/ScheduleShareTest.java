package com.eltario.base.ilink.activity.schedule;

import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.at;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.shows;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.tap;
import static com.eltario.base.ilink.activity.schedule.ScheduleTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.schedule.activity.JoinPersonsActivity;
import com.eltario.base.ilink.activity.schedule.activity.SearchScheduleActivity;
import com.eltario.base.ilink.activity.schedule.share.activity.MultiPermsActivity;
import com.eltario.base.ilink.activity.schedule.share.activity.ShareSettingActivity;
import com.eltario.base.ilink.activity.schedule.share.activity.SinglePermsActivity;
import com.eltario.base.ilink.activity.schedule.share.util.ScheduleShareUtil;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.contact.selector2.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Sharing one's calendar, the calendar drawer, search and a schedule's participants, from the 日程 tab. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleShareTest {
    /**
     * Set by each test so that tearDown can stop whichever support object was made.
     */
    private ScheduleTestSupport s;

    @After
    public void tearDown() {
        // Stays null if the constructor threw, so there is nothing to stop then.
        if (s != null) {
            s.stop();
        }
    }

    /** A share of one's calendar, as its owner made it. */
    private static JsonObject share(ScheduleTestSupport s, String from, String to, int role) {
        JsonObject share = new JsonObject();
        share.addProperty("share_id", s.server.store.newId());
        share.addProperty("user_code", from);
        share.addProperty("user_name", "lisi".equals(from) ? "李四" : "张三");
        share.addProperty("share_person_code", to);
        share.addProperty("share_person_name", "lisi".equals(to) ? "李四" : "张三");
        share.addProperty("share_role", role);
        s.server.store.table("schedule_shares").add(share);
        return share;
    }

    @Test
    public void sharingWithChosenPeopleListsThemWithTheirPermission() throws Exception {
        s = new ScheduleTestSupport();
        View drawer = s.drawer();
        drawer.findViewById(R.id.ll_share).performClick();
        s.next(ShareSettingActivity.class).findViewById(R.id.btn_add_share_person).performClick();
        ScheduleTestSupport.pickFriend(s.next(ContactSelectActivity.class), "李四");
        MultiPermsActivity perms = s.next(MultiPermsActivity.class);
        perms.findViewById(R.id.btn_switch_view_title).performClick();
        // Checks that the title bar's confirm button is visible once a permission has been picked.
        assertTrue(perms.findViewById(R.id.tv_titlebar_right).isShown());
        perms.findViewById(R.id.tv_titlebar_right).performClick();
        // The permission screen finishes after the save, so its finishing marks the point at which
        // the store can be read.
        waitUntil(perms::isFinishing);
        JsonObject share = s.server.store.find("schedule_shares", "share_person_code", "lisi");
        // Choosing "view title" is expected to be stored as role 3.
        assertEquals(3, share.get("share_role").getAsInt());

        drawer.findViewById(R.id.ll_share).performClick();
        ShareSettingActivity list = s.next(ShareSettingActivity.class);
        // The reopened list loads asynchronously, so the test waits for the permission label
        // before checking the name.
        waitUntil(() -> shows(list.findViewById(R.id.schedule_share_person_list), "查看标题"));
        assertTrue(shows(list.findViewById(R.id.schedule_share_person_list), "李四"));

        // The person's own page changes the permission.
        tap(list.findViewById(R.id.schedule_share_person_list), "李四");
        SinglePermsActivity single = s.next(SinglePermsActivity.class);
        single.findViewById(R.id.btn_view_busy).performClick();
        // Polls the stored row itself, so the test passes once the busy-only choice (role 1) has
        // reached the store.
        waitUntil(() -> share.get("share_role").getAsInt() == 1);
    }

    @Test
    public void sharedCalendarShowsOnlyWhatTheShareAllows() throws Exception {
        s = new ScheduleTestSupport(t -> {
            // Today's 15:00–16:00 schedule belongs to lisi and lists nobody, so it can reach
            // zhangsan's view only through the share.
            JsonObject theirs = t.addSchedule("面试", at(0, 15), at(0, 16));
            theirs.addProperty("owner_id", "lisi");
            theirs.addProperty("persons", "[]");
            // Role 1 is the busy-only share, so the schedule's title must stay hidden.
            share(t, "lisi", "zhangsan", 1);
        });
        ScheduleFragment list = s.page(0);
        View senders = s.drawer().findViewById(R.id.recycler_view_share_sender);
        waitUntil(() -> shows(senders, "李四"));
        // Selecting the sender overlays their calendar on the list page.
        senders.findViewById(R.id.iv_sender_select).performClick();
        waitUntil(() -> shows(list.getView(), "忙碌"));
        assertFalse(shows(list.getView(), "面试"));
    }

    @Test
    public void unsubscribingFromASharerDropsThemAndFreesTheirColour() throws Exception {
        s = new ScheduleTestSupport(t -> share(t, "lisi", "zhangsan", 2));
        View senders = s.drawer().findViewById(R.id.recycler_view_share_sender);
        waitUntil(() -> shows(senders, "李四"));
        senders.findViewById(R.id.iv_sender_select).performClick();
        // Selecting a sender gives them a slot in ScheduleShareUtil's colour array.
        assertTrue(java.util.Arrays.asList(ScheduleShareUtil.getColorArr(s.app)).contains("lisi"));
        senders.findViewById(R.id.tv_unsubscribe).performClick();
        // Unsubscribing asks for confirmation in a dialog, and the test presses that dialog's
        // confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> !shows(senders, "李四"));
        // Both the share row and the colour slot must be gone after unsubscribing.
        assertEquals(0, s.server.store.table("schedule_shares").size());
        assertFalse(java.util.Arrays.asList(ScheduleShareUtil.getColorArr(s.app)).contains("lisi"));
    }

    @Test
    public void searchFindsSchedulesByTitle() throws Exception {
        s = new ScheduleTestSupport();
        // Two schedules from yesterday, so only the title filter decides what the search shows.
        s.addSchedule("项目评审", at(-1, 10), at(-1, 11));
        s.addSchedule("周会", at(-1, 14), at(-1, 15));
        s.tab().getView().findViewById(R.id.iv_titlebar_right).performClick();
        SearchScheduleActivity search = s.next(SearchScheduleActivity.class);
        android.view.ViewGroup box = search.findViewById(R.id.search_view_custom);
        ((EditText) box.getChildAt(0)).setText("评审");
        waitUntil(() -> shows(search.findViewById(R.id.listview), "项目评审"));
        assertFalse(shows(search.findViewById(R.id.listview), "周会"));
    }

    /** The participants of 部门例会, from its detail's participants row. */
    private JoinPersonsActivity participants() throws Exception {
        // The participants row works only after detail() has waited for the schedule to load.
        s.detail("部门例会").findViewById(R.id.rl_joinperson).performClick();
        return s.next(JoinPersonsActivity.class);
    }

    @Test
    public void participantsAreGroupedByTheirReply() throws Exception {
        s = new ScheduleTestSupport();
        JsonObject row = s.addSchedule("部门例会", at(1, 10), at(1, 11));
        JsonObject states = new JsonObject();
        states.addProperty("lisi", 1);
        // Marks lisi's reply as 1, which the tabs below count as a refusal. zhangsan, as the
        // owner, counts as accepted.
        row.add("person_states", states);
        JoinPersonsActivity people = participants();
        TabLayout tabs = people.findViewById(R.id.tab_layout);
        // 未响应, 已接受 (the owner), 已拒绝 (lisi)
        waitUntil(() -> String.valueOf(tabs.getTabAt(2).getText()).contains("(1)"));
        assertTrue(String.valueOf(tabs.getTabAt(1).getText()).contains("(1)"));
        assertTrue(String.valueOf(tabs.getTabAt(0).getText()).contains("(0)"));
    }

    @Test
    public void aGroupMadeFromTheParticipantsHoldsThemAndOpensItsChat() throws Exception {
        s = new ScheduleTestSupport();
        s.addSchedule("部门例会", at(1, 10), at(1, 11));
        JoinPersonsActivity people = participants();
        TabLayout tabs = people.findViewById(R.id.tab_layout);
        // Any "(" in a tab title shows that the participants have loaded before the group is made.
        waitUntil(() -> String.valueOf(tabs.getTabAt(0).getText()).contains("("));
        people.findViewById(R.id.tv_create_group).performClick();
        ScheduleTestSupport.idle();
        MessageActivity chat = s.next(MessageActivity.class);
        // The chat's account extra is the new team's id.
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(chat.getIntent().getStringExtra(MessageFragment.EXTRA_ACCOUNT));
        assertEquals(ScheduleTestSupport.ME, team.getCreator());
        // addSchedule lists zhangsan and lisi, so the team holds two members.
        assertEquals(2, team.getMemberCount());
        List<String> members = new ArrayList<>();
        // The member list arrives through an asynchronous callback, which fills the list that the
        // wait below polls.
        NIMClient.getService(TeamService.class).queryMemberList(team.getId()).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                for (TeamMember member : result) {
                    members.add(member.getAccount());
                }
            }
        });
        waitUntil(() -> members.contains("lisi"));
    }
}
