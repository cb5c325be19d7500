/*
 * RxBus event whose success flag reports connectivity, posted sticky by NetWorkStateReceiver.
 */
package com.eltario.baseabilitysdk.NetWork.broadcastReceiver;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class NetWorkEvent extends BaseEvent {
    public NetWorkEvent(boolean success) {
        super(success);
    }
}
