/*
 * Callback that receives the final list of chosen contacts once selection ends.
 */
package com.netease.nim.uikit.business.contact.selector2.callback;

import com.netease.nim.uikit.business.contact.selector2.entity.Contact;

import java.util.List;

/**
 * selector选择结束的回调
 */
public interface SelectorCallBack {
    void onSelect(List<Contact> contacts);
}
