/*
 * Describes the clock-in state for one attendance day: clock-in and rest windows, group and
 * frequency ids, work-day and status text, and the current time both as text and as a timestamp.
 * It also holds an OutsideBean of flags, a list of ClockinAddressDataBean locations and a list of
 * ClockinDataBean records. Most fields expose only getters, so apart from the nested beans'
 * setters the shown code can change only status and outside after construction. Every numeric
 * field is boxed, so any of them may be null.
 */
package com.lorrirex.ilink.attendance.entity;

import java.util.List;

public class ClockinInfoModel {


    /**
     * Dates and times are plain strings; this class does no parsing or validation of them.
     */
    private String attendance_date;
    private String clockin_start_time;
    private String clockin_end_time;
    private String rest_start_time;
    private String rest_end_time;
    /**
     * Integer, so null when absent; use equals or a null check, since == against an int unboxes
     * and throws NullPointerException on null.
     */
    private Integer rest_flag;
    private String group_name;
    private String group_id;
    private String frequency_id;
    private Integer is_work_day;
    private String day_desc;
    private String clockin_desc;
    private String status;
    /**
     * Paired with current_time, but both are read-only and stored independently, so nothing in
     * this class keeps them consistent.
     */
    private Long current_timestamp;
    private String current_time;
    /**
     * Null unless it was provided or set with setOutside; callers must check it before reading its
     * flags.
     */
    private OutsideBean outside;
    /**
     * The getter returns the stored list itself, not a copy, so edits by callers change this
     * model.
     */
    private List<ClockinAddressDataBean> clockin_address_data;
    private List<ClockinDataBean> clockin_data;

    public String getAttendance_date() {
        return attendance_date;
    }

    public String getClockin_start_time() {
        return clockin_start_time;
    }

    public String getClockin_end_time() {
        return clockin_end_time;
    }

    public String getRest_start_time() {
        return rest_start_time;
    }

    public String getRest_end_time() {
        return rest_end_time;
    }

    public Integer getRest_flag() {
        return rest_flag;
    }

    public String getGroup_name() {
        return group_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getFrequency_id() {
        return frequency_id;
    }

    public Integer getIs_work_day() {
        return is_work_day;
    }

    public String getDay_desc() {
        return day_desc;
    }

    public String getClockin_desc() {
        return clockin_desc;
    }

    public String getStatus() {
        return status;
    }

    /**
     * One of only two mutators on the outer class, letting callers overwrite the status text after
     * the model is built.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public Long getCurrent_timestamp() {
        return current_timestamp;
    }

    public String getCurrent_time() {
        return current_time;
    }

    public OutsideBean getOutside() {
        return outside;
    }

    public void setOutside(OutsideBean outside) {
        this.outside = outside;
    }

    public List<ClockinAddressDataBean> getClockin_address_data() {
        return clockin_address_data;
    }

    public List<ClockinDataBean> getClockin_data() {
        return clockin_data;
    }

    /**
     * One recorded clock-in; every field is read-only, boxed or String, and may be null.
     */
    public static class ClockinDataBean {

        private String clockin_id;
        private String clockin_time;
        /**
         * Holds the clock-in time as a number alongside clockin_time's text; nothing here ties the
         * two together.
         */
        private Long clockin_time_timestamp;
        private String clockin_address;
        private String attendance_date;
        private Integer clockin_flag;
        private Integer clockin_status;
        private Integer clockin_type;
        /**
         * Double coordinates; unboxing a missing value into a double throws NullPointerException.
         */
        private Double longitude;
        private Double latitude;
        private String user_id;
        private String user_code;
        private String user_name;
        private String remarks;
        private String frequency_id;
        private String clockin_img;

        public String getClockin_id() {
            return clockin_id;
        }

        public String getClockin_time() {
            return clockin_time;
        }

        public Integer getClockin_flag() {
            return clockin_flag;
        }

        public Integer getClockin_status() {
            return clockin_status;
        }

        public Integer getClockin_type() {
            return clockin_type;
        }

        public String getAttendance_date() {
            return attendance_date;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public String getClockin_address() {
            return clockin_address;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_code() {
            return user_code;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getFrequency_id() {
            return frequency_id;
        }

        public String getClockin_img() {
            return clockin_img;
        }

        public Long getClockin_time_timestamp() {
            return clockin_time_timestamp;
        }
    }

    /**
     * An allowed location; its coordinates and labels have setters, but clockin_range is
     * read-only.
     */
    public static class ClockinAddressDataBean {
        private Double longitude;
        private Double latitude;

        private String address;
        private String address_name;
        /**
         * Read-only and boxed, so a null range must be checked before any numeric comparison.
         */
        private Integer clockin_range;

        /**
         * Replaces the coordinate directly with no range check, so any Double, including null, is
         * accepted.
         */
        public void setLongitude(Double longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(Double latitude) {
            this.latitude = latitude;
        }

        public Double getLongitude() {
            return longitude;
        }

        public Double getLatitude() {
            return latitude;
        }

        public Integer getClockin_range() {
            return clockin_range;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }
    }

    /**
     * Flags stored as boxed Integers, each with a setter, so null, 0 and other values are distinct
     * states that callers must handle.
     */
    public static class OutsideBean {


        private Integer allow;
        private Integer approved;
        private Integer needApproval;
        private Integer needRemark;
        private Integer needPiture;
        private Integer needNotify;

        public Integer getAllow() {
            return allow;
        }

        public void setAllow(Integer allow) {
            this.allow = allow;
        }

        public Integer getApproved() {
            return approved;
        }

        public void setApproved(Integer approved) {
            this.approved = approved;
        }

        public Integer getNeedApproval() {
            return needApproval;
        }

        public void setNeedApproval(Integer needApproval) {
            this.needApproval = needApproval;
        }

        public Integer getNeedRemark() {
            return needRemark;
        }

        public void setNeedRemark(Integer needRemark) {
            this.needRemark = needRemark;
        }

        public Integer getNeedPiture() {
            return needPiture;
        }

        public void setNeedPiture(Integer needPiture) {
            this.needPiture = needPiture;
        }

        public Integer getNeedNotify() {
            return needNotify;
        }

        public void setNeedNotify(Integer needNotify) {
            this.needNotify = needNotify;
        }
    }
}
