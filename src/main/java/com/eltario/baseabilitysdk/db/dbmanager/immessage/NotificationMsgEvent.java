/*
 * An event that carries one NotificationMsgModel. The model is set when the event is built and can
 * be replaced through the setter, so a receiver reads whatever was stored last.
 */
package com.eltario.baseabilitysdk.db.dbmanager.immessage;

import com.eltario.baseabilitysdk.db.dbmanager.NotificationMsgModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class NotificationMsgEvent extends BaseEvent{

    public NotificationMsgEvent(NotificationMsgModel notificationMsgModel) {
        this.notificationMsgModel = notificationMsgModel;
    }

    private NotificationMsgModel notificationMsgModel;

    public NotificationMsgModel getNotificationMsgModel() {
        return notificationMsgModel;
    }

    public void setNotificationMsgModel(NotificationMsgModel notificationMsgModel) {
        this.notificationMsgModel = notificationMsgModel;
    }
}
