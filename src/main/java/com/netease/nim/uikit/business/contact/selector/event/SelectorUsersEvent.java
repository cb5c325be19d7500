/*
 * Holds the selected account strings together with a group type string. The constructor and
 * setters store exactly what is passed, and the getters return it unchanged.
 */
package com.netease.nim.uikit.business.contact.selector.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;

public class SelectorUsersEvent extends BaseEvent {

    /**
     * 选择人的accounts
     */
    private ArrayList<String> selectedAccounts = new ArrayList<String>();

    /**
     * 群组类型
     */
    private String groupType;

    public SelectorUsersEvent(ArrayList<String> selectedAccounts, String groupType){
        // The list is kept by reference rather than copied; a null argument leaves the field null
        // instead of empty.
        this.selectedAccounts = selectedAccounts;
        this.groupType = groupType;
    }

    public ArrayList<String> getSelectedAccounts() {
        return selectedAccounts;
    }

    public void setSelectedAccounts(ArrayList<String> selectedAccounts) {
        this.selectedAccounts = selectedAccounts;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

}
