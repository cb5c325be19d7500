/*
 * Event that describes an accept decision on a schedule: an accepted flag, the Activity involved
 * and the AcceptSchedule data, all set together by the constructor.
 */
package com.eltario.baseabilitysdk.event.notice;

import android.app.Activity;

import com.eltario.baseabilitysdk.entity.notice.AcceptSchedule;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class NoticeEvent extends BaseEvent {

    /**
     * Kept apart from the inherited isSuccess, which this constructor does not set.
     */
    private boolean accepted;
    /**
     * Holds an Activity instance, not a Class, and is read and written through getaClass and
     * setaClass.
     */
    private Activity aClass;
    private AcceptSchedule acceptSchedule;


    public NoticeEvent(boolean isAccepted , Activity aClass ,AcceptSchedule acceptSchedule){
        this.accepted=isAccepted;
        this.aClass=aClass;
        this.acceptSchedule=acceptSchedule;

    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

    public Activity getaClass() {
        return aClass;
    }

    public void setaClass(Activity aClass) {
        this.aClass = aClass;
    }

    public AcceptSchedule getAcceptSchedule() {
        return acceptSchedule;
    }

    public void setAcceptSchedule(AcceptSchedule acceptSchedule) {
        this.acceptSchedule = acceptSchedule;
    }
}
