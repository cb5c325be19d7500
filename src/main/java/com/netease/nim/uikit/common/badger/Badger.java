/*
 * Keeps the latest unread count for the launcher badge and clamps negative counts to zero.
 */
package com.netease.nim.uikit.common.badger;

/**
 * 桌面图标角标：启动器的角标接口因机型而异，这里只记下未读数
 */
public class Badger {
    private static int count;

    public static void updateBadgerCount(int unreadCount) {
        count = Math.max(unreadCount, 0);
    }
}
