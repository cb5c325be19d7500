/*
 * Serializable session settings holding the actions added to the input panel's more menu.
 */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 会话界面的定制：输入面板"更多"里追加的操作
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions;
}
