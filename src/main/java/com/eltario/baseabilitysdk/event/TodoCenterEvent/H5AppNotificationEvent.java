/*
 * Carries a list of H5AppNotificationModule entries with the success flag and message from
 * BaseEvent, optionally tagged with a Class value.
 */
package com.eltario.baseabilitysdk.event.TodoCenterEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppNotificationModule;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class H5AppNotificationEvent extends BaseEvent {
    private List<H5AppNotificationModule> appList;
    /**
     * Stays null when the three-argument constructor is used; only the four-argument constructor
     * or setClzz assigns it.
     */
    private Class clzz;

    public H5AppNotificationEvent(boolean isSuccess, String mMsg, List<H5AppNotificationModule> appList) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.appList = appList;
    }

    public H5AppNotificationEvent(boolean isSuccess, String mMsg, List<H5AppNotificationModule> appList, Class clzz) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.appList = appList;
        this.clzz=clzz;
    }

    /**
     * Returns a raw Class, so callers get no type parameter and must cast or compare it
     * themselves.
     */
    public Class getClzz() {
        return clzz;
    }

    public void setClzz(Class clzz) {
        this.clzz = clzz;
    }

    public List<H5AppNotificationModule> getAppList() {
        return appList;
    }

    public void setAppList(List<H5AppNotificationModule> appList) {
        this.appList = appList;
    }
}
