package com.eltario.base.ilink.activity.schedule.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

import org.json.JSONArray;

/**
 * 选好的日程提醒：提醒方式（-1 不提醒，0 应用内，1 邮件，2 短信）、提醒时间 [{reminder_desc, reminder_code}] 和显示文字
 */
public class ScheduleRemindEvent extends BaseEvent {
    public final String reminderType;
    public final JSONArray reminderInfo;
    public final String reminderText;

    public ScheduleRemindEvent(String reminderType, JSONArray reminderInfo, String reminderText) {
        super(true);
        this.reminderType = reminderType;
        this.reminderInfo = reminderInfo;
        this.reminderText = reminderText;
    }
}
