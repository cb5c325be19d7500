package com.netease.nim.uikit.business.session.dialog;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * item is one of the PopupItem ids. The bubble is dismissed before this is called.
 */
public interface IMenuClickListener {
    /**
     * 点击一个消息气泡菜单时回调
     *
     * @param item   菜单项标识符
     * @param data   待操作信息
     */
    void onItemClickLister(String item, IMMessage data);
}
