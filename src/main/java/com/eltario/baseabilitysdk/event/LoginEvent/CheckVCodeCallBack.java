/*
 * Callback with two outcomes: doSuccess gets a list of CheckVCodeEntity items, doFailed gets a
 * message string.
 */
package com.eltario.baseabilitysdk.event.LoginEvent;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.CheckVCodeEntity;

import java.util.List;

public interface CheckVCodeCallBack {
    void doSuccess(List<CheckVCodeEntity> models);
    void doFailed(String msg);
}
