package com.eltario.baseabilitysdk.constant;

/**
 * H5 页面地址。
 */
public class H5UrlConstant {
    /**
     * 考勤规则页。
     */
    public static final String AttendanceRule = "https://app-dev.example/attendanceRule/";
}
