/*
 * Event carrying a success flag plus either a failure message or a list of meeting registrations.
 * Each constructor implicitly runs BaseEvent() and then sets only its own fields.
 */
package com.eltario.baseabilitysdk.event;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.RegisterByMeetingEntity;

import java.util.List;

/**
 * EventBus Model，携带 RegisterByMeetingEntity 列表
 */
public class RegisterByMeetingEvent extends BaseEvent {
    private List<RegisterByMeetingEntity> list;

    /**
     * The list stays null on this path, so callers should read getList only when isSuccess is
     * true.
     */
    public RegisterByMeetingEvent(boolean isSuccess, String msg) {
        this.isSuccess = isSuccess;
        mMsg = msg;
    }

    /**
     * The message stays null here; the list is stored as passed, without copying or a null check.
     */
    public RegisterByMeetingEvent(boolean isSuccess, List<RegisterByMeetingEntity> list) {

        this.isSuccess = isSuccess;
        this.list = list;
    }


    public List<RegisterByMeetingEntity> getList() {
        return list;
    }

    public void setList(List<RegisterByMeetingEntity> list) {
        this.list = list;
    }
}
