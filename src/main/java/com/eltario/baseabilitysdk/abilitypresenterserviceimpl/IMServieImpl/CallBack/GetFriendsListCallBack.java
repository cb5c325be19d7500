/*
 * Delivers a list of FriendEntity items on success, or only a message string on failure.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack;

import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;

import java.util.List;

public interface GetFriendsListCallBack {
    void doSuccess(List<FriendEntity> friendInfoLists);
    void doFailed(String codeMsg);
}
