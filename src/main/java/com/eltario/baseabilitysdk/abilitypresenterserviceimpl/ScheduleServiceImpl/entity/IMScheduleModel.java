package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

/**
 * 群聊关联的日程（getScheduleInfo）；调用方没有读取它的字段。
 */
public class IMScheduleModel {
}
