/*
 * Groups red-packet constants. Two private caps, both 200, can be read only through their getters.
 * Each status string also has an integer flag with a matching name, and two separate SDK flags are
 * declared.
 */
package com.netease.nim.uikit.business.session.redpacket.constant;

public class CommonUtil {
    private static final int MAX_REDPACKET_TOTAL = 200;
    private static final int MAX_REDPACKET_NUMBER =200;

    public static final String CLOSED = "CLOSED";
    public static final String FINISHED = "FINISHED";
    public static final String FETCHED = "FETCHED";
    public static final String PASSABLE = "PASSABLE";
    public static final String SYSTEM_ERROR = "SYSTEM_ERROR";

    public static final int SDK_PAY_FLAG = 1;
    public static final int SDK_AUTH_FLAG = 2;

    public static final int FINISHED_FLAG = 9;
    public static final int PASSABLE_FLAG = 8;
    public static final int CLOSED_FLAG = 10;
    public static final int FETCHED_FLAG = 11;
    public static final int SYSTEM_ERROR_FLAG = 12;
    /**
     * The cap is private, so callers get it through this getter.
     */
    public static int getMaxRedpacketTotal() {
        return MAX_REDPACKET_TOTAL;
    }

    public static int getMaxRedpacketNumber() {
        return MAX_REDPACKET_NUMBER;
    }
}
