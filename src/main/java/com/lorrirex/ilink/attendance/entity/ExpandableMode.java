/*
 * Mirrors ClockinDetailModel's group and child layout with plain getters and setters. Unlike that
 * class, it keeps the group type as a primitive int, so the type reads 0 when it was never set
 * rather than null.
 */
package com.lorrirex.ilink.attendance.entity;

import java.util.List;

public class ExpandableMode  {


    /**
     * Passing a null Integer to setGroupType, such as a value from
     * ClockinDetailModel.getGroupType, throws NullPointerException on unboxing.
     */
    private int GroupType;
    private String GroupName;
    private String GroupRemark;
    private List<ChildDataBean> ChildData;

    public int getGroupType() {
        return GroupType;
    }

    public void setGroupType(int GroupType) {
        this.GroupType = GroupType;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getGroupRemark() {
        return GroupRemark;
    }

    public void setGroupRemark(String GroupRemark) {
        this.GroupRemark = GroupRemark;
    }

    public List<ChildDataBean> getChildData() {
        return ChildData;
    }

    public void setChildData(List<ChildDataBean> ChildData) {
        this.ChildData = ChildData;
    }

    /**
     * A separate type from ClockinDetailModel.ChildDataBean despite identical fields, so a list of
     * one cannot be assigned to the other without copying each entry.
     */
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
