/*
 * Carries one flag that tells event subscribers whether drafts should be refreshed.
 */
package com.netease.nim.uikit.business.session.draft;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class DraftRefreshEvent extends BaseEvent {

    private boolean isRefresh;

    public DraftRefreshEvent(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }
}
