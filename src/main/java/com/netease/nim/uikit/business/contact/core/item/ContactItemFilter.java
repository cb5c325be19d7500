/*
 * Serializable so it can travel inside ContactSelectActivity.Option extras.
 */
package com.netease.nim.uikit.business.contact.core.item;

import java.io.Serializable;

/**
 * 联系人选择器的候选过滤：返回 true 的账号不列出
 */
public interface ContactItemFilter extends Serializable {
    boolean filter(String account);
}
