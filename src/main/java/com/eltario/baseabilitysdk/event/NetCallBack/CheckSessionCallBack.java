/*
 * Callback: doSuccess receives a UserInfoModel, doFail receives a message string.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;

public interface CheckSessionCallBack {
    void doSuccess(UserInfoModel user);
    void doFail(String msg);
}
