// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, LOGINED;

    /** No server here kicks a session out or refuses it, so every state may log in again. */
    public boolean wontAutoLogin() {
        return false;
    }
}
