/*
 * Lists the NIM teams the user belongs to and opens the NimUIKit team chat for the tapped team.
 * initData fills the shared teams list that the adapter built in initView already holds.
 */
package com.eltario.base.ilink.activity.im.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.im.activity.adapter.GroupTeamAdapter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的群组：我所在的群，点开进入群聊。
 */
public class MyGroupsActivity extends DPBaseActivity {
    private final List<Team> teams = new ArrayList<>();
    private GroupTeamAdapter adapter;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_list;
    }

    @Override
    protected void initView() {
        setTitleBarText("我的群组");
        RecyclerView list = findViewById(R.id.rv_my_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GroupTeamAdapter(this, R.layout.item_group_team, teams);
        // The tapped team's id is taken from the same list the adapter shows.
        adapter.setOnItemClickListener((a, view, position) -> NimUIKit.startTeamSession(this, teams.get(position).getId()));
        list.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // The list is cleared first, so running initData again does not duplicate teams.
        teams.clear();
        // queryTeamListBlock is a blocking NIM call. It runs here on the thread that calls
        // initData.
        teams.addAll(NIMClient.getService(TeamService.class).queryTeamListBlock());
        adapter.notifyDataSetChanged();
    }
}
