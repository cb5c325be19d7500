/*
 * Holds the selected account strings, a group type string and, optionally, a list of
 * DepartmentModel entries described as the chosen schedules. The two constructors differ only in
 * whether that third list is set. Every list is stored by reference, so later changes the caller
 * makes to it show through the getters.
 */
package com.netease.nim.uikit.business.contact.selector.event;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;
import java.util.List;

public class SelectUsersForCreateScheduleEvent extends BaseEvent {
    /**
     * 选择人的accounts
     */
    private ArrayList<String> selectedAccounts = new ArrayList<String>();

    /**
     * 群组类型
     */
    private String gourpType;

    /**
     * 选择的日程表
     */
    private List<DepartmentModel> selectedScheduleList;

    /**
     * This form leaves selectedScheduleList null, so getSelectedScheduleList returns null until
     * the setter is called, and readers must handle that case.
     */
    public SelectUsersForCreateScheduleEvent(ArrayList<String> selectedAccounts, String gourpType){
        this.selectedAccounts = selectedAccounts;
        this.gourpType = gourpType;
    }

    public SelectUsersForCreateScheduleEvent(ArrayList<String> selectedAccounts, String gourpType, List<DepartmentModel> selectedScheduleList){
        // The passed list replaces the empty default list; passing null leaves selectedAccounts
        // null rather than empty.
        this.selectedAccounts = selectedAccounts;
        this.gourpType = gourpType;
        this.selectedScheduleList = selectedScheduleList;
    }

    public ArrayList<String> getSelectedAccounts() {
        return selectedAccounts;
    }

    public void setSelectedAccounts(ArrayList<String> selectedAccounts) {
        this.selectedAccounts = selectedAccounts;
    }

    public String getGourpType() {
        return gourpType;
    }

    public void setGourpType(String gourpType) {
        this.gourpType = gourpType;
    }

    public List<DepartmentModel> getSelectedScheduleList() {
        return selectedScheduleList;
    }

    public void setSelectedScheduleList(List<DepartmentModel> selectedScheduleList) {
        this.selectedScheduleList = selectedScheduleList;
    }
}
