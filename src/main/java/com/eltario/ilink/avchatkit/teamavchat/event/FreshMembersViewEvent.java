/*
 * Event whose only payload is the success flag passed on to the base event.
 */
package com.eltario.ilink.avchatkit.teamavchat.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 刷新会议成员列表（已入会 / 未入会人数）的事件。
 */
public class FreshMembersViewEvent extends BaseEvent {
    public FreshMembersViewEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
