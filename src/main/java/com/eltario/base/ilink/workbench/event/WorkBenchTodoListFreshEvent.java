/*
 * An event type that adds only a constructor setting the inherited isSuccess flag.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.event.BaseEvent;

public class WorkBenchTodoListFreshEvent extends BaseEvent{
    public WorkBenchTodoListFreshEvent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }
}
