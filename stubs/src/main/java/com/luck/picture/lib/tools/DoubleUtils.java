package com.luck.picture.lib.tools;

/**
 * Stand-in for PictureSelector 2.x's double-tap check: true when this call comes within 800 ms of
 * the previous one.
 */
public class DoubleUtils {
    private static final long TIME = 800;
    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < TIME;
        lastClickTime = now;
        return fast;
    }
}
