/*
 * Pairs a reminder_code with its reminder_desc text. Both are plain strings, and no check links
 * one to the other.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

public class ReminderInfoBean {
    private String reminder_code;
    private String reminder_desc;

    public String getReminder_code() {
        return reminder_code;
    }

    public void setReminder_code(String reminder_code) {
        this.reminder_code = reminder_code;
    }

    public String getReminder_desc() {
        return reminder_desc;
    }

    public void setReminder_desc(String reminder_desc) {
        this.reminder_desc = reminder_desc;
    }
}
