/*
 * Callback contract that receives a single IMMessage through onReEditListener.
 */
package com.netease.nim.uikit.common.event;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface IReEditListener {
    void onReEditListener(IMMessage message);
}
