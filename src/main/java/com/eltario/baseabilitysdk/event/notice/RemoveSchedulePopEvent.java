/*
 * Event with no fields, whose type alone asks for the schedule popup to be removed.
 */
package com.eltario.baseabilitysdk.event.notice;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class RemoveSchedulePopEvent extends BaseEvent {
}
