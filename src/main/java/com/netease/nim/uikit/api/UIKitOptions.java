package com.netease.nim.uikit.api;

import com.netease.nim.uikit.R;

/**
 * UI 组件的配置项
 */
public class UIKitOptions {
    /** 是否处理消息已读回执 */
    public boolean shouldHandleReceipt = true;
    /** 收到的消息气泡 */
    public int messageLeftBackground = R.drawable.nim_message_item_left_selector;
    /** 发出的消息气泡 */
    public int messageRightBackground = R.drawable.nim_message_item_right_selector;
}
