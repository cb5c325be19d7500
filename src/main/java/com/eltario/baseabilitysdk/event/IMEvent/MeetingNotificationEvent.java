/*
 * An event telling the message page whether to show the meeting that is in progress.
 */
package com.eltario.baseabilitysdk.event.IMEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 会议通知：showMeeting 为 true 时消息页显示正在进行的会议。
 */
public class MeetingNotificationEvent extends BaseEvent {
    private boolean showMeeting;

    /**
     * Calls BaseEvent's no-argument constructor implicitly, so the inherited success fields keep
     * that constructor's values.
     */
    public MeetingNotificationEvent(boolean showMeeting) {
        this.showMeeting = showMeeting;
    }

    public boolean isShowMeeting() {
        return showMeeting;
    }
}
