/*
 * Holds the selected account strings and a group type string, set through the constructor or the
 * setters and returned unchanged by the getters. The class keeps no further state.
 */
package com.netease.nim.uikit.business.contact.selector.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.ArrayList;

public class SelectUsersForMeetingEvent extends BaseEvent {
    /**
     * 选择人的accounts
     */
    private ArrayList<String> selectedAccounts = new ArrayList<String>();

    /**
     * 群组类型
     */
    private String gourpType;

    public SelectUsersForMeetingEvent(ArrayList<String> selectedAccounts, String gourpType) {
        // Stores the caller's list itself, replacing the empty default, so the caller and the
        // holder share the same list object.
        this.selectedAccounts = selectedAccounts;
        this.gourpType = gourpType;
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
}
