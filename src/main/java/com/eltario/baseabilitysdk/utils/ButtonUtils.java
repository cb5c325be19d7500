/*
 * Keeps one shared record of the last accepted click to detect quick repeats across the whole app.
 */
package com.eltario.baseabilitysdk.utils;

/**
 * 防止按钮连续点击：同一按钮两次点击间隔不足 DIFF 毫秒时算作快速重复点击
 */
public class ButtonUtils {
    private static final long DIFF = 1000;
    private static long lastClickTime = 0;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        // Every call without an id shares the id -1, so these clicks are all treated as one
        // button.
        return isFastDoubleClick(-1);
    }

    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // The very first click is never a repeat because lastClickTime starts at 0. For button 5
        // at 1000 ms then 1500 ms, the gap is 500 < 1000, so it is a repeat; a click on another id
        // passes at once.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < DIFF) {
            return true;
        }
        // A repeat returns before this line, so the interval is measured from the last accepted
        // click, not from the last tap.
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }
}
