/*
 * Event reporting download progress for one H5 app by its appCode; update overwrites both byte
 * counts, so one instance can carry successive readings.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class H5AppDownloadProgressEvent extends BaseEvent {
    public String appCode;
    public int mSoFarBytes;
    public int mTotalBytes;

    public void update(int mSoFarBytes, int mTotalBytes) {
        this.mSoFarBytes = mSoFarBytes;
        this.mTotalBytes = mTotalBytes;
    }
}
