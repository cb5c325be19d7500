/*
 * Holds one user's attendance record for a single date: overall, day, morning and afternoon status
 * strings, worked hours, and a details object that pairs the shift definition with the list of
 * clock-in entries. Apart from day_status and the clock-in entry fields, everything is exposed
 * only through getters, and no constructor or setter here fills the other fields.
 */
package com.eltario.baseabilitysdk.entity.clockin;

import java.util.List;

public class ClockInRecordModel {

    private String status;
    /**
     * Wrapper Integer fields stay null when unset, and unboxing a null getExtra() or getWork()
     * into an int throws NullPointerException.
     */
    private Integer extra;
    /**
     * Primitive, so an unset work_hour reads as 0.0 and cannot be told apart from a real zero.
     */
    private double work_hour;
    private String date;
    private String user_code;
    private DetailsBean details;
    private String last_update;
    private Integer work;
    private String day_status;
    private String am_status;
    private String pm_status;

    /**
     * The only setter on the outer record, so day_status is its one top-level field that code can
     * change through a method.
     */
    public void setDay_status(String day_status) {
        this.day_status = day_status;
    }

    public String getStatus() {
        return status;
    }

    public Integer getExtra() {
        return extra;
    }

    public double getWork_hour() {
        return work_hour;
    }

    public String getDate() {
        return date;
    }

    public String getUser_code() {
        return user_code;
    }

    public DetailsBean getDetails() {
        return details;
    }

    public String getLast_update() {
        return last_update;
    }

    public Integer getWork() {
        return work;
    }

    public String getDay_status() {
        return day_status;
    }

    public String getAm_status() {
        return am_status;
    }

    public String getPm_status() {
        return pm_status;
    }

    public static class DetailsBean {

        private BanciBean banci;
        private List<ClockinBean> clockin;

        public BanciBean getBanci() {
            return banci;
        }


        /**
         * Returns the stored list itself, so changes made by the caller show up in this record; it
         * is null when no list was set.
         */
        public List<ClockinBean> getClockin() {
            return clockin;
        }


        /**
         * Shift and rest times are kept as raw strings with no parsing or validation here, so
         * their format is whatever was stored; rest_enable and rest_time are nullable Integers.
         */
        public static class BanciBean {

            private String frequency_id;
            private String frequency_name;
            private String work_start_time;
            private String work_end_time;
            private Integer rest_enable;
            private String rest_start_time;
            private String rest_end_time;
            private Integer rest_time;

            public String getWork_start_time() {
                return work_start_time;
            }

            public String getWork_end_time() {
                return work_end_time;
            }

            public String getFrequency_id() {
                return frequency_id;
            }

            public Integer getRest_enable() {
                return rest_enable;
            }

            public Integer getRest_time() {
                return rest_time;
            }

            public String getFrequency_name() {
                return frequency_name;
            }

            public String getRest_start_time() {
                return rest_start_time;
            }

            public String getRest_end_time() {
                return rest_end_time;
            }
        }

        /**
         * Unlike the other classes here, every field has a setter, so individual clock-in entries
         * can be edited in place in the list returned by getClockin.
         */
        public static class ClockinBean {

            private String clockin_time;
            private Integer clockin_flag;
            private Integer clockin_type;
            private String remarks;
            private String clockin_address;

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            public String getClockin_time() {
                return clockin_time;
            }

            public void setClockin_time(String clockin_time) {
                this.clockin_time = clockin_time;
            }

            public Integer getClockin_flag() {
                return clockin_flag;
            }

            public void setClockin_flag(Integer clockin_flag) {
                this.clockin_flag = clockin_flag;
            }

            public Integer getClockin_type() {
                return clockin_type;
            }

            public void setClockin_type(Integer clockin_type) {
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
}
