package com.eltario.baseabilitysdk.entity.netresponsemodel.IMServiceModel;

/**
 * IM 用户
 */
public class IMUserModel {
}
