/*
 * Callback: doSuccess receives one H5AppModel, doFail a message.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;

public interface RecommendForYouCallBack {
    void doSuccess(H5AppModel app);
    void doFail (String msg);
}
