// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

/** Another device logged in to the same account; this in-process stand-in has only one. */
public interface OnlineClient extends Serializable {
    int getClientType();

    String getCustomTag();
}
