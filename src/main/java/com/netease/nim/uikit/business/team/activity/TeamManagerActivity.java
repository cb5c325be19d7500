/*
 * Lists a team's managers. For the team creator it also allows adding managers through
 * TeamSelectActivity and removing them from the list. The team arrives as a serializable extra,
 * and managers are fetched from the team provider and filtered by member type into a list the
 * adapter shares. The list is reloaded after each removal and each return from the add screen.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.team.adapter.ManagerListAdapter;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群管理员：列出管理员；群主可添加（TeamSelectActivity）和移除管理员
 */
public class TeamManagerActivity extends UI {
    /**
     * Intent key for the serialized Team; start and onCreate must use the same key.
     */
    private static final String EXTRA_TEAM = "EXTRA_TEAM";
    /**
     * Request code for the add screen; onActivityResult reloads when it comes back.
     */
    private static final int REQUEST_CODE_ADD = 1;

    private Team team;
    /**
     * The same instance is handed to the adapter, so loadManagers edits it in place and then
     * notifies; a new list object would not reach the adapter.
     */
    private final List<TeamMember> managers = new ArrayList<>();
    private ManagerListAdapter adapter;

    public static void start(Activity activity, Team team, int requestCode) {
        // Opened with startActivityForResult under the caller's requestCode; the Team travels in
        // the intent as a Serializable.
        Intent intent = new Intent(activity, TeamManagerActivity.class);
        intent.putExtra(EXTRA_TEAM, team);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_manager);
        // The extra must be present: team is dereferenced right below.
        team = (Team) getIntent().getSerializableExtra(EXTRA_TEAM);
        setToolBar(R.id.toolbar, new NimToolBarOptions());
        setTitle(R.id.toolbar, R.string.team_manager);
        // Only the creator may add or remove; a null account counts as not the creator. The flag
        // goes to the adapter and hides the add button for everyone else.
        boolean isCreator = NimUIKit.getAccount() != null && NimUIKit.getAccount().equals(team.getCreator());
        RecyclerView list = findView(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ManagerListAdapter(R.layout.item_team_manager, managers, this, isCreator);
        adapter.setManagerRemoveCallBack(new ManagerListAdapter.ManagerRemoveCallBack() {
            @Override
            public void remove(TeamMember member) {
                removeManager(member);
            }
        });
        list.setAdapter(adapter);
        View add = findView(R.id.tv_add);
        add.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TeamSelectActivity.start(TeamManagerActivity.this, team, REQUEST_CODE_ADD);
            }
        });
        // The list starts empty and fills when the fetch answers.
        loadManagers();
    }

    private void loadManagers() {
        NimUIKit.getTeamProvider().fetchTeamMemberList(team.getId(), new SimpleCallback<List<TeamMember>>() {
            @Override
            public void onResult(boolean success, List<TeamMember> result, int code) {
                // On failure the current list is left as it is, with no message.
                if (!success) {
                    return;
                }
                // Rebuilt from scratch on each load so removed managers disappear. Example: a
                // fetch returning two managers and six members of other types leaves two entries,
                // since only type Manager is kept.
                managers.clear();
                for (TeamMember member : result) {
                    if (member.getType() == TeamMemberType.Manager) {
                        managers.add(member);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void removeManager(final TeamMember member) {
        // Removes one account per call; on success the whole list is fetched again instead of
        // being edited locally.
        NIMClient.getService(TeamService.class).removeManagers(team.getId(), Collections.singletonList(member.getAccount()))
                .setCallback(new RequestCallback<List<TeamMember>>() {
                    @Override
                    public void onSuccess(List<TeamMember> param) {
                        loadManagers();
                    }

                    @Override
                    public void onFailed(int code) {
                        // The failure code is formatted into update_failed.
                        ToastHelper.showToast(TeamManagerActivity.this, getString(R.string.update_failed, code));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastHelper.showToast(TeamManagerActivity.this, R.string.action_fail);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads whenever the add screen returns, whatever its result code.
        if (requestCode == REQUEST_CODE_ADD) {
            loadManagers();
        }
    }
}
