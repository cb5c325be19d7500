/*
 * Event that passes one H5AppInfo to its receivers through the public mH5App field, which the
 * constructor sets.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class H5AppUnloadEvent extends BaseEvent {
    public H5AppInfo mH5App;

    public H5AppUnloadEvent(H5AppInfo mH5App) {
        this.mH5App = mH5App;
    }
}
