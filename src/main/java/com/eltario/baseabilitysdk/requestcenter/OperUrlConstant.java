/*
 * Gives each backend endpoint a name as a public static final string, so the classes that send
 * requests can share one value instead of repeating a literal. Most entries are relative paths
 * that begin with a slash and a service segment such as /ilink-user or /ilink-im, to be joined to
 * a host. ILINK_RED_PACKET is the only entry already joined to BaseURL, and the two document URLs
 * carry their own host. Every field is a compile-time constant, so javac copies its value into
 * each class that reads it, and an edited value only reaches those classes once they are rebuilt.
 * The class keeps no state and needs no call order.
 */
package com.eltario.baseabilitysdk.requestcenter;

/**
 * 接口地址常量
 */
public class OperUrlConstant {

    /**
     * 基础URL地址
     */
    public static final String BaseURL = "https://dev.api.example";


    public static final String ILINK_RED_PACKET = BaseURL+"/ly/redenvelopes/";
    /**
     * An absolute address on a host of its own, so joining it to BaseURL would not produce it. It
     * shares everything up to /ilink-wpstrans/v2/ with the preview address below and ends in a
     * slash, so a document segment can be appended directly.
     */
    public static final String ILINK_WPS_EDIT_URL= "https://docs.api.example/ilinkGW_sit/ilink-wpstrans/v2/weboffice/edit/";
    /**
     * Same host and prefix as the edit address, differing only in the tail preview/ in place of
     * weboffice/edit/; a change to the shared host has to be made in both fields.
     */
    public static final String ILINK_WPS_PREVIEW_URL= "https://docs.api.example/ilinkGW_sit/ilink-wpstrans/v2/preview/";
    /**
     * user模块
     */
    public static final String GET_BASE_URL = "/ilink-common/bus/getBaseConfig";//获取地址
    public static final String GETENVCONFIG = "/ilink-common/bus/getEnvConfig";//获取环境配置
    public static final String CHECK_VCODE = "/ilink-user/vcode/checkVCode";//校验验证码
    public static final String SEND_VCODE = "/ilink-user/vcode/sendVCode";//获取短信验证码
    public static final String LOGIN = "/ilink-user/bus/login";//登录
    /**
     * Unlike the entries around it, this value has no leading slash and no service segment, so it
     * does not follow the relative-path form of the other fields.
     */
    public static final String LOGINFORPCBYQR ="bingLoginCode" ;//PC端扫码登录
    /**
     * The heading above says user, but the first path segment names the service that is actually
     * addressed: this block mixes /ilink-common, /ilink-user, /ilink-version, /ilink-device and
     * /ilink-address-book paths.
     */
    public static final String CHECK_UPDATE = "/ilink-version/bus/checkUpdateForLogin";//App进登录页面获取最新版本信息
    public static final String CLICK_CHECK_UPDATE = "/ilink-version/bus/checkUpdate";//登录页面根据更新类型获取app版本信息
    public static final String DEVICE_REGIST = "/ilink-device/bus/userDeviceReg";//手机端设备注册
    public static final String GET_DEVICE_VERIFY = "/ilink-device/bus/validateDeviceReg";//查询是否设备已注册
    public static final String GET_VALIDATE_CODE = "/ilink-common/bus/getValidateCode";//获取验证码
    public static final String CHANGE_PWD_BYCERT = "/ilink-user/bus/changePwdByCert";//修改密码
    /**
     * The field name and the path differ: the request goes to checkUserCode, while callers reach
     * it through the name VALIDATE_CODE.
     */
    public static final String VALIDATE_CODE = "/ilink-user/bus/checkUserCode";//校验用户是否存在
    public static final String SENDSMS = "/ilink-user/bus/sendSMSVerificationCode";//短信登录发送验证码
    /**
     * Field names mix upper-case and camel-case forms such as loginByPhone; other classes refer to
     * each field by its exact identifier, so renaming one means updating every reference to it.
     */
    public static final String loginByPhone = "/ilink-user/bus/loginByPhone";//短信登录
    /**
     * Unlike most /ilink-user entries this path has no /bus/ segment, so it sits directly under
     * the service root.
     */
    public static final String IAMLOGIN = "/ilink-user/getUIMToken";//通过统一登录验证获取token
    public static final String REGISTEANDLOGIN = "/ilink-user/bus/registerAndLogin";//注册登录
    public static final String checkSession = "/ilink-user/bus/checkSession";//校验会话
    public static final String getUserInfoByUid = "/ilink-address-book/getUserInfoByUid";//根据用户uid查询用户信息
    public static final String GETLOGINDEVICE = "/ilink-device/bus/getOtherUserBindDevice";//登录设备管理
    public static final String GETCONTACTUSERINFO = "/ilink-user/bus/personalPageInfo";//获取名片个人信息
    public static final String SEARCHPERSIONBYORG = "/ilink-address-book/searchGroupByOrg";//联系人搜索接口
    public static final String GETRECORDINFO = "/ilink-user/bus/getPersonInfoType";//获取教育模块基本信息字段
    public static final String GETWORKINFO = "/ilink-user/bus/getPersonRecord";//工作经历和项目经历
    /**
     * Holds the same path as GETPERSIONRESUME below, so both names reach one endpoint, and
     * changing one value leaves the other as it is.
     */
    public static final String GETRESUMEINFO = "/ilink-user/bus/getPersonResume";//专业技能
    public static final String CHECKPERSION = "/ilink-address-book/searchOrgHrInfo";//查询是否有hr信息，如果有返回素材城市和活动城市
    public static final String GETPERSIONRESUME = "/ilink-user/bus/getPersonResume";//个人名片详情
    public static final String GETBANNERINFO = "/ilink-common/bus/getTopPicList";//获取登录页背景图：

    //ilink-address
    public static final String GETUSERINFOBYIMID = "/ilink-address-book/getUserInfoByIMId";//根据IMID获取人员信息
    public static final String getUserByDeptIdList = "/ilink-address-book/getUserByDeptIdList";//根据部门id列表获取人员
    /**
     * Like SYNCCONTACTSUSERS below, this path sits under /ilink-address-book/sync/ rather than
     * directly under the service root.
     */
    public static final String getUserInfoByUserCode = "/ilink-address-book/sync/getUserInfoByUserCode";//根据用户code获取用户信息

    /**
     * 名片
     */
    public static final String QUERYALLCARDS = "/ilink-user/card/getUserCardData";//根据名片类别获取相应的名片
    /**
     * Card entries share /ilink-user/card/, a different group from the /ilink-user/bus/ paths
     * above.
     */
    public static final String UPDATEMYCARDSSORT = "/ilink-user/card/updateSort";//修改名片顺序

   /**
    * im
    */
    public static final String GETFRIENDSLIST = "/ilink-im/showfriend";//获取用户的好友列表
    public static final String JOINIMGROUPBYBUSINESSID = "/ilink-im/joinImGroupByBusinessId";//加入相关业务聊天群
    public static final String CREATEIMGROUPBYBUSINESSID = "/ilink-im/createImGroupByBusinessId";//新建相关业务聊天群
    public static final String ADDMSGRECEIVE = "/ilink-im/msg/addReceive";//新增消息接收记录
    public static final String REVOKEMSGRECEIVE = "/ilink-im/msg/revokeReceivey";//撤回消息接收记录
    public static final String SYNCMSGRECEIVE = "/ilink-im/msg/syncReceiveInfo";//同步消息接收信息
    /**
     * From here on the im heading also covers /ilink-address-book, /ilink-msg,
     * /ilink-small-function, /ly-ilink-wfpending, /ilink-common, /ilink-version, /ilink-3rdparty,
     * /ilink-announcement and /ilink-group-announcement paths, so find an endpoint by its service
     * segment, not by the heading.
     */
    public static final String GETUSERINFO = "/ilink-address-book/getUserInfo";//根据手机或code查询用户信息
    public static final String GETDEPTLIST = "/ilink-address-book/getDeptList";//获得参数部门对应的人员列表以及部门信息

    public static final String RECORDCOMMOCUSER = "/ilink-address-book/recordCommonUser";//增加用户打开的联系人ID ，增加常用联系人
    public static final String GETCURRENDDEPT = "/ilink-address-book/currentdept";//获取所有企业号
    public static final String GETTENANTBYNAME = "/ilink-address-book/tenant/getTenantByName";//根据企业名称获取企业的id

    /**
     * The second entry under /ilink-address-book/sync/, alongside getUserInfoByUserCode.
     */
    public static final String SYNCCONTACTSUSERS = "/ilink-address-book/sync/getUserInfo";//以分页的方式获取用户信息

    public static final String ACCEPTLIST = "/ilink-address-book/users/acceptList";
    public static final String topThirtyByUser = "/ilink-address-book/users/topThirtyByUser";
    public static final String sendMutualData = "/ilink-address-book/users/sendMutualData";
    public static final String ACCEPTJOINORG = "/ilink-address-book/users/acceptJoinOrg";//根据收到好友请求进行同意或拒绝操作
    public static final String REPLYJOINORG = "/ilink-address-book/users/replyJoinOrg";//回复好友请求
    public static final String CLEARACCEPTRECORD = "/ilink-address-book/users/clearAcceptRecord";//清空新的朋友列表
    public static final String SHOWPHONENUM = "/ilink-address-book/showPhoneNumber";//查询是否显示手机号码
    public static final String CUSTOMMADEUSERCARD = "/ilink-address-book/customMadeUserCard";
    /**
     * Both to-do notice entries go to /ilink-msg/bus/, the same base as the message entries near
     * the end of the class.
     */
    public static final String GETTODONOTICELIST = "/ilink-msg/bus/getTodoNoticeList";//查询待办中心界面列表，安分页查询
    public static final String GETTODONOTICENUM = "/ilink-msg/bus/getTodoNoticeNum";//查询待办中心总未办数量
    public static final String GETNEWFRIENDSLIST = "/ilink-small-function/ly/smallfunction/queryFriendApplyList";//获取新朋友请求的数据
    public static final String GETNEARPERION = "/ilink-address-book/getCommonUser";//获取常用联系人
    public static final String GETNEARORGANIZATION = "/ilink-address-book/getCommonDept";//获取常用组织状态
    /**
     * The /ly-ilink-wfpending entries carry a ly- prefix on the service segment and a deeper
     * /ly/cloud/ilink/pengding/ path; each literal is sent exactly as written, so its spelling is
     * part of the address.
     */
    public static final String TODOAPPURL = "/ly-ilink-wfpending/ly/cloud/ilink/pengding/getprocessinfobyuser";//获取待办应用的具体链接
    public static final String TODOCLASSIFY = "/ly-ilink-wfpending/ly/cloud/ilink/pengding/getapplicationname";//获取待办信息归类信息
    public static final String TODOGETNUM = "/ly-ilink-wfpending/ly/cloud/ilink/pengding/getpendingnum";//获取积压待办的数量
    public static final String GETEXPENDINGNOWINFO = "/ly-ilink-wfpending/ly/cloud/ilink/pengding/getexpendingnowinfo";//获取待办即时信息
    public static final String GETPENDINGNOEWSTATUS = "/ly-ilink-wfpending/ly/cloud/ilink/pengding/getpendingnowstatus";//查询待办MQ状态
    public static final String UPDATEPENDINGNOWDEALSTATUS = "/ly-ilink-wfpending/ly/cloud/ilink/pengding/updatependingnowdealstatus";//设置待办MQ状态
    /**
     * Holds the same path as H5APPLIST below, so both names reach /ilink-version/bus/getAppList.
     */
    public static final String GETAPPLIST = "/ilink-version/bus/getAppList";//获取所有应用
    public static final String RECOMMENDEDFORYOU = "/ilink-version/bus/getSubAppInfo";//为您推荐获取的应用
    public static final String RECOMMENDEDFORYOUINFO = "/ilink-version/bus/getRecommendApp";//为您推荐获取页面信息的应用
    public static final String GETWAITINGCOUNTAPPLIST = "/ilink-common/bus/getTodoNum";//获取待办应用下的所有应用
    public static final String RECORDLATESTAPP = "/ilink-version/bus/recordLatestApp";//记录最近使用的应用
    public static final String UPDATEUSERAPPLIST = "/ilink-version/manage/updateMyApp";//更新首页收藏的应用
    /**
     * Entries under /ilink-3rdparty are grouped by a second segment such as okr or livestream
     * before the operation name.
     */
    public static final String OTHERSERVICEURL = "/ilink-3rdparty/okr/query";//获取OKR
    public static final String GETZHIBO = "/ilink-3rdparty/livestream/query";//获取直播的
    public static final String GETLATESTAPP = "/ilink-version/bus/getLatestApp";//获取推荐应用
    public static final String H5APPLIST = "/ilink-version/bus/getAppList";//获取h5的列表
    public static final String GETUSERAPPLIST = "/ilink-version/bus/getUserAppList";//获取用户账号下对应的所有应用列表
    public static final String RAPIDPROCESSING = "/ly-ilink-wfpending/ly/cloud/ilink/pengding/rapidprocessing";//快速待办接入流程拼接tolen
    public static final String GETANNOUNCEMENTLIST = "/ilink-announcement/getAnnouncementList";//获取公告
    public static final String APPLYADD2TEAM = "/ilink-group-announcement/ly/intogrouppermit/applyForIntoGroup";//申请加群
    public static final String getCurrentServiceUrl = "/ilink-common/bus/getCurrentServiceUrl";//获取当前地址列表
    /**
     * Forms a pair with getCurrentServiceUrl above under /ilink-common/bus/; the two names differ
     * in case style but share a base.
     */
    public static final String SETCURRENTSERVICEURL = "/ilink-common/bus/setCurrentServiceUrl";//设置地址

    //提醒
    public static final String SETPENDINGMSGCONFIG = "/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/setpendingmsgconfig";//设置待办提醒
    /**
     * The reminder entries share /ly-ilink-wfpending with the pending entries above but sit under
     * pengdingmsg rather than pengding, so the two groups have separate bases.
     */
    public static final String SETPENDINGNUMCONFIG = "/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/setpendingnumconfig";//设置待办提醒数量
    public static final String GETACCESSPENDINGAPPLIST = "/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/getaccesspendingapplist";//获取授权的应用列表
    public static final String GETMSGCONFIGBYUSERAPP = "/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/getmsgconfigbyuserapp";//获取授权应用消息配置状态
    public static final String GETPENDINGNUMAPPLIST = "/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/getpendingnumapplist";//获取授权待办应用列表
    /**
     * Though listed under the reminder heading, this and the next two entries go to
     * /ilink-group-announcement/ly/intogrouppermit/, the same base as APPLYADD2TEAM above.
     */
    public static final String GETGROUPPERMISSIONLIST = "/ilink-group-announcement/ly/intogrouppermit/queryIntoGroupPermitList";//查询加群申请列表
    public static final String APPLYADD2TEAMAGREE = "/ilink-group-announcement/ly/intogrouppermit/agreeIntoGroup";//同意加群申请
    public static final String APPLYADD2TEAMREFUSE = "/ilink-group-announcement/ly/intogrouppermit/refuseIntoGroup";//拒绝加群的申请

    //自定义 灵工群机器人
    public static final String QUERYGROUPROBOTLIST = "/ilink-manage-immessage/ly/manageimmessage/queryGroupRobotList";//查询用户机器人列表

    //日程
    public static final String createSchedule = "/ilink-schedule/createSchedule";//新增日程
    /**
     * Schedule entries share the /ilink-schedule/ prefix with the operation name as the only
     * following segment.
     */
    public static final String querySchedule = "/ilink-schedule/querySchedule";//获取日程列表
    public static final String deleteSchedule = "/ilink-schedule/deleteSchedule";//删除日程
    public static final String getJoinPersonInfo = "/ilink-schedule/getJoinPersonInfo";//通过imid获取对应人信息
    public static final String showScheduleDetail = "/ilink-schedule/showScheduleDetail";//查看日程详情
    public static final String getScheduleInfo = "/ilink-schedule/getScheduleInfo";//获取日程信息
    /**
     * The field name speaks of reminder time and type, but the path is the getDataDictionary
     * endpoint of the schedule service.
     */
    public static final String getSchedueRemindTimeAndType = "/ilink-schedule/getDataDictionary";//获取提醒时间和类型
    public static final String addJoinPerson = "/ilink-schedule/addJoinPerson";//新增参与人
    public static final String getRepeatRulesByDate = "/ilink-schedule/getRepeatRulesByDate";//获取重复类型或者设置重复时间
    public static final String getRepeatRuleDesc = "/ilink-schedule/getRepeatRuleDesc";//根据RRlue格式化时间描述
    public static final String updateSchedule = "/ilink-schedule/updateSchedule";//更新日程信息
    public static final String createScheduleShare = "/ilink-schedule/createScheduleShare";//新增共享
    public static final String queryOriginSharePerson = "/ilink-schedule/queryOrginSharePerson";
    public static final String querySharePerson = "/ilink-schedule/querySharePerson";
    public static final String deleteSharePerson = "/ilink-schedule/deleteSharePerson";//删除共享
    public static final String queryShareSchedule = "/ilink-schedule/queryShareSchedule";//获取共享日程(获取是共享给我还有我共享的)
    public static final String updateShareRole = "/ilink-schedule/updateShareRole";//更新共享状态
    public static final String createScheduleShareBatch = "/ilink-schedule/createScheduleShareBatch";//批量新增共享
    public static final String updateJoinStatus = "/ilink-schedule/updateJoinStatus";//共享人日程中响应相应日程操作
    public static final String getAppointmentMeeting = "/ilink-schedule/getAppointmentMeeting";//获取用户预约会议列表
    public static final String meetingSignIn = "/ilink-schedule/getRepeatRuleDesc";//会议签到
    public static final String reportGroupId = "/ilink-schedule/reportGroupId";//上到聊天群组id

    //ilink-im-meeting
    public static final String QUERYHISTORYMEETING = "/ilink-im/meeting/v2/searchHistoryMeeting";//查询历史会议列表
    /**
     * Meeting entries here and after the card-holder heading all sit under /ilink-im/meeting/v2/,
     * so a change to that version segment touches each of them.
     */
    public static final String createAppointmentMeeting = "/ilink-im/meeting/v2/createAppointmentMeeting";//创建会议
    public static final String joinAppointmentMeeting = "/ilink-im/meeting/v2/joinAppointmentMeeting";//参与预约会议
    public static final String shareAppointmentMeeting = "/ilink-im/meeting/v2/shareAppointmentMeeting";//预约会议共享好友
    public static final String shareOnlineMeeting = "/ilink-im/meeting/v2/shareOnlineMeeting";//即时会议共享好友

    public static final String getMeetingByKey = "/ilink-im/meeting/v2/getMeetingByKey";//根据会议key获取会议相关信息


    /**
     * 名片夹
     */
    public static final String ADDFRIENDS = "/ilink-im/addfriend";//加好友
    /**
     * Only ADDFRIENDS and DELETEFRIENDS in this section are friend operations on /ilink-im; the
     * entries after them are meeting paths.
     */
    public static final String DELETEFRIENDS = "/ilink-im/deletefriend";//删除好友
    public static final String CREATEMEETING = "/ilink-im/meeting/v2/create";//创建会议
    public static final String QUERYPATICIPANTINFO = "/ilink-im/meeting/v2/searchParticipants";//根据会议ID查询参会人员信息
    public static final String REMOVEMEMBER = "/ilink-im/meeting/v2/removeMember";//踢出成员
    public static final String SWITCHDEVICEJOINMEETING = "/ilink-im/meeting/v2/switchingDeviceJoinMeeting";//切换设备加入会议
    public static final String REPORTINGUSERSTATUS = "/ilink-im/meeting/v2/reportingUserStatus";//上报自己的会议状态
    public static final String UPDATEMEETINGSTATE = "/ilink-im/meeting/v2/updateStauts";//更改会议状态（锁定，结束，轮询，静音）
    public static final String UPDATEPATICIPANTSTATE = "/ilink-im/meeting/v2/updateParticipantsStatus";//更改与会人员会议状态（静音，共创，主讲）
    public static final String UPDATEPERSONALSTATE = "/ilink-im/meeting/v2/updatePersonalStatus";//更改个人会议状态
    public static final String DETELEMEETINGHISTORY = "/ilink-im/meeting/v2/deleteMeeting";//删除会议
    public static final String CHECKMEETINGROOM = "/ilink-im/meeting/v2/checkMeetingRoom";//检查会议室
    public static final String CHECKMEETINGROOMBYIMMEETINGID = "/ilink-im/meeting/v2/checkMeetingRoomByIMMeetingId";//根据会议ID获取会议相关信息

    /**
     * Shares its comment with CHECKMEETINGROOMBYIMMEETINGID above, but the path differs: this one
     * checks an appointment meeting, the other a meeting room.
     */
    public static final String CHECKAPPOINTMENTMEETINGBYIMMEETINGID = "/ilink-im/meeting/v2/checkAppointmentMeetingByIMMeetingId";//根据会议ID获取会议相关信息
    public static final String updateSilenceAllStatus = "/ilink-im/meeting/v2/updateSilenceAllStatus";//更改与会人员音频状态
    public static final String RESETMODERATOR = "/ilink-im/meeting/v2/resetModerator";//重置主持人
    public static final String REPEATEDCALL = "/ilink-im/meeting/v2/repeatedCall";//重复呼叫
    public static final String ADDPATICIPANT = "/ilink-im/meeting/v2/addParticipants";//添加会议成员

    public static final String UPDATELOCKSTATUS = "/ilink-im/meeting/v2/updateLockStatus";//修改锁定会议状态
    public static final String GETONLINEMEETING = "/ilink-im/meeting/v2/getOnlineMeeting";//获取当前会议ID
    public static final String GETMEETINGSTATUS = "/ilink-im/meeting/v2/getMeetingStatus";//获取会议状态

    /**
     * 工作圈
     */
    public static final String GETCLOCKININFO = "/ilink-attendance/getClockinInfo";//考勤签到查询

    /**
     * 签到
     */
    public static final String CLOCKIN = "/ilink-attendance/clockin";//签到

    /**
     * 签到统计详情
     */
    public static final String RENDERSTATISDETAIL = "/ilink-attendance/statistics/renderstatisdetail";//签到统计详情

    //考勤统计
    public static final String GETSTATIS = "/ilink-attendance/statistics/getstatis";

    //个人日统计
    public static final String PERSONALDAY = "/ilink-attendance/statistics/personalDay";

    //个人汇总统计
    public static final String PERSONALSUMMARY = "/ilink-attendance/statistics/personalSummary";

    /**
     * 消息
     */
    public static final String MESSAGE_READ_STATE = "/ilink-msg/bus/updateUserMsgReadState";//用户更新消息已读
    public static final String MESSAGE_DETAIL = "/ilink-msg/bus/getUserMsgList";//获取用户消息列表
    public static final String GETUSERMSGTYPE = "/ilink-msg/bus/getUserMsgType";//获取用户消息类型
    /**
     * Unlike the message entries above it on /ilink-msg/bus/, this one goes to /ilink-common/bus/.
     */
    public static final String GETUSERTODOINFO = "/ilink-common/bus/getUserTodoAppInfo";//获取用户待办相关信息
    //红包相关
    /**
     * check 是否绑定阿里号
     */
    public static final String CHECKBINDALIPAYUER = "/ly-redenvelopes/ly/redenvelopes/ums/checkBindAlipayUer";
    /**
     * Red envelope entries are relative and share /ly-redenvelopes/ly/redenvelopes/ums/, with only
     * the last segment differing.
     */
    public static final String AUTHCOMPLETE = "/ly-redenvelopes/ly/redenvelopes/ums/authComplete";
    /**
     * AUTHRSA2SIGN and SENDREDENVELOPESRSA2SIGN end in Rsa2Sign and match by name with
     * AUTHCOMPLETE and SENDREDENVELOPESCOMPLETE; this class sets no order between them.
     */
    public static final String AUTHRSA2SIGN = "/ly-redenvelopes/ly/redenvelopes/ums/authRsa2Sign";
    public static final String LISTMYSENDREDENVELOPES = "/ly-redenvelopes/ly/redenvelopes/ums/listMySendRedEnvelopes";
    public static final String OPENREDENVELOPES = "/ly-redenvelopes/ly/redenvelopes/ums/openRedEnvelopes";
    public static final String REMOVEALIPAYBINDSTATUS = "/ly-redenvelopes/ly/redenvelopes/ums/removeAlipayBindStatus";
    public static final String REDENVELOPESRECEIVERECODE = "/ly-redenvelopes/ly/redenvelopes/ums/redEnvelopesReceiveRecode";
    public static final String SENDREDENVELOPESCOMPLETE = "/ly-redenvelopes/ly/redenvelopes/ums/sendRedEnvelopesComplete";
    public static final String SENDREDENVELOPESRSA2SIGN = "/ly-redenvelopes/ly/redenvelopes/ums/sendRedEnvelopesRsa2Sign";
    public static final String REDENVELOPESCALLBACK = "/ly-redenvelopes/ly/redenvelopes/ums/redEnvelopesCallback";
    public static final String RECEIVEREDENVELOPES = "/ly-redenvelopes/ly/redenvelopes/ums/receiveRedEnvelopes";
    /**
     * Differs from RECEIVEREDENVELOPES above only by the missing Red in its last segment, so the
     * two fields name different endpoints.
     */
    public static final String RECEIVEENVELOPES = "/ly-redenvelopes/ly/redenvelopes/ums/receiveEnvelopes";

    //上传日志
    public static final String GREATELOGFILE = "/ilink-log-collect/ly/logcollect/createLogFile";

    //一键登录相关
    public static final String REPORTCHANGETENANT = "/ilink-user/tenant/reportChangeTenant";//上报切换租户信息
    /**
     * Like REPORTCHANGETENANT above, this path lives in the /ilink-user service, but under /auth/
     * rather than /bus/ or /tenant/.
     */
    public static final String GETUSERINFOBYAUTHCODE = "/ilink-user/auth/getUserInfoByAuthCode";//根据authCode获取用户信息



}
