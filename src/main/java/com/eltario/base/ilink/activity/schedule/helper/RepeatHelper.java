/*
 * Builds Chinese display text for schedule repeat rules and converts between three forms of a
 * rule: the server-side RepeatRules entity, the UI-side RepeatData holder, and their Gson JSON
 * strings. getRepeatText puts together a frequency phrase from getRepeatFrequencyText and an end
 * phrase from getRepeatLimitText. getDataFromRule and getRuleFromData map fields in both
 * directions. In this mapping, weekdays are stored as a Monday-first boolean[7] on one side and as
 * 1-based ";"-separated numbers on the other. getDataFromRule also rewrites the end time of the
 * RepeatRules it is given, so callers see that object changed.
 */
package com.eltario.base.ilink.activity.schedule.helper;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.haibin.calendarview.month.CalendarUtil;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.RepeatRules;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Describe: 重复规则的辅助类
 */
public class RepeatHelper {

    private static final String TAG = RepeatHelper.class.getSimpleName();

    //重复规则类型
    public static final int POS_REPEAT_NO = 0;//不重复
    public static final int POS_REPEAT_CUSTOM = 1;//自定义重复
    //选择重复规则的次数
    public static final int defaultFrequency = 1;
    //重复结束方式的类型
    public static final int TYPE_LIMIT_UNTIL_DAY = 1;//具体日期
    /**
     * TYPE_LIMIT_UNTIL_DAY and TYPE_LIMIT_TIMES, together with TYPE_LIMIT_INFINITE below, are the
     * limitType values that getRepeatLimitText switches on. Any other value falls through to the
     * "after N times" text.
     */
    public static final int TYPE_LIMIT_TIMES = 2;//具体次数
    //下次重复保持不变、更改'所有'、或者更改'之后'的日程
    public static final String UPDATE_SCOPE_ONCE = "once";
    public static final String UPDATE_SCOPE_ALL = "all";
    public static final String UPDATE_SCOPE_AFTER = "after";
    /**
     * One Gson instance is shared by every JSON conversion in this class.
     */
    private static final Gson gson = new Gson();

    // ################ 以下部分数据用于业务层的切换，可以结合 RepeatData 使用 ################ //
    //自定义重复类型
    public static final int TYPE_UNIT_DAY = 0;
    public static final int TYPE_UNIT_WEEK = 1;
    public static final int TYPE_UNIT_MONTH = 2;
    public static final int TYPE_UNIT_YEAR = 3;
    //重复结束方式
    public static final int TYPE_LIMIT_INFINITE = 0;//无限
    //月重复方式
    public static final int TYPE_MONTH_DAY = 1;
    public static final int TYPE_MONTH_WEEK = 2;
    //星期重复方式
    public static final int TYPE_WEEK_DEFAULT = 0;
    public static final int TYPE_WEEK_CUR = 1;
    /**
     * Only TYPE_WEEK_CUR changes the output of getRepeatFrequencyText. Every other weekFreqType
     * builds the text from repeatWeekDay.
     */
    public static final int TYPE_WEEK_WORK = 2;
    //重复规则默认值
    public static final int defaultLimitTimes = 0;
    //不同颜色
    public static final int selectedTextColor = 0xFF196EFF;
    public static final int unselectedTextColor = 0xFF18191A;
    // ################################################################# //
    // 为了区分自定义重复的4种类型：按天、按星期、按月、按年，采用 RepeatData 进行数据存取封装
    public static final String[] weekday = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    /**
     * weekday and weekday1 start on Sunday, so the Calendar.DAY_OF_WEEK value minus 1 indexes them
     * (Sunday = 1 gives index 0).
     */
    public static final String[] weekday1 = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    /**
     * weekday2 and weekday3 start on Monday, matching repeatWeekDay, where index 0 is Monday and
     * index 6 is Sunday.
     */
    public static final String[] weekday2 = {"周一", "周二", "周三", "周四", "周五", "周六", "周日",};
    public static final String[] weekday3 = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    public static final String[] num = {"一", "二", "三", "四", "五", "六"};


    /**
     * The checks run in priority order: a non-repeating rule always reads "不重复", then a
     * server-supplied description is used verbatim, and only otherwise is the text composed
     * locally.
     */
    public static String getRepeatText(RepeatData repeatData) {
        if (repeatData.repeatPos == POS_REPEAT_NO) {
            return "不重复";
        }
        if (!TextUtils.isEmpty(repeatData.repeatRulesDesc)) {
            //如果该日程有返回的重复规则描述，则显示该规则描述字符串
            return repeatData.repeatRulesDesc;
        }
        return getRepeatText(getRepeatFrequencyText(repeatData), getRepeatLimitText(repeatData));
    }


    public static String getRepeatText(String frequencyText, String limitText) {
        StringBuilder sb = new StringBuilder();
        sb.append(frequencyText);
        // The end phrase is appended after a Chinese comma only when it adds information. Empty
        // text and the infinite case leave just the frequency, e.g. "每天重复" rather than
        // "每天重复，无限重复".
        if (!limitText.equals("") && !limitText.equals("无限重复")) {
            sb.append("，");
            sb.append(limitText);
        }

        return sb.toString();
    }


    public static String getRepeatFrequencyText(RepeatData repeatData) {

        return getRepeatFrequencyText(
                repeatData.unitType, repeatData.frequency, repeatData.repeatWeekDay,
                repeatData.year, repeatData.month, repeatData.dayOfMonth,
                repeatData.monthFreqType, repeatData.weekFreqType, repeatData.strMonthDay, repeatData.strMonthWeekDay);
    }

    /**
     * 生成重复频率的描述文字
     */

    public static String getRepeatFrequencyText(int unitType, int frequency, boolean[] repeatWeekDay,
                                                int year, int month, int dayOfMonth,
                                                int monthFreqType, int weekFreqType, String strMonthDay, String strMonthWeekDay) {
        StringBuilder sb;
        //重复中的天",周","月","年"显示
        String time = frequency == 1 ? "" : String.valueOf(frequency);
        switch (unitType) {
            case TYPE_UNIT_DAY://天
                sb = new StringBuilder("每" + time + "天重复");
                return sb.toString();

            case TYPE_UNIT_WEEK://周
                // In "same weekday" mode the weekday comes from the start date, not from
                // repeatWeekDay.
                if (weekFreqType == TYPE_WEEK_CUR) {
                    int dayOfWeek = getDayOfWeek(year, month, dayOfMonth);
                    return "每周" + weekday1[dayOfWeek - 1] + "重复";
                }
                int week = 0;
                int daysCnt = 0;
                // Packs the selected days into a bitmask with bit i for index i. For example,
                // Monday and Wednesday (indices 0 and 2) give week = 5 and daysCnt = 2.
                for (int i = 0; i < repeatWeekDay.length; i++) {
                    week |= (repeatWeekDay[i] ? (1 << i) : 0);
                    daysCnt += (repeatWeekDay[i] ? 1 : 0);
                }
                //首先判断是否为常用的优先类型
                if (week == 31 && frequency == 1) {
                    sb = new StringBuilder("每个工作日（周一至周五）重复");
                } else if (week == 96 && frequency == 1) {
                    sb = new StringBuilder("每个法定双休日（周六、周日）重复");
                } else if (week == 31) {
                    sb = new StringBuilder("每" + time + "周的工作日（周一至周五）重复");
                } else if (week == 96) {
                    sb = new StringBuilder("每" + time + "周的法定双休日（周六、周日）重复");
                } else if (week == 127 && frequency == 1) {
                    sb = new StringBuilder("每天重复");
                } else if (daysCnt == 1) {
                    sb = new StringBuilder();
                    for (int i = 0; i < repeatWeekDay.length; i++) {
                        int bit = 1 << i;
                        if ((bit & week) != 0) {
                            sb.append("每" + time + "周" + weekday3[i] + "重复");
                            break;
                        }
                    }
                } else {
                    // For several days, the short names are joined with "、" in Monday-first order,
                    // e.g. "每周的周一、周三重复".
                    sb = new StringBuilder("每" + time + "周的");
                    for (int i = 0; i < repeatWeekDay.length; i++) {
                        int bit = 1 << i;
                        if ((bit & week) != 0) {
                            sb.append(weekday2[i]).append("、");
                        }
                    }
                    // Removes the trailing "、" left by the last appended day.
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append("重复");
                }
                return sb.toString();

            case TYPE_UNIT_MONTH://月
                String strMonth;
                // A caller-supplied strMonthDay or strMonthWeekDay overrides the text computed
                // from the start date. With the week form, the 12th of a month that falls on a
                // Thursday gives "第2个周四重复".
                if (monthFreqType == TYPE_MONTH_DAY) {
                    strMonth = strMonthDay != null ? strMonthDay : ("第" + dayOfMonth + "天重复");
                } else {
                    strMonth = strMonthWeekDay != null ? strMonthWeekDay
                            : ("第" + getWeekOfMonth(year, month, dayOfMonth) + "个" +
                            weekday[getDayOfWeek(year, month, dayOfMonth) - 1] + "重复");
                }
                sb = new StringBuilder("每" + time + "个月的" + strMonth);
                return sb.toString();

            case TYPE_UNIT_YEAR://年
            // Unknown unit types are described as yearly.
            default:
                sb = new StringBuilder("每" + time + "年重复");
                return sb.toString();
        }
    }

    /**
     * 生成重复结束方式的描述文字
     *
     * @param repeatData
     * @return
     */
    public static String getRepeatLimitText(RepeatData repeatData) {

        return getRepeatLimitText(repeatData.limitType, repeatData.limitYear, repeatData.limitMonth,
                repeatData.limitDayOfMonth, repeatData.limitTimes);
    }

    /**
     * 按结束方式生成描述：无限、直到某日、若干次后
     */
    public static String getRepeatLimitText(int limitType, int limitYear, int limitMonth,
                                            int limitDayOfMonth, int limitTimes) {
        String days = null;
        switch (limitType) {
            case TYPE_LIMIT_INFINITE:
                days = "无限重复";
                break;
            case TYPE_LIMIT_UNTIL_DAY:
                // The year is prefixed only when limitYear differs from the first element of
                // CalendarUtil.getCurTime(), which is compared here as the current year.
                int year = CalendarUtil.getCurTime()[0];
                // Month and day are zero-padded to two digits, so month 3 and day 5 read "03月05日".
                String month = limitMonth < 10 ? "0" + limitMonth : limitMonth + "";
                String day = limitDayOfMonth < 10 ? "0" + limitDayOfMonth : limitDayOfMonth + "";
                String dateStr = month + "月" + day + "日";
                if (year != limitYear) {
                    dateStr = limitYear + "年" + dateStr;
                }
                days = "直到" + dateStr + "终止重复";
                break;
            case TYPE_LIMIT_TIMES:
            default:
                // Unknown limit types are treated as a count, so limitTimes 0 reads "0次后终止重复".
                days = limitTimes + "次后终止重复";
                break;
        }
        return days;
    }


    public static String getMonthDayRepeatText(RepeatData monthData) {
        // Same day-of-month wording as the monthly branch of getRepeatFrequencyText, but without
        // the "重复" suffix.
        StringBuilder sb = new StringBuilder("第" + monthData.dayOfMonth + "天");
        return sb.toString();
    }

    public static String getMonthWeekRepeatText(RepeatData monthData) {
        // Same week-of-month wording as the monthly branch of getRepeatFrequencyText, without the
        // "重复" suffix.
        StringBuilder sb = new StringBuilder("第" + getWeekOfMonth(monthData.year, monthData.month, monthData.dayOfMonth) + "个" +
                weekday[getDayOfWeek(monthData.year, monthData.month, monthData.dayOfMonth) - 1]);
        return sb.toString();
    }

    /**
     * eg.:2017.10.12
     * 则返回2（当月第2个星期四）
     */
    public static int getWeekOfMonth(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // month is 1-based here and converted to Calendar's 0-based month.
        calendar.set(year, month - 1, day);
        // DAY_OF_WEEK_IN_MONTH counts occurrences of that weekday up to the given day. For day 12
        // that is (12 − 1) / 7 + 1 = 2.
        return calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH);
    }

    /**
     * 返回year-month-day对应的dayOfWeek
     */
    public static int getDayOfWeek(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day);
        // Returns 1 for Sunday through 7 for Saturday, which is why callers subtract 1 to index
        // the Sunday-first arrays.
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * json 转 RepeatRules
     */
    public static RepeatRules getRuleFromJson(String repeatJson) {
        return gson.fromJson(repeatJson, RepeatRules.class);
    }


    /**
     * RepeatRules 转 RepeatData
     */
    public static RepeatData getDataFromRule(RepeatRules repeatRules) {
        // Fills a fresh RepeatData, so fields the rule leaves blank keep RepeatData's defaults.
        return getDataFromRule(repeatRules, new RepeatData());
    }

    /**
     * 把 RepeatRules 的内容写入 repeatData
     */
    public static RepeatData getDataFromRule(RepeatRules repeatRules, RepeatData repeatData) {
        //自定义重复规则
        repeatData.unitType = repeatRules.getFrequency_type();
        repeatData.frequency = repeatRules.getFrequency();

        //重复限制方式
        repeatData.limitType = repeatRules.getEnd_type();

        // A null or whitespace-only end time is skipped, leaving limitYear and the related fields
        // at 0.
        if (null == repeatRules.getRepeat_end_time() || repeatRules.getRepeat_end_time().replace(" ", "").equals("")) {

        } else {
            // Writes the converted date-only string back into repeatRules, which is the caller's
            // object, before decoding it.
            repeatRules.setRepeat_end_time(TimeUtils.convertUTCToDefaultFormat(repeatRules.getRepeat_end_time()).split(" ")[0]);
            // decodeDate's result is read as year, month and day at indices 0, 1 and 2.
            int[] date = CalendarUtil.decodeDate(repeatRules.getRepeat_end_time());
            repeatData.limitYear = date[0];
            repeatData.limitMonth = date[1];
            repeatData.limitDayOfMonth = date[2];
        }

        if (null == repeatRules.getRepeat_times() || repeatRules.getRepeat_times().replace(" ", "").equals("")) {

        } else {
            // Non-numeric text here, or in the by_month fields below, makes Integer.parseInt throw
            // NumberFormatException.
            repeatData.limitTimes = Integer.parseInt(repeatRules.getRepeat_times());
        }

        //规则的具体定义部分
        if (null == repeatRules.getBy_month_day() || repeatRules.getBy_month_day().replace(" ", "").equals("")) {

        } else {
            repeatData.monthDay = Integer.parseInt(repeatRules.getBy_month_day());
        }

        if (null == repeatRules.getBy_month_week() || repeatRules.getBy_month_week().replace(" ", "").equals("")) {

        } else {
            repeatData.monthWeek = Integer.parseInt(repeatRules.getBy_month_week());
        }

        if (null == repeatRules.getBy_week_day() || repeatRules.getBy_week_day().replace(" ", "").equals("")) {

        } else {
            //================单独对月重复规则的星期进行定义
            if (repeatRules.getFrequency_type() == TYPE_UNIT_MONTH && !repeatRules.getBy_week_day().contains(";")) {
                repeatData.monthWeekDay = Integer.parseInt(repeatRules.getBy_week_day());
            } else if (repeatRules.getFrequency_type() == TYPE_UNIT_WEEK) {
                //================单独处理非月的星期的定义规则
                boolean[] weekDay = new boolean[7];
                // A weekly rule lists days as 1-based numbers separated by ";".
                String[] byWeekDays = repeatRules.getBy_week_day().split(";");
                for (String str : byWeekDays
                        ) {
                    // Value n sets index n − 1, so "1;3;5" marks Monday, Wednesday and Friday. A
                    // value outside 1–7 throws ArrayIndexOutOfBoundsException.
                    weekDay[Integer.parseInt(str) - 1] = true;
                }
                repeatData.repeatWeekDay = weekDay;
            }
        }
        return repeatData;
    }

    /**
     * repeatData -> RepeatRules
     */
    public static RepeatRules getRuleFromData(RepeatData repeatData) {
        RepeatRules repeatRules = new RepeatRules();
        // A stored rule JSON takes precedence. It is parsed and returned as-is, and the empty
        // repeatRules built above is not used.
        if (!TextUtils.isEmpty(repeatData.repeatRulesJson)) {
            return getRuleFromJson(repeatData.repeatRulesJson);
        } else {
            StringBuilder weekDays = new StringBuilder();
            // Turns the boolean array into 1-based day numbers, e.g. Monday and Wednesday become
            // "1;3;".
            for (int i = 0; i < repeatData.repeatWeekDay.length; i++) {
                if (repeatData.repeatWeekDay[i]) {
                    weekDays.append(i + 1).append(";");
                }
            }
            // Removes the trailing ";". When no day is selected the string stays empty.
            if (weekDays.length() > 0) {
                weekDays.deleteCharAt(weekDays.length() - 1);
            }

            repeatRules.setFrequency(repeatData.frequency);
            repeatRules.setFrequency_type(repeatData.unitType);
            String byWeekDays;
            // Only custom repeats send the weekday list. Every other repeatPos sends monthWeekDay
            // as a single number.
            if (repeatData.repeatPos == POS_REPEAT_CUSTOM) {
                byWeekDays = weekDays.toString();
            } else {
                byWeekDays = String.valueOf(repeatData.monthWeekDay);
            }

            repeatRules.setBy_week_day(byWeekDays);

            // by_month_day is only sent for the day-of-month mode. The week-of-month mode clears
            // it.
            if (repeatData.monthFreqType != TYPE_MONTH_DAY) {
                repeatRules.setBy_month_day(null);
            } else {
                repeatRules.setBy_month_day(String.valueOf(repeatData.monthDay));
            }
            repeatRules.setBy_month_week(String.valueOf(repeatData.monthWeek));

            repeatRules.setEnd_type(repeatData.limitType);

            // limitYear 0 is read as "no end date set", which is RepeatData's default, so the end
            // time is sent as null.
            if (repeatData.limitYear == 0) {
                repeatRules.setRepeat_end_time(null);
            } else {
                repeatRules.setRepeat_end_time(CalendarUtil.formatToYearMonthDay
                        (repeatData.limitYear, repeatData.limitMonth, repeatData.limitDayOfMonth));
            }

            // The count is always sent, as "0" by default.
            repeatRules.setRepeat_times(String.valueOf(repeatData.limitTimes));
        }

        return repeatRules;
    }

    /**
     * RepeatRules 转字符串
     */
    public static String getRuleJson(RepeatRules repeatRules) {
        return gson.toJson(repeatRules);
    }

    /**
     * 规整 json 中的结束日期和空字段后重新生成 json
     */
    public static String getRuleJson(String repeatJson) {
        RepeatRules repeatRules = getRuleFromJson(repeatJson);
        // Turns the end time into its date-only part, in the same way as getDataFromRule.
        if (!TextUtils.isEmpty(repeatRules.getRepeat_end_time())) {
            repeatRules.setRepeat_end_time(TimeUtils.convertUTCToDefaultFormat(repeatRules.getRepeat_end_time()).split(" ")[0]);
        }

        // Empty strings are changed to null because Gson leaves null fields out of its output by
        // default, so blank fields disappear from the JSON instead of being written as "".
        if (TextUtils.isEmpty(repeatRules.getBy_month_day()))
            repeatRules.setBy_month_day(null);
        if (TextUtils.isEmpty(repeatRules.getBy_month_week()))
            repeatRules.setBy_month_week(null);
        if (TextUtils.isEmpty(repeatRules.getBy_week_day()))
            repeatRules.setBy_week_day(null);
        if (TextUtils.isEmpty(repeatRules.getRepeat_end_time()))
            repeatRules.setRepeat_end_time(null);
        if (TextUtils.isEmpty(repeatRules.getRepeat_times()))
            repeatRules.setRepeat_times(null);

        return getRuleJson(repeatRules);
    }

    /**
     * json 转 RepeatData
     */
    public static RepeatData getDataFromStr(String json) {
        // Pairs with getStrFromData to round-trip a RepeatData through JSON using its public
        // fields.
        return gson.fromJson(json, RepeatData.class);
    }

    /**
     * RepeatData 转 json
     */
    public static String getStrFromData(RepeatData repeatData) {
        return gson.toJson(repeatData);
    }

    /**
     * Mutable holder for the state of the repeat-editing screens. year, month (1-based) and
     * dayOfMonth are the schedule's start date, which the weekday and month texts are derived
     * from. The limit* fields describe how the repetition ends.
     */
    static public class RepeatData implements Serializable {
        public int repeatPos = POS_REPEAT_NO;
        public int unitType = TYPE_UNIT_DAY;
        public int frequency = defaultFrequency;
        public int year;
        public int month;
        public int dayOfMonth;

        public int monthWeek;
        public int monthWeekDay;
        public int monthDay;
        public String strMonthDay;
        public String strMonthWeekDay;

        /**
         * Monday-first selection flags, with index 0 for Monday and index 6 for Sunday.
         */
        public boolean[] repeatWeekDay = new boolean[7];
        public int monthFreqType = TYPE_MONTH_DAY;
        public int weekFreqType = TYPE_WEEK_DEFAULT;

        public int limitType = TYPE_LIMIT_INFINITE;
        /**
         * limitYear 0 means no end date. getRuleFromData relies on this value.
         */
        public int limitYear;
        public int limitMonth;
        public int limitDayOfMonth;
        public int limitTimes = defaultLimitTimes;

        /**
         * When this is non-empty, getRuleFromData returns it parsed and ignores the other fields.
         */
        public String repeatRulesJson;//重复日程的重复规则
        public String repeatRulesDesc;//重复日程的重复规则描述
        public int preScheduleType; //重复日程的前日程类型
    }


    public static final int REQUEST_CODE_CUSTOM_REPEAT = 241;
    public static final int REQUEST_CODE_REPEAT_LIMIT = 242;
    public static final int REQUEST_CODE_REPEAT_MAIN = 243;
    public static final int REQUEST_CODE_MONTH_REPEAT = 244;//月重复

    public static final String KEY_INTENT_REPEAT_RULE = "KEY_INTENT_REPEAT_RULE";

}
