/*
 * Callback with two outcomes, both called with no arguments, so no data travels.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

public interface GestureLockCallBack {
    void doSuccess();
    void doFail();
}
