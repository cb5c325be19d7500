/*
 * Constants for the contact selector. They cover per-scenario selection limits, keys for passing
 * options and results, page titles, and pairs of request and result codes.
 * SelectorHelper.getMaxSelectNum turns the scenario strings below into limits. It matches them
 * exactly in a switch, so renaming one here changes which limit applies.
 */
package com.netease.nim.uikit.business.contact.selector2.constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 选人模块配置常量
 */

public final class SelectorConfig {

    public static final int MINDEFAULE = 1;    //最小选择数
    public static final int MAXFORWARDONE = 50;    //转发单聊最大选择数
    /**
     * Fallback limit that getMaxSelectNum returns for any scenario string not listed in its
     * switch, including FUN_SOURCE_DEFAULT.
     */
    public static final int MAXDEFAULE = 200;    //通用模式最大选择数
    public static final int MAXSCHEDULESELECTNUM = 500;//日程分享选择联系人限制
    public static final int MAXGROUPNUM = 1000;//群聊人数限制
    public static final int MAXVIDEOMEETINGNUM = 50;//视频会议人数限制

    public static final String FUN_SOURCE_DEFAULT = "default";
    public static final String FORWARDONE = "FORWARDONE";  //转发消息
    public static final String SCHEDULE = "SCHEDULE";      //日程创建 和日程通用选人模式
    public static final String GROUP_CHAT = "GROUP_CHAT";  //群聊 群会议
    public static final String VIDEOMEETING = "VIDEOMEETING";  //视频会议 新建群会议

    public static final String SELECT_CHILD = "select_child";//选择子部门
    public static final String SELECT_ROOT = "select_root";  //展示根部门

    public static final String EXTRA_OPEN_SEARCH = "EXTRA_OPEN_SEARCH"; //是否开启查询
    public static final String EXTRA_NAV_POSTION = "EXTRA_NAV_POSTION"; //部门导航栏回显最大标题数
    public static final String EXTRA_DATA = "EXTRA_DATA";//选择人数据源
    public static final String EXTRA_DEPT_DATA = "EXTRA_DEPT_DATA";  //选择部门数据源
    public static final String EXTRA_DEPT_OPEN_MODE = "EXTRA_DEPT_OPEN_MODE";  //部门打开方式
    public static final String EXTRA_DEPT_QUERY_DATA = "EXTRA_DEPT_QUERY_DATA";  //部门查询数据
    public static final String RESULT_DATA = "RESULT_DATA";

    public static final String TITLE_BOOK = "通讯录";
    public static final String TITLE_MYFRIEND = "我的好友";
    public static final String TITLE_MYIMTEAM = "我的群组";
    public static final String TITLE_ORGANIZATION = "组织架构";
    /**
     * Built as a mutable ArrayList rather than the fixed-size Arrays.asList view, so entries can
     * be added or removed at runtime. Because it is static, any change is seen by every user of
     * the list.
     */
    public static final List<String> pre_page_titles = new ArrayList<>(Arrays.asList(TITLE_BOOK, TITLE_ORGANIZATION, TITLE_MYFRIEND));//前部页面titles

    //请求码
    public static final int CONTACT_REQUEST_SELECT = 200;//选人
    /**
     * Each request code is paired with a result code one higher (200/201, 300/301).
     */
    public static final int CONTACT_RESULT_SELECT = 201;

    public static final int CONTACT_REQUEST_QUERY = 300;//查询
    public static final int CONTACT_RESULT_QUERY = 301;

    public static final String FUN_SOURCE_SCHEDULE_SHARE = "schedule_share";//日程分享
    public static final String FUN_SOURCE_SCHEDULE_ADD_CONTACT_DIRT = "FUN_SOURCE_SCHEDULE_ADD_CONTACT_DIRT";//日程添加参与人
}
