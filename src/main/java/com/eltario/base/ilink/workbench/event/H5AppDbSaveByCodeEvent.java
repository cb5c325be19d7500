/*
 * Event object carrying one app code, which is set once in the constructor and read back through
 * getAppCode.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 批量下载中某个应用已存库
 */
public class H5AppDbSaveByCodeEvent extends BaseEvent {
    private String appCode;

    public H5AppDbSaveByCodeEvent(String appCode) {
        this.appCode = appCode;
    }

    public String getAppCode() {
        return appCode;
    }
}
