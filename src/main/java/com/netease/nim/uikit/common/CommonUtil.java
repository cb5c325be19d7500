/*
 * Null-tolerant collection check, plus bit-flag helpers for a recent contact's tag field;
 * sticky-on-top is the one named bit.
 */
package com.netease.nim.uikit.common;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collection;

public class CommonUtil {
    /** 最近联系人置顶标记 */
    public static final long RECENT_TAG_STICKY = 1;

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isTagSet(RecentContact recent, long tag) {
        // True only when every bit of tag is set, so a tag of 0 always gives true.
        return (recent.getTag() & tag) == tag;
    }

    public static void addTag(RecentContact recent, long tag) {
        recent.setTag(recent.getTag() | tag);
    }

    public static void removeTag(RecentContact recent, long tag) {
        // Clears only the given bits and leaves the other flags untouched; for example, tag 3
        // minus sticky 1 leaves 2.
        recent.setTag(recent.getTag() & ~tag);
    }

    public static boolean isStickyTagSet(RecentContact recent) {
        return isTagSet(recent, RECENT_TAG_STICKY);
    }

    public static void addStickyTag(RecentContact recent) {
        addTag(recent, RECENT_TAG_STICKY);
    }

    public static void removeStickTag(RecentContact recent) {
        removeTag(recent, RECENT_TAG_STICKY);
    }
}
