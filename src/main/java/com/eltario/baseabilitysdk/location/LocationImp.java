/*
 * Callback pair receiving either a parsed location result or a failure text.
 */
package com.eltario.baseabilitysdk.location;

/**
 * 定位回调
 */

public interface LocationImp {
    void locationSuccess(LocationBean loc);

    void locationFail(String errorHint);
}
