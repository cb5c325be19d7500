/*
 * Callback pair reporting either a result string or a failure message.
 */
package com.eltario.base.ilink.workbench.callback;

public interface H5AppDbSaveByCodeCallBack {
    void doSuccess(String result);
    void doFail(String message);
}
