package com.eltario.ilink.avchatkit.teamavchat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.view.bubble.MenuItem;
import com.eltario.baseabilitysdk.view.bubble.TopRightMenu;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatAdapter;
import com.eltario.ilink.avchatkit.teamavchat.common.AVChatNetWrokQuality;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 群视频话页面
 */
public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {
    /**
     * Map keys for reportingUserStatus.
     */
    private static final String KEY_MEETING_ID = "meeting_id";
    private static final String KEY_OBJECT_UID = "object_uid";
    private static final String KEY_REPORT_TYPE = "report_type";
    private static final String KEY_REPORT_ACTION = "report_action";
    List<MenuItem> videoQulityMenuItems = new ArrayList<>();
    private TopRightMenu videoQulityDetailPopwindow;
    private LinearLayout ll_networkstate;
    private int rxVideoPacketLossRate = 0;
    private int txVideoPacketLossRate = 0;
    private int memoryAppUsageRatio = 0;
    private long downRtt = 0;
    private long upRtt = 0;
    /**
     * The call starts with video off and the microphone on.
     */
    boolean videoMute=true;//视频禁言
    boolean microphoneMute=false;//麦克风禁言
    private static boolean isEmee=false;
    private View p2pCallLayout;     // 正在呼叫的界面
    private View p2pSurfaceLayout;
    private TeamAVChatAdapter adapter; //视频群聊host数据适配器
    private EmployeeModel inviateUserInfo;
    private List<DepartmentModel> allDepartmentModelList = new ArrayList<>();
    private List<TeamAVChatItem> data;
    private List<String> joinedMembersAccountList = new ArrayList<>();
    private List<String> unjoinedMembersAccountList = new ArrayList<>();
    /**
     * Brings this screen forward with a launcher-style intent. FLAG_ACTIVITY_NEW_TASK is required
     * because the caller may pass a non-Activity context, and Android only lets such a context
     * start an activity in a new task.
     */
    public static void moveTaskToFrontByIntent1(Context context){
        Intent startAppIndent = new Intent(context,TeamAChatActivity.class);
        startAppIndent.addCategory(Intent.CATEGORY_LAUNCHER);
        startAppIndent.setAction(Intent.ACTION_MAIN);
        startAppIndent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(startAppIndent);
    }

    public void refreshMainView() {

    }
    /**
     * 根据imaccounid获取用户信息
     *
     * @param imId
     */
    public void getUserInfoByIMId(final String value, String imId) {
        ContactAbility ability = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        ability.getUserInfoByIMId(this, imId, false, new BaseIntnetCallBack<EmployeeModel>() {
            @Override
            public void doSuccess(String object) {

            }

            @Override
            public void doFailed(String msg) {

            }

            @Override
            public void doSuccessData(List<EmployeeModel> data) {
                if (data != null) {
                    // Only the first returned employee is used. A null list leaves everything
                    // unchanged.
                    inviateUserInfo = data.get(0);
                    if(value.equals("1"))
                    {
                        ((TextView) p2pCallLayout.findViewById(R.id.avchat_singel_company_name)).setText(inviateUserInfo.getDept());
                    }else if(value.equals("2"))
                    {
                        ((TextView) p2pSurfaceLayout.findViewById(R.id.avchat_singel_company_name)).setText(inviateUserInfo.getDept());
                    }
                }
            }
        });
    }

    //修改会话成员
    public void addPaticipants(final List<DepartmentModel> seletedModels) {
        // addTemp keeps the chosen models so that the success callback can start a check for each
        // added account.
        final List<DepartmentModel> addTemp = new ArrayList<DepartmentModel>();
        JSONArray participantsArray = new JSONArray();

        // The catch sits outside the loop. If a put fails, the loop stops and the entries built so
        // far are still sent.
        try {
            for (DepartmentModel model : seletedModels) {
                DepartmentModel tempModel = model;
                addTemp.add(tempModel);
                org.json.JSONObject obj = new org.json.JSONObject();
                obj.put("user_code", model.getCode());
                obj.put("u_id", model.getU_id());
                obj.put("user_name", model.getName());
                // Every added participant is sent with status 0, the silence flag on and the video
                // flag off.
                obj.put("user_status", 0);
                obj.put("silence_flag", true);
                obj.put("video_flag", false);
                participantsArray.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AVChatMeetingRequestManager.addParticipants(TeamAChatActivity.this, MeetingContact.getInstance().getMeetingID(), participantsArray.toString(), AVChatKit.getAccount(), new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccessData(List<Void> data) {
            }

            @Override
            public void doSuccess(String msg) {
                Log.i("RequestManager", "addParticipants增加成员接口回调成功");

                // The received-call checks start only after the server accepts the addition. On
                // failure the message is shown as a toast and no checks start.
                for (final DepartmentModel model : addTemp) {
                    String accountId = model.getIm_accid();
                    startTimerForCheckReceivedCall(accountId);
                }
            }

            @Override
            public void doFailed(String msg) {
                ToastComponent.info(TeamAChatActivity.this, msg);
            }
        });
    }

    //更新成员状态
    public void updateMembersState(long uid,String accountId) {
        // The mute values sent are this screen's own microphoneMute and videoMute fields,
        // converted by returnIntByBool, and not values belonging to uid. All results are ignored.
        AVChatMeetingRequestManager.updateParticipantsStatus(TeamAChatActivity.this, MeetingContact.getInstance().getMeetingID(), uid, accountId, AVChatMeetingRequestManager.returnIntByBool(microphoneMute), AVChatMeetingRequestManager.returnIntByBool(videoMute), new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccess(String msg) {

            }

            @Override
            public void doFailed(String msg) {
            }

            @Override
            public void doSuccessData(List<Void> data) {

            }
        });
    }

    /**
     * Sends state 1 for the current meeting id. Success and failure are both ignored.
     */
    public void stopMeeting() {
        IMAbility ability = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        ability.updateMeetingRoomState(this, "/ilink-im/meeting/v2/updateStauts", "YOUR_SERVICE_KEY", false,
                1, MeetingContact.getInstance().getMeetingID(), new BaseIntnetCallBack<Void>() {

                    @Override
                    public void doSuccess(String msg) {

                    }

                    @Override
                    public void doFailed(String msg) {

                    }

                    @Override
                    public void doSuccessData(List<Void> data) {

                    }
                });
    }

    public void updatePersonalStatueFun()
    {
        // isEmee is static, so the noise-reduction flag sent here is shared by every instance of
        // this activity and outlives any one of them.
        updatePersonalStatus(microphoneMute,videoMute,isEmee);
    }
    //更新个人状态
    public void updatePersonalStatus(boolean aBoolean, boolean videoMute, boolean b) {
        String isMicophoneMute = aBoolean ? "1" : "0";
        String isVideoMute = videoMute ? "1" : "0";
        String NoiseReductionMode = b ? "1" : "0";
        AVChatMeetingRequestManager.updatePersonalStatus(this, MeetingContact.getInstance().getMeetingID(), com.eltario.ilink.avchatkit.AVChatKit.getUid(), isMicophoneMute, isVideoMute, NoiseReductionMode, new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccessData(List<Void> data) {

            }

            @Override
            public void doSuccess(String msg) {

            }

            @Override
            public void doFailed(String msg) {

            }
        });
    }
/**
 * 一键静音/解除静音
 */
public void updateSilenceAllStatus(boolean mute)
        {
            IMAbility ability = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
            ability.updateSilenceAllStatus(this, "/ilink-im/meeting/v2/updateSilenceAllStatus", "YOUR_SERVICE_KEY", false,
            MeetingContact.getInstance().getMeetingID(), mute ? 1 : 0, new BaseIntnetCallBack<Void>() {
        @Override
        public void doSuccessData(List<Void> data) {

        }

        @Override
        public void doSuccess(String msg) {

        }

        @Override
        public void doFailed(String msg) {

        }
    });
}

    /**
     * 获取会议详情
     */
    public void getMeetingDetailByRoomName() {
        AVChatMeetingRequestManager.getMeetingDetailByRoomName(this, MeetingContact.getInstance().getMeetingID(), new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
            @Override
            public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> datas)
            {
            }

            @Override
            public void doSuccess(String msg) {

            }

            @Override
            public void doFailed(String msg) {

            }
        });
    }

    /**
     * 操作会中成员
     */
    BaseIntnetCallBack<Void> baseIntnetCallBack = new BaseIntnetCallBack<Void>() {
        @Override
        public void doSuccessData(List<Void> data) {

        }

        @Override
        public void doSuccess(String msg) {

        }

        @Override
        public void doFailed(String msg) {
            ToastComponent.info(TeamAChatActivity.this, msg);
        }
    };

    //操作会中的成员静音
    public void operateMemberSilence(boolean isGaging, long uid) {
        // The keys come from the constants above. The report type is sent as an int and the action
        // as a string.
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_MEETING_ID, MeetingContact.getInstance().getMeetingID());
        map.put(KEY_OBJECT_UID, uid);
        map.put(KEY_REPORT_TYPE, 3);
        map.put(KEY_REPORT_ACTION, isGaging ? "0" : "1");//0: 禁言；1: 解除禁言

        AVChatMeetingRequestManager.reportingUserStatus(this, map, baseIntnetCallBack);
    }

    //移除联系人临时列表中数据
    public void removeContactSelectedList(String u_id) {
        // Removing through the iterator avoids ConcurrentModificationException while looping.
        for (Iterator<DepartmentModel> iterator = ContactSelectedList.getInstance().getSelectedPersonDepartmentModels().iterator(); iterator.hasNext();) {
            DepartmentModel tempModel = iterator.next();
            String idTemp = tempModel.getIm_accid();
            if (u_id.equals(idTemp)) {
                iterator.remove();
            }
        }
        for (Iterator<DepartmentModel> iterator = allDepartmentModelList.iterator(); iterator.hasNext();) {
            DepartmentModel tempModel = iterator.next();
            String idTemp = tempModel.getIm_accid();
            if (u_id.equals(idTemp)) {
                iterator.remove();
            }
        }

    }

    //去除list中的重复元素
    public  List<DepartmentModel> removeSame(List<DepartmentModel> departmentModels){
        Set<DepartmentModel> dataSet = new HashSet<>();
        List<DepartmentModel> list  =  new ArrayList<>();
        for (DepartmentModel model : departmentModels) {
            if (dataSet.add(model)) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 格式化成员数据
     */
    public void formatDataDepartmentmodelList(List<DepartmentModel> joinedList) {
        // Rebuilds the shared joined-meeting list from scratch. A model is kept only when some
        // adapter tile has the same IM account. It is added once per matching tile, so two tiles
        // with one account add it twice. Every model's im_accid must be non-null.
        List<DepartmentModel> joinedListTemp = removeSame(joinedList);
        ContactSelectedList.getInstance().getSelectedJoinedMeeting().clear();
        for (DepartmentModel model : joinedListTemp) {
            List<TeamAVChatItem> joinedMembersitems = adapter.getData();
            for (TeamAVChatItem item : joinedMembersitems) {
                if (model.getIm_accid().equals(item.getAccount())) {
                    ContactSelectedList.getInstance().getSelectedJoinedMeeting().add(model);
                }
            }
        }
    }

    //从已入会账号列表中移除
    public void removejionEdString(String account) {
        for (Iterator<String> iterator = joinedMembersAccountList.iterator(); iterator.hasNext();) {
            if (iterator.next().equals(account)) {
                iterator.remove();
            }
        }
    }

    //从未入会账号列表中移除
    public void removeUnjionEdString(String account) {
        for (Iterator<String> iterator = unjoinedMembersAccountList.iterator(); iterator.hasNext();) {
            if (iterator.next().equals(account)) {
                iterator.remove();
            }
        }
    }

    /**
     * 会中所有成员账号（自己、已入会、未入会，去重）
     */
    public List<String> inMeetingPaticipants() {
        // The result comes from a HashSet, so each account appears once but the order is not
        // stable between calls.
        Set<String> accountSet = new HashSet<>();
        List<String> list = new ArrayList<>();
        if (!this.joinedMembersAccountList.contains(AVChatKit.getAccount())) {
            accountSet.add(AVChatKit.getAccount());
        }
        if (joinedMembersAccountList != null) {
            for (String account : joinedMembersAccountList) {
                accountSet.add(account);
            }
        }
        if (unjoinedMembersAccountList != null) {
            for (String account : unjoinedMembersAccountList) {
                accountSet.add(account);
            }
        }
        for (String account : accountSet) {
            list.add(account);
        }
        return list;
    }

    //群聊展示网络质量网络与视频分辨率等情况
    public void showQulityDetailWinodow(){
        // Clearing first stops repeated openings from piling up old rows. Rows appear as
        // downstream RTT, received loss, upstream RTT, sent loss and memory use. They read the
        // current field values, which stay at 0 until those fields are set.
        videoQulityMenuItems.clear();
        MenuItem item0 = new MenuItem(R.mipmap.icon_arrow_down, AVChatNetWrokQuality.formatQulitydownRttMenu(downRtt));
        item0.setId("downRtt");
        videoQulityMenuItems.add(item0);

        MenuItem item1 = new MenuItem(R.mipmap.icon_arrow_down, AVChatNetWrokQuality.formatQulityrxVideoPacketLossRateMenu(rxVideoPacketLossRate));
        item1.setId("rxVideoPacketLossRate");
        videoQulityMenuItems.add(item1);

        MenuItem item2 = new MenuItem(R.mipmap.icon_arrow_down, AVChatNetWrokQuality.formatQulityupRttMenu(upRtt));
        item2.setId("upRtt");
        videoQulityMenuItems.add(item2);

        MenuItem item3 = new MenuItem(R.mipmap.icon_arrow_down, AVChatNetWrokQuality.formatQulitytxVideoPacketLossRateMenu(txVideoPacketLossRate));
        item3.setId("txVideoPacketLossRate");
        videoQulityMenuItems.add(item3);

        MenuItem item4 = new MenuItem(R.mipmap.icon_arrow_down, AVChatNetWrokQuality.formatQulitymemoryAppUsageRatioMenu(memoryAppUsageRatio));
        item4.setId("memoryAppUsageRatio");
        videoQulityMenuItems.add(item4);

        // Drops down below the network-state view, shifted 10 px to the right.
        videoQulityDetailPopwindow
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .showIcon(false)
                .showDivider(true)
                .dimBackground(true)
                .needAnimationStyle(false)
                .addMenuList(videoQulityMenuItems)
                .showAsDropDown(ll_networkstate, 10, 0);
    }

    //发送会议消息
    public void sendMeetingIMMessage(String account, AVChatRecordState state) {
        // The attachment is always marked AUDIO, whatever the call type.
        AVChatAttachment attachment = new AVChatAttachment();
        attachment.setAvChatRecordState(state);
        attachment.setAvChatType(AVChatType.AUDIO );
        // 创建自定义消息
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, "" , attachment);
        // The message is added to the local message list before sending, so it shows up at once.
        // The false argument marks this as a first send rather than a resend.
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * 群视频内合并中的所有成员转换为字符串
     */
    public String getMultiStr( List<MemberItem> parties)
    {
        // Joins accounts with ';', e.g. [a, b, c] gives "a;b;c". An empty list gives "".
        String str="";
        for (int i=0;i<parties.size();i++)
        {
            if(i==0)
                str=parties.get(0).getAccount();
            else
                str+=";"+parties.get(i).getAccount();
        }
        return str;
    }

    /**
     * 两人会话时向对方发送常用联系人互动数据
     */
    private void sendCommonUserMutualData(QueryAllPaticipantsDetailInfoEntity detailInfoEntity) {
        // Acts only when exactly two participants exist, and only for the one whose account
        // differs from the logged-in IM account.
        if(detailInfoEntity!=null)
        {
            if(detailInfoEntity.getList().size()==2)
            {
                for (QueryAllPaticipantsDetailInfoEntity.ParticipantsData data : detailInfoEntity.getList()) 
                {
                    if(!data.getAcc_id().equals(UserData.getInstance().getIMAccount(TeamAChatActivity.this)))
                    {
                        // The activity is captured here because inside the anonymous callbacks
                        // below, this refers to the callback.
                        TeamAChatActivity context = TeamAChatActivity.this;
                        ContactAbility ability = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
                        ability.getUserInfoByIMId(this, data.getAcc_id(), false, new BaseIntnetCallBack<EmployeeModel>() {
                            @Override
                            public void doSuccess(String object) {

                            }

                            @Override
                            public void doFailed(String msg) {

                            }

                            @Override
                            public void doSuccessData(List<EmployeeModel> data) {
                                // Uses the first returned employee's code and tenant code, and
                                // tags the record "P2PMEDIA". The outcome is ignored.
                                if(data!=null&&data.size()>0)
                                {
                                    ContactService.sendMutualData((Context) context,false,data.get(0).getCode(),data.get(0).getTenant_code(),"P2PMEDIA", new BaseCallBack() {
                                        @Override
                                        public void doSuccess(String msg) {
                                        }
                                        @Override
                                        public void doFailed(String msg) {
                                        }
                                    });
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    /**
     * The back key is swallowed and super is not called, so back never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * The NERtcCallbackEx methods from here down are empty, so these engine events have no effect
     * in this class.
     */
    @Override
    public void onError(int i) {

    }

    @Override
    public void onWarning(int i) {

    }

    @Override
    public void onUserAudioMute(long l, boolean b) {

    }

    @Override
    public void onUserVideoStop(long l) {

    }

    @Override
    public void onUserSubStreamVideoStart(long l, int i) {

    }

    @Override
    public void onUserSubStreamVideoStop(long l) {

    }

    @Override
    public void onUserVideoMute(long l, boolean b) {

    }

    @Override
    public void onUserVideoProfileUpdate(long l, int i) {

    }

    @Override
    public void onAudioEffectFinished(int i) {

    }

    @Override
    public void onAudioMixingStateChanged(int i) {

    }

    @Override
    public void onAudioMixingTimestampUpdate(long l) {

    }

    @Override
    public void onDisconnect(int i) {

    }

    @Override
    public void onClientRoleChange(int i, int i1) {

    }

    @Override
    public void onAudioDeviceChanged(int i) {

    }

    @Override
    public void onAudioDeviceStateChange(int i, int i1) {

    }

    @Override
    public void onReJoinChannel(int i, long l) {

    }

    @Override
    public void onLiveStreamState(String s, String s1, int i) {

    }

    @Override
    public void onConnectionStateChanged(int i, int i1) {

    }

    @Override
    public void onFirstAudioDataReceived(long l) {

    }

    @Override
    public void onFirstVideoDataReceived(long l) {

    }

    @Override
    public void onFirstAudioFrameDecoded(long l) {

    }

    @Override
    public void onFirstVideoFrameDecoded(long l, int i, int i1) {

    }

    @Override
    public void onLocalPublishFallbackToAudioOnly(boolean b, NERtcVideoStreamType neRtcVideoStreamType) {

    }

    @Override
    public void onRemoteSubscribeFallbackToAudioOnly(long l, boolean b, NERtcVideoStreamType neRtcVideoStreamType) {

    }

    @Override
    public void onAudioRecording(int i, String s) {

    }

    @Override
    public void onCameraFocusChanged(Rect rect) {

    }

    @Override
    public void onCameraExposureChanged(Rect rect) {

    }

    @Override
    public void onRecvSEIMsg(long l, String s) {

    }

    @Override
    public void onMediaRelayStatesChange(int i, String s) {

    }

    @Override
    public void onMediaRelayReceiveEvent(int i, int i1, String s) {

    }

    @Override
    public void onReconnectingStart() {

    }

    @Override
    public void onVideoDeviceStageChange(int i) {

    }

    /**
     * These stats callbacks do not write the quality fields that showQulityDetailWinodow reads.
     */
    @Override
    public void onLocalVideoStats(NERtcVideoSendStats neRtcVideoSendStats) {

    }

    @Override
    public void onRemoteVideoStats(NERtcVideoRecvStats[] neRtcVideoRecvStats) {

    }

    @Override
    public void onRemoteAudioStats(NERtcAudioRecvStats[] neRtcAudioRecvStats) {

    }
}
