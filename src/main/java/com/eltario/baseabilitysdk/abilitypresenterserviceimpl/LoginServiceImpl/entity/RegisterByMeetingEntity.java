package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity;

/**
 * 入会注册（registerByJoinMeeting）的结果；调用方没有读取它的字段。
 */
public class RegisterByMeetingEntity {
}
