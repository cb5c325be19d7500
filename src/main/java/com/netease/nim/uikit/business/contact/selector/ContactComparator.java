/*
 * Orders friends by their index letter; any index that is not one uppercase letter A to Z sorts
 * last.
 */
package com.netease.nim.uikit.business.contact.selector;

import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;

import java.util.Comparator;

/**
 * 好友按索引字母排序，没有字母索引的排在最后
 */
public class ContactComparator implements Comparator<FriendEntity> {
    @Override
    public int compare(FriendEntity l, FriendEntity r) {
        String li = letter(l.getIndex());
        String ri = letter(r.getIndex());
        return li.compareTo(ri);
    }

    private static String letter(String index) {
        // '~' sorts after 'Z' in character order, so a null or "#" index maps to "~" and follows
        // "A".
        return index != null && index.matches("[A-Z]") ? index : "~";
    }
}
