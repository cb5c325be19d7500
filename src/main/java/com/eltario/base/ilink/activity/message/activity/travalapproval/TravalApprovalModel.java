/*
 * Holds the fields of one travel approval message. TravalApprovalActivity fills it from the
 * ExtParameters JSON and the message's create time, and TravalApprovalAdapter reads it to bind a
 * row. It has no validation, so any field may be null or zero if it was never set.
 */
package com.eltario.base.ilink.activity.message.activity.travalapproval;

public class TravalApprovalModel {
    /**
     * Set from the JSON key travalApprovalNo. Neither the activity nor the adapter reads it for
     * display.
     */
    private String travalApprovalNo;//出差预约消息id
    /**
     * Every instance gets the same logo string, taken from the activity's APP_LOGO extra.
     */
    private String appHeadImg;//app logo
    private String travalApprovalName;//出差预约者姓名
    private String toTravalCity;//出差地区
    private String startDate;
    /**
     * The adapter shows this after a leading space, next to startDate.
     */
    private String startDateWeek;
    private String endDate;//返回日期
    /**
     * The adapter shows this after a leading space, next to endDate.
     */
    private String endDateWeek;
    /**
     * Read with JSONObject.getInt, so a non-numeric value in the JSON fails parsing for this row
     * and for the rest of the batch.
     */
    private int travalDays;//出差天数
    /**
     * Holds seconds: the adapter multiplies it by 1000 before formatting it as a relative time.
     */
    private long createDate;
    public String getTravalApprovalNo() {
        return travalApprovalNo;
    }

    public void setTravalApprovalNo(String travalApprovalNo) {
        this.travalApprovalNo = travalApprovalNo;
    }

    public String getAppHeadImg() {
        return appHeadImg;
    }

    public void setAppHeadImg(String appHeadImg) {
        this.appHeadImg = appHeadImg;
    }

    public String getTravalApprovalName() {
        return travalApprovalName;
    }

    public void setTravalApprovalName(String travalApprovalName) {
        this.travalApprovalName = travalApprovalName;
    }

    public String getToTravalCity() {
        return toTravalCity;
    }

    public void setToTravalCity(String toTravalCity) {
        this.toTravalCity = toTravalCity;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getStartDateWeek() {
        return startDateWeek;
    }

    public void setStartDateWeek(String startDateWeek) {
        this.startDateWeek = startDateWeek;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEndDateWeek() {
        return endDateWeek;
    }

    public void setEndDateWeek(String endDateWeek) {
        this.endDateWeek = endDateWeek;
    }

    public int getTravalDays() {
        return travalDays;
    }

    public void setTravalDays(int travalDays) {
        this.travalDays = travalDays;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    @Override
    public String toString() {
        return "TravalApprovalModel{" +
                "travalApprovalNo='" + travalApprovalNo + '\'' +
                ", appHeadImg='" + appHeadImg + '\'' +
                ", travalApprovalName='" + travalApprovalName + '\'' +
                ", toTravalCity='" + toTravalCity + '\'' +
                ", startDate='" + startDate + '\'' +
                ", startDateWeek='" + startDateWeek + '\'' +
                ", endDate='" + endDate + '\'' +
                ", endDateWeek='" + endDateWeek + '\'' +
                ", travalDays=" + travalDays +
                ", createDate=" + createDate +
                '}';
    }
}
