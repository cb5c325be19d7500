/*
 * Reports the outcome of an add-friend request, with a message string either way.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack;

public interface AddFriendCallBack {
    void doSuccess(String codeMsg);
    void doFailed(String codeMsg);
}
