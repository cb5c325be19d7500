/*
 * Callback returning a CheckAlipayModel on success; fail passes no reason to the caller.
 */
package com.eltario.baseabilitysdk.event.RedPacketEvent;

import com.eltario.baseabilitysdk.entity.redpacket.CheckAlipayModel;

public interface CheckBindAlipayCallBack {
    void success(CheckAlipayModel model);
    void fail();
}
