// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class AttachmentProgress implements Serializable {
    private final long transferred;

    public AttachmentProgress(long transferred) {
        this.transferred = transferred;
    }

    public long getTransferred() {
        return transferred;
    }
}
