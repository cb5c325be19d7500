/*
 * Event reporting a work status update: a success flag and message in the inherited fields, a
 * status string, and a system-type flag.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class UpdateWorkStatusEvent extends BaseEvent {
    /**
     * Both fields are public as well as exposed through getters and setters, so callers may read
     * or write them directly.
     */
    public String workStatus;
    public boolean isSystemType;

    public UpdateWorkStatusEvent(boolean isSuccess, String mMsg, String workStatus, boolean isSystemType) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.workStatus = workStatus;
        this.isSystemType = isSystemType;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public boolean isSystemType() {
        return isSystemType;
    }

    public void setSystemType(boolean systemType) {
        isSystemType = systemType;
    }
}
