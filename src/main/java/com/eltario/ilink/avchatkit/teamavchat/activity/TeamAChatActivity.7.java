package com.eltario.ilink.avchatkit.teamavchat.activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.constant.YUNXINConstant;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.bubble.MenuItem;
import com.eltario.baseabilitysdk.view.bubble.TopRightMenu;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.AVChatProfile;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.common.log.LogUtil;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatAdapter;
import com.eltario.ilink.avchatkit.teamavchat.common.AVChatNetWrokQuality;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.eltario.ilink.avchatkit.teamavchat.utils.AVChatButtonUtils;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import java.util.ArrayList;
import java.util.List;

public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {

    /**
     * Static, so the value outlives one instance of this activity within the process.
     */
    private static boolean isEmee;
    private TeamAVChatAdapter adapter;
    private List<TeamAVChatItem> data;
    private ImageView network_state_iv;
    private TextView network_state_tv;
    private TextView tv_acceptandall;
    private TextView tv_state;

    private String roomId;
    private long startTime;
    private long endTime;
    private List<TeamAVChatItem> targetdata;

    private View surfaceLayout;

    private TopRightMenu videoQulityDetailPopwindow;
    List<MenuItem> videoQulityMenuItems = new ArrayList<>();

    private int rxVideoPacketLossRate = 0;

    private int txVideoPacketLossRate = 0;
    private int memoryAppUsageRatio = 0;
    private long downRtt = 0;

    private long upRtt = 0;

    /**
     * Starts true. startLocalPreview takes its first branch while this holds.
     */
    boolean videoMute = true;

    boolean microphoneMute = false;


    boolean microphoneMuteTemp = false;

    private List<String> speakersList = new ArrayList<>();

    private String teamId;

    private String startTtime;

    boolean isMultiModel = true;

    // 会议进行标识
    boolean joinSuccess = false;


    // 加入音视频会议的uid
    private long uid;

    private LinearLayout ll_networkstate;

    /**
     * Update types passed to updateMembersView. This one is used when a member leaves.
     */
    private String updateTypeUpdate = "UPDATEUPDATE";

    /**
     * This one is used when a member joins.
     */
    private String updateTypeAddNoEmcee = "UPDATEADDNOEMCEE";

    private void setupNERtc() {
        NERtcParameters parameters = new NERtcParameters();
        NERtc.getInstance().setParameters(parameters);
        try {
            // 调用API,进行SDK初始化，传入context,appKey和回调
            NERtc.getInstance().init(getApplicationContext(), "YOUR_NERTC_APP_KEY", this, null);
            // NERtcStatsObserver is the interface for media statistics
            NERtcEx.getInstance().setStatsObserver(this);
            //显示音频波纹
            NERtcEx.getInstance().enableAudioVolumeIndication(true, 100);
            //调整录音和播放音量
            NERtcEx.getInstance().adjustRecordingSignalVolume(200);
            NERtcEx.getInstance().adjustPlaybackSignalVolume(200);
        } catch (Exception e) {
            // Without a working engine, nothing on this screen can run, so it closes.
            Toast.makeText(this, "SDK初始化失败", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void joinChannel(long uid, String roomId) {
        // 此处token写空
        String token = "";
        NERtc.getInstance().joinChannel(token, roomId, uid);
        // Right after joining, the local row may have no surface view yet. onJoinRoomSuccess calls
        // this again.
        startLocalPreview(true);
    }

    /**
     * 加入房间回调
     */
    @Override
    public void onJoinChannel(int result, long channelId, long elapsed) {
        // 初始化渲染
        onJoinRoomSuccess();
    }

    /**
     * 关闭房间(结束会议)
     */
    @Override
    public void onLeaveChannel(int result) {
        // The engine is released before the screen closes. Any later NERtc call needs a new init.
        NERtc.getInstance().release();
        finish();
    }

    /**
     * Kept across onUserJoined calls. A uid not found in data is first wrapped in an item carrying
     * the previous joiner's account until the lookup below overwrites it.
     */
    private String joinedAccount = "";

    private boolean isObservar = true;

    /**
     * 其他房间成员加入房间
     */
    @Override
    public void onUserJoined(long l) {
        tv_state.setVisibility(View.GONE);
        // Outside multi-person mode the call timer starts with the first remote join.
        if (!isMultiModel) {
            startTimer();
        }
        // va is true when the uid is already in data. Its account is then announced directly, with
        // no user lookup.
        boolean va = false;
        for (TeamAVChatItem ai : data) {
            if (ai.uid == l) {
                joinedAccount = ai.account;
                va = true;
            }
        }
        TeamAVChatItem teamAVChatItem = new TeamAVChatItem(1, teamId, joinedAccount);
        boolean isAdd = false;
        if (!va) {
            for (TeamAVChatItem i : adapter.getData()) {
                // isAdd turns true as soon as any adapter entry has a different account. It stays
                // false only when the adapter is empty or every entry has this same account.
                if (!i.account.equals(teamAVChatItem.account)) {
                    isAdd = true;
                }
            }
            if (isAdd) {
                UsersCacheEntity taUser = UsersInfoCache.getUserCacheEntityByUid(l);
                if (taUser != null) {
                    teamAVChatItem.setUid(l);
                    teamAVChatItem.setAccount(taUser.getIm_accid());
                    teamAVChatItem.setName(taUser.getUser_name());
                    teamAVChatItem.setUsercode(taUser.getUser_code());
                    joinedAccount = taUser.getIm_accid();
                    Log.i("UserJoinTime:2", "l:" + l + "--account:" + taUser.getIm_accid());
                    adapter.appendData(teamAVChatItem);
                    // 进入APP已经在对方列表中的用户
                    if (!TextUtils.isEmpty(joinedAccount)) {
                        onAVChatUserJoined(joinedAccount);
                    }
                } else {
                    // 查询用户信息并更新控件数据源
                    AVChatMeetingRequestManager.getUserInfoByUid(this, l, new BaseIntnetCallBack<EmployeeModel>() {
                        @Override
                        public void doFailed(String msg) {
                        }

                        @Override
                        public void doSuccess(String msg) {
                        }

                        @Override
                        public void doSuccessData(List<EmployeeModel> object) {
                            if (object != null && object.size() > 0) {
                                EmployeeModel employ = object.get(0);
                                teamAVChatItem.setUid(employ.getU_id());
                                teamAVChatItem.setAccount(employ.getIm_accid());
                                teamAVChatItem.setName(employ.getName());
                                teamAVChatItem.setUsercode(employ.getCode());
                                joinedAccount = employ.getIm_accid();
                                adapter.appendData(teamAVChatItem);
                            }
                            // 进入APP已经在对方列表中的用户
                            if (!TextUtils.isEmpty(joinedAccount)) {
                                onAVChatUserJoined(joinedAccount);
                            }
                        }
                    });
                }
            } else {
                // 进入APP已经在对方列表中的用户
                if (!TextUtils.isEmpty(joinedAccount)) {
                    onAVChatUserJoined(joinedAccount);
                }
            }
        } else {
            // 进入APP已经在对方列表中的用户
            if (!TextUtils.isEmpty(joinedAccount)) {
                onAVChatUserJoined(joinedAccount);
            }
        }
        Log.i("joinedAccount", joinedAccount);
    }

    /**
     * 远端成员离开房间
     */
    @Override
    public void onUserLeave(long l, int i) {
        // Leave events for uids not in the member list are ignored.
        if (getObjectByUid(l) != null) {
            onAVChatUserLeave(getObjectByUid(l).account);
        }
    }

    /**
     * 音频数据监听
     */
    @Override
    public void onUserAudioStart(long l) {
        for (TeamAVChatItem item : adapter.getData()) {
            if (l == item.uid) {
                // Drives the row's mute display. The matching account is also passed to the member
                // view.
                item.silence = false;
                refreshAdapterItem(item);
                updateMembersView(0, "", item.account);
            }
        }
    }

    /**
     * 音频数据监听
     */
    @Override
    public void onUserAudioStop(long l) {
        for (TeamAVChatItem item : adapter.getData()) {
            if (l == item.uid) {
                item.silence = true;
                refreshAdapterItem(item);
                updateMembersView(0, "", item.account);
            }
        }
    }

    /**
     * 视频数据监听
     */
    @Override
    public void onUserVideoStart(long l, int i) {
        // Every remote video that starts is subscribed to at the high stream type.
        NERtc.getInstance().subscribeRemoteVideoStream(l, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
    }

    /**
     * 网络连接类型变化
     */
    @Override
    public void onConnectionTypeChanged(int type) {
        // Losing the connection starts the no-network task, and regaining it cancels that task.
        if (!AVChatNetWrokQuality.isNetWorkConnection(this, type)) {
            startnoneNetWorkConnectionTask();
        } else {
            cancelnoneNetWorkConnectionTask();
        }
    }

    private void onJoinRoomSuccess() {

        // 更新成员集合的状态表示为"加入会议"
        if (targetdata != null && targetdata.size() > 0) {
            // Only the local user counts as joined at this point, hence the fixed 1.
            tv_acceptandall.setText("(1/" + targetdata.size() + ")");
        }
        // Snapshot of the mute state at join time.
        microphoneMuteTemp = microphoneMute;

        // Marks the local user as "1" (joined) before the other members are told.
        updateMembersState(AVChatKit.getUid(), "1");
        AVChatProfile.getInstance().setAVChatting(true);
        // 发送自定义通知 已加入会议
        sendCustomNotificationMultiPortEnterMeeting();
        startTtime = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DEFAULT_FORMAT);
        // In multi-person mode the timer starts on our own join. Otherwise it starts when a remote
        // user joins.
        if (isMultiModel) {
            startTimer();
        }
        startLocalPreview(true);
        // 初始化会议状态数据
        initMeetingStateData();
        //判断是否结束
        checkAllHangUp();
        // 初始化控制按钮
        initControlState();
        LogUtil.i("TeamAVChat", "team avchat running..., roomId=" + roomId);
    }


    private void onJoinRoomFailed(int code, Throwable e) {
        // A 404 means the room no longer exists. The stored room info is cleared, the other
        // members are told the meeting ended, and the screen closes. Any other code only shows a
        // toast and stays.
        if (code == 404) {
            SPUtils.getInstance(this).put(YUNXINConstant.SPROOMINFO, "");
            showToast(getString(R.string.t_avchat_join_fail_not_exist));
            // 主动结束会议，发送结束会议自定义通知
            sendCustomNotificationEndMeeting(roomId, teamId, AVChatKit.getAccount(), null);
            hangup(false);
            Log.i("HANGUPTeamAVChatHG", "onJoinRoomFailed加入房间失败");
            finish();
        } else {
            showToast("join room failed, code=" + code + ", e=" + (e != null ? e.getMessage() : ""));
        }
    }

    public void onAVChatUserJoined(String account) {
        for (TeamAVChatItem item : data) {
            Log.i("TeamAVChat", "joinedAccount--------------" + account + "------" + item.account);
        }
        updateMembersView(1, updateTypeAddNoEmcee, account);
        refreshMainView();
        int index = getItemIndex(account);
        if (index >= 0) {
            TeamAVChatItem item = data.get(index);
            item.state = 1;
            item.videoLive = false;
            if (isEmee) {
                // Joining counts as a success here only for the host, and only when exactly two
                // target members exist.
                if (targetdata != null && targetdata.size() == 2) {
                    joinSuccess = true;
                }
            }
            NERtcVideoView surfaceView = adapter.getViewHolderSurfaceView(item);

            // The remote canvas is bound only once the row has a surface view. Without one, just
            // the state fields change.
            if (surfaceView != null) {
                ToastUtils.showToast(this, item.getName() + "进入会议", Toast.LENGTH_SHORT);
                item.state = 1;
                item.videoLive = false;
                adapter.updateTartgetData(item);
                index = adjustPosition(index);
                adapter.notifyItemChanged(index);
                try {
                    NERtc.getInstance().setupRemoteVideoCanvas(surfaceView, getUidByAccount(account));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // 更新静音按钮状态
        updateAudioMuteButtonState();
        LogUtil.i("HANGUPTeamAVChatHG", "on user joined, account=" + account);
    }

    public void onAVChatUserLeave(String account) {
        updateMembersView(1, updateTypeUpdate, account);
        // Marks the leaver as "0" in the member states, mirroring the "1" set on join.
        updateMembersState(getObjectByAccount(account).uid, "0");
        refreshMainView();

        int index = getItemIndex(account);
        if (index >= 0) {
            TeamAVChatItem item = data.get(index);
            ToastUtils.showToast(this, item.getName() + "离开会议", Toast.LENGTH_SHORT);
            // State 3 marks the member as left. Volume is zeroed so the row stops showing speech.
            item.state = 3;
            item.volume = 0;
            index = adjustPosition(index);
            adapter.notifyItemChanged(index);
        }
        // 更新静音按钮状态
        updateAudioMuteButtonState();
        LogUtil.i("HANGUPTeamAVChatHG", "on user leave, account=" + account);

    }


    private void startLocalPreview(boolean isSecond) {
        // Acts only when the local user is the first row and its view holder already has a surface
        // view. Otherwise the call does nothing, which is why it runs again after joining.
        if (data.size() >= 1 && data.get(0).account.equals(AVChatKit.getAccount()) && adapter.getViewHolderSurfaceView(data.get(0)) != null) {
            if (isSecond) {
                if (videoMute) {
                    data.get(0).state = 1;
                    data.get(0).videoLive = false;
                    data.get(0).videoSwitch = videoMute;
                    data.get(0).silence = microphoneMute;
                    adapter.notifyItemChanged(0);
                    refreshAdapterItem(data.get(0));
                } else {
                    NERtc.getInstance().enableLocalVideo(false);
                }

                updatePersonalStatueFun();
            } else {
                data.get(0).state = 1;
                data.get(0).videoLive = false;
                adapter.notifyItemChanged(0);
            }
        }
    }

    private void onVideoLive(String account) {
        // The local user's own video-live event is ignored. Only remote rows are updated.
        if (account.equals(AVChatKit.getAccount()))
            return;
        notifyVideoLiveChanged(account, true);
    }

    private void onVideoLiveEnd(String account) {
        // For the local account, this event ends the call and closes the screen.
        if (account.equals(AVChatKit.getAccount())) {
            //挂断
            hangup(false);
            Log.i("HANGUPTeamAVChatHG", "onVideoLiveEnd当前用户关闭摄像头指令");
            finish();
        } else {
            notifyVideoLiveChanged(account, false);
        }
    }

    private void notifyVideoLiveChanged(String account, boolean isVideoLive) {
        int index = getItemIndex(account);
        if (index >= 0) {
            TeamAVChatItem item = data.get(index);
            // videoLive is always reset to false. The live flag is carried by videoSwitch.
            item.videoLive = false;
            item.videoSwitch = isVideoLive;
            index = adjustPosition(index);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * 底层数据监听
     */
    private void onAudioVolume(NERtcAudioVolumeInfo[] speakers) {
        // Rebuilt on every processed callback, so it only holds the current speakers.
        speakersList.clear();
        for (TeamAVChatItem teamAVChatItem : data) {
            for (NERtcAudioVolumeInfo infoVolum : speakers) {
                Log.i("onAudioVolume11111", "onAudioVolume:" + infoVolum.uid + "volume:" + infoVolum.volume);
                if (infoVolum.uid == teamAVChatItem.uid) {
                    teamAVChatItem.volume = infoVolum.volume;
                    adapter.notifyItemChanged(adjustPosition(adapter.getData().indexOf(teamAVChatItem)));
                    // Only members louder than 30 whose NIM user info is present are listed as
                    // speaking.
                    if (teamAVChatItem.volume > 30 && NIMClient.getService(UserService.class).getUserInfo(teamAVChatItem.account) != null) {
                        speakersList.add(NIMClient.getService(UserService.class).getUserInfo(teamAVChatItem.account).getName());
                    }
                }
            }
        }
        setSpeakerModeShow(speakersList);
    }

    private void updateSelfItemVideoState(boolean videoAvailable) {
        int index = getItemIndex(AVChatKit.getAccount());
        if (index >= 0) {
            data.get(index).videoLive = false;
            index = adjustPosition(index);
            adapter.notifyItemChanged(index);
        }
    }

    /**
     * 刷新列表中对应成员的显示
     */
    public void refreshAdapterItem(TeamAVChatItem item) {
        // indexOf gives -1 when the item is not in the adapter list, and that value is passed on
        // as is.
        adapter.notifyDataItemChanged(adapter.getData().indexOf(item));
    }

    /**
     * 本地音频数据
     */
    @Override
    public void onLocalAudioVolumeIndication(int volume) {
        // Mic animation runs only while unmuted. The first child of the audio button must be an
        // ImageView.
        if (!microphoneMute) {
            final LinearLayout layout = (LinearLayout) surfaceLayout.findViewById(R.id.avchat_enable_audio);
            final ImageView micImage = (ImageView) layout.getChildAt(0);
            AVChatButtonUtils.setAnimationImageView(micImage, volume);
        }
    }

    /**
     * 远端音量回调，两次处理之间至少间隔2秒
     */
    @Override
    public void onRemoteAudioVolumeIndication(NERtcAudioVolumeInfo[] speakers, int totalVolume) {
        // startTime moves only when isObservar is true, so the 2000 ms window counts from the last
        // callback that found the flag set. With 100 ms reports, the callback at 0 ms is handled,
        // those up to 1900 ms are skipped, and the one at 2000 ms or later is handled and sets the
        // flag again.
        if (isObservar) {
            startTime = System.currentTimeMillis();
            onAudioVolume(speakers);
            isObservar = false;
        } else {
            endTime = System.currentTimeMillis();
            if (endTime - startTime < 2000) {
                isObservar = false;
            } else {
                isObservar = true;
                onAudioVolume(speakers);
            }
        }
    }

    @Override
    public void onRtcStats(NERtcStats neRtcStats) {
        try {
            // The whole body sits in the try, so a missing popup or menu id is logged instead of
            // breaking the stats callback.
            videoQulityMenuItems.clear();
            downRtt = neRtcStats.downRtt;
            rxVideoPacketLossRate = neRtcStats.rxVideoPacketLossRate;

            upRtt = neRtcStats.upRtt;
            txVideoPacketLossRate = neRtcStats.txVideoPacketLossRate;
            memoryAppUsageRatio = neRtcStats.memoryAppUsageRatio;
            if (videoQulityMenuItems != null) {
                videoQulityDetailPopwindow.getMenuItemByID("downRtt").setText(AVChatNetWrokQuality.formatQulitydownRttMenu(downRtt));
                videoQulityDetailPopwindow.getMenuItemByID("rxVideoPacketLossRate").setText(AVChatNetWrokQuality.formatQulityrxVideoPacketLossRateMenu(rxVideoPacketLossRate));
                videoQulityDetailPopwindow.getMenuItemByID("upRtt").setText(AVChatNetWrokQuality.formatQulityupRttMenu(upRtt));
                videoQulityDetailPopwindow.getMenuItemByID("txVideoPacketLossRate").setText(AVChatNetWrokQuality.formatQulitytxVideoPacketLossRateMenu(txVideoPacketLossRate));
                videoQulityDetailPopwindow.getMenuItemByID("memoryAppUsageRatio").setText(AVChatNetWrokQuality.formatQulitymemoryAppUsageRatioMenu(memoryAppUsageRatio));
            }
            videoQulityDetailPopwindow.reFresh();
        } catch (Exception e) {
            Log.i("onRtcStats", "e:" + e.getMessage());
            e.printStackTrace();
        }

    }

    @Override
    public void onLocalAudioStats(NERtcAudioSendStats neRtcAudioSendStats) {
        // Same rule as the volume callback. Only unmuted, with the audio button's first child used
        // as the image.
        if (!microphoneMute) {
            final LinearLayout layout = (LinearLayout) surfaceLayout.findViewById(R.id.avchat_enable_audio);
            final ImageView micImage = (ImageView) layout.getChildAt(0);
            AVChatButtonUtils.setAnimationImageView(micImage, neRtcAudioSendStats.volume);
        }
    }

    /**
     * 网络质量回调
     */
    @Override
    public void onNetworkQuality(NERtcNetworkQualityInfo[] neRtcNetworkQualityInfos) {
        Log.i("onNetworkQuality", "onNetworkQuality");
        for (NERtcNetworkQualityInfo stats : neRtcNetworkQualityInfos) {
            // Only the local user's network quality is shown. The bar appears on the first
            // matching report.
            if (stats.userId == AVChatKit.getUid()) {
                // 显示网络状态栏
                ll_networkstate.setVisibility(View.VISIBLE);
                // 业务逻辑
                AVChatNetWrokQuality.initNetWorkQuality(this, stats, network_state_iv, network_state_tv);
            }
        }
    }

}
