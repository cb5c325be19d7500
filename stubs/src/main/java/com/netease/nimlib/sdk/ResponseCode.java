// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EUNKNOWN = 400;
    public static final int RES_ENONEXIST = 404;
    public static final int RES_EXCEPTION = 1000;
    public static final int RES_UNLOGIN = 1001;
    public static final int RES_IN_BLACK_LIST = 7101;
}
