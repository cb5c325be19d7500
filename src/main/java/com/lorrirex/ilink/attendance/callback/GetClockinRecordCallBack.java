/*
 * Extends BaseCallBack with a success method receiving a list of the SDK's ClockInRecordModel
 * objects.
 */
package com.lorrirex.ilink.attendance.callback;

import com.eltario.baseabilitysdk.entity.clockin.ClockInRecordModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;

import java.util.List;

public interface GetClockinRecordCallBack extends BaseCallBack {
    void doSuccess(List<ClockInRecordModel> data);
}
