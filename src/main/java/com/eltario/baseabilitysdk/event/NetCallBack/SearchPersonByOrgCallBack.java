/*
 * Callback: doSuccess receives a list of CompanyAndEmploeesModel items, doFailed a message string.
 */
package com.eltario.baseabilitysdk.event.NetCallBack;

import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;

import java.util.List;

public interface SearchPersonByOrgCallBack {
    void doSuccess(List<CompanyAndEmploeesModel> models);
    void doFailed(String msg);
}
