/*
 * Answers team and team member queries for the UI. Team data is read synchronously from the SDK.
 * Member lists are fetched asynchronously, cached per team id, sent to member observers and then
 * reported to an optional callback. Synchronous member reads come from that cache and start a
 * fetch on a miss.
 */
package com.netease.nim.uikit.api.model.team;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群资料取自 SDK；群成员拉取后按群缓存，同步查询读缓存（没有缓存时先拉取一次）
 */
public class TeamProvider {
    /**
     * Member cache keyed by team id; only a successful fetch fills it, and nothing here removes
     * entries.
     */
    private final Map<String, List<TeamMember>> members = new HashMap<>();

    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    public void fetchTeamMemberList(final String teamId, final SimpleCallback<List<TeamMember>> callback) {
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallback<List<TeamMember>>() {
            @Override
            public void onSuccess(List<TeamMember> result) {
                // Stores a copy before notifying observers, so a later getTeamMemberList returns
                // this result. Failures leave the cache untouched, so the next synchronous read
                // fetches again.
                members.put(teamId, new ArrayList<>(result));
                NimUIKit.getTeamChangedObservable().notifyTeamMemberDataUpdate(result);
                if (callback != null) {
                    callback.onResult(true, result, ResponseCode.RES_SUCCESS);
                }
            }

            @Override
            public void onFailed(int code) {
                if (callback != null) {
                    callback.onResult(false, null, code);
                }
            }

            @Override
            public void onException(Throwable exception) {
                if (callback != null) {
                    callback.onResult(false, null, ResponseCode.RES_EXCEPTION);
                }
            }
        });
    }

    /**
     * On a miss, the fetch reports through a callback, so the cache may still lack the team when
     * it is read just below, and an empty list is returned.
     */
    public List<TeamMember> getTeamMemberList(String teamId) {
        if (!members.containsKey(teamId)) {
            fetchTeamMemberList(teamId, null);
        }
        List<TeamMember> list = members.get(teamId);
        // A hit returns the cached list itself, so caller changes alter the cache; a miss gives a
        // new empty list each time.
        return list == null ? new ArrayList<TeamMember>() : list;
    }

    /**
     * Linear search for an exact account match; returns null when the account is absent or the
     * team's members are not cached yet.
     */
    public TeamMember getTeamMember(String teamId, String account) {
        for (TeamMember member : getTeamMemberList(teamId)) {
            if (member.getAccount().equals(account)) {
                return member;
            }
        }
        return null;
    }
}
