/*
 * Two-outcome callback: success receives an ImportantMsgModel, while fail is called with no reason
 * or data at all.
 */
package com.eltario.baseabilitysdk.event.ImportantMessageEvent;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;

public interface CreateImportantMessageCallBack {
    void success(ImportantMsgModel importantMsgModel);
    void fail();
}
