/*
 * Person node in the selection result, compared by IM account id.
 */
package com.netease.nim.uikit.business.contact.selector2.entity;

import android.text.TextUtils;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

/**
 * 选人结果中的一个人：通讯录的人员节点
 */
public class Contact extends DepartmentModel {
    /** 同一 IM 账号视为同一人，选中列表据此去重与移除 */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Contact)) {
            return false;
        }
        // A null or empty account equals only the same instance. Equal contacts share a non-empty
        // id, so hashCode stays consistent.
        return !TextUtils.isEmpty(getIm_accid()) && TextUtils.equals(getIm_accid(), ((Contact) o).getIm_accid());
    }

    @Override
    public int hashCode() {
        return getIm_accid() == null ? 0 : getIm_accid().hashCode();
    }
}
