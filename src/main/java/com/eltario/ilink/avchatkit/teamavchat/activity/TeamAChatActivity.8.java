package com.eltario.ilink.avchatkit.teamavchat.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.constant.YUNXINConstant;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.AVChatProfile;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.common.log.LogUtil;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.controll.AVChatSoundPlayer;
import com.eltario.ilink.avchatkit.teamavchat.CustomNotificaitonResolver;
import com.eltario.ilink.avchatkit.teamavchat.IMMsgHelper;
import com.eltario.ilink.avchatkit.teamavchat.TeamAVChatNotification;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatAdapter;
import com.eltario.ilink.avchatkit.teamavchat.event.FreshMembersViewEvent;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState;
import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nim.uikit.business.contact.selector.event.SelectUsersForMeetingEvent;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import io.reactivex.functions.Consumer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;

/**
 * 多人音视频
 */
public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {

    /**
     * These are static, so emcee state outlives this activity and is shared by every instance
     * until it is reassigned.
     */
    private static boolean isEmee = false;
    private NavigationTabStrip navigationTabStrip;
    private long chatId;
    private View p2pSurfaceLayout;
    private String roomId;
    private String teamId;
    private Handler mainHandler;
    private TeamAVChatAdapter adapter;
    private List<TeamAVChatItem> targetdata;
    private List<TeamAVChatItem> data;
    private TextView tv_acceptandall;
    private TextView tv_meetingname;
    private String meetingTime;
    private TeamAVChatNotification notifier;

    private ArrayList<String> accounts = new ArrayList<>();
    private static String emcee = "";
    private ArrayList<String> allMeetingAccounts = new ArrayList<>();

    /**
     * Video starts muted and the microphone open. These flags are what the status update in hangup
     * reports.
     */
    boolean videoMute = true;
    boolean microphoneMute = false;
    boolean isSwitchVedio = false;//是否多设备切换
    boolean isMultiModel = true;//是否多人
    boolean joinSuccess = false;//是否加入成功
    boolean isRefuseed = false;//是否拒绝
    boolean isCancel = false;//是否取消
    private Timer timer;
    private boolean isNormalFinish = true;

    private Observer<CustomNotification> customNotificationObserver;

    private Runnable autoRejectTask; // 45 秒后自动挂断

    private Runnable noneNetWorkConnectionTask; // 网络断开异常退出 30s

    private boolean destroyRTC;
    private boolean isallsilent = false;//是否全体禁麦

    private List<DepartmentModel> currentSelectDepartmentList = new ArrayList<>();


    private String updateTypeAdd = "UPDATEADD";

    private List<MemberItem> joinedMembers = new ArrayList<>();
    private List<MemberItem> unjoinedMembers = new ArrayList<>();

    private void hangup(boolean isMeetingFinish) {
        AVChatProfile.getInstance().setAVChatting(false);
        ContactSelectedList.getInstance().clear();
        MeetingContact.getInstance().setMultideviceswitch(false);
        isNormalFinish = true;
        // During a multi-device switch, status "2" is not reported, so the server does not record
        // this user as having left.
        if (!isSwitchVedio) {
            AVChatMeetingRequestManager.updateParticipantsStatus(TeamAChatActivity.this, MeetingContact.getInstance().getMeetingID(), AVChatKit.getUid(), "2", AVChatMeetingRequestManager.returnIntByBool(microphoneMute),AVChatMeetingRequestManager.returnIntByBool(videoMute), baseIntnetCallBack);
        }

        if (isMeetingFinish) { // 主持人退出,关会议
            if (isEmee) {
                // Two items means a one-to-one call. Index 1 is the other party, and the record
                // goes to that account.
                if (targetdata != null && targetdata.size() == 2) {
                    //发送通话IM信息
                    int timeLong = 0;
                    if (!TextUtils.isEmpty(meetingTime)) {
                        // meetingTime must hold two numeric fields split by a colon, read as
                        // minutes and seconds. For example "03:25" gives 3*60+25 = 205.
                        String[] all = meetingTime.split(":");
                        timeLong = Integer.valueOf(all[0]) * 60 + Integer.valueOf(all[1]);
                    }
                    // Outcomes are checked in this order: joined, refused, cancelled, otherwise
                    // missed. Only success and missed carry the duration.
                    if (joinSuccess)
                        IMMsgHelper.sendMeetingIMMessage(targetdata.get(1).account, AVChatType.AUDIO, AVChatRecordState.Success, timeLong);
                    else {
                        if (isRefuseed) {
                            IMMsgHelper.sendMeetingIMMessage(targetdata.get(1).account, AVChatType.AUDIO, AVChatRecordState.Rejected, 0);
                        } else if (isCancel) {
                            IMMsgHelper.sendMeetingIMMessage(targetdata.get(1).account, AVChatType.AUDIO, AVChatRecordState.Canceled, 0);
                        } else {
                            IMMsgHelper.sendMeetingIMMessage(targetdata.get(1).account, AVChatType.AUDIO, AVChatRecordState.Missed, timeLong);
                        }
                    }
                }
            }
            // 关会议,发消息
            stopMeeting();

            // The stored room info is cleared only when the meeting itself ends, not when a
            // participant just leaves.
            SPUtils.getInstance(this).put(YUNXINConstant.SPROOMINFO, "");

            if (isEmee) {
                CommonNotificaitonModule.getInstance().clear();
            }
        }

        // Only the teardown below is guarded. The participant status update, the call-record IM
        // message and the meeting stop above run again on every call to hangup.
        if (destroyRTC) {
            // 防止重复调用
            return;
        }
        try {
            if (customNotificationObserver != null)
                NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
            // 调用 NERtc 的方法，挂断时需要调用
            NERtc.getInstance().leaveChannel();
            // 释放实例
            NERtc.getInstance().release();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is set even when leaving or releasing the engine throws, so a later hangup or
        // hangupReject never retries the teardown.
        destroyRTC = true;
        LogUtil.i("TeamAVChat", "destroy rtc & leave room, roomId=" + roomId);
    }


    /**
     * This variant sends no participant status and no call record and does not stop the meeting.
     * It only clears local state and tears down NERtc, using the same destroyRTC guard as hangup.
     */
    private void hangupReject(boolean broadcast) {
        AVChatProfile.getInstance().setAVChatting(false);
        ContactSelectedList.getInstance().clear();
        MeetingContact.getInstance().setMultideviceswitch(false);


        if (destroyRTC) {
            // 防止重复调用
            return;
        }
        try {
            if (customNotificationObserver != null)
                NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
            // 调用 NERtc 的方法，挂断时需要调用
            NERtc.getInstance().leaveChannel();
            // 释放实例
            NERtc.getInstance().release();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        destroyRTC = true;
        LogUtil.i("TeamAVChat", "destroy rtc & leave room, roomId=" + roomId);
    }

    /**
     * Success results are ignored. Only a failure is shown to the user.
     */
    BaseIntnetCallBack<Void> baseIntnetCallBack = new BaseIntnetCallBack<Void>() {
        @Override
        public void doSuccess(String str) {
        }

        @Override
        public void doFailed(String str) {
            ToastComponent.info(TeamAChatActivity.this, str);
        }

        @Override
        public void doSuccessData(List<Void> data) {

        }
    };

    /**
     * *************** 第三方直接初始化会议信息 ****************
     */
    public void initMeetingStateData() {

        //初始化第三方信息
        org.json.JSONObject thridObject = new org.json.JSONObject();
        try {
            // The fixed id "99" and the UNKNOWN type mark this as locally built meeting state
            // rather than a received notification.
            thridObject.put("id", "99");
            thridObject.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.UNKNOWN.getValue());

            // chatId is stored as a string, not a number.
            thridObject.put("CHATID", chatId +"");
            thridObject.put("MEDIATYPE", 1);
            thridObject.put("ROOMID", roomId);
            thridObject.put("TEAMID", teamId);
            thridObject.put("MEETINGNAME", MeetingContact.getInstance().getMeetingName());
            thridObject.put("MEETINGID", MeetingContact.getInstance().getMeetingID());
            JSONArray jsonArray = new JSONArray();
            for (String account : accounts) {
                jsonArray.put(account);
            }
            thridObject.put("MEMBERS", jsonArray);

            thridObject.put("EMCEEACCOUNT", emcee);
            thridObject.put("MEETINGENTRANCE", MeetingContact.getInstance().getMeetingEntrance());
            // The chat account is the team id, so CHATACCOUNT and TEAMID always match here.
            thridObject.put("CHATACCOUNT", teamId);
            // With org.json, putting null removes the key, so EXTAND is absent rather than present
            // as null.
            thridObject.put("EXTAND", (Object) null);
            CustomNotificaitonResolver.initMeetingStateData(thridObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开启计时器

    private void startTimer() {
        timer = new Timer();
        /**
         * 每秒执行一次
         */
        timer.schedule(timerTask, 0, 1000);

        if (!isMultiModel)
            ((TextView) p2pSurfaceLayout.findViewById(R.id.avchat_singel_timer)).setText("00:00");
        else
            tv_meetingname.setText(MeetingContact.getInstance().getMeetingName() + " 00:00");

    }

    /**
     * 定时45秒后取消赴约人通话
     */
    private void startTimerForCheckReceivedCall(String accountCheckReceived) {
        // 45s自动挂断
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                // 执行轮循
                int index = 0;
                for (TeamAVChatItem item : adapter.getData()) {
                    if (item.type == 1 && (item.state == 6 || item.state == 0)
                            && item.account.equals(accountCheckReceived)) {
                        // 呼叫或等到回应,并且item超过45s无响应
                        item.state = 2;
                        index = adjustPosition(index);
                        adapter.notifyItemChanged(index);
                        updateMembersView(0, "", item.account);

                    }
                    index++;
                }
            }
        }, 45000);
    }

    private void startAutoRejectTask() {
        // The Runnable is built once and reused, so removeCallbacks in cancelAutoRejectTask drops
        // every pending post of it. Calling start twice queues it twice.
        if (autoRejectTask == null) {
            autoRejectTask = new Runnable() {
                public void run() {
                    isNormalFinish = true;
                    AVChatSoundPlayer.instance().stop();
                    finish();
                }
            };
        }
        //45s自动挂断
        mainHandler.postDelayed(autoRejectTask, 45000);
    }

    private void cancelAutoRejectTask() {
        if (autoRejectTask != null) {
            mainHandler.removeCallbacks(autoRejectTask);
        }
    }

    private void startnoneNetWorkConnectionTask() {
        // Like autoRejectTask, the same instance is reused so one cancel removes all pending runs.
        if (noneNetWorkConnectionTask == null) {
            noneNetWorkConnectionTask = new Runnable() {
                public void run() {
                    ToastComponent.info(TeamAChatActivity.this, "网络异常退出会议");
                    // hangup(false) leaves the channel without closing the meeting for others.
                    hangup(false);
                    finish();
                }
            };
        }
        //30s自动挂断
        mainHandler.postDelayed(noneNetWorkConnectionTask, 30000);
    }

    private void cancelnoneNetWorkConnectionTask() {
        if (noneNetWorkConnectionTask != null) {
            mainHandler.removeCallbacks(noneNetWorkConnectionTask);
        }
    }


    /**
     * 因为特殊原因时，挂断
     * 除了所有人都没接通，其他情况不做自动挂断
     */
    private void checkAllHangUp() {
        // After 45 s, the meeting is closed unless some other participant is in state 1. The own
        // account and items with no account are skipped. A null adapter makes the check a no-op.
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                if (adapter == null)
                    return;
                // 执行轮循

                for (TeamAVChatItem item : adapter.getData()) {
                    if (item.account == null) {
                        continue;
                    }
                    if (!item.account.equals(AVChatKit.getAccount()))
                        if (item.state == 1) {
                            /**
                             * 存在一个有人，就不需要自动挂断了
                             */
                            return;
                        }
                }
                // 关闭
                hangup(true);
                Log.i("HANGUPTeamAVChatHG", "checkAllHangUp除了所有人都没接通，其他情况不做自动挂断");
                finish();
            }
        }, 45000);
    }

    /*
     * 状态变化处理
     */
    private void activeCallingNotifier(boolean active) {
        if (notifier == null) {
            return;
        }
    }


    /**
     * 去重后提示正在发言的人员，最多显示三人
     *
     * @param members
     */
    public void setSpeakerModeShow(List<String> members) {
        HashSet<String> h = new HashSet<String>(members);
        List<String> list = new ArrayList<String>(h);

        String sp = "";
        for (String usercode : list) {
            if (list.indexOf(usercode) == 0) {
                sp = usercode;
            } else {
                sp = sp + "," + usercode;
            }
            // The suffix is added once the third distinct name is appended. So three speakers
            // already show as "a,b,c等", and a fourth is never listed. HashSet order is not the
            // order of the input list.
            if (list.indexOf(usercode) >= 2) {
                sp = sp + "等";
                break;
            }
        }
        // An empty or all-duplicate-free empty input leaves sp empty, and then no toast is shown.
        if (!TextUtils.isEmpty(sp)) {
            ToastUtils.getInstance(this);
            ToastUtils.showToastTop(0, sp + "正在发言", 1, 60);
        }
    }

    public void onEventReceiveToMainThreadNew() {
        RxBus.getInstance().toObservable(this, BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                //选人并进行通知
                if (baseEvent instanceof SelectUsersForMeetingEvent) {
                    final SelectUsersForMeetingEvent event = (SelectUsersForMeetingEvent) baseEvent;
                    ArrayList<String> addAccounts = event.getSelectedAccounts();

                    for (TeamAVChatItem item : adapter.getData()) {
                    }

                    if (currentSelectDepartmentList == null) {
                        return;
                    }
                    currentSelectDepartmentList = removeSame(currentSelectDepartmentList);
                    addPaticipants(currentSelectDepartmentList);
                    OrganizationNavigator.getInstance().getLableNameList().clear();//清空
                    /**
                     * 去除已经参会的人员 接收非参会群人员
                     */
                    for (String acc : accounts) {
                        if (addAccounts.contains(acc)) {
                            addAccounts.remove(acc);
                        }
                    }
                    /**
                     * 会议全部成员 所有联系人传过来 存入列表备查相关数据
                     */
                    allMeetingAccounts.addAll(addAccounts);
                    if (event.getGourpType().equals("MEETING_GROUP")) {
                        for (DepartmentModel item : currentSelectDepartmentList) {
                            String account = item.getIm_accid();
                            accounts.add(account);
                            TeamAVChatItem chatitem = new TeamAVChatItem(1, teamId, account);
                            chatitem.setUsercode(item.getUsercode());
                            chatitem.setName(item.getName());
                            chatitem.setUid(item.getU_id());
                            chatitem.setSilence(true);
                            boolean isSetVecondSurfiaceView = false;
                            // A member is appended only if no row in data already has this
                            // account, so a person picked twice gets one tile.
                            for (TeamAVChatItem itemx : data) {
                                if (itemx.account.equals(account)) {
                                    isSetVecondSurfiaceView = true;
                                }
                            }
                            if (!isSetVecondSurfiaceView) {
                                adapter.appendData(chatitem);
                                Log.i("adapter.appendDat2", chatitem.account);
                                updateMembersView(1, updateTypeAdd, account);
                                refreshMainView();
                            }
                        }
                        // The selection is cleared after use, so the next
                        // SelectUsersForMeetingEvent starts from an empty list.
                        currentSelectDepartmentList.clear();
                    }

                }

                //刷新成员列表
                if (baseEvent instanceof FreshMembersViewEvent) {
                    FreshMembersViewEvent event = (FreshMembersViewEvent) baseEvent;
                    // The label shows joined over total. For example, 3 joined and 2 not joined
                    // gives "(3/5)".
                    tv_acceptandall.setText("(" + joinedMembers.size() + "/" + (joinedMembers.size() + unjoinedMembers.size()) + ")");
                    try {
                        if (navigationTabStrip != null) {
                            navigationTabStrip.setTitles("已入会(" + joinedMembers.size() + ")", "未入会(" + unjoinedMembers.size() + ")");
                            navigationTabStrip.invalidate();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 重新绑定Account和SurfaceView
     *
     * @param index
     */
    public void updateViewRender(int index) {
        TeamAVChatItem item = (TeamAVChatItem) adapter.getData().get(index);
        NERtcVideoView surfaceView = adapter.getViewHolderSurfaceView(item);
        adapter.notifyItemChanged(index);
        Log.i("FreshItemEvent2", "position:" + index + "res:" + item.account);
        //  重新绑定SurfaceView
        if (item.videoSwitch) {
            try {
                if (item.account.equals(AVChatKit.getAccount())) {
                    startLocalPreview(false);
                } else if (surfaceView != null) {
                    NERtc.getInstance().setupRemoteVideoCanvas(surfaceView, getUidByAccount(item.account));
                } else {
                    Log.i("FreshItemEvent3", "account:" + item.account);
                }
            } catch (Exception e) {
                Log.i("printStackTrace1", e.getMessage() + "--item--" + item.account);
                e.printStackTrace();
            }
        }
    }

    /**
     * 重新绑定Account和SurfaceView
     *
     * @param item
     */
    public void updateViewRender(TeamAVChatItem item) {
        // videoSwitch is forced on, so the check below always passes and the item is always
        // re-bound.
        item.videoSwitch = true;
        NERtcVideoView surfaceView = adapter.getViewHolderSurfaceView(item);
        adapter.notifyItemChanged(adapter.getData().indexOf(item));
        //  重新绑定SurfaceView
        if (item.videoSwitch) {
            try {
                if (item.account.equals(AVChatKit.getAccount())) {
                    startLocalPreview(false);
                } else if (surfaceView != null) {
                    NERtc.getInstance().setupRemoteVideoCanvas(surfaceView, getUidByAccount(item.account));
                    Log.i("FreshItemEvent3", "account:" + item.account + "surfaceView:" + surfaceView.toString() + "--B:");
                } else {
                    Log.i("FreshItemEvent3", "account:" + item.account);
                }
            } catch (Exception e) {
                Log.i("printStackTrace1", e.getMessage() + "--item--" + item.account);
                e.printStackTrace();
            }
        }
    }

    public void allSilence() {
        // The flag flips for every caller, but only the emcee refreshes the views and pushes the
        // all-silent status.
        isallsilent = !isallsilent;
        if (isEmee) {
            freshAllSilenceView();
            if (isallsilent)
                ToastUtils.showToast(this, getString(R.string.avchat_allsilent_on), Toast.LENGTH_SHORT);
            else
                ToastUtils.showToast(this, getString(R.string.avchat_allsilent_off), Toast.LENGTH_SHORT);
            /**
             * 全体禁麦状态
             */
            updateSilenceAllStatus(isallsilent);

        } else {
            ToastComponent.info(this, getResources().getString(R.string.noemcee_allsilence));
        }
    }
}
