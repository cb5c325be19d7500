package com.eltario.base.ilink.activity.schedule.event;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.JoinPersonInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 日程参与人中已拒绝的一组（getJoinPersonInfo 的结果），发给对应的标签页
 */
public class RejectPersonEvent extends BaseEvent {
    private JoinPersonInfoModel joinPersonInfoModel;

    public RejectPersonEvent(JoinPersonInfoModel joinPersonInfoModel) {
        super(true);
        this.joinPersonInfoModel = joinPersonInfoModel;
    }

    public JoinPersonInfoModel getJoinPersonInfoModel() {
        return joinPersonInfoModel;
    }
}
