/*
 * Holds the parts of a repeat rule as independent fields. frequency, frequency_type and end_type
 * are ints, and the three by_ selectors and the two end values are strings. No method here ties
 * the fields together. For example, nothing checks that repeat_end_time or repeat_times agrees
 * with end_type.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

public class RepeatRules {
    /**
     * frequency and frequency_type are ints, so a rule that never had them set reads as 0 for
     * both.
     */
    private int frequency;
    private int frequency_type;
    /**
     * The by_ selectors are free-form strings. Any list they encode has to be split by whoever
     * reads them.
     */
    private String by_week_day;
    private String by_month_day;
    private String by_month_week;
    private int end_type;
    /**
     * Both end values are text. repeat_times is a String rather than an int, so a count must be
     * parsed before it can be used in arithmetic.
     */
    private String repeat_end_time;
    private String repeat_times;

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getFrequency_type() {
        return frequency_type;
    }

    public void setFrequency_type(int frequency_type) {
        this.frequency_type = frequency_type;
    }

    public String getBy_week_day() {
        return by_week_day;
    }

    public void setBy_week_day(String by_week_day) {
        this.by_week_day = by_week_day;
    }

    public String getBy_month_day() {
        return by_month_day;
    }

    public void setBy_month_day(String by_month_day) {
        this.by_month_day = by_month_day;
    }

    public String getBy_month_week() {
        return by_month_week;
    }

    public void setBy_month_week(String by_month_week) {
        this.by_month_week = by_month_week;
    }

    public int getEnd_type() {
        return end_type;
    }

    public void setEnd_type(int end_type) {
        this.end_type = end_type;
    }

    public String getRepeat_end_time() {
        return repeat_end_time;
    }

    public void setRepeat_end_time(String repeat_end_time) {
        this.repeat_end_time = repeat_end_time;
    }

    public String getRepeat_times() {
        return repeat_times;
    }

    public void setRepeat_times(String repeat_times) {
        this.repeat_times = repeat_times;
    }
}
