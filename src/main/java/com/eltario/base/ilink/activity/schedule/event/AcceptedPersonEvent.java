package com.eltario.base.ilink.activity.schedule.event;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.JoinPersonInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 日程参与人中已接受的一组（getJoinPersonInfo 的结果），发给对应的标签页
 */
public class AcceptedPersonEvent extends BaseEvent {
    private JoinPersonInfoModel joinPersonInfoModel;

    public AcceptedPersonEvent(JoinPersonInfoModel joinPersonInfoModel) {
        super(true);
        this.joinPersonInfoModel = joinPersonInfoModel;
    }

    public JoinPersonInfoModel getJoinPersonInfoModel() {
        return joinPersonInfoModel;
    }
}
