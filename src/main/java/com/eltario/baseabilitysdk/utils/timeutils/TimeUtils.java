package com.eltario.baseabilitysdk.utils.timeutils;

import android.content.Context;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间的格式化、解析与推算。未指定格式的字符串按 DEFAULT_FORMAT 解析，日期按 DEFAULT_FORMAT2。
 */
public class TimeUtils {
    public static final DateFormat DEFAULT_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final DateFormat DEFAULT_FORMAT2 = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    public static final DateFormat DEFAULT_FORMAT4 = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final DateFormat DEFAULT_FORMAT5 = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    public static final DateFormat DEFAULT_FORMAT6 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm", Locale.getDefault());
    public static final DateFormat DEFAULT_FORMAT9 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
    public static final DateFormat DEFAULT_FORMAT13 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    private static final String[] WEEK_CN = {"日", "一", "二", "三", "四", "五", "六"};
    private static final String[] WEEK_EN = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    public static String millis2String(long millis) {
        return millis2String(millis, DEFAULT_FORMAT);
    }

    public static String millis2String(long millis, DateFormat format) {
        return format.format(new Date(millis));
    }

    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_FORMAT);
    }

    /**
     * 无法解析时返回 -1
     */
    public static long string2Millis(String time, DateFormat format) {
        Date date = string2Date(time, format);
        return date == null ? -1 : date.getTime();
    }

    public static Date string2Date(String time) {
        return string2Date(time, DEFAULT_FORMAT);
    }

    /**
     * 无法解析时返回 null
     */
    public static Date string2Date(String time, DateFormat format) {
        try {
            return format.parse(time);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * 把 DEFAULT_FORMAT 的时间转成 format 格式，无法解析时原样返回
     */
    public static String string2String(String time, DateFormat format) {
        Date date = string2Date(time, DEFAULT_FORMAT);
        return date == null ? time : date2String(date, format);
    }

    public static String getNowString() {
        return millis2String(System.currentTimeMillis(), DEFAULT_FORMAT);
    }

    public static String getNowDateString() {
        return millis2String(System.currentTimeMillis(), DEFAULT_FORMAT2);
    }

    public static String getNowHourMinuteString() {
        return millis2String(System.currentTimeMillis(), DEFAULT_FORMAT4);
    }

    public static String getCurrentTimeString() {
        return getNowString();
    }

    /**
     * 适合作文件名的当前时间
     */
    public static String getNowStringForName() {
        return millis2String(System.currentTimeMillis(), new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()));
    }

    /**
     * 日期（以 yyyy-MM-dd 开头）是星期几：日、一 … 六
     */
    public static String getWeek(String time) {
        Calendar calendar = toCalendar(time);
        return calendar == null ? "" : WEEK_CN[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * 英文环境下把“周一”之类转成 Mon 等
     */
    public static String transitionEnglish(Context context, String week) {
        Locale locale = context.getResources().getConfiguration().locale;
        if (!"en".equals(locale.getLanguage())) {
            return week;
        }
        for (int i = 0; i < WEEK_CN.length; i++) {
            if (week.endsWith(WEEK_CN[i])) {
                return WEEK_EN[i];
            }
        }
        return week;
    }

    /**
     * 两个时间是否同一天（比较 yyyy-MM-dd 部分）
     */
    public static boolean onSameDay(String time1, String time2) {
        return time1 != null && time2 != null && time1.length() >= 10 && time2.length() >= 10
                && time1.substring(0, 10).equals(time2.substring(0, 10));
    }

    /**
     * date 所在周（周日到周六）的 7 天
     */
    public static List<String> getWeekDay(String date) {
        return weekDays(date, Calendar.SUNDAY);
    }

    /**
     * date 所在周（周一到周日）的 7 天
     */
    public static List<String> getWeekDayFromMonday(String date) {
        return weekDays(date, Calendar.MONDAY);
    }

    private static List<String> weekDays(String date, int firstDay) {
        Calendar calendar = toCalendar(date);
        if (calendar == null) {
            return new ArrayList<>();
        }
        int offset = (calendar.get(Calendar.DAY_OF_WEEK) - firstDay + 7) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -offset);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(date2String(calendar.getTime(), DEFAULT_FORMAT2));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    /**
     * date 前后 delay 天的日期
     */
    public static String getDateDelay(String date, int delay) {
        Calendar calendar = toCalendar(date);
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.DAY_OF_MONTH, delay);
        return date2String(calendar.getTime(), DEFAULT_FORMAT2);
    }

    public static String getFirstDayOfMonth(int year, int month) {
        return getFormatDate(year, month, 1);
    }

    public static String getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return getFormatDate(year, month, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public static String getFormatDate(int year, int month, int day) {
        return year + "-" + getAllType(month) + "-" + getAllType(day);
    }

    /**
     * 补足两位，如 3 → "03"
     */
    public static String getAllType(int value) {
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    public static String getHourAndMin(int hour, int minute) {
        return getAllType(hour) + ":" + getAllType(minute);
    }

    /**
     * 取时间（DEFAULT_FORMAT 或 yyyy-MM-dd HH:mm）中的 HH:mm
     */
    public static String getHourAndMin(String time) {
        int index = time.indexOf(' ');
        String hm = index < 0 ? time : time.substring(index + 1);
        return hm.length() > 5 ? hm.substring(0, 5) : hm;
    }

    public static String getYearAndMonthAndDayStr(String time) {
        return time.length() > 10 ? time.substring(0, 10) : time;
    }

    /**
     * 秒数转成 HH:mm:ss
     */
    public static String getHourAndSecondAndMinStr(long seconds) {
        return getAllType((int) (seconds / 3600)) + ":" + getAllType((int) (seconds % 3600 / 60)) + ":" + getAllType((int) (seconds % 60));
    }

    /**
     * UTC 时间（如 2020-01-02T03:04:05.000Z）转成本地 DEFAULT_FORMAT，不是该格式时原样返回
     */
    public static String convertUTCToDefaultFormat(String utcTime) {
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};
        for (String pattern : patterns) {
            SimpleDateFormat utc = new SimpleDateFormat(pattern, Locale.getDefault());
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            try {
                return date2String(utc.parse(utcTime), DEFAULT_FORMAT);
            } catch (ParseException e) {
                // 试下一种格式
            }
        }
        return utcTime;
    }

    /**
     * 距现在的友好说明：刚刚、n分钟前、n小时前、昨天、更早为日期
     */
    public static String getFriendlyTimeSpanByNow(long millis) {
        long span = System.currentTimeMillis() - millis;
        if (span < 60 * 1000L) {
            return "刚刚";
        } else if (span < 60 * 60 * 1000L) {
            return span / (60 * 1000L) + "分钟前";
        } else if (span < 24 * 60 * 60 * 1000L) {
            return span / (60 * 60 * 1000L) + "小时前";
        } else if (span < 2 * 24 * 60 * 60 * 1000L) {
            return "昨天" + millis2String(millis, DEFAULT_FORMAT4);
        }
        return millis2String(millis, DEFAULT_FORMAT2);
    }

    private static Calendar toCalendar(String time) {
        Date date = string2Date(time, DEFAULT_FORMAT2);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
