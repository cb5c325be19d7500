/*
 * Reads team data straight from the SDK's local team table through blocking TeamService queries
 * and keeps no cache state of its own; callers share one eagerly built instance.
 */
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群资料，取自 SDK 的本地群表
 */
public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    /** 我所在的群，后加入的在前 */
    public List<Team> getAllTeamsFlashBack() {
        List<Team> teams = new ArrayList<>();
        // Keeps only the teams the SDK flags as mine, then reverses the SDK's order into a new
        // list that callers may change freely.
        for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
            if (team.isMyTeam()) {
                teams.add(team);
            }
        }
        Collections.reverse(teams);
        return teams;
    }
}
