/*
 * Lists the account ids of helper sessions and builds three lists of them for different checks.
 * Each method returns a new ArrayList on every call, so callers can change the result without
 * affecting later calls. getIMHelpers leaves out TEAMMANAGEHELPER. The input-edit list and the
 * AV-chat list both hold all nine ids in the same order.
 */
package com.netease.nim.uikit.business.session.constant;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 存放IM助手的合集
 */

public class IMTypeHelper {

    public final static String UPGRADEHELPER = "upgradehelper";

    public final static String sit_app_upgradehelper = "sit_app_upgradehelper";

    public final static String TODOHELPER = "app_allpending";

    public final static String ATTENDENCECLOCK = "sit_attendenceclock";

    public final static String APP_ILINK_HELPER = "app_ilinkhelper";

    public final static String APP_WORKNOTICE = "app_worknotice";

    public final static String EMPLOYEE_HELPER = "app_employeehandbook";

    public final static String APP_ANNOUNCEMENT_HELPER = "app_announcement_helper";

    public final static String TEAMMANAGEHELPER = "app_groupmanagehelper";


    /**
     * 是否是助手小秘书
     */
    public final static List<String> getIMHelpers(){
        // Eight ids. TEAMMANAGEHELPER is not included, so a contains check on this list returns
        // false for that account.
        List<String> helperList = new ArrayList<>();
        helperList.add(UPGRADEHELPER);
        helperList.add(sit_app_upgradehelper);
        helperList.add(TODOHELPER);
        helperList.add(ATTENDENCECLOCK);
        helperList.add(APP_ILINK_HELPER);
        helperList.add(APP_WORKNOTICE);
        helperList.add(EMPLOYEE_HELPER);
        helperList.add(APP_ANNOUNCEMENT_HELPER);
        return  helperList;
    }

    /**
     * 是小秘书助手，但是不能被在线输入
     * 不能有音视频电话
     */
    public final static List<String> getIMHelpersNoInputEdit(){
        // Nine ids: the eight from getIMHelpers plus TEAMMANAGEHELPER, which is inserted third.
        List<String> helperList = new ArrayList<>();
        helperList.add(UPGRADEHELPER);
        helperList.add(sit_app_upgradehelper);
        helperList.add(TEAMMANAGEHELPER);
        helperList.add(TODOHELPER);
        helperList.add(ATTENDENCECLOCK);
        helperList.add(APP_ILINK_HELPER);
        helperList.add(APP_WORKNOTICE);
        helperList.add(EMPLOYEE_HELPER);
        helperList.add(APP_ANNOUNCEMENT_HELPER);
        return  helperList;
    }

    /**
     * 是小秘书助手，但是不能被在线音视频
     */
    public final static List<String> getIMHelpersNoAVChat(){
        // Same nine ids in the same order as getIMHelpersNoInputEdit, but built as a separate
        // list.
        List<String> helperList = new ArrayList<>();
        helperList.add(UPGRADEHELPER);
        helperList.add(sit_app_upgradehelper);
        helperList.add(TEAMMANAGEHELPER);
        helperList.add(TODOHELPER);
        helperList.add(ATTENDENCECLOCK);
        helperList.add(APP_ILINK_HELPER);
        helperList.add(APP_WORKNOTICE);
        helperList.add(EMPLOYEE_HELPER);
        helperList.add(APP_ANNOUNCEMENT_HELPER);
        return  helperList;
    }



}
