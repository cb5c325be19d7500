/*
 * Callback: doSuccess gets the list of H5AppModel entries, doFail a message string.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;

import java.util.List;

public interface InitH5AppListCallBack {
    void doSuccess(List<H5AppModel> appList);
    void doFail (String msg);
}
