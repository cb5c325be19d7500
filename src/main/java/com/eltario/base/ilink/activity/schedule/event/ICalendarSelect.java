package com.eltario.base.ilink.activity.schedule.event;

/**
 * 列表、日、月三种视图把选中的日期和翻到的月份告诉日程首页
 */
public interface ICalendarSelect {
    /**
     * @param dateTimeString 选中的时间段 "yyyy-MM-dd HH:mm~yyyy-MM-dd HH:mm"
     */
    void onDaySelect(String dateTimeString);

    void onMonthChange(int year, int month);
}
