/*
 * Date arithmetic for a 6-by-7 month grid, built on java.util.Calendar in the default time zone.
 * firstDayOffset gives how many days of the previous month come before the 1st.
 * get42DaysDataByYearAndMonth steps back by that offset and then walks 42 days forward.
 * getCurTimeIntArrInfo uses the same offset to place today in the grid. The parse helpers turn
 * "yyyy-MM-dd" strings into int arrays, and formatToYearMonthDay goes the other way.
 */
package com.haibin.calendarview.month;

import java.util.Calendar;
import java.util.Date;

/**
 * 说明：月视图的日期计算。月份为 1-12；月视图一页 6 行 7 列共 42 天，从 1 号所在周的周日开始。
 */
public class CalendarUtil {

    /**
     * 年、月、日
     */
    public static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is 0-based (January is 0), so 1 is added to give 1-12.
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * 当前的年、月、日、时、分
     */
    public static int[] getCurTime() {
        Calendar calendar = Calendar.getInstance();
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)};
    }

    /**
     * 当前的年、月、日，以及今天在本月 42 天视图中的行和列（列 0 为周日）
     */
    public static int[] getCurTimeIntArrInfo() {
        int[] ymd = getYMD(new Date());
        // Example: if the 1st is a Wednesday the offset is 3, so the 15th lands at index 3 + 15 -
        // 1 = 17, which is row 2, column 3 (Wednesday).
        int index = (firstDayOffset(ymd[0], ymd[1]) + ymd[2] - 1);
        return new int[]{ymd[0], ymd[1], ymd[2], index / 7, index % 7};
    }

    public static int[] getNowYearAndMonth() {
        int[] ymd = getYMD(new Date());
        return new int[]{ymd[0], ymd[1]};
    }

    /**
     * 从 year 年 month 月起加 offset 个月（可为负）的年和月
     */
    public static int[] getAddYearAndMonth(int year, int month, int offset) {
        // Counts months from year 0, so carries across year boundaries come out of one division,
        // and floorDiv/floorMod keep negative offsets right. Example: 2024, month 1, offset -1
        // gives 24287 months, which is year 2023 with remainder 11, so month 12.
        int months = year * 12 + month - 1 + offset;
        return new int[]{Math.floorDiv(months, 12), Math.floorMod(months, 12) + 1};
    }

    public static int getDaysOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets the time fields left over from getInstance, so the calendar sits at
        // midnight on the 1st.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 1 号之前要补上个月的几天（1 号是周几，周日为 0）
     */
    private static int firstDayOffset(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so subtracting SUNDAY gives 0-6. A
        // month that starts on a Sunday gets no leading days.
        return calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    /**
     * 月视图的 42 天，每天为 {年, 月, 日}
     */
    public static int[][] get42DaysDataByYearAndMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Backs up to the Sunday on or before the 1st; Calendar.add rolls into the previous month
        // and year, for example into December when month is 1.
        calendar.add(Calendar.DAY_OF_MONTH, -firstDayOffset(year, month));
        int[][] days = new int[42][];
        // 42 days always cover the whole month, since at most 6 leading days plus 31 days makes
        // 37.
        for (int i = 0; i < 42; i++) {
            days[i] = getYMD(calendar.getTime());
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * Builds the full 42-day grid only to take its first cell; the last-date variant takes cell 41
     * the same way.
     */
    public static int[] get42FirstDateByYearAndMonth(int year, int month) {
        return get42DaysDataByYearAndMonth(year, month)[0];
    }

    public static int[] get42LastDateByYearAndMonth(int year, int month) {
        return get42DaysDataByYearAndMonth(year, month)[41];
    }

    /**
     * yyyy-MM-dd
     */
    public static String formatToYearMonthDay(int year, int month, int day) {
        // Zero-pads to 4-2-2 digits, so (2024, 3, 5) gives 2024-03-05.
        return String.format(java.util.Locale.CHINA, "%04d-%02d-%02d", year, month, day);
    }

    /**
     * "yyyy-MM-dd" 解析为 {年, 月, 日}
     */
    public static int[] decodeDate(String date) {
        // Drops everything after the first space, so a full "yyyy-MM-dd HH:mm" string also parses.
        // Fewer than three dash parts throws ArrayIndexOutOfBoundsException, and non-digits throw
        // NumberFormatException.
        String[] parts = date.trim().split(" ")[0].split("-");
        return new int[]{Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2])};
    }

    /**
     * "yyyy-MM-dd HH:mm[:ss]" 解析为 {年, 月, 日, 时, 分}
     */
    public static int[] decodeDateTime(String dateTime) {
        String[] parts = dateTime.trim().split(" ");
        int[] date = decodeDate(parts[0]);
        // With no time part the hour and minute are 0; when seconds are present they are ignored.
        String[] time = parts.length > 1 ? parts[1].split(":") : new String[]{"0", "0"};
        return new int[]{date[0], date[1], date[2], Integer.parseInt(time[0]), Integer.parseInt(time[1])};
    }
}
