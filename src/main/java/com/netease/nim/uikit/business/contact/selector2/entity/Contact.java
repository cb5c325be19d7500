package com.netease.nim.uikit.business.contact.selector2.entity;

import android.text.TextUtils;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

/**
 * 选人结果中的一个人：通讯录的人员节点，另可设是否有下级、人数与人员账号
 */
public class Contact extends DepartmentModel {
    private String has_child;//1 有下级
    private int num;//人数
    private String user_code;//人员账号

    @Override
    public String getHas_child() {
        return has_child;
    }

    public void setHas_child(String has_child) {
        this.has_child = has_child;
    }

    @Override
    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String getUser_code() {
        return user_code;
    }

    public void setUser_code(String user_code) {
        this.user_code = user_code;
    }

    /** 同一 IM 账号视为同一人，选中列表据此去重与移除 */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Contact)) {
            return false;
        }
        return !TextUtils.isEmpty(getIm_accid()) && TextUtils.equals(getIm_accid(), ((Contact) o).getIm_accid());
    }

    @Override
    public int hashCode() {
        return getIm_accid() == null ? 0 : getIm_accid().hashCode();
    }
}
