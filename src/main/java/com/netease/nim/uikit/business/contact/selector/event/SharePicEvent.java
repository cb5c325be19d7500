/*
 * Wraps a list of strings passed to the constructor; the getter returns that same list, and the
 * setter replaces it by reference.
 */
package com.netease.nim.uikit.business.contact.selector.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class SharePicEvent extends BaseEvent {

    private List<String> valuse = new ArrayList<>();

    public SharePicEvent(List<String> valuse) {
        this.valuse = valuse;
    }

    public List<String> getValuse() {
        return valuse;
    }

    public void setValuse(List<String> valuse) {
        this.valuse = valuse;
    }
}
