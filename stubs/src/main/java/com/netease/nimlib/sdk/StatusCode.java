// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED, KICKOUT;

    /** Only a kick-out ends the session for good; the other states come and go. */
    public boolean wontAutoLogin() {
        return this == KICKOUT;
    }
}
