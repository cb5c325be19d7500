/*
 * Carries a single badge count as a BaseEvent; it is mutable, since the setter replaces the value
 * given at construction.
 */
package com.eltario.baseabilitysdk.event.NetServiceEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class BadgeCountEvent extends BaseEvent {
    int BadgeCount;

    public BadgeCountEvent(int badgeCount) {
        this.BadgeCount = badgeCount;
    }

    public int getBadgeCount() {
        return BadgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        BadgeCount = badgeCount;
    }
}
