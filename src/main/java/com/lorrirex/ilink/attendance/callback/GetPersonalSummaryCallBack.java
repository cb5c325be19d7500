/*
 * Extends BaseCallBack with a success method that delivers a list of PersonalSummaryModel totals.
 */
package com.lorrirex.ilink.attendance.callback;

import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.lorrirex.ilink.attendance.entity.PersonalSummaryModel;

import java.util.List;

public interface GetPersonalSummaryCallBack extends BaseCallBack {
    void doSuccess(List<PersonalSummaryModel> data);

}
