// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class MemberPushOption implements Serializable {
    public void setForcePush(boolean forcePush) {
    }

    public void setForcePushContent(String forcePushContent) {
    }

    public void setForcePushList(List<String> forcePushList) {
    }
}
