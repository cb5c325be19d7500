package com.eltario.baseabilitysdk.NetWork;

import com.eltario.baseabilitysdk.event.BaseEvent;

/**
 * 请求结束，关闭 ResponseTransformer 打开的加载框。
 */
public class DismissLoadingDialogEvent extends BaseEvent {
    public DismissLoadingDialogEvent(boolean isSuccess) {
        super(isSuccess);
    }
}
