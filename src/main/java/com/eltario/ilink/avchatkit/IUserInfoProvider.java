package com.eltario.ilink.avchatkit;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 基于联系人的用户信息接口
 */
public abstract class IUserInfoProvider {

    public abstract String getUserDisplayName(String account);

    public abstract UserInfo getUserInfo(String account);
}
