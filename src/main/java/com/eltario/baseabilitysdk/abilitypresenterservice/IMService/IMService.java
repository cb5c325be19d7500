/*
 * Declares the asynchronous contract for friend management, user lookup, group-call meetings,
 * meeting chat groups and message-reminder settings. Every method returns void and delivers its
 * outcome only through its callback argument, so callers must continue their work inside that
 * callback rather than after the call returns. Operations that yield data use BaseIntnetCallBack
 * typed with the payload entity. These are the same entity types the INetIM Retrofit methods wrap
 * in NetResponse. Commands with nothing to return use BaseIntnetCallBack<Void>, and the friend
 * operations take dedicated callbacks or BaseCallBack.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.IMService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.AddFriendCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.GetFriendsListCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.CreateMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.Friend;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IMGroupEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MeetingMemberInfo;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MsgReceiveInfoData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryPaticipantsInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.ShareMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.TeamRobotEntity;
import com.eltario.baseabilitysdk.entity.meetings.ImMeetingId;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.Map;

/**
 * Besides Context, methods identify the caller in one of two ways: userCode or uid with companyId
 * and isSyn, or token with accountId and isCycle. The appointment-meeting join, group and share
 * methods take only isSyn and a Map, and queryGroupRobotList takes only isSyn. Map parameters are
 * raw, so this interface fixes neither their keys nor their value types, and caller and
 * implementation must agree on both. Identifiers are mostly strings, but userId and the uids of
 * getUserInfoByUid are longs.
 */
public interface IMService {
    //获取好友列表
    void getFriendsList(Context context,String userCode, String companyId, boolean isSyn,
                               GetFriendsListCallBack mCallBack);

    //添加好友
    void addFrend(Context context, String userCode, final String companyId, boolean isSyn,
                         Friend reqtFrd, Friend rsptFrd, AddFriendCallBack mCallBack);
    //删除好友
    void deletefriend(Context context,String userCode, String companyId, boolean isSyn,
                             Friend reqtFrd, Friend rsptFrd, BaseCallBack mCallBack);

    //根据用户id获取用户详情接口
    void getUserInfoByUid(Context context,String userCode, String companyId, boolean isSyn, long uids,
                                 BaseIntnetCallBack<EmployeeModel> callBack);
    //创建组通话
    void craeteMeeting(Context context,String uid, String companyId, boolean isSyn,String moderatorUId,
                       int type, int callMode, String confIdPwd , String meetingName,
                       long appointedTime, int duration, String createDeviceId,
                       String createDeviceName,BaseIntnetCallBack<CreateMeetingEntity> callBack);
    //刷新组群状态
    void getMeetingStatus(Context context,String uid, String companyId, boolean isSyn,String confId,
                          BaseIntnetCallBack<MeetingMemberInfo> callBack);
    //加入预约会议
    void joinAppointmentMeeting(Context context,boolean isSyn, Map params,
                                BaseIntnetCallBack<ImMeetingId> baseIntnetCallBack);
    //加入预约会议群聊
    void joinImGroupByBusinessId(Context context,boolean isSyn, Map params,
                                 BaseIntnetCallBack<IMGroupEntity> baseIntnetCallBack);
    //创建预约会议群聊
    void createImGroupByBusinessId(Context context,boolean isSyn, Map params,
                                   BaseIntnetCallBack<IMGroupEntity> baseIntnetCallBack);
    //分享预约会议
    void shareAppointmentMeeting(Context context,boolean isSyn, Map params,
                                 BaseIntnetCallBack<ShareMeetingEntity> baseIntnetCallBack);
    //分享在线会议
    void shareOnlineMeeting(Context context,boolean isSyn, Map params,
                            BaseIntnetCallBack<ShareMeetingEntity> baseIntnetCallBack);
    //查询群机器人列表
    void queryGroupRobotList(Context context,boolean isSyn,
                             BaseIntnetCallBack<TeamRobotEntity> baseIntnetCallBack);
    //锁定/解锁会议
    void updateLockStatus(Context context, String token,
                          String accountId, boolean isCycle, String confId, int reqData,
                          BaseIntnetCallBack<Void> baseIntnetCallBack);
    //查询会议人员
    void queryPaticipantsInfo(Context context, String token,
                              String accountId, boolean isCycle, String confId,
                              BaseIntnetCallBack<QueryPaticipantsInfoEntity> intnetCallBack);
    //判断用户是否在会议中
    void checkIInMeetingState(Context context, String token,
                              String accountId, boolean isCycle, String userUid,
                              BaseIntnetCallBack<IInMeetingStateEntity> baseIntnetCallBack);
    //设置管理员
    void resetModerator(Context context, String token,
                        String accountId, boolean isCycle, String confId,String moderatorId,
                        BaseIntnetCallBack<Void> baseIntnetCallBack);
    //删除与会人
    void removeMember(Context context, String token,
                      String accountId, boolean isCycle, String confId, String uits,String operatorId,
                      BaseIntnetCallBack<Void> baseIntnetCallBack);
    //再次呼叫
    void repeatedCall(Context context, String token,
                      String accountId, boolean isCycle, String confId, String transactionId,
                      String sourceIts, String targetIts, BaseIntnetCallBack<Void> baseIntnetCallBack);
    //上报个人状态
    void reportingUserStatus(Context context, String token,
                             String accountId, boolean isCycle, Map params, BaseIntnetCallBack<Void> baseIntnetCallBack);
    //邀请成员加入会议
    void addMembersForMeeting(Context context, String token,
                              String accountId, boolean isCycle, String confId, String uids,String names,
                              BaseIntnetCallBack<Void> baseIntnetCallBack);
    //删除通话记录
    void deleteMeetingHis(Context context, String token,
                          String accountId, boolean isCycle, String itss,
                          BaseIntnetCallBack<Void> baseIntnetCallBack);
    //查询历史会议列表
    void queryHistoryMeetingList(Context context, String token,
                                        String accountId, boolean isCycle, String businessId, String startTime,
                                        String endTime, BaseIntnetCallBack<QueryMeetingEntity> baseIntnetCallBack);
    //查询在线会议列表
    void getOnlineMeeting(Context context,String uid, String companyId, boolean isSyn,
                          String userCode, int businessId, BaseIntnetCallBack<QueryMeetingEntity> callBack);
    //修改参会人员状态
    void updatePaticipantsState(Context context, String token,
                                String accountId, boolean isCycle, String confId, long userId,
                                String deviceId, int paticipantsState, int mediaState,
                                BaseIntnetCallBack<Void> baseIntnetCallBack);
    //设备切换加入会议
    void switchingDeviceJoinMeeting(Context context, String token,
                                           String accountId, boolean isCycle, Map params,
                                           BaseIntnetCallBack<Void> baseIntnetCallBack);
    //根据会议key查询会议详情
    void getMeetingByKey(Context context, String token,
                                String accountId, boolean isCycle, String conferenceKey,
                                BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity> baseIntnetCallBack);
    //同步消息提醒状态
    void syncMsgReceiveStatusInfo(Context context,String token,
                                  String accountId, boolean isCycle, Map params,
                                  BaseIntnetCallBack<MsgReceiveInfoData> baseIntnetCallBack);
    //新增消息提醒
    void addMsgReceiveStatus(Context context,String token,
                             String accountId, boolean isCycle, Map params,
                             BaseIntnetCallBack<Void> baseIntnetCallBack);
    //撤销消息提醒
    void revokeMsgReceiveStatus(Context context,String token,
                                String accountId, boolean isCycle, Map params, BaseIntnetCallBack<Void> baseIntnetCallBack);
    //查询内部会议id是否在会议中
    void checkMeetingRoomByIMMeetingId(Context context,String token,
                                       String accountId, boolean isCycle, String imMeetingId,
                                       BaseIntnetCallBack<IInMeetingStateEntity> baseIntnetCallBack);

    //修改个人会议设置
    void updatePersonalStatus(Context context, String token,
                              String accountId, boolean isCycle, String confId, long userId,
                              String deviceId, String persInfo, String pushConfig, BaseIntnetCallBack<Void> baseIntnetCallBack);

    //修改会议全场静音状态
    void updateSilenceAllStatus(Context context, String token,
                              String accountId, boolean isCycle, String confId,
                              int mediaActionAll, BaseIntnetCallBack<Void> baseIntnetCallBack);
    //修改会议室状态
    void updateMeetingRoomState(Context context, String token,
                                String accountId, boolean isCycle, int status,String confId,
                                BaseIntnetCallBack<Void> baseIntnetCallBack);
}
