/*
 * Callback: doSuccess receives a UserInfoModel, while doFailed receives a message.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;

public interface GetUIMTokenCallBack {
    void doSuccess(UserInfoModel user);
    void doFailed(String msg);
}
