/*
 * Makes instant-messaging operations available as one capability object: friends, meetings,
 * participant and moderator control, message-receipt status, group robots and IM groups. Each
 * method builds a new IMServiceImpl and forwards its arguments to it unchanged and in the same
 * order. Except for getCapListModel, no method returns a value. Results reach the caller only
 * through the callback argument, which is passed straight to the service. The object keeps no
 * state besides the three strings reported by getCapListModel, and it keeps no service instance
 * between calls, so the methods need no particular call order from this class's side.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.AddFriendCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.GetFriendsListCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.IMServiceImpl;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.CreateMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.Friend;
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
import com.eltario.baseabilitysdk.entity.meetings.ImMeetingId;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.Map;

public class IMAbility implements CapListAbility
{
    /**
     * Together with ver and code, this is the description returned by getCapListModel; none of the
     * three is reassigned after construction.
     */
    private String name = "登录";
    private String ver = "1000";
    private String code = "Login";

    public IMAbility()
    {
        super();
    }

    /**
     * The getFriendsListCallBack is forwarded untouched, so the service alone decides when it
     * fires and with what data.
     */
    public void getFriendsList(Context context, String phoneNum, String deviceid, boolean is_return, GetFriendsListCallBack getFriendsListCallBack)
    {
        new IMServiceImpl().getFriendsList(context, phoneNum, deviceid, is_return, getFriendsListCallBack);
    }

    /**
     * This method puts the service in a local before calling it, but the effect is the same single
     * forwarded call. from and friend are passed in that order, so swapping them at a call site
     * swaps them at the service too.
     */
    public void addFriend(Context context, String phoneNum, String deviceid, boolean is_return, Friend from, Friend friend, AddFriendCallBack addFriendCallBack)
    {
        IMServiceImpl imService = new IMServiceImpl();
        imService.addFrend(context, phoneNum, deviceid, is_return, from, friend, addFriendCallBack);
    }

    public void deletefriend(Context context, String phoneNum, String deviceid, boolean is_return, Friend from, Friend friend, BaseCallBack baseCallBack)
    {
        new IMServiceImpl().deletefriend(context, phoneNum, deviceid, is_return, from, friend, baseCallBack);
    }

    /**
     * The request fields come in a string map rather than as separate phone or token parameters,
     * and the result arrives as a NewFriendsListEntity.
     */
    public void getNewFriendsList( Context context, boolean is_return, Map<String, String> map, BaseIntnetCallBack<NewFriendsListEntity> callBack){
        new IMServiceImpl().getNewFriendsList(context,is_return,map,callBack);
    }

    /**
     * Every meeting field is forwarded by position to craeteMeeting. startTime is a long while
     * beginTime is a String, and the two int codes meeting_type and data_type follow meeting_Id,
     * so callers must keep this exact order.
     */
    public void CreateMeetingUpdate(Context context, String token, String userId, boolean is_return, String meeting_Id,int meeting_type,int data_type, String meetingAgenda,String meetingDataRemark,long startTime,int durationTime,String meetingPassWord,String beginTime, final BaseIntnetCallBack<CreateMeetingEntity> callBack) {
        new IMServiceImpl().craeteMeeting(context,token,userId,is_return,meeting_Id,meeting_type,data_type, meetingAgenda,meetingDataRemark,startTime,durationTime,meetingPassWord,beginTime,callBack);
    }

    /**
     * The callback is typed Void, so it carries no payload entity, only the outcome of the
     * request.
     */
    public void addMembersForMeeting(Context context, String token, String userId, boolean is_return, String meeting_Id, String phone, String meeting_from, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().addMembersForMeeting(context,token,userId,is_return,meeting_Id,phone,meeting_from,callBack);
    }

    public void updateMeetingRoomState(Context context, String token, String userId, boolean is_return, int state, String meeting_id, final BaseIntnetCallBack<Void> callBack){
        new IMServiceImpl().updateMeetingRoomState(context,token,userId,is_return,state,meeting_id,callBack);
    }

    /**
     * Here state and is_return_id are ints, while updatePersonalStatus takes values with the same
     * names as Strings; the two methods go to different service calls.
     */
    public void updatePaticipantsState(Context context, String token, String userId, boolean is_return, String meeting_id,long stateTime, String remark, int state, int is_return_id, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().updatePaticipantsState(context,token,userId,is_return,meeting_id,stateTime,remark,state,is_return_id,callBack);
    }

    /**
     * This method and the ones after it, up to switchingDeviceJoinMeeting, are static and are
     * called on the class without an instance. is_locked is passed through as an int without any
     * range check.
     */
    public static void updateLockStatus(Context context, String token, String userId, boolean is_return, String meeting_id, int is_locked, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().updateLockStatus(context,token,userId,is_return,meeting_id,is_locked,callBack);
    }

    /**
     * The result is a QueryMeetingEntity, the same type that queryHistoryMeetingList delivers.
     */
    public static void getOnlineMeeting(Context context, String token, String userId, boolean is_return, String meeting_id, int is_online_list_id, final BaseIntnetCallBack<QueryMeetingEntity> callBack) {
        new IMServiceImpl().getOnlineMeeting(context,token,userId,is_return,meeting_id,is_online_list_id,callBack);
    }

    public static void getMeetingStatus(Context context, String token, String userId, boolean is_return, String meeting_id, final BaseIntnetCallBack<MeetingMemberInfo> callBack) {
        new IMServiceImpl().getMeetingStatus(context,token,userId,is_return,meeting_id,callBack);
    }

    public static void resetModerator(Context context, String token, String userId, boolean is_return, String grant_user_id, String meeting_id, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().resetModerator(context,token,userId,is_return,grant_user_id,meeting_id,callBack);
    }

    /**
     * Like removeMember, this sends tmp_appointment_code_id together with meeting_id. The affected
     * user is crowding_user_id here and specified_user_code in removeMember.
     */
    public static void repeatedCall(Context context, String token, String userId, boolean is_return, String crowding_user_id, String meeting_id, String remark, String tmp_appointment_code_id, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().repeatedCall(context,token,userId,is_return,crowding_user_id,meeting_id,remark,tmp_appointment_code_id,callBack);
    }

    public static void removeMember(Context context, String token, String userId, boolean is_return, String specified_user_code, String meeting_id, String tmp_appointment_code_id, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().removeMember(context,token,userId,is_return,specified_user_code,meeting_id,tmp_appointment_code_id,callBack);
    }

    /**
     * The map is a raw Map, so its key and value types are not checked at compile time, and
     * whatever it holds goes to the service as is.
     */
    public static void reportingUserStatus(Context context, String token, String userId, boolean is_return, Map map, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().reportingUserStatus(context,token,userId,is_return,map,callBack);
    }

    public static void switchingDeviceJoinMeeting(Context context, String token, String userId, boolean is_return, Map map, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().switchingDeviceJoinMeeting(context,token,userId,is_return,map,callBack);
    }

    /**
     * From here on the methods are instance methods again. name, phone and duration are forwarded
     * as strings and are not parsed here.
     */
    public void queryHistoryMeetingList(Context context, String token, String userId, boolean is_return, String name, String phone, String duration, final BaseIntnetCallBack<QueryMeetingEntity> callBack) {
        new IMServiceImpl().queryHistoryMeetingList(context, token, userId, is_return,name, phone,duration, callBack);
    }

    public void queryPaticipantsInfo(Context context, String token, String userId, boolean is_return, String meeting_id, final BaseIntnetCallBack<QueryPaticipantsInfoEntity> callBack) {
        new IMServiceImpl().queryPaticipantsInfo(context, token, userId, is_return,meeting_id, callBack);
    }

    public void deleteMeetingHis(Context context, String token, String userId, boolean is_return, String meeting_id, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().deleteMeetingHis(context, token, userId, is_return,meeting_id, callBack);
    }

    public void updatePersonalStatus(Context context, String token, String userId, boolean is_return, String meeting_id,long stateTime, String remark, String state, String is_return_id, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().updatePersonalStatus(context, token, userId, is_return,meeting_id,stateTime, remark, state,is_return_id, callBack);
    }

    public void updateSilenceAllStatus(Context context, String token, String userId, boolean is_return, String meeting_id, int state, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().updateSilenceAllStatus(context, token, userId, is_return,meeting_id,state, callBack);
    }

    /**
     * The single key is the only lookup input, and the answer is a
     * QueryAllPaticipantsDetailInfoEntity.
     */
    public void getMeetingByKey(Context context, String token, String userId, boolean is_return, String key, final BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity> callBack) {
        new IMServiceImpl().getMeetingByKey(context, token, userId, is_return,key, callBack);
    }
    /**
     * uid is a long, unlike the String identifiers used elsewhere in this class.
     */
    public void getUserInfoByUid(Context context, String token, String userId, boolean is_return, long  uid, final BaseIntnetCallBack<EmployeeModel> callBack){
        new IMServiceImpl().getUserInfoByUid(context, token, userId, is_return,uid, callBack);
    }

    /**
     * Both this method and checkMeetingRoomByIMMeetingId deliver an IInMeetingStateEntity; this
     * one looks up by phone and the other by meeting_id.
     */
    public  static void  checkIInMeetingState(Context context, String token, String userId, boolean is_return, String phone,final BaseIntnetCallBack<IInMeetingStateEntity> callBack){
        new IMServiceImpl().checkIInMeetingState(context, token, userId, is_return,phone, callBack);
    }

    public static void checkMeetingRoomByIMMeetingId(Context context, String token, String userId, boolean is_return, String meeting_id, final BaseIntnetCallBack<IInMeetingStateEntity> callBack) {
        new IMServiceImpl().checkMeetingRoomByIMMeetingId(context,token,userId,is_return,meeting_id,callBack);
    }

    /**
     * The add, revoke and sync receive-status calls all take a raw Map. Only the sync call
     * delivers data, as a MsgReceiveInfoData.
     */
    public static void addMsgReceiveStatus(Context context, String token, String userId, boolean is_return, Map map, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().addMsgReceiveStatus(context,token,userId,is_return,map,callBack);
    }

    public static void revokeMsgReceiveStatus(Context context, String token, String userId, boolean is_return, Map map, final BaseIntnetCallBack<Void> callBack) {
        new IMServiceImpl().revokeMsgReceiveStatus(context,token,userId,is_return,map,callBack);
    }

    public static void syncMsgReceiveStatusInfo(Context context, String token, String userId, boolean is_return, Map map, final BaseIntnetCallBack<MsgReceiveInfoData> callBack) {
        new IMServiceImpl().syncMsgReceiveStatusInfo(context,token,userId,is_return,map,callBack);
    }

    /**
     * These calls take no token or userId, only a context, is_return and a map. Joining answers
     * with an ImMeetingId.
     */
    public static void joinAppointmentMeeting(Context context, boolean is_return, Map map, final BaseIntnetCallBack<ImMeetingId> callBack) {
        new IMServiceImpl().joinAppointmentMeeting(context,is_return,map,callBack);
    }

    public static void shareAppointmentMeeting(Context context, boolean is_return, Map map, final BaseIntnetCallBack<ShareMeetingEntity> callBack) {
        new IMServiceImpl().shareAppointmentMeeting(context,is_return,map,callBack);
    }

    /**
     * This is an instance method, while shareAppointmentMeeting is static; both deliver a
     * ShareMeetingEntity.
     */
    public void shareOnlineMeeting(Context context, boolean is_return, Map map, final BaseIntnetCallBack<ShareMeetingEntity> callBack) {
        new IMServiceImpl().shareOnlineMeeting(context,is_return,map,callBack);
    }

    /**
     * Each call builds a new CapListModel from the fixed name, ver and code fields.
     */
    @Override
    public CapListModel getCapListModel()
    {
        return new CapListModel(name, ver, code);

    }

    /**
     * Only the context and is_return are sent; there is no map and there are no identity strings.
     */
    public void queryGroupRobotList(Context context,boolean is_return, final BaseIntnetCallBack<TeamRobotEntity> callBack){
        new IMServiceImpl().queryGroupRobotList(context,is_return,callBack);
    }
    /**
     * is_return is forwarded unchanged to the service call.
     */
    public void createImGroupByBusinessId(Context context, boolean is_return, Map map, BaseIntnetCallBack<IMGroupEntity> baseIntnetCallBack) {
        new IMServiceImpl().createImGroupByBusinessId(context,is_return,map,baseIntnetCallBack);
    }
    /**
     * Takes the same inputs and delivers the same IMGroupEntity type as createImGroupByBusinessId,
     * but calls the join operation.
     */
    public void joinImGroupByBusinessId(Context context, boolean is_return, Map map, BaseIntnetCallBack<IMGroupEntity> baseIntnetCallBack) {
        new IMServiceImpl().joinImGroupByBusinessId(context,is_return,map,baseIntnetCallBack);
    }
}
