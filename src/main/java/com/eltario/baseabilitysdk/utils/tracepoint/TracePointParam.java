/*
 * Constants for the tracking events recorded by TracePointManager: platform, direction and
 * event-type codes, plus module, page and button ids. Ids nest by prefix: a module id such as
 * APP05, a page id that appends a three-digit suffix, and a button id that appends another to its
 * page id. Two lookups map a workbench app key to its page id and button id, and
 * isWorkbenchTracePoint reports whether a key has both.
 */
package com.eltario.baseabilitysdk.utils.tracepoint;

/**
 * Holds only static members, so no instance is needed.
 */
public class TracePointParam {
    //platform
    public static final String PLATFORM_ANDROID = "android";
    //direction
    public static final int DIRECTION_ENTER = 0;
    /**
     * Exit is 1; enter, 0, is also the direction that TracePointManager's shorter overloads pass
     * by default.
     */
    public static final int DIRECTION_EXIT = 1;
    //event_type
    public static final int EVENT_TYPE_CLICK = 1;
    /**
     * Event-type codes are stored as the integer event_type and uploaded as decimal strings, so 2
     * becomes "2".
     */
    public static final int EVENT_TYPE_VIEW = 2;
    public static final int EVENT_TYPE_REQUEST = 3;
    public static final int EVENT_TYPE_LOGIN_LOGOFF = 4;
    public static final int EVENT_TYPE_EXCEPTION = 5;
    /**
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     * APP01 主页
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     */
    public final static String MAIN_MODULE_ID = "APP01";


    /**
     * Settings page of the main module; each settings button id below begins with this page id
     * plus a three-digit suffix.
     */
    public final static String MAIN_SETTING_PAGE_ID = "APP01_004";

    public final static String MAIN_SETTING_SAFE_BUTTON_ID = "APP01_004_001";//安全隐私

    public final static String MAIN_SETTING_COMMOND_BUTTON_ID = "APP01_004_006";//常用功能

    public final static String MAIN_SETTING_NOTIFYCATION_BUTTON_ID = "APP01_004_011";//通知提醒

    public final static String MAIN_SETTING_APP_MANAGE_BUTTON_ID="APP01_004_014";//应用管理

    public final static String MAIN_SETTING_CHECK_UPDATE_BUTTON_ID="APP01_004_015";//检测更新

    public final static String MAIN_SETTING_ABOUT_BUTTON_ID="APP01_004_016";//关于


    /**
     * Meeting page of the main module; the eight button ids that follow all share its prefix.
     */
    public final static String MAIN_MEETING_PAGE_ID = "APP01_006";//视频会议

    public final static String MAIN_MEETING_BUTTON_ID = "APP01_006_001";//视频会议

    public final static String MAIN_MEETING_SEARCH_BUTTON_ID = "APP01_006_002";//视频搜索

    public final static String MAIN_MEETING_CREATE_BUTTON_ID = "APP01_006_003";//会议创建

    public final static String MAIN_MEETING_JOIN_BUTTON_ID = "APP01_006_004";//会议加入

    public final static String MAIN_MEETING_APPOINTMENT_BUTTON_ID = "APP01_006_005";//会议预约

    public final static String MAIN_MEETING_MUTE_BUTTON_ID = "APP01_006_006";//会议静音

    public final static String MAIN_MEETING_CARMEA_BUTTON_ID = "APP01_006_007";//会议反转摄像头

    public final static String MAIN_MEETING_SHARE_BUTTON_ID = "APP01_006_008";//会议共享


    /**
     * No button ids are defined for this page or the two after it.
     */
    public final static String MAIN_HELP_CENTER_PAGE_ID = "APP01_003";//帮助中心

    public final static String MAIN_REDPACKET_PAGE_ID = "APP01_009";//红包列表

    public final static String MAIN_MYCARD_PAGE_ID = "APP01_010";//我的名片
    /**
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     * 点对点 P2P
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     */
    public final static String P2P_MODULE_ID = "APP02";


    /**
     * Send page of the P2P module; the message and meeting buttons below are children of it.
     */
    public final static String P2P_SEND_PAGE_ID = "APP02_003";

    public final static String P2P_SEND_MESSAGE_BUTTON_ID = "APP02_003_002";

    public final static String P2P_SEND_MEETING_BUTTON_ID = "APP02_003_008";

    public final static String P2P_SEND_MEETING_VOICE_BUTTON_ID = "APP02_003_009";

    public final static String P2P_SEND_MEETING_VIDEO_BUTTON_ID = "APP02_003_010";

    /**
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     * 群聊TEAM
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     */
    public final static String TEAM_MODULE_ID = "APP03";


    /**
     * The group module mirrors the P2P layout: one send page plus message, meeting, voice and
     * video buttons with the same suffixes 002, 008, 009 and 010.
     */
    public final static String TEAM_SEND_PAGE_ID = "APP03_001";

    public final static String TEAM_SEND_MESSAGE_BUTTON_ID = "APP03_001_002";

    public final static String TEAM_SEND_MEETING_BUTTON_ID = "APP03_001_008";

    public final static String TEAM_SEND_MEETING_VOICE_BUTTON_ID = "APP03_001_009";

    public final static String TEAM_SEND_MEETING_VIDEO_BUTTON_ID = "APP03_001_010";
    /**
     * -------------------------------------------------------
     * -------------------------------------------------------
     * 日程
     *-------------------------------------------------------
     * ---------------------------
     */
    public final static String SCHEDULE_MODULE_ID = "APP04";


    /**
     * The schedule module has two pages, each with a single button id.
     */
    public final static String SCHEDULE_PAGE_ID = "APP04_003";

    public final static String SCHEDULE_ADD_BUTTON_ID = "APP04_003_001";


    public final static String SCHEDULE_CREATE_PAGE_ID = "APP04_004";

    public final static String SCHEDULE_CREATE_FINISH_BUTTON_ID = "APP04_004_001";

    /**
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     * workbench 工作台 APP05
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     */
    public final static String WORKBENCH_MODULE_ID = "APP05";
    /**
     * Workbench ids fall under two pages: those under APP05_003 belong to the all-apps page and
     * those under APP05_005 to the common-apps page, matching how the lookup methods pair them.
     */
    public final static String WORKBENCH_ELIAS_BUTTON_ID = "APP05_003_008";//悬浮签到
    public final static String WORKBENCH_ALL_PAGE_ID = "APP05_003";//工作台-全部应用
    public final static String WORKBENCH_ZNTB_BUTTON_ID = "APP05_003_016";//工作台- 表单
    public final static String WORKBENCH_WBGSSQ_BUTTON_ID = "APP05_003_024";//工作台-外包工时申请
    public final static String WORKBENCH_PAGE_ID = "APP05_005";//工作台-常用应用
    public final static String WORKBENCH_DHR_BUTTON_ID = "APP05_005_012";//  DHR
    public final static String WORKBENCH_LYYB_BUTTON_ID = "APP05_005_005";//  论元易班
    public final static String WORKBENCH_OKR_BUTTON_ID = "APP05_005_006";//  OKR
    public final static String WORKBENCH_PQC_BUTTON_ID = "APP05_005_007";//  PQC
    public final static String WORKBENCH_YJFK_BUTTON_ID = "APP05_005_008";//  意见反馈
    public final static String WORKBENCH_YKT_BUTTON_ID = "APP05_005_013";// 应考通
    public final static String WORKBENCH_HYQD_BUTTON_ID = "APP05_005_014";//  会议签到

    //根据应用的appKey获取对应的页面埋点id
    public static String workbenchPageId(String appKey) {
        // A null key returns null before the switch, because switching on a null String throws
        // NullPointerException.
        if (appKey == null)
            return null;
        String pageId = null;
        // Matching is exact and case-sensitive; any key not listed leaves pageId null.
        switch (appKey) {
            //工作台首页更多应用列表埋点
            case "SmartForm":
            case "OutsourceReportTime":
            case "ly_elias":
                // Keys on the all-apps page; their button ids in appButtonId also start with
                // APP05_003.
                pageId = WORKBENCH_ALL_PAGE_ID;
                break;

            //工作台常用应用列表埋点
            case "beisenDHR":
            case "beisenTest":
            case "PolarisOKR":
            case "app_cm":
            case "pqcApp":
            case "ChinanMoBo":
            case "MeetingSignIn":
            case "feedback":
                // Keys on the common-apps page; PolarisOKR gets APP05_005 here and APP05_005_006
                // from appButtonId.
                pageId = WORKBENCH_PAGE_ID;
                break;

        }
        return pageId;
    }

    //根据应用的appKey获取对应的按钮埋点id
    public static String appButtonId(String appKey) {
        if (appKey == null)
            return null;
        String buttonId = null;
        // Covers the same eleven keys as workbenchPageId, and each button id returned here extends
        // the page id returned there.
        switch (appKey) {
            //工作台常用应用列表埋点
            case "beisenDHR":
            case "beisenTest":
                // Both keys share one button id, so their clicks cannot be told apart by button.
                buttonId = WORKBENCH_DHR_BUTTON_ID;
                break;
            case "PolarisOKR":
                buttonId = WORKBENCH_OKR_BUTTON_ID;
                break;

            case "app_cm":
                buttonId = WORKBENCH_LYYB_BUTTON_ID;
                break;
            case "pqcApp":
                buttonId = WORKBENCH_PQC_BUTTON_ID;
                break;

            case "ChinanMoBo":
                buttonId = WORKBENCH_YKT_BUTTON_ID;
                break;
            case "MeetingSignIn":
                buttonId = WORKBENCH_HYQD_BUTTON_ID;
                break;
            case "feedback":
                buttonId = WORKBENCH_YJFK_BUTTON_ID;
                break;

            //工作台首页更多应用列表埋点
            case "SmartForm":
                buttonId = WORKBENCH_ZNTB_BUTTON_ID;
                break;
            case "OutsourceReportTime":
                buttonId = WORKBENCH_WBGSSQ_BUTTON_ID;
                break;
            case "ly_elias":
                buttonId = WORKBENCH_ELIAS_BUTTON_ID;
                break;

        }
        return buttonId;
    }

    public static boolean isWorkbenchTracePoint(String appKey) {
        // True exactly for the eleven keys that both switches list; null or unknown keys give
        // false.
        return appButtonId(appKey) != null && workbenchPageId(appKey) != null;
    }
    /**
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     * others
     * -------------------------------------------------------------------
     * -       CLOCK  APP07
     * -       CONTACT APP06
     * -------------------------------------------------------------------
     * -------------------------------------------------------------------
     */
//    移动考勤 module_id：APP07 page id APP07_001 重定位 APP07_002
    public final static String CLOCK_MODULE_ID = "APP07";

    /**
     * Clock page and its button; the relocation id is a second page id in the same module.
     */
    public final static String CLOCK_PAGE_ID = "APP07_001";

    public final static String CLOCK_PAGE_BUTTON_ID = "APP07_001_001";

    public final static String CLOCK_RELOACTION_ID = "APP07_002";

    //联系人
    public final static String CONTACT_MODULE_ID = "APP06";
    /**
     * Contact detail page; its five button ids below use the suffixes 001 to 004 and 006.
     */
    public final static String CONTACT_DETAIL_PAGE_ID = "APP06_005";

    public final static String CONTACT_DETAIL_CLICK_BUTTON_ID = "APP06_005_001";
    public final static String CONTACT_DETAIL_SEND_BUTTON_ID = "APP06_005_002";
    public final static String CONTACT_DETAIL_PHONE_BUTTON_ID = "APP06_005_003";
    public final static String CONTACT_DETAIL_CALL_BUTTON_ID = "APP06_005_004";
    public final static String CONTACT_DETAIL_EMAIL_BUTTON_ID = "APP06_005_006";
}
