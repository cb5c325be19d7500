/*
 * Event carrying the AreaCode the user picked, plus BaseEvent's success flag. Both login fragments
 * ignore it unless success is true and the code is non-null.
 */
package com.eltario.base.ilink.activity.login.events;

import com.eltario.baseabilitysdk.entity.others.AreaCode;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class AreaCodeEvent extends BaseEvent {

    private AreaCode areaCode;


    public AreaCodeEvent(boolean isSuccess, AreaCode areaCode) {
        super(isSuccess);
        this.areaCode = areaCode;
    }

    public AreaCode getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(AreaCode areaCode) {
        this.areaCode = areaCode;
    }
}
