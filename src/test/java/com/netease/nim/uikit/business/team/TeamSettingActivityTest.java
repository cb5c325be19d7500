package com.netease.nim.uikit.business.team;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.db.dbmanager.userscache.UsersCacheEntityDbManager;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nim.uikit.business.team.activity.TeamManagerActivity;
import com.netease.nim.uikit.business.team.activity.TeamQRActivity;
import com.netease.nim.uikit.business.team.activity.TeamSelectActivity;
import com.netease.nim.uikit.business.team.activity.TeamSettingActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群设置（群聊的设置入口打开）：群主切换入群许可、全员禁言后群资料随之改变；转让群主时在群成员中选人，确认后群主易人；
 * 群管理员页列出管理员，群主可移除，也可在群成员中勾选添加；群二维码名片显示群名
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TeamSettingActivityTest {
    private Team team;

    @Before
    public void aliceOwnsATeam() throws Exception {
        NimUIKit.init(RuntimeEnvironment.getApplication());
        NimUIKit.login(new LoginInfo("alice", "token"), null);
        Map<TeamFieldEnum, Serializable> fields = new HashMap<>();
        fields.put(TeamFieldEnum.Name, "项目组");
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", Arrays.asList("bob", "carol"))
                .setCallback(new RequestCallback<CreateTeamResult>() {
                    @Override
                    public void onSuccess(CreateTeamResult result) {
                        team = result.getTeam();
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    private TeamSettingActivity open() {
        // the team chat, as its message-tab row opens it, then its 设置 action
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimUIKit.startTeamSession(host, team.getId());
        MessageActivity chat = Robolectric.buildActivity(MessageActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        chat.findViewById(R.id.action_bar_right_clickable_textview).performClick();
        TeamSettingActivity activity = Robolectric.buildActivity(TeamSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void switchesChangeTheTeam() throws Exception {
        TeamSettingActivity activity = open();
        int[] switches = {R.id.switchbutton_jointeam_permission, R.id.switchbutton_allsilence, R.id.switchbutton_justownedit, R.id.sw_ack, R.id.sw_history_message};
        String[] labels = {"入群许可", "群全员禁言", "仅群主可编辑群信息", "消息已读回执", "查看历史消息"};
        for (int i = 0; i < switches.length; i++) {
            assertTrue(ContactsUserTestSupport.shows((View) activity.findViewById(switches[i]).getParent(), labels[i]));
        }
        ((CompoundButton) activity.findViewById(R.id.switchbutton_jointeam_permission)).setChecked(true);
        ((CompoundButton) activity.findViewById(R.id.switchbutton_allsilence)).setChecked(true);
        Team stored = NIMClient.getService(TeamService.class).queryTeamBlock(team.getId());
        assertEquals(VerifyTypeEnum.Apply, stored.getVerifyType());
        assertTrue(stored.isAllMute());
    }

    @Test
    public void transferPicksANewOwnerAmongTheMembers() throws Exception {
        TeamSettingActivity activity = open();
        activity.findViewById(R.id.rl_switch_own).performClick();
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        ContactSelectActivity select = Robolectric.buildActivity(ContactSelectActivity.class, selector).setup().get();
        ListView candidates = findList(select);
        assertEquals(2, candidates.getCount());
        int bob = candidates.getItemAtPosition(0).toString().equals("bob") ? 0 : 1;
        candidates.performItemClick(candidates.getChildAt(bob), bob, bob);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(Arrays.asList("bob"), shadowOf(select).getResultIntent().getStringArrayListExtra("RESULT_DATA"));

        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(com.eltario.baseabilitysdk.R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("bob", NIMClient.getService(TeamService.class).queryTeamBlock(team.getId()).getCreator());
    }

    @Test
    public void managersScreenListsManagersAndTheOwnerRemovesOne() throws Exception {
        NIMClient.getService(TeamService.class).addManagers(team.getId(), Arrays.asList("carol"));
        TeamSettingActivity settings = open();
        settings.findViewById(R.id.rl_manager_manage).performClick();
        TeamManagerActivity managers = Robolectric.buildActivity(TeamManagerActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView list = managers.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, managers.findViewById(R.id.tv_add).getVisibility());

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(TeamMemberType.Normal, NimUIKit.getTeamProvider().getTeamMember(team.getId(), "carol").getType());
    }

    @Test
    public void ownerAddsAManagerFromTheMemberList() throws Exception {
        // members are named from the address-book cache
        UserData.getInstance().setCurrentTanentCode(RuntimeEnvironment.getApplication(), "T1");
        List<UsersCacheEntity> cached = new ArrayList<>();
        String[][] people = {{"alice", "安娜"}, {"bob", "白云"}, {"carol", "陈晨"}};
        for (String[] p : people) {
            cached.add(new UsersCacheEntity(p[0], p[1], p[0], null, "d1", "研发部", p[0], "1", null, null, null, null, null, null, "T1"));
        }
        new UsersCacheEntityDbManager().insertOrReplaceList(cached);
        TeamSettingActivity settings = open();
        settings.findViewById(R.id.rl_manager_manage).performClick();
        ActivityController<TeamManagerActivity> managers = Robolectric.buildActivity(TeamManagerActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup();
        managers.get().findViewById(R.id.tv_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(managers.get()).getNextStartedActivityForResult();
        TeamSelectActivity select = Robolectric.buildActivity(TeamSelectActivity.class, add.intent).setup().get();
        ListView members = select.findViewById(R.id.members).findViewById(R.id.country_lvcountry);
        assertEquals(3, members.getAdapter().getCount());
        View bob = members.getAdapter().getView(1, null, members);
        assertEquals("白云", ((TextView) bob.findViewById(R.id.name_tv)).getText().toString());
        assertTrue(((CompoundButton) members.getAdapter().getView(0, null, members).findViewById(R.id.select_checkbox)).isChecked());

        bob.performClick();
        assertEquals("1", ((TextView) select.findViewById(R.id.tv_seleced_num_teammember)).getText().toString());
        select.findViewById(R.id.ll_sumbit).performClick();
        assertTrue(select.isFinishing());
        assertEquals(TeamMemberType.Manager, NimUIKit.getTeamProvider().getTeamMember(team.getId(), "bob").getType());
        shadowOf(managers.get()).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        assertEquals(1, ((RecyclerView) managers.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void qrCardShowsTheTeamName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TeamQRActivity.class);
        intent.putExtra(TeamQRActivity.KEY_INTENT_TEAM, team);
        TeamQRActivity activity = Robolectric.buildActivity(TeamQRActivity.class, intent).setup().get();
        assertEquals("项目组", ((TextView) activity.findViewById(R.id.tv_card_team_qr_name)).getText().toString());
    }

    private static ListView findList(Activity activity) {
        return (ListView) ((android.view.ViewGroup) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
    }
}
