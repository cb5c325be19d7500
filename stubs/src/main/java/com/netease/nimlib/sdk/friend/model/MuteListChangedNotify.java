// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk.friend.model;

import java.io.Serializable;

public class MuteListChangedNotify implements Serializable {
    private final String account;

    public MuteListChangedNotify(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }
}
