package com.eltario.base.ilink.activity.contacts.common;

import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * All three fields are static, so every instance and caller share one navigation state: the
 * department path list, target position and back flag. The contacts screen clears the list and
 * resets the flag before opening an organization page.
 */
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

    /**
     * Replaces the shared list reference instead of copying it, so a caller still holding the old
     * list no longer sees later changes.
     */
    public void setLableNameList(List<DepartmentModel> lableNameList) {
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
}
