/*
 * Event carrying a success flag. The constructor forwards it to BaseEvent.
 */
package com.eltario.base.ilink.activity.home.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 全局搜索的某一类已有结果，显示结果页。
 */
public class SearchAllEvent extends BaseEvent {

    public SearchAllEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
