// Stand-in for the NetEase IM SDK (NIM), which cannot be had: called members only, backed by the in-memory com.netease.nimlib.NimStore.
package com.netease.nimlib.sdk;

import com.netease.nimlib.NimStore;

public class NIMClient {
    /** Every service interface is served by the one in-memory store. */
    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(NimStore.get());
    }
}
