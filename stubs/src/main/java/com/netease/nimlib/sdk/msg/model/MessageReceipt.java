// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** A peer's read receipt; only a second client could send one, so the in-process store never does. */
public class MessageReceipt implements Serializable {
    private String sessionId;

    public String getSessionId() {
        return sessionId;
    }
}
