package com.eltario.baseabilitysdk.abilitypresenterservice.IMService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.CreateMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IMGroupEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MeetingMemberInfo;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MsgReceiveInfoData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.NewFriendsListEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryPaticipantsInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.ShareMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.TeamRobotEntity;
import com.eltario.baseabilitysdk.entity.imentity.FriendEntity;
import com.eltario.baseabilitysdk.entity.meetings.ImMeetingId;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * IM相关接口
 * @className: INetIM
 */
public interface INetIM {

    /**
     * 获取好友列表
     */
    @POST("invoke")
    Observable<NetResponse<FriendEntity>> getFriendsList(@Body Map<String, String> params);

    /**
     * 获取新朋友列表
     */
    @POST("invoke")
    Observable<NetResponse<NewFriendsListEntity>> getNewFriendsList(@Body Map<String, String> params);

    /**
     * 添加好友/同意添加好友
     */
    @POST("invoke")
    Observable<NetResponse<Void>> getAddFriend(@Body Map<String, String> params);

    /**
     * 删除好友
     */
    @POST("invoke")
    Observable<NetResponse<Void>> deletefriend(@Body Map<String, String> params);

    /**
     * 根据id获取通讯录
     */
    @POST("invoke")
    Observable<NetResponse<EmployeeModel>> getUserInfoByUid(@Body Map<String, String> params);

    /**
     * 创建会议
     */
    @POST("invoke")
    Observable<NetResponse<CreateMeetingEntity>> createMeeting(@Body Map<String, String> params);

    /**
     * 刷新组群状态
     */
    @POST("invoke")
    Observable<NetResponse<MeetingMemberInfo>> getMeetingStatus(@Body Map<String, String> params);

    /**
     * 加入预约会议
     */
    @POST("invoke")
    Observable<NetResponse<ImMeetingId>> joinAppointmentMeeting(@Body Map<String, String> params);

    /**
     * 加入预约会议群聊
     */
    @POST("invoke")
    Observable<NetResponse<IMGroupEntity>> joinImGroupByBusinessId(@Body Map<String, String> params);

    /**
     * 创建预约会议群聊
     */
    @POST("invoke")
    Observable<NetResponse<IMGroupEntity>> createImGroupByBusinessId(@Body Map<String, String> params);

    /**
     * 分享预约会议
     */
    @POST("invoke")
    Observable<NetResponse<ShareMeetingEntity>> shareAppointmentMeeting(@Body Map<String, String> params);

    /**
     * 分享在线会议
     */
    @POST("invoke")
    Observable<NetResponse<ShareMeetingEntity>> shareOnlineMeeting(@Body Map<String, String> params);

    /**
     * 查询群机器人列表
     */
    @POST("invoke")
    Observable<NetResponse<TeamRobotEntity>> queryGroupRobotList(@Body Map<String, String> params);

    /**
     * 锁定/解锁会议
     */
    @POST("invoke")
    Observable<NetResponse<Void>> updateLockStatus(@Body Map<String, String> params);

    /**
     * 查询会议人员
     */
    @POST("invoke")
    Observable<NetResponse<QueryPaticipantsInfoEntity>> queryPaticipantsInfos(@Body Map<String, String> params);

    /**
     * 判断用户是否在会议中
     */
    @POST("invoke")
    Observable<NetResponse<IInMeetingStateEntity>> checkIInMeetingState(@Body Map<String, String> params);

    /**
     * 设置管理员
     */
    @POST("invoke")
    Observable<NetResponse<Void>> resetModerator(@Body Map<String, String> params);

    /**
     * 删除与会人
     */
    @POST("invoke")
    Observable<NetResponse<Void>> removeMember(@Body Map<String, String> params);

    /**
     * 再次呼叫
     */
    @POST("invoke")
    Observable<NetResponse<Void>> repeatedCall(@Body Map<String, String> params);

    /**
     * 上报个人状态
     */
    @POST("invoke")
    Observable<NetResponse<Void>> reportingUserStatus(@Body Map<String, String> params);

    /**
     * 邀请成员加入会议
     */
    @POST("invoke")
    Observable<NetResponse<Void>> addMembersForMeeting(@Body Map<String, String> params);

    /**
     * 删除通话记录
     */
    @POST("invoke")
    Observable<NetResponse<Void>> deleteMeetingHis(@Body Map<String, String> params);

    /**
     * 查询历史会议列表
     */
    @POST("invoke")
    Observable<NetResponse<QueryMeetingEntity>> queryHistoryMeeting(@Body Map<String, String> params);

    /**
     * 查询在线会议列表
     */
    @POST("invoke")
    Observable<NetResponse<QueryMeetingEntity>> getOnlineMeeting(@Body Map<String, String> params);

    /**
     * 修改参会人员状态
     */
    @POST("invoke")
    Observable<NetResponse<Void>> updatePaticipantsState(@Body Map<String, String> params);

    /**
     * 设备切换加入会议
     */
    @POST("invoke")
    Observable<NetResponse<Void>> switchingDeviceJoinMeeting(@Body Map<String, String> params);

    /**
     * 根据会议key查询会议详情
     */
    @POST("invoke")
    Observable<NetResponse<QueryAllPaticipantsDetailInfoEntity>> getMeetingByKey(@Body Map<String, String> params);

    /**
     * 同步消息提醒状态
     */
    @POST("invoke")
    Observable<NetResponse<MsgReceiveInfoData>> syncMsgReceiveStatusInfo(@Body Map<String, String> params);

    /**
     * 新增消息提醒
     */
    @POST("invoke")
    Observable<NetResponse<Void>> addMsgReceiveStatus(@Body Map<String, String> params);

    /**
     * 撤销消息提醒
     */
    @POST("invoke")
    Observable<NetResponse<Void>> revokeMsgReceiveStatus(@Body Map<String, String> params);

    /**
     * 查询内部会议id是否在会议中
     */
    @POST("invoke")
    Observable<NetResponse<IInMeetingStateEntity>> checkMeetingRoomByIMMeetingId(@Body Map<String, String> params);

    /**
     * 修改个人会议设置
     */
    @POST("invoke")
    Observable<NetResponse<Void>> updatePersonalStatus(@Body Map<String, String> params);

    /**
     * 修改会议全场静音状态
     */
    @POST("invoke")
    Observable<NetResponse<Void>> updateSilenceAllStatus(@Body Map<String, String> params);

    /**
     * 会议室状态更新
     */
    @POST("invoke")
    Observable<NetResponse<Void>> updateMeetingRoomState(@Body Map<String, String> params);

}
