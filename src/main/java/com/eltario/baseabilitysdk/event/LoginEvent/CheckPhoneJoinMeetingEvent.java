/*
 * Carries a success flag with either a list of CheckPhoneJoinMeetingEntily entries or a message,
 * depending on which constructor is used.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.CheckPhoneJoinMeetingEntily;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class CheckPhoneJoinMeetingEvent extends BaseEvent{

    private List<CheckPhoneJoinMeetingEntily> list;

    /**
     * Used on the list path; mMsg is not set here and keeps whatever value BaseEvent gives it.
     */
    public CheckPhoneJoinMeetingEvent(boolean isSuccess, List<CheckPhoneJoinMeetingEntily> list){
        this.isSuccess = isSuccess;
        this.list = list;
    }

    /**
     * Used on the message path; list is never assigned here, so getList returns null for events
     * built this way.
     */
    public CheckPhoneJoinMeetingEvent(boolean isSuccess, String msg){
        this.isSuccess = isSuccess;
        this.mMsg = msg;
    }

    public List<CheckPhoneJoinMeetingEntily> getList() {
        return list;
    }

    public void setList(List<CheckPhoneJoinMeetingEntily> list) {
        this.list = list;
    }
}
