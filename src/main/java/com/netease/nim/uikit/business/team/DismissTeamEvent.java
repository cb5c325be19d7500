/*
 * Event marking a team as dismissed; the success flag goes to BaseEvent.
 */
package com.netease.nim.uikit.business.team;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 群已解散
 */
public class DismissTeamEvent extends BaseEvent {
    public DismissTeamEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
