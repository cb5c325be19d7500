/*
 * Event object holding the appId that failed to start. The class declares no getter for it, so the
 * field can't be read through this class.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * uni-app 小程序资源释放失败（无法启动），appId 形如 "__UNI__xxx"
 */
public class UNIappLaunchFailEvent extends BaseEvent {
    private String appId;

    public UNIappLaunchFailEvent(String appId) {
        this.appId = appId;
    }
}
