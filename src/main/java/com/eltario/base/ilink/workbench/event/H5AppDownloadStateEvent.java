/*
 * Event reporting an H5 app download outcome; the constructor sets the isSuccess flag inherited
 * from BaseEvent and records the appCode.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class H5AppDownloadStateEvent extends BaseEvent {
    public String appCode;

    public H5AppDownloadStateEvent(boolean isSuccess, String appCode) {
        this.isSuccess = isSuccess;
        this.appCode = appCode;
    }

}
