/*
 * Holds pairs of string constants for tracked user actions, grouped by feature area: system
 * settings, chat (one-to-one and group), video meetings, schedule, workspace and address book.
 * Each `_ET` value is a readable Chinese label, and each `_EC` value is a machine event code.
 * `BehaviorRequestCenter.collectAcion` uses the `_EC` values as `switch` case labels and records
 * the paired `_ET` label. Because they are case labels, the codes must stay compile-time constants
 * with distinct values, since duplicate case labels do not compile.
 */
package com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection;

/**
 * @description 用户行为收集
 */
public class BehaviorAction {


    /********************************系统设置begin**********************************/
    //用户登录
    public static final String LOGIN_ET = "登录";

    //点击用户头像
    public static final String OPEN_AVATOR_ET = "点击用户头像";
    //用户信息设置页面
    public static final String OPEN_USERINFO_ET = "打开个人设置";
    //工作状态页面
    public static final String OPEN_WORKSTATUE_ET = "工作状态";
    //退出页面
    public static final String EXIT_ET = "退出登录";
    //更新页面
    public static final String UPDATE_ET = "更新";
    //用户详细信息页面
    public static final String OPEN_DETAILINFO_ET = "用户详情信息";
    //扫一扫页面
    public static final String OPEN_SCAN_ET = "打开扫一扫";
    //通用查询
    public static final String OPEN_QUERY_ET = "打开通用查询";

    /**
     * The code block repeats the order of the label block above, so `LOGIN_EC` ("event_sys_login")
     * is turned back into `LOGIN_ET` by its case in `collectAcion`.
     */
    public static final String LOGIN_EC = "event_sys_login";
    //点击用户头像
    public static final String OPEN_AVATOR_EC = "event_sys_open_avatar";
    //用户信息设置页面
    public static final String OPEN_USERINFO_EC = "event_sys_open_userinfo";
    //工作状态页面
    public static final String OPEN_WORKSTATUE_EC = "event_sys_open_workstatus";
    //退出页面
    public static final String EXIT_EC = "event_sys_exit";
    //更新页面
    public static final String UPDATE_EC = "event_sys_update";
    //用户详细信息页面
    public static final String OPEN_DETAILINFO_EC = "event_sys_open_detailinfo";
    //扫一扫页面
    public static final String OPEN_SCAN_EC = "event_sys_open_scan";
    //通用查询
    public static final String OPEN_QUERY_EC = "event_sys_open_query";

    /********************************系统设置end**********************************/


    /********************************im begin**********************************/

    /**********p2p begin*************/

    //系统打开p2p聊天
    public static final String OPEN_P2PCHAT_ET = "打开点对点聊天界面";
    //系统打开p2p设置界面
    public static final String OPEN_P2PSETTING_ET = "打开点对点聊天设置";
    //p2p消息撤回
    public static final String REVOKEP2PMESSAGE_ET = "撤回消息";
    //p2p消息删除
    public static final String DELETEP2PMESSAGE_ET = "删除消息";

    /**
     * Label recorded when `collectAcion` receives `RELAYP2PMESSAGE_EC`. The pairing exists only in
     * that `switch`, so a new label needs a matching case there before it is ever recorded.
     */
    public static final String RELAYP2PMESSAGE_ET = "转发消息";


    /**
     * Chat codes share the "event_im_" prefix, as system codes use "event_sys_". Matching is exact
     * and case-sensitive, because a `String` `switch` compares with `equals`.
     */
    public static final String OPEN_P2PCHAT_EC = "event_im_open_p2pchat";
    //系统打开p2p设置界面
    public static final String OPEN_P2PSETTING_EC = "event_im_open_p2psetting";
    //p2p消息撤回
    public static final String REVOKEP2PMESSAGE_EC = "event_im_revokep2pmessage";
    //p2p消息删除
    public static final String DELETEP2PMESSAGE_EC = "event_im_deletep2pmessage";

    /**
     * Paired with `RELAYP2PMESSAGE_ET` by its case in `collectAcion`, not by the shared name.
     */
    public static final String RELAYP2PMESSAGE_EC = "event_im_relayp2pmessage";

    /**********p2p end**************/

    /**********team begin*************/

    //创建群聊
    public static final String CREATETEAM_ET = "创建群聊";

    /**
     * Declared ahead of the codes, but it is paired with `QUITE_TEAM_EC` only through the
     * `switch`, so its position in the class has no effect.
     */
    public static final String QUITE_TEAM_ET = "退出群聊";

    /**
     * Maps to `CREATETEAM_ET`, declared two lines above.
     */
    public static final String CREATETEAM_EC = "event_im_createteam";
    //系统打开群聊天界面
    public static final String OPEN_TEAMCHAT_ET = "打开群聊天界面";
    /**
     * Callers must pass exactly this string, since any other text falls to the `switch` default
     * and is not recorded.
     */
    public static final String OPEN_TEAMCHAT_EC = "event_im_open_teanchat";
    //系统打开群聊设置界面
    public static final String OPEN_TEAMCHAT_SETTING_ET = "打开群聊天设置";
    /**
     * OPEN_TEAMCHAT_SETTING_ET has its own text, distinct from OPEN_TEAMCHAT_ET, so these two
     * events are recorded under separate labels as well as separate codes.
     */
    public static final String OPEN_TEAMCHAT_SETTING_EC = "event_im_open_teamchatsetting";
    /**
     * Turned back into `QUITE_TEAM_ET` ("退出群聊") by its case in `collectAcion`.
     */
    public static final String QUITE_TEAM_EC = "event_im_quiteteam";
    /**********team end***************/


    /********************************im end**********************************/

    /********************************videoconsult begin**********************************/
    //打开会议管理
    public static final String OPEN_MEETINGMANAGE_ET = "打开会议管理";

    //视频会议
    public static final String VIDEO_MEETING_CALL_ET = "视频会议";
    //结束视屏会议
    public static final String VIDEO_MEETING_END_ET = "结束视频会议";

    //音频会议
    public static final String VAUDIO_MEETING_CALL_ET = "音频会议";
    //结束音频会议
    public static final String VAUDIO_MEETING_END_ET = "结束音频会议";


    /**
     * Meeting codes mix upper and lower case, so a caller must match each value's letters exactly
     * for it to be recorded.
     */
    public static final String OPEN_MEETINGMANAGE_EC = "event_video_open_meetmanage";

    /**
     * Paired with `VIDEO_MEETING_CALL_ET` in the `switch`.
     */
    public static final String VIDEO_MEETING_CALL_EC = "event_video_videoMeetingcall";

    /**
     * Ends in "callEnd" with a capital E, whereas `AUDIO_MEETING_END_EC` ends in lower-case
     * "callend".
     */
    public static final String VIDEO_MEETING_END_EC = "event_video_videoMeetingcallEnd";

    /**
     * Its case in `collectAcion` records `VAUDIO_MEETING_CALL_ET`. The names differ by the leading
     * V, so follow the `switch`, not the names, to find a code's label.
     */
    public static final String AUDIO_MEETING_CALL_EC = "event_video_audioMeetingcall";

    /**
     * Recorded with `VAUDIO_MEETING_END_ET` ("结束音频会议").
     */
    public static final String AUDIO_MEETING_END_EC = "event_video_audioMeetingcallend";
    /********************************videoconsult end**********************************/


    /********************************schedule begin**********************************/

    //创建日程
    public static final String SCHEDULE_NEW_ET = "创建日程";

    //修改日程
    public static final String SCHEDULE_EDIT_ET = "修改日程";

    //取消日程
    public static final String SCHEDULE_CANCEL_ET = "取消日程";

    //删除日程
    public static final String SCHEDULE_DELETE_ET = "删除日程";

    //日历查看界面
    public static final String SCHEDULE_OPEN_DETAIL_ET = "打开日程详情";

    //日历查询界面
    public static final String SCHEDULE_OPEN_SEARCH_ET = "打开日程查询";


    /**
     * Schedule codes follow the same order as the six schedule labels above, each paired in the
     * `switch`.
     */
    public static final String SCHEDULE_NEW_EC = "event_schedule_new";

    public static final String SCHEDULE_EDIT_EC = "event_schedule_edit";

    public static final String SCHEDULE_CANCEL_EC = "event_schedule_cancel";

    public static final String SCHEDULE_DELETE_EC = "event_schedule_delete";

    public static final String SCHEDULE_OPEN_DETAIL_EC = "event_schedule_open_detail";

    /**
     * Paired with `SCHEDULE_OPEN_SEARCH_ET` ("打开日程查询").
     */
    public static final String SCHEDULE_OPEN_SEARCH_EC = "event_schedule_open_search";

    /********************************schedule end**********************************/


    /********************************workspace begin**********************************/

    //工作台页面
    public static final String WORKSPACE_OPEN_ET = "打开工作台";

    //工作卡片设置
    public static final String WORKSPACE_OPEN_CARDSETTING_ET = "打开工作卡片设置";

    //应用中心界面
    public static final String WORKSPACE_OPEN_APPCENTER_ET = "打开应用中心";

    //应用中心设置
    public static final String WORKSPACE_OPEN_APPCENTERSETTING_ET = "打开应用中心设置";

    /**
     * Label for `WORKSPACE_OPEN_MICROAPP_EC`.
     */
    public static final String WORKSPACE_OPEN_MICROAPP_ET = "打开微应用";

    /**
     * Workspace codes share the "event_workspace_" prefix, and each one has its own case in
     * `collectAcion`.
     */
    public static final String WORKSPACE_OPEN_EC = "event_workspace_open";
    //工作卡片设置
    public static final String WORKSPACE_OPEN_CARDSETTING_EC = "event_workspace_open_cardsetting";
    //应用中心界面
    public static final String WORKSPACE_OPEN_APPCENTER_EC = "event_workspace_open_appcenter";
    //应用中心设置
    public static final String WORKSPACE_OPEN_APPCENTERSETTING_EC = "event_workspace_open_appcentersetting";
    //微应用
    public static final String WORKSPACE_OPEN_MICROAPP_EC = "event_workspace_open_microapp";

    /********************************workspace end**********************************/


    /********************************address begin**********************************/

    //系统通讯录页面
    public static final String ADDRESS_OPEN_ET = "打开通讯录";
    //通讯录组织结构页面
    public static final String ADDRESS_OPEN_ORG_ET = "打开通讯录组织结构";
    //通讯录部门详情页面
    public static final String ADDRESS_OPEN_CURDEPT_ET = "打开通讯录部门详情";
    //通讯录查询页面
    public static final String ADDRESS_OPEN_SEARCH_ET = "打开通讯录查询页面";
    //查询联系人详情页
    public static final String ADDRESS_OPEN_USERDETAIL_ET = "查询联系人详情";
    //拨打手机
    public static final String ADDRESS_PHONECALL_ET = "拨打手机";
    //添加好友
    public static final String ADDRESS_ADDFRIEND_ET = "添加好友";
    //删除好友
    public static final String ADDRESS_DELETEFRIEND_ET = "删除好友";

    /**
     * Address book codes follow the same order as their eight labels above.
     */
    public static final String ADDRESS_OPEN_EC = "event_address_open";

    public static final String ADDRESS_OPEN_ORG_EC = "event_address_open_org";

    public static final String ADDRESS_OPEN_CURDEPT_EC = "event_address_open_curdept";

    public static final String ADDRESS_OPEN_SEARCH_EC = "event_address_open_search";

    public static final String ADDRESS_OPEN_USERDETAIL_EC = "event_address_open_userdetail";

    public static final String ADDRESS_PHONECALL_EC = "event_address_phonecall";

    public static final String ADDRESS_ADDFRIEND_EC = "event_address_addfriend";

    /**
     * Turned back into `ADDRESS_DELETEFRIEND_ET` ("删除好友") by the last case before the `switch`
     * default.
     */
    public static final String ADDRESS_DELETEFRIEND_EC = "event_address_deletefriend";

    /********************************address end**********************************/

}
