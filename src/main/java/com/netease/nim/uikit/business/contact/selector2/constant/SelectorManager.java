/*
 * Process-wide singleton holding the contact selector's working state: the selected persons, the
 * selected departments, the current department and a query-page flag. Helpers and screens read and
 * change the returned lists in place, so every caller sees the same selection. clear() drops the
 * selection between sessions but leaves the current department and the query flag untouched.
 */
package com.netease.nim.uikit.business.contact.selector2.constant;

import android.text.TextUtils;

import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.contact.selector2.entity.Department;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 单例管理全局变量
 */
public class SelectorManager {

    private static SelectorManager instance;
    private List<Department> listNav = new ArrayList<>();
    private List<Department> selectedDeptList = new ArrayList<>();
    private List<Contact> selectedPersonList = new ArrayList<>();
    private Department currentDepartment;
    private boolean isQueryPage = false;

    /**
     * Lazily creates the instance with double-checked locking on the class.
     */
    public static SelectorManager getInstance() {
        if (instance == null) {
            synchronized (SelectorManager.class) {
                if (instance == null) {
                    instance = new SelectorManager();
                }
            }
        }
        return instance;
    }

    public Department getCurrentDepartment() {
        return currentDepartment;
    }

    public void setCurrentDepartment(Department currentDepartment) {
        this.currentDepartment = currentDepartment;
    }

    public boolean isQueryPage() {
        return isQueryPage;
    }

    public void setIsQueryPage(boolean queryPage) {
        isQueryPage = queryPage;
    }

    //清空临时数据
    public void clear() {
        selectedPersonList.clear();
        selectedDeptList.clear();
        OrganizationNavigator.getInstance().getLableNameList().clear();
    }

    public List<Department> getSelectedDeptList() {
        return selectedDeptList;
    }

    public void setSelectedDeptList(List<Department> selectedDeptList) {
        this.selectedDeptList = selectedDeptList;
    }

    /**
     * Each call first removes, from the stored list itself, every contact whose accid is null or
     * empty. It then returns that same list for callers to change.
     */
    public List<Contact> getSelectedPersonList() {
        Iterator<Contact> personIterator = selectedPersonList.iterator();
        while (personIterator.hasNext()) {
            if (TextUtils.isEmpty(personIterator.next().getIm_accid())) {
                personIterator.remove();
            }
        }
        return selectedPersonList;
    }

    public void setSelectedPersonList(List<Contact> selectedPersonList) {
        this.selectedPersonList = selectedPersonList;
    }

    /**
     * 根据accid删除已选人中的人员
     */
    public void removePersonByAccid(String accid) {
        Iterator<Contact> personIterator = selectedPersonList.iterator();
        while (personIterator.hasNext()) {
            if (TextUtils.equals(accid, personIterator.next().getIm_accid())) {
                personIterator.remove();
            }
        }
    }

    /**
     * Counts persons plus each selected department's num. It reads the field directly, so contacts
     * without an accid are counted unless getSelectedPersonList purged them first.
     */
    public int getSelectedPersonSum() {
        int total = selectedPersonList.size();
        for (Department department : selectedDeptList) {
            total += department.getNum();
        }
        return total;
    }
}
