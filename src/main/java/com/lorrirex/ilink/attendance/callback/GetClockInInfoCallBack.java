/*
 * Extends BaseCallBack with a success method that delivers a list of ClockinInfoModel entries.
 */
package com.lorrirex.ilink.attendance.callback;

import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.lorrirex.ilink.attendance.entity.ClockinInfoModel;

import java.util.List;

public interface GetClockInInfoCallBack extends BaseCallBack {
    void doSuccess(List<ClockinInfoModel> data);

}
