/*
 * Holds two observer lists, one for team data and one for team member data, each registered at
 * most once under the instance lock. Member observers receive the updated members whenever
 * TeamProvider completes a successful member fetch.
 */
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群资料、群成员变化的观察者表；成员由 TeamProvider 拉取后通知
 */
public class TeamChangedObservable {
    private final List<TeamDataChangedObserver> teamObservers = new ArrayList<>();
    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    public synchronized void registerTeamDataChangedObserver(TeamDataChangedObserver observer, boolean register) {
        if (register) {
            if (!teamObservers.contains(observer)) {
                teamObservers.add(observer);
            }
        } else {
            teamObservers.remove(observer);
        }
    }

    public synchronized void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver observer, boolean register) {
        if (register) {
            if (!memberObservers.contains(observer)) {
                memberObservers.add(observer);
            }
        } else {
            memberObservers.remove(observer);
        }
    }

    /**
     * Package-private so TeamProvider can call it. It loops over a copy, so an observer that
     * unregisters during its callback does not break the iteration with a
     * ConcurrentModificationException.
     */
    synchronized void notifyTeamMemberDataUpdate(List<TeamMember> members) {
        for (TeamMemberDataChangedObserver observer : new ArrayList<>(memberObservers)) {
            observer.onUpdateTeamMember(members);
        }
    }
}
