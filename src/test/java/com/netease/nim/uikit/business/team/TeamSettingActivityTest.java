/*
 * Checks the team settings screen reached from a new team chat. open() creates the team, records
 * its id in team, and opens settings from the chat's action bar; every test starts from it. One
 * test flips the join-permission and mute switches and reads the stored team. One transfers
 * ownership through the contact picker and a confirm dialog. One adds lisi as a manager through
 * the member picker and removes him again. findList locates the picker's list by its place in the
 * view tree.
 */
package com.netease.nim.uikit.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.eltario.android.im.ImTestSupport;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.team.activity.TeamManagerActivity;
import com.netease.nim.uikit.business.team.activity.TeamSelectActivity;
import com.netease.nim.uikit.business.team.activity.TeamSettingActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * 群设置（群聊的设置入口打开）：群主切换入群许可、全员禁言后群资料随之改变；转让群主时在群成员中选人，确认后群主易人；
 * 群管理员页由群主在群成员中勾选添加管理员，列出管理员，群主可移除
 */
@RunWith(RobolectricTestRunner.class)
public class TeamSettingActivityTest {
    private ImTestSupport s;
    /**
     * Holds the id of the team open() creates, for the queries made after the screen acts.
     */
    private String team;

    @Before
    public void zhangsanStartsAGroupChat() throws Exception {
        s = new ImTestSupport();
    }

    @After
    public void stop() {
        s.stop();
    }

    /** The team chat 发起群聊 opens, then its 设置 action. */
    private TeamSettingActivity open() throws Exception {
        MessageActivity chat = s.newTeam();
        // newTeam returns the chat of a newly created team, and the team id is read from the chat
        // intent's account extra.
        team = chat.getIntent().getStringExtra("account");
        chat.findViewById(R.id.action_bar_right_clickable_textview).performClick();
        TeamSettingActivity activity = s.next(TeamSettingActivity.class);
        // idle lets the settings screen finish loading the team before any test reads it.
        ImTestSupport.idle();
        return activity;
    }

    @Test
    public void switchesChangeTheTeam() throws Exception {
        TeamSettingActivity activity = open();
        // switches and labels are parallel arrays: the parent of the switch at index i must also
        // show labels[i].
        int[] switches = {R.id.switchbutton_jointeam_permission, R.id.switchbutton_allsilence, R.id.switchbutton_justownedit, R.id.sw_ack, R.id.sw_history_message};
        String[] labels = {"入群许可", "群全员禁言", "仅群主可编辑群信息", "消息已读回执", "查看历史消息"};
        for (int i = 0; i < switches.length; i++) {
            assertTrue(ImTestSupport.shows((View) activity.findViewById(switches[i]).getParent(), labels[i]));
        }
        ((CompoundButton) activity.findViewById(R.id.switchbutton_jointeam_permission)).setChecked(true);
        ((CompoundButton) activity.findViewById(R.id.switchbutton_allsilence)).setChecked(true);
        // The team is queried right after setChecked with no idle, so both changes must already be
        // stored: join permission becomes VerifyTypeEnum.Apply and all members are muted.
        Team stored = NIMClient.getService(TeamService.class).queryTeamBlock(team);
        assertEquals(VerifyTypeEnum.Apply, stored.getVerifyType());
        assertTrue(stored.isAllMute());
    }

    @Test
    public void transferPicksANewOwnerAmongTheMembers() throws Exception {
        TeamSettingActivity activity = open();
        activity.findViewById(R.id.rl_switch_own).performClick();
        ContactSelectActivity select = s.next(ContactSelectActivity.class);
        // Only one candidate, 李四, is offered. The new team holds just the owner and lisi, and the
        // owner is left out.
        ListView candidates = findList(select);
        assertEquals(1, candidates.getCount());
        assertEquals("李四", candidates.getItemAtPosition(0).toString());
        // Clicking the item finishes the picker with RESULT_OK and the picked accounts under
        // RESULT_DATA, which the shadow exposes.
        candidates.performItemClick(candidates.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(Arrays.asList("lisi"), shadowOf(select).getResultIntent().getStringArrayListExtra("RESULT_DATA"));

        // answer returns that result to the settings screen, which opens a confirm dialog. Tapping
        // its tv_confirm, an id from the other R class, makes lisi the creator.
        ImTestSupport.answer(activity, select);
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.eltario.baseabilitysdk.R.id.tv_confirm).performClick();
        ImTestSupport.idle();
        assertEquals("lisi", NIMClient.getService(TeamService.class).queryTeamBlock(team).getCreator());
    }

    @Test
    public void ownerAddsAManagerFromTheMemberListAndRemovesHim() throws Exception {
        TeamSettingActivity settings = open();
        settings.findViewById(R.id.rl_manager_manage).performClick();
        TeamManagerActivity managers = s.next(TeamManagerActivity.class);
        RecyclerView list = managers.findViewById(R.id.recyclerview);
        // A new team has no managers, so the list starts empty, yet the owner still sees tv_add.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, managers.findViewById(R.id.tv_add).getVisibility());

        // members are named from the address-book cache the log-in fills
        managers.findViewById(R.id.tv_add).performClick();
        TeamSelectActivity select = s.next(TeamSelectActivity.class);
        ListView members = select.findViewById(R.id.members).findViewById(R.id.country_lvcountry);
        assertEquals(2, members.getAdapter().getCount());
        // Row order is not assumed: me is 0 if row 0 is named 张三 and 1 otherwise, and lisi's row
        // is 1 - me. getView with a null convertView builds each row fresh, so rows can be read
        // without laying the list out.
        int me = ((TextView) members.getAdapter().getView(0, null, members).findViewById(R.id.name_tv)).getText().toString().equals("张三") ? 0 : 1;
        View lisi = members.getAdapter().getView(1 - me, null, members);
        assertEquals("李四", ((TextView) lisi.findViewById(R.id.name_tv)).getText().toString());
        // The owner's own row comes pre-checked.
        assertTrue(((CompoundButton) members.getAdapter().getView(me, null, members).findViewById(R.id.select_checkbox)).isChecked());

        lisi.performClick();
        // The counter reads 1 after lisi is clicked even though the owner's row is also checked,
        // so the pre-checked owner is not counted.
        assertEquals("1", ((TextView) select.findViewById(R.id.tv_seleced_num_teammember)).getText().toString());
        select.findViewById(R.id.ll_sumbit).performClick();
        assertTrue(select.isFinishing());
        // lisi is already a Manager before answer passes the result back, so submitting the picker
        // makes the change itself. answer only lets the manager screen refresh its list.
        assertEquals(TeamMemberType.Manager, NimUIKit.getTeamProvider().getTeamMember(team, "lisi").getType());
        ImTestSupport.answer(managers, select);
        ImTestSupport.laidOut(list);
        assertEquals(1, list.getAdapter().getItemCount());

        // Removing row 0 empties the adapter at once, with no layout pass, and sets lisi back to
        // Normal.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(TeamMemberType.Normal, NimUIKit.getTeamProvider().getTeamMember(team, "lisi").getType());
    }

    /**
     * Returns the second child of the first view under the content root, which is where the
     * picker's list sits. A different layout there makes the cast throw.
     */
    private static ListView findList(Activity activity) {
        return (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }
}
