/*
 * App ID strings kept in one holder, which CommonRequestCenter passes along with a server path to
 * each ability call. Every field is a public static final String with no behaviour. Several fields
 * share the same value, so comparing strings cannot tell them apart.
 */
package com.eltario.baseabilitysdk.requestcenter;

public class OperUrlAppIDContant {
    //任务管理
    public final static String SCHEDULE = "DD74F408961466C2F2EA563A77885518";
    //即时通讯
    public final static String SESSION = "DD74F408961466C2F2EA563A77885221";
    //通讯录
    public final static String CONTACTSAPPID = "DD74F408961466C2F2EA563A77885215";
    //岗位权限
    public final static String GROUPPERMISSIONAPPID = "5cbd9a74f82e4c06a178e10a7f0f4c4d";
    //添加好友
    public final static String NEWFRIEND = "asda23fslw208102sw2390shr7865888";
    //APP应用
    public final static String APPSGET = "DD74F408961466C2F2EA563A77885220";

    /**
     * LOGIN, LOGINBUS and SESSION hold the identical string, so editing one of them makes it
     * differ from the other two.
     */
    public final static String LOGIN = "DD74F408961466C2F2EA563A77885221";

    public final static String ANNOUNCEMENT = "A858656A1A6311EBAA49005056855859";

    public final static String ATTENDANCE = "828E6488FFCA11EAAA49005056855859";
    //日志上传
    public final static String LOGUPLOAD = "asda23fslw208102sw2390shr7865897";
    //好友/群列表
    public final static String GETFRIENDSLISTAPPID = "DD74F408961466C2F2EA563A77885217";
    //红包
    public final static String REDPACKET = "e1a0eab9fc194b27b8d238ecc8fe7725";
    //消息扩展
    public final static String IMMESSAGEMANAGE = "DD74F408961466C2F2EA563A77885234";
    //设备
    public final static String DEVICEAPPID = "DD74F408961466C2F2EA563A77885219";
    //登录
    public final static String LOGINBUS = "DD74F408961466C2F2EA563A77885221";
    //待办消息
    public final static String TODOAPPID = "6d41cb4db16211eb9e95005056851b14";
    //第三方应用
    public final static String OTHERS = "320df8d2887f11eb8514005056851b14";
    //公共模块
    public final static String COMMON = "DD74F408961466C2F2EA563A77885227";
}
