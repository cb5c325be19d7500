/*
 * Department node that also records its parent department id, and is compared by department id.
 */
package com.netease.nim.uikit.business.contact.selector2.entity;

import android.text.TextUtils;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

/**
 * 选人界面中的一个部门：通讯录的部门节点，另记上级部门
 */
public class Department extends DepartmentModel {
    /**
     * Parent department id; it takes no part in equality or hashing.
     */
    private String parent_id;//上级部门id

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    /** 同一部门id视为同一部门，选中列表与导航据此去重与移除 */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Department)) {
            return false;
        }
        // Two departments match only when both have the same non-empty id; a department with a
        // null or empty id equals only itself.
        return !TextUtils.isEmpty(getId()) && TextUtils.equals(getId(), ((Department) o).getId());
    }

    @Override
    public int hashCode() {
        return getId() == null ? 0 : getId().hashCode();
    }
}
