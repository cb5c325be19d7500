/*
 * Forwards getYMD to the month package's CalendarUtil, so both classes return the same 1-based
 * month.
 */
package com.haibin.calendarview.utils;

import java.util.Date;

/**
 * 日期工具。
 */
public class CalendarUtil {

    /**
     * 年、月（1-12）、日。
     */
    public static int[] getYMD(Date date) {
        return com.haibin.calendarview.month.CalendarUtil.getYMD(date);
    }
}
