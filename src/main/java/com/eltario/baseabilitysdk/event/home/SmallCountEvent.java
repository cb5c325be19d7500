/*
 * Event that carries a list of SmallCount entries to subscribers. The list is stored as given and
 * is exposed both as a public field and through a getter and setter.
 */
package com.eltario.baseabilitysdk.event.home;

import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class SmallCountEvent extends BaseEvent {

    public List<SmallCount> data;

    public SmallCountEvent(List<SmallCount> data) {
        this.data = data;
    }

    public List<SmallCount> getData() {
        return data;
    }

    public void setData(List<SmallCount> data) {
        this.data = data;
    }
}
