/*
 * Event that carries one boolean flag, false by default, set in the constructor and changeable
 * through setSccess.
 */
package com.eltario.ilink.avchatkit.teamavchat.activity;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class MeetingRoomSuceessFinshActivityEvent extends BaseEvent {

    private boolean isSccess = false;

    public MeetingRoomSuceessFinshActivityEvent(boolean isSccess) {
        this.isSccess = isSccess;
    }

    public boolean isSccess() {
        return isSccess;
    }

    public void setSccess(boolean sccess) {
        isSccess = sccess;
    }
}
