/*
 * Formats durations and message timestamps. The timestamp format depends on whether the time falls
 * today, yesterday, earlier this year or in another year, measured against local midnight.
 */
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    /** 秒数显示为 mm:ss，满一小时为 HH:mm:ss */
    public static String secToTime(int seconds) {
        int hour = seconds / 3600;
        // For example, 3725 seconds splits into 1 hour, 2 minutes and 5 seconds and shows as
        // 01:02:05, while 125 seconds shows as 02:05.
        int minute = seconds % 3600 / 60;
        int second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * 今天只显示时间，昨天显示"昨天"，今年显示月日，更早显示年月日；abbreviate 为 false 时日期后也带时间
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(milliseconds);
        String hm = new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(milliseconds));
        Calendar today = (Calendar) now.clone();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // Local midnight of the current day. Times at or after it show only HH:mm, and that
        // includes future times.
        long dayStart = today.getTimeInMillis();
        String date;
        if (milliseconds >= dayStart) {
            return hm;
        } else if (milliseconds >= dayStart - 24L * 3600 * 1000) {
            date = "昨天";
        } else if (time.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            date = new SimpleDateFormat("M月d日", Locale.CHINA).format(new Date(milliseconds));
        } else {
            date = new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date(milliseconds));
        }
        return abbreviate ? date : date + " " + hm;
    }
}
