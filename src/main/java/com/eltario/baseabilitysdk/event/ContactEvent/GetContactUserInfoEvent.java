/*
 * Event carrying contact user info results: a success flag and message in the inherited fields, a
 * list of ContactUserInfoModel, and optionally a Class value.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class GetContactUserInfoEvent extends BaseEvent {
    /**
     * Both constructors replace this empty default, so getList returns exactly the list passed in,
     * null included.
     */
    private List<ContactUserInfoModel> list = new ArrayList<>();
    /**
     * Set only by the four-argument constructor or setaClass; otherwise it stays null.
     */
    private Class aClass;

    public GetContactUserInfoEvent(boolean isSuccess, String mMsg, List<ContactUserInfoModel> list) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.list = list;
    }


    public GetContactUserInfoEvent(boolean isSuccess, String mMsg, List<ContactUserInfoModel> list, Class aClass) {
        this.isSuccess = isSuccess;
        this.mMsg = mMsg;
        this.list = list;
        this.aClass = aClass;
    }

    public Class getaClass() {
        return aClass;
    }

    public void setaClass(Class aClass) {
        this.aClass = aClass;
    }

    public List<ContactUserInfoModel> getList() {
        return list;
    }

    public void setList(List<ContactUserInfoModel> list) {
        this.list = list;
    }
}
