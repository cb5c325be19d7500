/*
 * Lets a user add robot accounts to a team or remove them. The team id comes from the intent, and
 * the team's member list is fetched first. Only when that fetch finishes is the robot list
 * queried, and each robot whose IM account matches a member account is flagged as present. The
 * shared data list backs the RecyclerView adapter. Tapping a row adds an absent robot at once, or
 * asks for confirmation before removing a present one, and each success flips the robot's flag and
 * redraws the list.
 */
package com.netease.nim.uikit.business.team.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.TeamRobotEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.team.adapter.TeamRobotSettingAdapter;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

public class TeamRobotSettingActivity extends UI {

    /**
     * Read from the "teamId" intent extra; it stays null when the extra is absent and is passed as
     * is to every team call.
     */
    private String teamId;
    /**
     * Robot rows shown on screen. The adapter is constructed with this same list, so the screen
     * updates by changing this list and then notifying the adapter.
     */
    private List<TeamRobotEntity> data = new ArrayList<>();
    private TeamRobotSettingAdapter teamRobotSettingAdapter;
    private RecyclerView rv_team_robot_setting;
    /**
     * Members from the last successful fetch. It stays null when the fetch fails or returns no
     * members, and then no robot is marked as present.
     */
    private List<TeamMember> allTeamMembers;
    private List<String> addRobots;

    @Override
    protected void initTheme() {
        ImmersionBar.with(this).statusBarColor(R.color.state_bar).statusBarDarkFont(true).fitsSystemWindows(true).
                keyboardEnable(true).navigationBarEnable(true).navigationBarColor(com.eltario.baseabilitysdk.R.color.white).init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The team id is read before super.onCreate runs and before any request starts.
        if (this.getIntent().hasExtra("teamId")) {
            teamId = this.getIntent().getStringExtra("teamId");
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_robot);

        // Both requests are asynchronous. The robot list is requested once the member fetch has
        // finished, and its callback relies on initView having run by the time it arrives.
        requestData();
        initView();

    }

    private void initRobotData() {
        IMAbility iMAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        iMAbility.queryGroupRobotList(this, true, new BaseIntnetCallBack<TeamRobotEntity>() {
            @Override
            public void doSuccessData(List<TeamRobotEntity> list) {
                // Query results are appended to the list, not swapped in for it.
                data.addAll(list);
                // Marks each robot present when its im_accid equals a member account: a robot with
                // im_accid r1 and a member list holding r1 gets setExits(true), and the inner loop
                // stops at that first match. A null member list skips the inner loop, so every
                // robot stays absent.
                for (int i = 0; i < data.size(); i++) {
                    for (int j = 0; allTeamMembers != null && j < allTeamMembers.size(); j++) {
                        if (data.get(i).getIm_accid().equals(allTeamMembers.get(j).getAccount())) {
                            data.get(i).setExits(true);
                            break;
                        }
                    }
                }
                teamRobotSettingAdapter.notifyDataSetChanged();
                // The empty-state view is shown only when there are no robots.
                View noContentLayout = findViewById(R.id.no_content_ll);
                noContentLayout.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);

            }

            // A failed robot query leaves both the list and the empty-state view as they were.
            @Override
            public void doFailed(String errormsg) {
            }

            @Override
            public void doSuccess(String modulepBar) {
            }
        });
    }

    private void initView() {
        NimToolBarOptions toolbarOptions = new NimToolBarOptions();
        setToolBar(R.id.toolbar, toolbarOptions);
        setTitle(com.netease.nim.uikit.R.id.toolbar, R.string.group_robot);

        // The adapter gets the shared list while it is still empty; the robot query callback fills
        // it later.
        teamRobotSettingAdapter = new TeamRobotSettingAdapter(R.layout.item_team_robot_setting, data, this);

        rv_team_robot_setting = findViewById(R.id.rv_team_robot_setting);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_team_robot_setting.addItemDecoration(new CustomDecoration(this,
                1, R.drawable.shape_divider,
                true, SimpleUtils.dip2px(this, 76), 0));
        rv_team_robot_setting.setLayoutManager(linearLayoutManager);
        rv_team_robot_setting.setAdapter(teamRobotSettingAdapter);

        teamRobotSettingAdapter.setOnAddRobotClickListener(new TeamRobotSettingAdapter.OnAddRobotClickListener() {
            @Override
            public void OnAddRobotClick(int position) {
                // A robot not yet in the team is added at once. Removing one needs confirmation in
                // a two-button dialog, and its confirm branch calls the same addOrRemoveRobot,
                // which checks the flag again and so chooses removal.
                if (!data.get(position).isExits()) {
                    addOrRemoveRobot(position);
                } else {
                    DialogComponent.setDialogCustomDouble(TeamRobotSettingActivity.this, "要移除群" + data.get(position).getUserName() + "?", "取消", "确认", new DialogComponent.CallBackDoubleButton() {
                        @Override
                        public void doConfirm() {
                            addOrRemoveRobot(position);
                        }

                        @Override
                        public void doCancel() {
                        }
                    });
                }
            }
        });
    }

    private void requestData() {
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // Members are kept only for a successful, non-empty result, but the robot query
                // runs in every case, so robots are still listed when the member fetch fails.
                if (success && result != null && !result.isEmpty()) {

                    allTeamMembers = result;
                }
                initRobotData();
            }
        });


    }

    /**
     * Chooses add or remove from the robot's current exists flag. The flag changes only in a
     * success callback, so a failed or thrown request leaves the row as it was and just shows a
     * toast. The position given here is used again inside the callbacks to find the row.
     */
    final void addOrRemoveRobot(int position) {

        if (!data.get(position).isExits()) {
            addRobots = new ArrayList<>();
            // addMembers takes a list, so the one robot account is wrapped in a fresh single-item
            // list.
            addRobots.add(data.get(position).getIm_accid());
            NIMClient.getService(TeamService.class).addMembers(teamId, addRobots).setCallback(new RequestCallback<List<String>>() {
                @Override
                public void onSuccess(List<String> members) {
                    data.get(position).setExits(true);
                    teamRobotSettingAdapter.notifyDataSetChanged();
                    ToastHelper.showToastCenter(TeamRobotSettingActivity.this, "添加成功，请在群成员列表查看");
                }

                @Override
                public void onFailed(int i) {
                    ToastHelper.showToastCenter(TeamRobotSettingActivity.this, "添加失败");

                }

                @Override
                public void onException(Throwable throwable) {
                    ToastHelper.showToastCenter(TeamRobotSettingActivity.this, "添加失败");
                }
            });

        } else {

            // Removal passes the robot's im_accid as the member account, the same value the
            // membership check compares.
            String removeMemName = data.get(position).getIm_accid();
            NIMClient.getService(TeamService.class).removeMember(teamId, removeMemName).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    data.get(position).setExits(false);
                    teamRobotSettingAdapter.notifyDataSetChanged();
                    ToastHelper.showToastCenter(TeamRobotSettingActivity.this, "移除成功");
                }

                @Override
                public void onFailed(int i) {
                    ToastHelper.showToastCenter(TeamRobotSettingActivity.this, "移除失败");
                }

                @Override
                public void onException(Throwable throwable) {
                    ToastHelper.showToastCenter(TeamRobotSettingActivity.this, "移除失败");
                }
            });
        }

    }
}
