/*
 * Signals only a success flag, stored in the inherited BaseEvent field, with no message or data.
 */
package com.eltario.baseabilitysdk.event.TodoCenterEvent;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class WorkBenchTodoListFreshEvent extends BaseEvent {
    public WorkBenchTodoListFreshEvent(boolean isSuccess) {
        this.isSuccess=isSuccess;
    }
}
