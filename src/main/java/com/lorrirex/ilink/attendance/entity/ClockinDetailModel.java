/*
 * Holds a two-level structure: a group with a type, name and remark, plus a list of child entries
 * that each carry a name, content and value string. Each accessor reads or writes one field
 * directly, with no copying or defaulting.
 */
package com.lorrirex.ilink.attendance.entity;

import java.util.List;

public class ClockinDetailModel {



    /**
     * Boxed, so it is null when unset, and unboxing it into an int throws NullPointerException.
     */
    private Integer GroupType;
    private String GroupName;
    private String GroupRemark;
    /**
     * Null until set; setChildData stores the given list reference, so later changes to that list
     * show through here.
     */
    private List<ChildDataBean> ChildData;

    public Integer getGroupType() {
        return GroupType;
    }

    public void setGroupType(Integer groupType) {
        GroupType = groupType;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getGroupRemark() {
        return GroupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        GroupRemark = groupRemark;
    }

    public List<ChildDataBean> getChildData() {
        return ChildData;
    }

    public void setChildData(List<ChildDataBean> ChildData) {
        this.ChildData = ChildData;
    }

    public static class ChildDataBean {

        private String ChildName;
        private String ChildContent;
        private String Value;

        public String getChildName() {
            return ChildName;
        }

        public void setChildName(String ChildName) {
            this.ChildName = ChildName;
        }

        public String getChildContent() {
            return ChildContent;
        }

        public void setChildContent(String ChildContent) {
            this.ChildContent = ChildContent;
        }

        public String getValue() {
            return Value;
        }

        public void setValue(String Value) {
            this.Value = Value;
        }
    }
}
