/*
 * Filter that either hides a given set of accounts or keeps only that set; the ids are copied when
 * it is built.
 */
package com.netease.nim.uikit.business.contact.core.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 按账号过滤：exclude 为 true 时去掉这些账号，为 false 时只留这些账号
 */
public class ContactIdFilter implements ContactItemFilter {
    private final List<String> ids;
    private final boolean exclude;

    public ContactIdFilter(Collection<String> ids, boolean exclude) {
        this.ids = new ArrayList<>(ids);
        this.exclude = exclude;
    }

    @Override
    public boolean filter(String account) {
        // True means hidden. With exclude true, a listed id is hidden; with exclude false, an
        // unlisted id is hidden.
        return exclude == ids.contains(account);
    }
}
