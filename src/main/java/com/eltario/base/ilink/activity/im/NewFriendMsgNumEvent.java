/*
 * Event that carries the RecentContact whose unread count changed. Every instance passes true to
 * BaseEvent, and the contact cannot be replaced after construction.
 */
package com.eltario.base.ilink.activity.im;

import com.eltario.baseabilitysdk.event.BaseEvent;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 新的朋友（好友申请）会话的未读数变化，通讯录据此显示角标（粘性事件）。
 */
public class NewFriendMsgNumEvent extends BaseEvent {
    private final RecentContact recentContact;

    public NewFriendMsgNumEvent(RecentContact recentContact) {
        super(true);
        this.recentContact = recentContact;
    }

    public RecentContact getRecentContact() {
        return recentContact;
    }
}
