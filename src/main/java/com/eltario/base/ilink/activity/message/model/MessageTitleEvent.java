/*
 * Event holding a position and a ScreenModel list in public fields; the list is stored by
 * reference, not copied.
 */
package com.eltario.base.ilink.activity.message.model;

import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class MessageTitleEvent extends BaseEvent {

    public int position;

    public List<ScreenModel> data;

    public MessageTitleEvent(int position, List<ScreenModel> data) {
        this.data = data;
        this.position = position;
    }
}
