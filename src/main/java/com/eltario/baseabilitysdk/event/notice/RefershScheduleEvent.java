/*
 * Event with no data of its own, whose type alone signals a schedule refresh.
 */
package com.eltario.baseabilitysdk.event.notice;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class RefershScheduleEvent extends BaseEvent {
}
