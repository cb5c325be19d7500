package com.garvotor.eaccount3.callback;

/**
 * 认证链(doauth)的结果回调
 */
public interface AuthCallBack {
    /**
     * @param authList   认证链中的认证类型
     * @param authedList 已完成的认证类型
     */
    void doAuthSuccess(String authList, String authedList);

    /**
     * 非常用设备，需要先按 bindExpectAuthType 认证绑定设备
     */
    void needBindDevice(String bindExpectAuthType);

    void error(String errorCode, String errorMsg);
}
