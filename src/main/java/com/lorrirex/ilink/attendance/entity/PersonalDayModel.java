/*
 * Carries one day's clock-in summary for a person: a clock-in count, worked hours as text, the up
 * and off clock-in times and addresses, and a list of individual ClockDataBean entries. Each
 * accessor reads or writes its field directly. Primitive fields read 0 when never set, while
 * strings and the list read null.
 */
package com.lorrirex.ilink.attendance.entity;

import java.util.List;

public class PersonalDayModel {


    /**
     * A primitive int, so an unset count cannot be told apart from a real count of 0.
     */
    private int clockin_num;
    /**
     * Kept as a string, so any arithmetic on the worked hours needs parsing by the caller.
     */
    private String work_hour;
    private String up_clockin_time;
    private String up_clockin_address;
    private String off_clockin_time;
    private String off_clockin_address;
    /**
     * Null until setListBean is called; the setter keeps the caller's list reference.
     */
    private List<ClockDataBean> listBean;

    public int getClockin_num() {
        return clockin_num;
    }

    public void setClockin_num(int clockin_num) {
        this.clockin_num = clockin_num;
    }

    public String getWork_hour() {
        return work_hour;
    }

    public void setWork_hour(String work_hour) {
        this.work_hour = work_hour;
    }

    public String getUp_clockin_time() {
        return up_clockin_time;
    }

    public void setUp_clockin_time(String up_clockin_time) {
        this.up_clockin_time = up_clockin_time;
    }

    public String getUp_clockin_address() {
        return up_clockin_address;
    }

    public void setUp_clockin_address(String up_clockin_address) {
        this.up_clockin_address = up_clockin_address;
    }

    public String getOff_clockin_time() {
        return off_clockin_time;
    }

    public void setOff_clockin_time(String off_clockin_time) {
        this.off_clockin_time = off_clockin_time;
    }

    public String getOff_clockin_address() {
        return off_clockin_address;
    }

    public void setOff_clockin_address(String off_clockin_address) {
        this.off_clockin_address = off_clockin_address;
    }

    public List<ClockDataBean> getListBean() {
        return listBean;
    }

    public void setListBean(List<ClockDataBean> listBean) {
        this.listBean = listBean;
    }

    /**
     * One clock-in entry; its flag and type are ints that default to 0, so a missing value reads
     * the same as 0.
     */
    public static class ClockDataBean {

        private String clockin_time;
        private int clockin_flag;
        private int clockin_type;
        private String clockin_address;

        public String getClockin_time() {
            return clockin_time;
        }

        public void setClockin_time(String clockin_time) {
            this.clockin_time = clockin_time;
        }

        public int getClockin_flag() {
            return clockin_flag;
        }

        public void setClockin_flag(int clockin_flag) {
            this.clockin_flag = clockin_flag;
        }

        public int getClockin_type() {
            return clockin_type;
        }

        public void setClockin_type(int clockin_type) {
            this.clockin_type = clockin_type;
        }

        public String getClockin_address() {
            return clockin_address;
        }

        public void setClockin_address(String clockin_address) {
            this.clockin_address = clockin_address;
        }
    }
}
