/*
 * Extends BaseCallBack with a success method that delivers a list of ClockinDetailModel groups.
 */
package com.lorrirex.ilink.attendance.callback;

import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.lorrirex.ilink.attendance.entity.ClockinDetailModel;

import java.util.List;

public interface GetDetailCallBack extends BaseCallBack {
    void doSuccess(List<ClockinDetailModel> data);

}
