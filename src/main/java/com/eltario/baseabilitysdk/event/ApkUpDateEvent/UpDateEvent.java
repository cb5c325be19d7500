/*
 * Carries the outcome of an APK update check as an event object: a success flag, an optional
 * message stored in the inherited mMsg, and an optional ApkModel when one is supplied.
 */
package com.eltario.baseabilitysdk.event.ApkUpDateEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ApkUpDateServiceModel.ApkModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class UpDateEvent extends BaseEvent {
    /**
     * Read through isB and written through setB; the constructors set this field, not the
     * inherited isSuccess that the other events here assign.
     */
    private boolean isSucceeded;
    private ApkModel apkModel;

    public UpDateEvent(boolean isSucceeded) {
        this.isSucceeded = isSucceeded;
    }

    public UpDateEvent(boolean isSucceeded, String mMsg) {
        this.isSucceeded = isSucceeded;
        this.mMsg = mMsg;
    }

    public UpDateEvent(boolean isSucceeded, ApkModel apkModel) {
        this.isSucceeded = isSucceeded;
        this.apkModel = apkModel;
    }

    public boolean isB() {
        return isSucceeded;
    }

    public void setB(boolean succeeded) {
        isSucceeded = succeeded;
    }

    public ApkModel getApkModel() {
        return apkModel;
    }

    public void setApkModel(ApkModel apkModel) {
        this.apkModel = apkModel;
    }
}
