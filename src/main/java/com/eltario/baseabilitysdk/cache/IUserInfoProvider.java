package com.eltario.baseabilitysdk.cache;

import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;

import java.util.List;

/**
 * Lookup contract for cached users, by IM accid or by user code, singly or as lists. T is the
 * cached entity type.
 */
public interface IUserInfoProvider<T extends UsersCacheEntity> {
    /**
     * 通过Accid获取用户信息
     * @param accid
     * @return
     */
    T getUserInfoByAccid(String accid);

    /**
     * 通过Accid直接获取用户信息集合
     * @param accids
     * @return
     */
    List<T> getUserInfoListByAccid(List<String> accids);

    /**
     * 通过用户code获取用户信息
     * @param userCode
     * @return
     */
    T getUserInfoByUserCode(String userCode);

    /**
     * 通过用户code获取用户信息集合
     * @param userCodes
     * @return
     */
    List<T> getUserInfoListByUserCode(List<String> userCodes);
}
