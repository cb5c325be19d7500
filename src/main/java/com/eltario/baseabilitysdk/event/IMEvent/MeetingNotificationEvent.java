package com.eltario.baseabilitysdk.event.IMEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 会议通知：is 为 true 时消息页显示正在进行的会议。
 */
public class MeetingNotificationEvent extends BaseEvent {
    private boolean is;

    public MeetingNotificationEvent(boolean is) {
        this.is = is;
    }

    public boolean isIs() {
        return is;
    }
}
