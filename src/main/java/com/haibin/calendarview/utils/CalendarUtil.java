package com.haibin.calendarview.utils;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。
 */
public class CalendarUtil {

    /**
     * 年、月（1-12）、日。
     */
    public static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }
}
