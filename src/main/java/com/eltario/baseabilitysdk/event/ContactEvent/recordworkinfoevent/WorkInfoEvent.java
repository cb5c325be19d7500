/*
 * One kind of personnel record delivered as an event: a raw list plus the success flag and
 * message. Because the list has no element type, the receiver picks the element class by type and
 * casts each entry.
 */
package com.eltario.baseabilitysdk.event.ContactEvent.recordworkinfoevent;

import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

/**
 * 人事档案的一类记录；type 为记录种类（1..13，同 getPersonRecord 的 index）。
 */
public class WorkInfoEvent extends BaseEvent {
    /**
     * The raw type means no compile-time checking; a wrong cast fails only when an element is
     * read.
     */
    private List list;
    /**
     * The number that tells the receiver how to read the list's elements.
     */
    private int type;

    public WorkInfoEvent(List list, boolean isSuccess, String mMsg, int type) {
        super(isSuccess, mMsg);
        this.list = list;
        this.type = type;
    }

    public List getList() {
        return list;
    }

    public int getType() {
        return type;
    }
}
