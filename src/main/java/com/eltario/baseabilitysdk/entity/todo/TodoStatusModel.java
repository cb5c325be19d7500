package com.eltario.baseabilitysdk.entity.todo;

/**
 * 待办实时状态（getpendingnowstatus 接口返回）
 */
public class TodoStatusModel {
}
