/*
 * Team settings screen where the current user views and edits one team's options: join approval,
 * mute-all, who may edit team info, read receipts and history viewing, plus owner transfer and
 * team dismissal. onCreate reads the Team and member accounts from the launching Intent, then sets
 * each switch from the team's current values before attaching its listener, so only a user's
 * toggle reaches the server. Each onResume refetches the member list to find whether the user is a
 * manager and whether any non-creator manager exists, and setViews shows or hides sections from
 * those flags. Owner transfer runs in three steps: a contact picker, a confirmation dialog raised
 * from onActivityResult, then the server call in transferTeam.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.view.SwitchButton.SwitchButton;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.contact.core.item.ContactIdFilter;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.team.DismissTeamEvent;
import com.netease.nim.uikit.business.team.helper.TeamExtensionHelper;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Extends the kit's UI base activity and is itself the click listener for the transfer, dismiss
 * and manager-management rows.
 */
public class TeamSettingActivity extends UI implements View.OnClickListener {


    /**
     * Checked means joining needs approval, that is any verify type other than Free; its listener
     * inverts the value before calling setAuthen.
     */
    private SwitchButton switchbutton_jointeam_permission;//入群许可
    /**
     * Mirrors Team.isAllMute at start; toggling sends muteAllTeamMember directly.
     */
    private SwitchButton switchbutton_allsilence;//群全员禁言
    /**
     * Checked means update mode Manager, so only privileged members may edit team info; its
     * listener also inverts the value.
     */
    private SwitchButton switchbutton_justownedit;//仅群主可编辑群信息

    /**
     * Backed by the team extension key isNeedReceipt stored as 1 or 0; hidden when the team has
     * more members than TeamHelper.MAX_MSG_ACK_TEAM_NUMBER.
     */
    private SwitchButton sw_ack;//消息已读回执
    /**
     * Backed by the team extension key isViewHistory stored as 1 or 0.
     */
    private SwitchButton sw_history;//查看历史消息
    /**
     * Row that opens TeamManagerActivity; setViews shows it to managers and the creator and hides
     * it for everyone else.
     */
    private RelativeLayout rl_manager_manage;
    private RelativeLayout rl_switch_own;
    private LinearLayout dismiss_team;


    /**
     * Taken from the launching Intent; its id drives every server request and its fields give the
     * initial switch states.
     */
    private Team team; // 当前群

    private String creator; // 创建者账号
    /**
     * Starts as the Intent extra and is rebuilt from the sorted member cache whenever
     * addTeamMembers runs; onTransferTeam also strips robot accounts from it in place, and
     * dismissTeam notifies every entry.
     */
    private List<String> memberAccounts; // 群成员账号列表
    /**
     * Local member cache, filled only through addTeamMembers from the member observer and the
     * transfer path.
     */
    private List<TeamMember> members;

    /**
     * Set once in parseIntent when the team creator equals the logged-in account.
     */
    private boolean isSelfAdmin = false;// 是否是群主
    /**
     * Set by requestMembers and never cleared, so once the user is seen as a manager it stays true
     * for this activity.
     */
    private boolean isSelfManager = false;// 是否是管理员
    /**
     * Recomputed on every member fetch; true when some Manager other than the creator exists,
     * which hides the des_tv hint.
     */
    private boolean isHasManager = false;//有人员管理员

    /**
     * 转让群主
     */
    private static final int REQUEST_CODE_TRANSFER = 101;
    /**
     * Request code for TeamManagerActivity; onActivityResult has a case only for
     * REQUEST_CODE_TRANSFER, so nothing is done when this one returns.
     */
    private static final int REQUEST_CODE_TEAMMANAGER = 102;

    private static final String EXTRA_TEAM = "EXTRA_TEAM";//群
    public static final String EXTRA_DATA = "EXTRA_DATA";//群成员账号

    private static final String EXTRA_FIELD = "EXTRA_FIELD";

    /**
     * 成员列表变更监听
     */
    TeamMemberDataChangedObserver teamMemberObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            // For each updated member, replaces the cached entry with the same account at its
            // current index, so the list keeps its order before the merge below.
            for (TeamMember member : members) {
                for (TeamMember m : TeamSettingActivity.this.members) {
                    if (member.getAccount().equals(m.getAccount())) {
                        TeamSettingActivity.this.members.set(TeamSettingActivity.this.members.indexOf(m), member);
                        break;
                    }
                }
            }
            // Merges without clearing: only members whose account is not already in memberAccounts
            // are appended, then the cache is re-sorted.
            addTeamMembers(members, false);

        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
            for (TeamMember member : members) {

            }

        }
    };

    /**
     * 群信息变更监听
     */
    TeamDataChangedObserver teamDataObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            for (Team team : teams) {

            }
        }

        @Override
        public void onRemoveTeam(Team team) {
            // Only the removal of this screen's own team closes it; removal of any other team is
            // ignored.
            if (team.getId().equals(TeamSettingActivity.this.team.getId())) {
                TeamSettingActivity.this.team = team;

                finish();
            }
        }
    };

    /**
     * Launches for a result under the caller's requestCode; a successful dismissal returns
     * RESULT_OK with RESULT_EXTRA_REASON set to RESULT_EXTRA_REASON_DISMISS.
     */
    public static void start(Activity activity, Team team, ArrayList<String> memberAccounts, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, TeamSettingActivity.class);
        intent.putExtra(EXTRA_TEAM, team);
        intent.putStringArrayListExtra(EXTRA_DATA, memberAccounts);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamsetting);
        NimToolBarOptions options = new NimToolBarOptions();

        setToolBar(R.id.toolbar, options);
        TextView rightBtn = (TextView) findView(R.id.action_bar_right_clickable_textview);
        // The toolbar's right-hand action is not used on this screen.
        rightBtn.setVisibility(View.GONE);
        setTitle(R.id.toolbar, R.string.teammanager);
        // parseIntent must run before findViews, because findViews ends in setInitState, which
        // reads team.
        parseIntent();
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume picks up role changes made in TeamManagerActivity or
        // elsewhere before setViews redraws the sections.
        requestMembers();// 请求群成员
    }


    private void findViews() {

        switchbutton_jointeam_permission = findViewById(R.id.switchbutton_jointeam_permission);
        switchbutton_allsilence = findViewById(R.id.switchbutton_allsilence);
        switchbutton_justownedit = findViewById(R.id.switchbutton_justownedit);
        rl_manager_manage = findViewById(R.id.rl_manager_manage);

        sw_ack = findViewById(R.id.sw_ack);
        sw_history = findViewById(R.id.sw_history_message);
        rl_switch_own = findViewById(R.id.rl_switch_own);
        rl_switch_own.setOnClickListener(this);
        dismiss_team = findViewById(R.id.dismiss_team);
        dismiss_team.setOnClickListener(this);
        // Runs after every view is bound, since it sets checked states and attaches listeners on
        // those views.
        setInitState();

    }


    private void parseIntent() {
        memberAccounts = new ArrayList<String>();
        members = new ArrayList<TeamMember>();
        team = (Team) getIntent().getSerializableExtra(EXTRA_TEAM);
        // Replaces the empty list created above with the caller's extra.
        memberAccounts = getIntent().getStringArrayListExtra(EXTRA_DATA);
        creator = team.getCreator();
        // Ownership here comes only from the creator field, not from member types.
        if (creator.equals(NimUIKit.getAccount())) {// 创建者自己
            isSelfAdmin = true;
        }
    }

    public void setViews() {
        // The manager branch is tested first, so a user flagged as manager gets the reduced layout
        // with permissions, transfer and dismiss hidden even when isSelfAdmin is also true.
        if (isSelfManager) {// 仅仅是管理员
            rl_manager_manage.setVisibility(View.VISIBLE);
            findViewById(R.id.part_permission).setVisibility(View.GONE);
            findViewById(R.id.rl_switch_own).setVisibility(View.GONE);
            findViewById(R.id.dismiss_team).setVisibility(View.GONE);
        } else if (isSelfAdmin) {
            rl_manager_manage.setVisibility(View.VISIBLE);
            findViewById(R.id.part_permission).setVisibility(View.VISIBLE);
            findViewById(R.id.rl_switch_own).setVisibility(View.VISIBLE);
            findViewById(R.id.dismiss_team).setVisibility(View.VISIBLE);
        } else {
            // Plain members lose only the manager row; the other sections keep the layout's own
            // visibility.
            rl_manager_manage.setVisibility(View.GONE);
        }
        // The hint is shown only while no additional manager exists.
        if (isHasManager) {
            findViewById(R.id.des_tv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.des_tv).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_switch_own) {
            onTransferTeam();
        } else if (view.getId() == R.id.dismiss_team) {
            // Sets the dialog library's global style before building the menu, so later dialogs
            // from that library use it too.
            DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
            BottomMenu.build(this)
                    .setMenuTextList(new String[]{"确认"})
                    .setTitle("确认解散群聊？").setOnMenuItemClickListener(new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    // The menu holds a single item, so any selection confirms the dismissal;
                    // backing out uses the built-in cancel button.
                    dismissTeam();
                }
            }).setShowCancelButton(true).show();
        } else if (view.getId() == R.id.rl_manager_manage) {
            TeamManagerActivity.start(this, team, REQUEST_CODE_TEAMMANAGER);
        }
    }

    public void setInitState() {
        VerifyTypeEnum type = team.getVerifyType();
        // Any verify type other than Free, such as Apply, shows as checked.
        if (type == VerifyTypeEnum.Free) {// 无需身份认证
            switchbutton_jointeam_permission.setChecked(false);
        } else {
            switchbutton_jointeam_permission.setChecked(true);
        }
        // Listeners are attached only after the initial setChecked calls, so restoring the saved
        // state does not send updates to the server.
        switchbutton_jointeam_permission.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Inverted: checked, meaning approval needed, passes false, which setAuthen maps
                // to VerifyTypeEnum.Apply; unchecked passes true, giving Free.
                setAuthen(!checked);
            }
        });
        //群全员禁言
        if (team.isAllMute()) {
            switchbutton_allsilence.setChecked(true);
        } else {
            switchbutton_allsilence.setChecked(false);
        }
        TeamUpdateModeEnum modeEnum = team.getTeamUpdateMode();
        if (modeEnum == TeamUpdateModeEnum.Manager) {
            switchbutton_justownedit.setChecked(true);
        } else {
            switchbutton_justownedit.setChecked(false);
        }
        switchbutton_justownedit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Inverted: checked passes false, which gives TeamUpdateModeEnum.Manager;
                // unchecked passes true, which gives All.
                updateInfoUpdateMode(!checked);
            }
        });
        switchbutton_allsilence.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // The toast is shown before the request is sent, whatever its outcome.
                if (checked) {
                    ToastHelper.showToast(TeamSettingActivity.this, "开启群全员禁言");
                } else {
                    ToastHelper.showToast(TeamSettingActivity.this, "取消群全员禁言");
                }
                setAllSilence(checked);
            }
        });

        findViewById(R.id.rl_manager_manage).setOnClickListener(this);
        // Extension values are read as ints and only exactly 1 counts as on.
        boolean isNeedNeceipt = TeamExtensionHelper.getInstance().getInt(team, "isNeedReceipt") == 1;
        sw_ack.setChecked(isNeedNeceipt);
        boolean isViewHistory = TeamExtensionHelper.getInstance().getInt(team, "isViewHistory") == 1;
        sw_history.setChecked(isViewHistory);
        // Teams above the limit lose the receipt switch, get an explanation text, and have false
        // stored under msgack_ plus the team id in shared preferences; with a member count one
        // above the limit, the switch disappears even if isNeedReceipt is 1.
        if (team.getMemberCount() > TeamHelper.MAX_MSG_ACK_TEAM_NUMBER) {
            sw_ack.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_msgack_remark)).setText("由于群人数超过" + TeamHelper.MAX_MSG_ACK_TEAM_NUMBER + "人，此功能禁用");
            SPUtils.getInstance(this).put("msgack_" + team.getId(), false);
        }
        sw_ack.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                // Stored as 1 or 0, matching the == 1 check used when reading it back in
                // setInitState.
                TeamExtensionHelper.getInstance().put(TeamSettingActivity.this, team, "isNeedReceipt", checked ? 1 : 0);
            }
        });
        sw_history.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                TeamExtensionHelper.getInstance().put(TeamSettingActivity.this, team, "isViewHistory", checked ? 1 : 0);
            }
        });
    }

    //设置群认证条件
    private void setAuthen(final boolean flag) {
        // flag true means no approval needed (Free); false means members must apply (Apply).
        final VerifyTypeEnum verifyType = flag ? VerifyTypeEnum.Free : VerifyTypeEnum.Apply;
        // The progress dialog is closed in each of the three callbacks.
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class).updateTeam(team.getId(), TeamFieldEnum.VerifyType, verifyType).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                // The wording follows the new state: flag false means approval was just turned on.
                if (!flag) {
                    ToastHelper.showToast(TeamSettingActivity.this, "开启入群许可");
                } else {
                    ToastHelper.showToast(TeamSettingActivity.this, "取消入群许可");
                }
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                // update_failed is a format string that receives the error code.
                ToastHelper.showToast(TeamSettingActivity.this, String.format(getString(R.string.update_failed), code));
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    /**
     * 群全员禁言
     */

    public void setAllSilence(boolean mute) {
        // No callback is attached to this request, so no result comes back to this screen.
        NIMClient.getService(TeamService.class).muteAllTeamMember(team.getId(), mute);
    }

    /**
     * 修改群信息权限
     */
    private void updateInfoUpdateMode(final boolean flag) {
        // flag true lets all members edit team info; false limits it to managers.
        final TeamUpdateModeEnum modeEnum = flag ? TeamUpdateModeEnum.All : TeamUpdateModeEnum.Manager;
        DialogMaker.showProgressDialog(this, getString(R.string.empty));
        NIMClient.getService(TeamService.class).updateTeam(team.getId(), TeamFieldEnum.TeamUpdateMode, modeEnum).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                // flag false means the restriction was just turned on.
                if (!flag) {
                    ToastHelper.showToast(TeamSettingActivity.this, "开启仅群主可编辑群信息");
                } else {
                    ToastHelper.showToast(TeamSettingActivity.this, "取消仅群主可编辑群信息");
                }
            }

            @Override
            public void onFailed(int code) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(TeamSettingActivity.this, String.format(getString(R.string.update_failed), code));
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }

    private void requestMembers() {
        // Asynchronous; role flags and layout change only when the fetch succeeds with a non-empty
        // list, otherwise the previous layout stays.
        NimUIKit.getTeamProvider().fetchTeamMemberList(team.getId(), new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                if (success && result != null && !result.isEmpty()) {

                    // Reset before the scan so a manager removed since the last fetch no longer
                    // hides the hint.
                    isHasManager = false;
                    for (TeamMember member : result) {
                        // This is the only place isSelfManager is set, and it is never set back to
                        // false.
                        if (member.getAccount().equals(NimUIKit.getAccount()) && member.getType() == TeamMemberType.Manager) {
                            isSelfManager = true;
                        }
                        // The creator is excluded, so only additional managers count.
                        if (member.getType() == TeamMemberType.Manager && !member.getAccount().equals(team.getCreator())) {
                            isHasManager = true;
                        }
                    }
                    setViews();
                }
            }
        });
    }

    /**
     * 更新群成员
     */
    private void updateTeamMember(List<TeamMember> members) {
        if (members != null && members.isEmpty()) {
            return;
        }

        updateTeamBusinessCard(members);
        // forceUpdate makes addTeamMembers clear the cache first, so it is rebuilt from the given
        // list alone.
        addTeamMembers(members, true);// 添加到群
    }

    /**
     * 更新群名片。
     */
    private void updateTeamBusinessCard(List<TeamMember> members) {
        String selfAccount = NimUIKit.getAccount();
        for (TeamMember teamMember : members) {
            if (teamMember != null && teamMember.getAccount().equals(selfAccount)) {
            }
        }
    }

    /**
     * 添加群成员
     */
    private void addTeamMembers(List<TeamMember> members, boolean forceUpdate) {
        if (members == null || members.isEmpty()) {
            return;
        }
        // A forced update empties both lists, so the branch below always takes addAll.
        if (forceUpdate) {
            this.members.clear();
            memberAccounts.clear();
        }

        if (this.members.isEmpty()) {
            this.members.addAll(members);
        } else {
            for (TeamMember m : members) {
                // Duplicates are found by account in memberAccounts, which still holds the
                // previous accounts at this point.
                if (!memberAccounts.contains(m.getAccount())) {
                    this.members.add(m);
                }
            }
        }

        // Sorting comes before memberAccounts is rebuilt, so that list ends up in the comparator's
        // order.
        Collections.sort(this.members, TeamHelper.teamMemberComparator);

        // 统计管理员人数
        int managerNumber = 0;
        boolean isManager = false;
        // memberAccounts is rebuilt from scratch from the sorted cache, skipping null entries, so
        // the two lists stay in step.
        memberAccounts.clear();
        for (TeamMember member : this.members) {
            if (member == null) {
                continue;
            }
            if (member.getType() == TeamMemberType.Manager) {
                managerNumber++;
            }
            if (member.getAccount().equals(NimUIKit.getAccount()) && (member.getType() == TeamMemberType.Manager || member.getType() == TeamMemberType.Owner)) {
                isManager = true;
            }
            memberAccounts.add(member.getAccount());
        }
        finish();
    }

    private void registerObservers(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberObserver, register);
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataObserver, register);
    }

    /**
     * 转让群主
     */
    private void onTransferTeam() {
        // With one account or none there is nobody to transfer to, so only a toast is shown.
        if (memberAccounts.size() <= 1) {
            ToastHelper.showToast(this, R.string.team_transfer_without_member);
            return;
        }

        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "选择新群主";
        option.type = ContactSelectActivity.ContactSelectType.TEAM_MEMBER;
        option.teamId = team.getId();
        option.multi = false;
        option.maxSelectNum = 1;

        ArrayList<String> accounts = new ArrayList<String>();
        List<String> accountRemoveTemp = new ArrayList<String>();
        for (String c : memberAccounts) {
            // Accounts ending in _robot are removed from memberAccounts itself, not only from the
            // picker list, so the shared list shrinks as well.
            if (c.endsWith("_robot")) {
                accountRemoveTemp.add(c);
            }
        }
        memberAccounts.removeAll(accountRemoveTemp);
        accounts.addAll(memberAccounts);
        // The creator is dropped from the candidates handed to the picker filter.
        if (accounts.contains(team.getCreator())) {
            accounts.remove(team.getCreator());
        }
        // The candidate list goes to ContactIdFilter with false as its second argument.
        option.itemFilter = new ContactIdFilter(accounts, false);

        // The picker's answer comes back through onActivityResult under REQUEST_CODE_TRANSFER.
        NimUIKit.startContactSelector(this, option, REQUEST_CODE_TRANSFER);
    }

    private void transferTeam(String account) {
        // Looked up in the kit's local team provider before any request, so an account unknown
        // there is refused with a toast.
        TeamMember m = NimUIKit.getTeamProvider().getTeamMember(team.getId(), account);
        if (m == null) {
            ToastHelper.showToast(this, "成员不存在");
            return;
        }

        // A muted member is refused before the transfer request is made.
        if (m.isMute()) {
            ToastHelper.showToastLong(this, "该成员已被禁言，请先取消禁言");
            return;
        }

        NIMClient.getService(TeamService.class).transferTeam(team.getId(), account, false)
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> members) {
                        // On success the provider's current member list forces a full rebuild of
                        // the local cache.
                        updateTeamMember(NimUIKit.getTeamProvider().getTeamMemberList(team.getId()));
                        ToastHelper.showToast(TeamSettingActivity.this, R.string.team_transfer_success);
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastHelper.showToast(TeamSettingActivity.this, R.string.team_transfer_failed);
                    }

                    @Override
                    public void onException(Throwable exception) {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Cancelled or failed returns are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_TRANSFER:
                // The picker is single-select with a maximum of one, so only the first entry is
                // used.
                final ArrayList<String> target = data.getStringArrayListExtra("RESULT_DATA");
                if (target == null || target.isEmpty()) {
                    return;
                }
                // The confirmation names the chosen user by display name from the user info
                // provider; the transfer starts only on confirm.
                DialogComponent.setDialogCustomDouble(this, "确认将群主转让给:" + NimUIKit
                        .getUserInfoProvider().getUserInfo(target.get(0)).getName(), "取消", "确定", new DialogComponent.CallBackDoubleButton() {
                    @Override
                    public void doConfirm() {
                        transferTeam(target.get(0));
                    }

                    @Override
                    public void doCancel() {

                    }
                });
                break;
        }
    }

    private void dismissTeam() {
        DialogMaker.showProgressDialog(this, getString(R.string.empty), true);
        NIMClient.getService(TeamService.class).dismissTeam(team.getId()).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                DialogMaker.dismissProgressDialog();
                // The reason extra lets the launching screen tell a dismissal apart from other
                // results.
                setResult(Activity.RESULT_OK, new Intent().putExtra("RESULT_EXTRA_REASON", "RESULT_EXTRA_REASON_DISMISS"));
                ToastHelper.showToast(TeamSettingActivity.this, R.string.dismiss_team_success);
                RxBus.getInstance().postSticky(new DismissTeamEvent(true));
                // One custom notification is sent per account in memberAccounts, which is either
                // the Intent's list or the rebuilt cache, depending on what has run before.
                for (String account : memberAccounts) {
                    AdvancedTeamInfoActivity.sendCustomNotification("", team.getId(), account, SessionTypeEnum.Team);
                }
                finish();
            }

            @Override
            public void onFailed(int code) {
                // On failure the screen stays open and no result is set.
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(TeamSettingActivity.this, R.string.dismiss_team_failed);
            }

            @Override
            public void onException(Throwable exception) {
                DialogMaker.dismissProgressDialog();
            }
        });
    }


}
