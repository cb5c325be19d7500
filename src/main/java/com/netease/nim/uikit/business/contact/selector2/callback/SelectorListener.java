/*
 * Callback that receives the chosen contacts when a multi-select session finishes.
 */
package com.netease.nim.uikit.business.contact.selector2.callback;

import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.List;

/**
 * 多选结束回调
 */
public interface SelectorListener {
    void onSelect(List<Contact> contacts);
}
