/*
 * Callback for a signing request: success delivers an AuthRsa2SignModel, fail carries no detail.
 */
package com.eltario.baseabilitysdk.event.RedPacketEvent;

import com.eltario.baseabilitysdk.entity.redpacket.AuthRsa2SignModel;

public interface AuthSignCallBack {
    void success(AuthRsa2SignModel model);
    void fail();
}
