package com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel;

/**
 * 当前部门（currentdept 接口返回）
 */
public class CurrentDeptModel {
}
