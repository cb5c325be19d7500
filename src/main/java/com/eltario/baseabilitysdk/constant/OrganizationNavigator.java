/*
 * Keeps one process-wide breadcrumb trail of DepartmentModel entries, along with a target position
 * and a back flag, for organization browsing. Every field is static and the setters write those
 * static fields, so each caller shares the same state. getInstance lazily creates the single
 * object.
 */
package com.eltario.baseabilitysdk.constant;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

import java.util.ArrayList;
import java.util.List;

public class OrganizationNavigator { 
    private static List<DepartmentModel> lableNameList = new ArrayList<DepartmentModel>();
    private static int targetPosition = 0;
    private static boolean isBack = false;
    static OrganizationNavigator organizationNavigator;
    public static OrganizationNavigator getInstance(){
        if (organizationNavigator == null){
            synchronized(OrganizationNavigator.class){
                if (organizationNavigator == null){
                    organizationNavigator = new OrganizationNavigator();
                }
            }
        }
        return organizationNavigator;
    }

    public List<DepartmentModel> getLableNameList() {
        return lableNameList;
    }

    public void setLableNameList(List<DepartmentModel> lableNameList) {
        // Replaces the shared list itself, so a reference that getLableNameList returned earlier
        // no longer follows later changes.
        this.lableNameList = lableNameList;
    }

    public int getTargetPosition() {
        return targetPosition;
    }

    public void setTargetPosition(int targetPosition) {
        this.targetPosition = targetPosition;
    }

    public boolean isIsBack() {
        return isBack;
    }

    public void setIsBack(boolean isBack) {
        this.isBack = isBack;
    }

    /**
     * 清空导航并设置返回标记。
     */
    public void clear(boolean isBack) {
        lableNameList.clear();
        setIsBack(isBack);
    }

    /**
     * 只保留第一项（根组织）。
     */
    public void keepFistOneLabel() {
        // Trims from the end until at most one entry remains. For example, 4 entries lead to three
        // removals, leaving the first one, and an empty or one-item list is left as it is.
        while (lableNameList.size() > 1) {
            removeLastOneLabel();
        }
    }

    /**
     * 去掉导航的最后一项。
     */
    public void removeLastOneLabel() {
        // Removing from an empty trail does nothing instead of throwing.
        if (!lableNameList.isEmpty()) {
            lableNameList.remove(lableNameList.size() - 1);
        }
    }
}
