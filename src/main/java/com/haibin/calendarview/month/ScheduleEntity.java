/*
 * Holds one schedule entry as plain mutable data for the month list, and the adapter in the same
 * package reads it through the getters to choose a row's text, dot color and opacity. The fields
 * are package-private, so code in this package may also read or write them directly and bypass the
 * setters. Nothing is validated: any code, status or null string is stored as given.
 */
package com.haibin.calendarview.month;

public class ScheduleEntity {
    /**
     * 日程id
     */
    String scheduleId;
    /**
     * 日程类型
     */
    int scheduleType;
    /**
     * 日程名称
     */
    String scheduleName;
    /**
     * 日程时间
     */
    String scheduleTime;
    /**
     * 日程地址
     */
    String scheduleLocation;
    /**
     * 日程状态，2-已取消
     */
    int scheduleStatus;
    /**
     * 个人状态（0-未响应，1-已拒绝，2-已接受，5-日程结束）
     */
    int personStatus;
    /**
     * 是否过期
     */
    boolean isBefore;
    /**
     * 圆点颜色，-1代表本人
     */
    int colorIndex;
    /**
     * 来源姓名
     */
    String sourceName;

    /**
     * 地址权限，1 时不显示地址
     */
    int perms;

    /**
     * 来源userCode
     */
    String sourceUserCode;
    /**
     * 是否是发起人
     */
    boolean isMine;

    /**
     * 日程日期
     */
    String scheduleDate;

    /**
     * Leaves every field at its Java default: null strings, zero codes and false flags. A
     * colorIndex of 0 then picks the first sender color in the adapter, not the own-schedule
     * color.
     */
    public ScheduleEntity() {
    }

    /**
     * Fills twelve fields but leaves isMine and scheduleDate at false and null, so those must be
     * set afterwards through setMine and setScheduleDate. The last two arguments are
     * sourceUserCode then perms, the reverse of the field declaration order.
     */
    public ScheduleEntity(String scheduleId, int scheduleType, String scheduleName, String scheduleTime, String scheduleLocation,
                          int scheduleStatus, int personStatus, boolean isBefore, int colorIndex, String sourceName,
                          String sourceUserCode, int perms) {
        this.scheduleId = scheduleId;
        this.scheduleType = scheduleType;
        this.scheduleName = scheduleName;
        this.scheduleTime = scheduleTime;
        this.scheduleLocation = scheduleLocation;
        this.scheduleStatus = scheduleStatus;
        this.personStatus = personStatus;
        this.isBefore = isBefore;
        this.colorIndex = colorIndex;
        this.sourceName = sourceName;
        this.sourceUserCode = sourceUserCode;
        this.perms = perms;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public int getScheduleType() {
        return scheduleType;
    }

    public void setScheduleType(int scheduleType) {
        this.scheduleType = scheduleType;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public void setScheduleName(String scheduleName) {
        this.scheduleName = scheduleName;
    }

    public String getScheduleTime() {
        return scheduleTime;
    }

    public void setScheduleTime(String scheduleTime) {
        this.scheduleTime = scheduleTime;
    }

    public String getScheduleLocation() {
        return scheduleLocation;
    }

    public void setScheduleLocation(String scheduleLocation) {
        this.scheduleLocation = scheduleLocation;
    }

    public int getScheduleStatus() {
        return scheduleStatus;
    }

    public void setScheduleStatus(int scheduleStatus) {
        this.scheduleStatus = scheduleStatus;
    }

    public int getPersonStatus() {
        return personStatus;
    }

    public void setPersonStatus(int personStatus) {
        this.personStatus = personStatus;
    }

    /**
     * The boolean properties drop the is prefix in their setters (setBefore, setMine), following
     * JavaBeans naming for booleans.
     */
    public boolean isBefore() {
        return isBefore;
    }

    public void setBefore(boolean before) {
        isBefore = before;
    }

    /**
     * The adapter maps -1 to its own-schedule color and feeds any other value straight into its
     * ten-entry sender palette, so valid values are -1 or 0 to 9.
     */
    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public String getSourceUserCode() {
        return sourceUserCode;
    }

    public void setSourceUserCode(String sourceUserCode) {
        this.sourceUserCode = sourceUserCode;
    }

    public int getPerms() {
        return perms;
    }

    public void setPerms(int perms) {
        this.perms = perms;
    }

    /**
     * True makes the adapter hide the source line, but it is only consulted when sourceUserCode is
     * non-null.
     */
    public boolean isMine() {
        return isMine;
    }

    public void setMine(boolean mine) {
        isMine = mine;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public void setScheduleDate(String scheduleDate) {
        this.scheduleDate = scheduleDate;
    }
}
