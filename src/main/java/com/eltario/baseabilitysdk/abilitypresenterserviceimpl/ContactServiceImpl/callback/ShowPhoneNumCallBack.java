/*
 * Callback that adds a success hook carrying a ShowPhoneNum result.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback;

import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

public interface ShowPhoneNumCallBack extends BaseCallBack {
    void doSuccessData(ShowPhoneNum showPhoneNum);
}
