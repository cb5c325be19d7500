/*
 * Marker event with no fields of its own; only its type and what BaseEvent holds reach its
 * receivers.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class H5AppErrorEvent extends BaseEvent {
}
