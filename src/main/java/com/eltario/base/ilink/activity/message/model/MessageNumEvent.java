/*
 * Adds no data of its own; it is told apart only by its type.
 */
package com.eltario.base.ilink.activity.message.model;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class MessageNumEvent extends BaseEvent {

}
