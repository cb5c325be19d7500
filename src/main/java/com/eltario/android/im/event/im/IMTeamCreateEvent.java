/*
 * Wraps the Team just created so it can be posted as a BaseEvent; the constructor always passes
 * true to the base class.
 */
package com.eltario.android.im.event.im;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 群创建成功（粘性事件），带新建的群
 */
public class IMTeamCreateEvent extends BaseEvent {
    private final Team team;

    public IMTeamCreateEvent(Team team) {
        super(true);
        this.team = team;
    }

    public Team getTeam() {
        return team;
    }
}
