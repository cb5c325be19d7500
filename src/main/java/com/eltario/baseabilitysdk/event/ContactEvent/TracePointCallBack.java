/*
 * Callback with no payload on success and an error message on failure.
 */
package com.eltario.baseabilitysdk.event.ContactEvent;

public interface TracePointCallBack {
    void success();

    void fail(String msg);
}
