/*
 * Wraps meeting requests (create, join, share, search, moderate, status updates) as static methods
 * that each fetch the ability registered under the IM constant from the AbilityGateWay singleton
 * and forward the caller's arguments to it. Most calls also pass a fixed endpoint path,
 * AVCHAT_SERVER_KEY and a boolean flag. No state is kept between calls apart from the constant
 * key. Each result or failure arrives only through the BaseIntnetCallBack passed in, typed to the
 * expected entity or Void. The gateway must already hold an IMAbility under that constant, because
 * the cast throws ClassCastException for any other type.
 */
package com.eltario.baseabilitysdk.requestcenter.im;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.CreateMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MeetingMemberInfo;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryPaticipantsInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.ShareMeetingEntity;
import com.eltario.baseabilitysdk.entity.meetings.ImMeetingId;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.Map;

public class AVChatMeetingRequestManager {
    /**
     * Sent with every call that names an /ilink-im path; getUserInfoByUid sends its own
     * address-book key instead, and the join and share methods at the end send no key at all.
     */
    private static final String AVCHAT_SERVER_KEY = "YOUR_AVCHAT_SERVER_KEY";


    /**
     * Every argument goes on in the declared order after the v2/create path, key and false flag.
     * inviteMembers arrives as one String and is not split or checked here.
     */
    public static void createMeeting(Context context, String roomUserCode, int confMode, int inviteAll, String confName, String confPwd, long confDate, int confDuration,String bookDesc, String inviteMembers, BaseIntnetCallBack<CreateMeetingEntity> openCallBack){
        // The lookup is repeated in every method and nothing is cached, so whatever ability the
        // gateway holds at call time is the one used.
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        abilitysdk.CreateMeetingUpdate(context, "/ilink-im/meeting/v2/create", AVCHAT_SERVER_KEY, false, roomUserCode, confMode, inviteAll, confName, confPwd, confDate, confDuration, bookDesc, inviteMembers, openCallBack);
    }
    //修改参会状态
    public static void updatePersonalStatus(Context context,String Token,long timeStamp,String appointmentID,String userCode, String personalStatus,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Token and timeStamp come from the caller unchanged; this class neither builds nor
        // refreshes them.
        abilitysdk.updatePersonalStatus(context, "/ilink-im/meeting/v2/updatePersonalStatus", AVCHAT_SERVER_KEY, false, Token, timeStamp, appointmentID, userCode, personalStatus, openCallBack);
    }
    //邀请人入会
    public static void addParticipants(Context context,String meetingRoomId,String inviteMembers,String inviteSubject,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        abilitysdk.addMembersForMeeting(context, "/ilink-im/meeting/v2/addParticipants", AVCHAT_SERVER_KEY, false, meetingRoomId, inviteMembers, inviteSubject, openCallBack);
    }
    // 更新 锁定状态
    public static void updateLockStatus(Context context,String callNo,int isLock,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // isLock is an int. A caller holding a boolean can turn it into 1 or 0 with
        // returnIntByBool.
        IMAbility.updateLockStatus(context, "/ilink-im/meeting/v2/updateLockStatus", AVCHAT_SERVER_KEY, false, callNo, isLock, openCallBack);
    }
    //修改全体静音状态
    public static void updateSilenceAllStatus(Context context,String callNo,int isSilence,BaseIntnetCallBack<Void> subscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        abilitysdk.updateSilenceAllStatus(context, "/ilink-im/meeting/v2/updateSilenceAllStatus", AVCHAT_SERVER_KEY, false, callNo, isSilence, subscriber);
    }
    //修改单人静音状态
    public static void updateParticipantsStatus(Context context,String roomName,long timeStamp,String callNo,int isSilence,int isShare,BaseIntnetCallBack<Void> subscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Mutes or unmutes one participant, which roomName and callNo identify. isSilence and
        // isShare are sent together, so the caller has to supply both even to change only one.
        abilitysdk.updatePaticipantsState(context, "/ilink-im/meeting/v2/updateParticipantsStatus", AVCHAT_SERVER_KEY, false, roomName, timeStamp, callNo, isSilence, isShare, subscriber);
    }
    //会议列表
    public static void getOnlineMeeting(Context context,String key,int type,BaseIntnetCallBack<QueryMeetingEntity> abstractClassSubscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // The key and type filters pass through as given. The result is the same
        // QueryMeetingEntity type that searchHistoryMeeting returns.
        IMAbility.getOnlineMeeting(context,"/ilink-im/meeting/v2/getOnlineMeeting",AVCHAT_SERVER_KEY,false,key, type, abstractClassSubscriber);
    }
    //获取当前会议的所有参会人状态
    public static void getMeetingStatus(Context context,String callId,BaseIntnetCallBack<MeetingMemberInfo> abstractClassSubscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Asks for the state of every participant in the meeting callId names; the result comes
        // back as a single MeetingMemberInfo.
        IMAbility.getMeetingStatus(context,"/ilink-im/meeting/v2/getMeetingStatus",AVCHAT_SERVER_KEY,false,callId, abstractClassSubscriber);
    }
    //搜索历史会议
    public static void searchHistoryMeeting(Context context,String confName,BaseIntnetCallBack<QueryMeetingEntity> subscriber) {
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // The user code is read from UserData for the current context rather than taken from the
        // caller, and an empty string fills the slot before confName. The flag is true here, as it
        // is for searchParticipants, checkAppointmentMeetingByIMMeetingId and deleteMeetingHis.
        abilitysdk.queryHistoryMeetingList(context,"/ilink-im/meeting/v2/searchHistoryMeeting", AVCHAT_SERVER_KEY, true, UserData.getInstance().getUserCode(context),"", confName, subscriber);
    }
    //搜索参会人
    public static void searchParticipants(Context context,String userCode,BaseIntnetCallBack<QueryPaticipantsInfoEntity> subscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Looks up participants by one userCode and reports the match as a
        // QueryPaticipantsInfoEntity.
        abilitysdk.queryPaticipantsInfo(context, "/ilink-im/meeting/v2/searchParticipants", AVCHAT_SERVER_KEY, true, userCode, subscriber);
    }
    //根据房间号获取会议信息
    public static void getMeetingDetailByRoomName(Context context,String meetingKey,BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity> subscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // The caller's room name goes on as meetingKey to the getMeetingByKey path.
        abilitysdk.getMeetingByKey(context,"/ilink-im/meeting/v2/getMeetingByKey", AVCHAT_SERVER_KEY, false, meetingKey, subscriber);
    }
    //id获取人信息
    public static void getUserInfoByUid(Context context,long id,BaseIntnetCallBack<EmployeeModel> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // This is the only request here outside /ilink-im. It goes to the address-book path with
        // its own key, and the numeric id passes through unchanged.
        abilitysdk.getUserInfoByUid(context, "/ilink-address-book/getUserInfoByUid", "YOUR_ADDRESS_BOOK_SERVER_KEY", false, id, openCallBack);
    }
    //检测用户是否在房间
    public static void checkIInMeetingState(Context context,String roomName,boolean isBook,BaseIntnetCallBack<IInMeetingStateEntity> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Unlike the other methods, this one does not hard-code the boolean slot. The caller's
        // isBook fills it.
        IMAbility.checkIInMeetingState(context,"/ilink-im/meeting/v2/checkMeetingRoom", AVCHAT_SERVER_KEY, isBook, roomName, openCallBack);
    }
    //查询当前会议是否存在
    public static void checkMeetingRoomByIMMeetingId(Context context,String meetingId,BaseIntnetCallBack<IInMeetingStateEntity> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Shares checkMeetingRoomByIMMeetingId with checkAppointmentMeetingByIMMeetingId below.
        // This one uses the checkMeetingRoomByIMMeetingId path and false.
        IMAbility.checkMeetingRoomByIMMeetingId(context,"/ilink-im/meeting/v2/checkMeetingRoomByIMMeetingId", AVCHAT_SERVER_KEY, false, meetingId, openCallBack);
    }
    //查询当前预约会议是否存在
    public static void checkAppointmentMeetingByIMMeetingId(Context context,String meetingId,BaseIntnetCallBack<IInMeetingStateEntity> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // The same ability method as the one above, but with the appointment path and true, so the
        // two checks differ only in path and flag.
        IMAbility.checkMeetingRoomByIMMeetingId(context,"/ilink-im/meeting/v2/checkAppointmentMeetingByIMMeetingId", AVCHAT_SERVER_KEY, true, meetingId, openCallBack);
    }
    //删除历史会议
    public static void deleteMeetingHis(Context context,String callNo,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // The meeting to delete is named by callNo, and the flag is true.
        abilitysdk.deleteMeetingHis(context,"/ilink-im/meeting/v2/deleteMeeting", AVCHAT_SERVER_KEY, true,callNo, openCallBack);
    }
    //修改会议状态
    public static void stopMeeting(Context context,String callNo,int state,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // The order is swapped on the way through: this method receives callNo and then state, but
        // forwards state before callNo, as the ability method expects.
        abilitysdk.updateMeetingRoomState(context,"/ilink-im/meeting/v2/updateStauts", AVCHAT_SERVER_KEY, false,state, callNo, openCallBack);
    }

    //重置管理员
    public static void resetModerator(Context context,String conferNo,String moderator,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Sends the meeting number with the new moderator's identifier; the current user is not
        // added automatically.
        IMAbility.resetModerator(context,"/ilink-im/meeting/v2/resetModerator", AVCHAT_SERVER_KEY, false,conferNo, moderator, openCallBack);
    }
    //主持人操作：重新呼叫
    public static void repeatedCall(Context context,String conferNo,String crtUserCode,String invitePartCodes,String inviteMeetingMode,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // The caller supplies the acting user's code, the codes to call again and the meeting mode
        // as strings, and all of them are forwarded unchanged.
        IMAbility.repeatedCall(context,"/ilink-im/meeting/v2/repeatedCall", AVCHAT_SERVER_KEY, false,conferNo, crtUserCode, invitePartCodes, inviteMeetingMode, openCallBack);
    }
    //主持人操作：移除成员
    public static void removeMember(Context context,String conferNo,String invitePartCode,String crtUserCode,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Only one participant code is removed per request, and the acting user's code follows it.
        IMAbility.removeMember(context,"/ilink-im/meeting/v2/removeMember", AVCHAT_SERVER_KEY, false,conferNo, invitePartCode, crtUserCode, openCallBack);
    }

    public static void reportingUserStatus(Context context,Map map,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // The raw Map is forwarded as-is, so its keys and values must already match what the
        // endpoint reads. Nothing is added or checked here.
        IMAbility.reportingUserStatus(context,"/ilink-im/meeting/v2/reportingUserStatus", AVCHAT_SERVER_KEY, false,map, openCallBack);
    }

    public static void switchingDeviceJoinMeeting(Context context,Map map,BaseIntnetCallBack<Void> openCallBack){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Like reportingUserStatus, this sends a caller-built Map to its own path with
        // AVCHAT_SERVER_KEY and false.
        IMAbility.switchingDeviceJoinMeeting(context,"/ilink-im/meeting/v2/switchingDeviceJoinMeeting", AVCHAT_SERVER_KEY, false,map, openCallBack);
    }

    public static void joinAppointmentMeeting(Context contex, boolean isAppointment, Map map, BaseIntnetCallBack<ImMeetingId> subscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // No path or key is given here. isAppointment and the map go straight to the ability, and
        // the meeting id comes back as an ImMeetingId.
        IMAbility.joinAppointmentMeeting(contex, isAppointment, map, subscriber);
    }

    public static void shareAppointmentMeeting(Context contex, boolean isAppointment, Map map, BaseIntnetCallBack<ShareMeetingEntity> subscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Has the same shape as joinAppointmentMeeting, but the callback receives a
        // ShareMeetingEntity.
        IMAbility.shareAppointmentMeeting(contex, isAppointment, map, subscriber);
    }

    public static void shareOnlineMeeting(Context context, boolean isAppointment, Map map, BaseIntnetCallBack<ShareMeetingEntity> subscriber){
        IMAbility abilitysdk = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        // Takes the same arguments as shareAppointmentMeeting and also passes isAppointment on,
        // but calls shareOnlineMeeting on the looked-up ability.
        abilitysdk.shareOnlineMeeting(context, isAppointment, map, subscriber);
    }

    //判断int值是否为 1 是 0否
    public static boolean returnBoolByInt(int tag){
        // Only the value 1 yields true. For example, 2 and -1 give false just as 0 does.
        return  tag == 1?true:false;
    }
    //判断boolean值返回对应int值 1 是 0否
    public static int returnIntByBool(boolean tag){
        // Returns 1 for true and 0 for false. A round trip through both helpers is therefore
        // lossy: returnIntByBool(returnBoolByInt(2)) gives 0.
        return  tag == true?1:0;
    }

}
