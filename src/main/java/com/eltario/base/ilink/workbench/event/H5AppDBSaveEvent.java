/*
 * Event object carrying the launch source and app code after an app is saved. Only appCode has a
 * getter, so launchType can't be read through this class.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 应用下载解压后已存库（launchType 为启动来源）
 */
public class H5AppDBSaveEvent extends BaseEvent {
    private String launchType;
    private String appCode;

    public H5AppDBSaveEvent(String launchType, String appCode) {
        this.launchType = launchType;
        this.appCode = appCode;
    }

    public String getAppCode() {
        return appCode;
    }
}
