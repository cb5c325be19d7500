/*
 * Event carrying a count of selected people, read back through getMun.
 */
package com.netease.nim.uikit.business.contact.selector;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 已选人数变化，选人页底栏据此刷新人数
 */
public class SelectNumEvent extends BaseEvent {
    private int mun;

    public SelectNumEvent(int mun) {
        this.mun = mun;
    }

    public int getMun() {
        return mun;
    }
}
