/*
 * Resolves user profiles through the SDK user service. A synchronous read returns the local copy.
 * The async variant answers from that copy at once, or fetches the single account from the server.
 */
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.Collections;
import java.util.List;

/**
 * 用户资料来自 SDK 的 UserService：本地没有的用户向服务器取
 */
public class UserInfoProvider {
    public UserInfo getUserInfo(String account) {
        return NIMClient.getService(UserService.class).getUserInfo(account);
    }

    /** 本地有则直接给出，没有则向服务器取，取到后交给 callback */
    public void getUserInfoAsync(String account, final SimpleCallback<UserInfo> callback) {
        // The callback must be non-null, since both paths call it without a check.
        UserInfo user = getUserInfo(account);
        if (user != null) {
            // On a local hit the callback runs on the caller's thread before this method returns.
            callback.onResult(true, user, ResponseCode.RES_SUCCESS);
            return;
        }
        NIMClient.getService(UserService.class).fetchUserInfo(Collections.singletonList(account)).setCallback(new RequestCallbackWrapper<List<NimUserInfo>>() {
            @Override
            public void onResult(int code, List<NimUserInfo> result, Throwable exception) {
                // Success needs RES_SUCCESS and a non-empty list; for example, a success code with
                // an empty list gives found false and a null user, while the code is still passed
                // on.
                boolean found = code == ResponseCode.RES_SUCCESS && result != null && !result.isEmpty();
                callback.onResult(found, found ? result.get(0) : null, code);
            }
        });
    }
}
