/*
 * Base for input panel actions. It holds icon and title resources, the session container it acts
 * in and its position index. It offers helpers that send through the container's proxy and build
 * request codes tied to that index.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * 输入面板"更多"中的一个操作。打开其他界面时用 makeRequestCode 生成请求码，
 * 结果按请求码分回本操作的 onActivityResult（requestCode 还原为操作自己的值）
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    /**
     * Transient, so serialization skips it; after deserialization setContainer must run again
     * before getActivity, getAccount, getSessionType or sendMessage.
     */
    private transient Container container;
    /**
     * Position of this action; makeRequestCode encodes it in the high bits.
     */
    private int index;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public Container getContainer() {
        return container;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** 高位是操作序号 + 1，低 8 位是操作自己的请求码；requestCode 须小于 256 */
    protected int makeRequestCode(int requestCode) {
        // For example, index 2 and request 5 give ((2+1)<<8)+5 = 773; 773>>8 minus 1 gives back
        // index 2, and 773&0xff gives 5. The mask keeps only the low 8 bits of larger codes.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
