/*
 * Holds a person's attendance totals as boxed numbers: counts as Integer, and day or time figures
 * as Double. Getters for the Double fields return 0.0 instead of null, while the Integer getters
 * pass null through. Callers must therefore check the counts before unboxing but can use the
 * Double values directly.
 */
package com.lorrirex.ilink.attendance.entity;

public class PersonalSummaryModel {

    private Integer attendance_day_num;

    private Double avg_work_time;

    private Integer late_num;

    private Integer leave_early_num;

    private Double work_time_sum;

    private Integer lack_clockin_num;

    private Integer absenteeism_num;

    private Integer out_clockin_num;

    private Integer leave_num;

    /**
     * Double, so unlike the Integer count fields it can hold a fractional number of days.
     */
    private Double should_clockin_days;

    private Double actual_clockin_days;

    private Integer makeup_clockin_num;

    private Double overtime_days;

    public Integer getAttendance_day_num() {
        return attendance_day_num;
    }

    public void setAttendance_day_num(Integer attendance_day_num) {
        this.attendance_day_num = attendance_day_num;
    }

    public Double getAvg_work_time() {
        // The int 0 and the Double form a numeric conditional, so a null field yields 0.0, and a
        // set value such as 7.5 is unboxed and reboxed as 7.5.
        return avg_work_time == null ? 0 : avg_work_time;
    }

    public void setAvg_work_time(Double avg_work_time) {
        this.avg_work_time = avg_work_time;
    }

    public Integer getLate_num() {
        // No null default here: if the count was never set this returns null, and unboxing it into
        // an int throws NullPointerException.
        return late_num;
    }

    public void setLate_num(Integer late_num) {
        this.late_num = late_num;
    }

    public Integer getLeave_early_num() {
        return leave_early_num;
    }

    public void setLeave_early_num(Integer leave_early_num) {
        this.leave_early_num = leave_early_num;
    }

    public Double getWork_time_sum() {
        // Uses the same null-to-0.0 fallback as getAvg_work_time; reading never changes the stored
        // field, which stays null.
        return work_time_sum == null ? 0 : work_time_sum;
    }

    public void setWork_time_sum(Double work_time_sum) {
        this.work_time_sum = work_time_sum;
    }

    public Integer getLack_clockin_num() {
        return lack_clockin_num;
    }

    public void setLack_clockin_num(Integer lack_clockin_num) {
        this.lack_clockin_num = lack_clockin_num;
    }

    public Integer getAbsenteeism_num() {
        return absenteeism_num;
    }

    public void setAbsenteeism_num(Integer absenteeism_num) {
        this.absenteeism_num = absenteeism_num;
    }

    public Integer getOut_clockin_num() {
        return out_clockin_num;
    }

    public void setOut_clockin_num(Integer out_clockin_num) {
        this.out_clockin_num = out_clockin_num;
    }

    public Integer getLeave_num() {
        return leave_num;
    }

    public void setLeave_num(Integer leave_num) {
        this.leave_num = leave_num;
    }

    public Double getShould_clockin_days() {
        return should_clockin_days == null ? 0 : should_clockin_days;
    }

    public void setShould_clockin_days(Double should_clockin_days) {
        this.should_clockin_days = should_clockin_days;
    }

    public Double getActual_clockin_days() {
        return actual_clockin_days == null ? 0 : actual_clockin_days;
    }

    public void setActual_clockin_days(Double actual_clockin_days) {
        this.actual_clockin_days = actual_clockin_days;
    }

    public Integer getMakeup_clockin_num() {
        return makeup_clockin_num;
    }

    public void setMakeup_clockin_num(Integer makeup_clockin_num) {
        this.makeup_clockin_num = makeup_clockin_num;
    }

    public Double getOvertime_days() {
        // Falls back to 0.0 when unset, so a missing overtime figure and a recorded zero look the
        // same to callers.
        return overtime_days == null ? 0 : overtime_days;
    }

    public void setOvertime_days(Double overtime_days) {
        this.overtime_days = overtime_days;
    }
}
