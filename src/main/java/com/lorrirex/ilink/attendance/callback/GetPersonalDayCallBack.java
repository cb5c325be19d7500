/*
 * Extends BaseCallBack with a success method that delivers a list of PersonalDayModel entries.
 */
package com.lorrirex.ilink.attendance.callback;

import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.lorrirex.ilink.attendance.entity.PersonalDayModel;

import java.util.List;

public interface GetPersonalDayCallBack extends BaseCallBack {
    void doSuccess(List<PersonalDayModel> data);

}
