/*
 * Callback reporting either a BaseModel on success or a failure message string.
 */
package com.eltario.baseabilitysdk.event.RedPacketEvent;

import com.eltario.baseabilitysdk.entity.redpacket.BaseModel;

public interface BaseCallBack {
    void success( BaseModel model);
    void fail(String msg);
}
