/*
 * Groups one day's schedules: a raw date string, a formatted date string, and the ScheduleBean
 * items that Gson reads from the JSON key "schedule_info". This is the element type that
 * QueryScheduleCallBack and QueryShareScheduleCallBack deliver.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DayScheduleModel {
    @SerializedName("schedule_date")
    private String schedule_date;
    @SerializedName("schedule_date_format")
    private String schedule_date_format;
    /**
     * The field is named list, but Gson fills it from "schedule_info". It starts as an empty
     * ArrayList, so when the key is absent from the JSON, getList returns an empty list instead of
     * null.
     */
    @SerializedName("schedule_info")
    private List<ScheduleBean> list = new ArrayList<>();

    public String getSchedule_date() {
        return schedule_date;
    }

    public void setSchedule_date(String schedule_date) {
        this.schedule_date = schedule_date;
    }

    public String getSchedule_date_format() {
        return schedule_date_format;
    }

    public void setSchedule_date_format(String schedule_date_format) {
        this.schedule_date_format = schedule_date_format;
    }

    public List<ScheduleBean> getList() {
        return list;
    }

    /**
     * This can store null and replace the empty default, so callers that iterate getList should
     * not rely on the default surviving.
     */
    public void setList(List<ScheduleBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "DayScheduleModel{" +
                "schedule_date='" + schedule_date + '\'' +
                ", schedule_date_format='" + schedule_date_format + '\'' +
                ", list=" + list +
                '}';
    }
}
