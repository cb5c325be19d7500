package com.eltario.baseabilitysdk.entity.redpacket;

/**
 * 红包接口返回
 */
public class Rsa2SignResultModel {
}
