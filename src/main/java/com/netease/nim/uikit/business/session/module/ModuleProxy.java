package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话界面各模块（消息列表、输入面板、操作）回调宿主
 */
public interface ModuleProxy {
    /** 发送消息，返回是否已发出 */
    boolean sendMessage(IMMessage msg);

    /** 输入面板展开 */
    void onInputPanelExpand();

    /** 需要收起输入面板 */
    void shouldCollapseInputPanel();

    /** 消息是否可长按 */
    boolean isLongClickEnabled();

    /** 点击消息下方的附加区域 */
    void onItemFooterClick(IMMessage message);
}
