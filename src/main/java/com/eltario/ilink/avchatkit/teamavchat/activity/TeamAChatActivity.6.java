package com.eltario.ilink.avchatkit.teamavchat.activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.TeamAVChatProfile;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.teamavchat.adapter.MembersMangerAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.UnJoinedMembersAdapter;
import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {



    private static boolean isEmee = false;
    private long uid;
    private String roomId;
    private static String emcee = "";
    private String meetingEndType = "会议";
    private MembersMangerAdapter membersMangerAdapterJoined;
    boolean microphoneMute = false;//判断本地麦克风是否被静音
    boolean microphoneMuteTemp = false;//临时保存麦克风的静音状态 收到全体静音的通知时给microphoneMute赋值该状态
    UnJoinedMembersAdapter membersMangerAdapterUnJoined;
    boolean isSwitchVedio = false;
    boolean isRefuseed = false;
    private boolean isallsilent = false;
    private Observer<CustomNotification> customNotificationObserver;
    private void onPermissionChecked() {
        startRtc();
    }

    private void startRtc() {
        setupNERtc();

        acttchData();
        initDataMembersManager();

        if (customNotificationObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);

        }
        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                try {
                    org.json.JSONObject jsonMessage = new org.json.JSONObject(customNotification.getContent());
                    String account = customNotification.getFromAccount();
                    jsonMessage.getString("MEETINGID");
                    MeetingContact.getInstance().getMeetingID();
                    if (jsonMessage.getString("MEETINGID").equals(MeetingContact.getInstance().getMeetingID()) && jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.BUSY.getValue()) {
                        int index = getItemIndex(account);
                        if (index >= 0) {
                            TeamAVChatItem item = data.get(index);
                            if (adapter.getViewHolderSurfaceView(item) != null) {
                                item.state = 5;
                                item.videoLive = false;
                                int position = adjustPosition(index);
                                adapter.notifyItemChanged(position);

                            }
                        }
                    }
                    //过滤 会议id不符合的
                    if (!jsonMessage.getString("MEETINGID").equals(MeetingContact.getInstance().getMeetingID())) {
                        return;
                    }
                    int index;
                    if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.REFUSE_MEETING.getValue()) {
                        if (account.equals(AVChatKit.getAccount())) {
                            hangup(false);
                            finish();
                        } else {
                            index = getItemIndex(account);
                            if (index >= 0) {
                                TeamAVChatItem item = data.get(index);
                                if (adapter.getViewHolderSurfaceView(item) != null) {
                                    item.state = 4;
                                    item.videoLive = false;
                                    int position = adjustPosition(index);
                                    adapter.notifyItemChanged(position);
                                }
                            }
                            if (isEmee == true) {
                                if (targetdata != null && targetdata.size() == 2) {
                                    isRefuseed = true;
                                    hangup(true);
                                }
                            }
                        }

                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ALLSILENT.getValue()) {
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String ext = "";
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            ext = extNode.getString("EXTAND_ALLSILENCE");
                        } catch (Exception e) {
                        }
                        if ("1".equals(ext)) {
                            if (!isEmee) {
                                microphoneMute = true;
                                NERtc.getInstance().enableLocalAudio(!microphoneMute);
                                updatePersonalStatueFun();
                                for (TeamAVChatItem item : adapter.getData()) {
                                    if (AVChatKit.getAccount().equals(item.account)) {
                                        item.silence = true;
                                        refreshAdapterItem(item);
                                        updateMembersView(0, "", item.account);
                                    }

                                }
                            } else {
                                for (TeamAVChatItem item : adapter.getData()) {
                                    if (!AVChatKit.getAccount().equals(item.account)) {
                                        item.silence = true;
                                        refreshAdapterItem(item);
                                        updateMembersView(0, "", item.account);
                                    }

                                }
                            }
                        } else if ("0".equals(ext)) {
                            if (!isEmee) {
                                microphoneMute = microphoneMuteTemp;
                                NERtc.getInstance().enableLocalAudio(!microphoneMute);
                                updatePersonalStatueFun();
                                for (TeamAVChatItem item : adapter.getData()) {
                                    if (AVChatKit.getAccount().equals(item.account)) {
                                        item.silence = microphoneMute;
                                        refreshAdapterItem(item);
                                        updateMembersView(0, "", item.account);
                                    }

                                }
                            } else {
                                for (TeamAVChatItem item : adapter.getData()) {
                                    if (!AVChatKit.getAccount().equals(item.account)) {
                                        item.silence = false;
                                        refreshAdapterItem(item);
                                        updateMembersView(0, "", item.account);
                                    }

                                }
                            }
                        }

                        setButtonState(1);
                        setButtonState(2);
                        updatePersonalStatueFun();

                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.OUTOFMEETING.getValue()) {
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String removeAccount = "";
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            removeAccount = extNode.getString("REMOVE_ACCOUNT");
                            if (!TextUtils.isEmpty(removeAccount)) {
                                if (removeAccount.equals(AVChatKit.getAccount())) {
                                    ToastUtils.showToast(TeamAChatActivity.this, "您已被移除会议", 0);
                                    hangup(false);
                                    Log.i("HANGUPTeamAVChatHG", "NOTIFICATIONTYPE移除会议室");
                                    finish();
                                } else {
                                    //移除某个成员
                                    removeMember(removeAccount);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.LOCKMEETING.getValue()) {
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String ext = "";
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            ext = extNode.getString("LOCKMEETING");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if ("1".equals(ext)) {
                            TeamAVChatProfile.sharedInstance().setLockMeetingRoom(true);
                            ToastUtils.showToast(TeamAChatActivity.this, "会议室锁定了", 0);
                        } else if ("0".equals(ext)) {
                            TeamAVChatProfile.sharedInstance().setLockMeetingRoom(false);
                            ToastUtils.showToast(TeamAChatActivity.this, "会议室锁定解除了", 0);

                        }
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ONESILENT.getValue()) {
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String ext_slient = "";
                        String slilentAct = "";
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            ext_slient = extNode.getString("EXTAND_SILENCE");
                            slilentAct = extNode.getString("SILENCE_ACCOUNT");
                        } catch (Exception e) {
                        }
                        if (ext_slient.equals("1")) {
                            microphoneMute = true;
                            if (slilentAct.equals(AVChatKit.getAccount())) {
                                updatePersonalStatueFun();
                                NERtc.getInstance().enableLocalAudio(!microphoneMute);
                                //设置网易云信 sdk的状态设为闭麦
                                ImageView microphoneImage = (ImageView) ((LinearLayout) surfaceLayout.findViewById(R.id.avchat_enable_audio)).getChildAt(0);
                                microphoneImage.setImageResource(R.drawable.icon_voice_close_selected);
                                for (TeamAVChatItem item : adapter.getData()) {
                                    if (slilentAct.equals(item.account)) {
                                        item.silence = true;
                                        refreshAdapterItem(item);
                                        updateMembersView(0, "", item.account);
                                    }
                                }
                            } else {
                                for (TeamAVChatItem item : adapter.getData()) {
                                    if (slilentAct.equals(item.account)) {
                                        item.silence = true;
                                        refreshAdapterItem(item);
                                        updateMembersView(0, "", item.account);
                                    }
                                }
                            }

                        } else if (ext_slient.equals("0")) {
                            microphoneMute = false;
                            if (slilentAct.equals(AVChatKit.getAccount())) {
                                updatePersonalStatueFun();
                                NERtc.getInstance().enableLocalAudio(!microphoneMute);
                                //设置网易云信 sdk的状态设为开麦
                                ImageView microphoneImage = (ImageView) ((LinearLayout) surfaceLayout.findViewById(R.id.avchat_enable_audio)).getChildAt(0);
                                microphoneImage.setImageResource(R.drawable.icon_voice_close_unseleccted);
                                for (TeamAVChatItem item : adapter.getData()) {
                                    if (slilentAct.equals(item.account)) {
                                        item.silence = false;
                                        refreshAdapterItem(item);
                                        updateMembersView(0, "", item.account);
                                    }
                                }
                            } else {
                                for (TeamAVChatItem item : adapter.getData()) {
                                    if (slilentAct.equals(item.account)) {
                                        item.silence = false;
                                        refreshAdapterItem(item);
                                        updateMembersView(0, "", item.account);
                                    }
                                }
                            }
                        }
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.SILENCECALLBACK.getValue()) {// 静音回调
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            String silence = extNode.getString("EXTAND_SILENCE");
                            String silenceAccount = extNode.getString("SILENCE_ACCOUNT");
                            for (TeamAVChatItem item : adapter.getData()) {
                                if (silenceAccount.equals(item.account)) {
                                    if ("1".equals(silence)) {
                                        item.silence = true;
                                        updateMembersView(0, "", item.account);
                                    } else {
                                        item.silence = false;
                                        updateMembersView(0, "", item.account);
                                    }
                                    refreshAdapterItem(item);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.TRANSFEREMCEE.getValue()) {// 主持人变更回调
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String emceeAccount = jsonMessage.getString("EMCEEACCOUNT");

                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            emceeAccount = extNode.getString("OACCOUNT");
                            isallsilent = AVChatMeetingRequestManager.returnBoolByInt(jsonMessage.getInt("ALLSILENCE"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        SPUtils.getInstance(TeamAChatActivity.this).put("preemcee", emcee);
                        emcee = emceeAccount;
                        if (emcee.equals(AVChatKit.getAccount())) {
                            isEmee = true;
                        } else {
                            isEmee = false;
                        }
                        showBottomMenu();
                        updatePersonalStatueFun();

                        String name = "";

                        if (AVChatKit.getAccount().equals(emceeAccount)) {
                            name = "您";
                        } else {
                            name = NIMClient.getService(UserService.class).getUserInfo(emceeAccount).getName();
                        }
                        ToastUtils.showToast(TeamAChatActivity.this, name + "被设置为主持人", 0);
                        if (membersMangerAdapterJoined != null) {
                            for (MemberItem item : membersMangerAdapterJoined.getData()) {
                                updateMembersView(0, "", item.getAccount());
                            }
                        }
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue()) {// 会议结束通知（关闭会议室 结束会议）
                        CommonNotificaitonModule.getInstance();
                        CommonNotificaitonModule.clear();
                        Log.i("ENDING_MEETING", "ENDING_MEETING");
                        hangup(false);
                        if (!account.equals(AVChatKit.getAccount())) {
                            Intent intent = new Intent(TeamAChatActivity.this, MeetingFinishActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("meetingType", "语音" + meetingEndType);
                            bundle.putString("startTime", startTtime);
                            bundle.putString("meetingTime", meetingTime);
                            bundle.putString("emcee", emcee);
                            if (membersMangerAdapterJoined == null) {
                                bundle.putInt("joinedNumber", joinedMembers.size());
                            } else {

                                bundle.putInt("joinedNumber", membersMangerAdapterJoined.getData().size());
                            }

                            if (membersMangerAdapterUnJoined == null) {
                                bundle.putInt("unjoinedNumber", unjoinedMembers.size());
                            } else {

                                bundle.putInt("unjoinedNumber", membersMangerAdapterUnJoined.getData().size());
                            }

                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        finish();
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.CALLERACKSYNC.getValue()) {
                        if (!MeetingContact.getInstance().isMultideviceswitch()) {
                            hangup(false);
                            finish();
                        }

                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.USERTRANSCRIBE.getValue()) {// 会议转写开关推送
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        int status = 0;
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            extNode.getString("OACCOUNT");
                            status = extNode.getInt("STATUS");
                            if (status == 1) {
                                tv_meetingname.setVisibility(View.GONE);
                                ll_screenrecord.setVisibility(View.VISIBLE);
                            } else {
                                tv_meetingname.setVisibility(View.VISIBLE);
                                ll_screenrecord.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.DEVICESWITCH.getValue()) {//检测到其他端登录切换到其他端接通
                        ToastComponent.info(TeamAChatActivity.this, getString(R.string.meetingdevice_switch));
                        isSwitchVedio = true;
                        hangup(false);
                        finish();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, true);
        joinChannel(uid, roomId);
    }

    private List<TeamAVChatItem> data;
    private TeamAVChatAdapter adapter;
    private View surfaceLayout;

    private String meetingTime;
    private String startTtime;
    private TextView tv_meetingname;

    private List<TeamAVChatItem> targetdata;
    private List<MemberItem> joinedMembers = new ArrayList<MemberItem>();
    private List<String> joinedMembersAccountList = new ArrayList<String>();
    private List<MemberItem> unjoinedMembers = new ArrayList<MemberItem>();
    private LinearLayout ll_screenrecord;
    private List<String> unjoinedMembersAccountList = new ArrayList<String>();

    public void initDataMembersManager() {
        for (TeamAVChatItem item : data) {
            if (!TextUtils.isEmpty(item.account)) {
                MemberItem model = new MemberItem();
                if (item.state == 1) {
                    model.setAccount(item.account);
                    model.setUid(item.getUid());

                    if (emcee.equals(item.account)) {
                        model.setEmee(true);
                    } else {
                        model.setEmee(false);
                    }
                    model.setEmcee(emcee);

                    NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.account);
                    if (userInfo == null) {

                        model.setName("--");
                        model.setAvtor("");
                    } else {
                        model.setName(userInfo.getName());
                        model.setAvtor(userInfo.getAvatar());
                    }
                    model.setMemberState(true);
                    model.setState(item.state);
                    model.setSilence(item.silence);
                    if (!joinedMembersAccountList.contains(model.getAccount())) {
                        joinedMembersAccountList.add(model.getAccount());
                        joinedMembers.add(model);
                    }
                } else if (item.state == 0 || item.state == 2 || item.state == 3 || item.state == 4) {
                    model.setAccount(item.account);
                    model.setUid(item.getUid());
                    model.setEmee(isEmee);
                    NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.account);
                    if (userInfo == null) {

                        model.setName("--");
                        model.setAvtor("");
                    } else {
                        model.setName(userInfo.getName());
                        model.setAvtor(userInfo.getAvatar());
                    }
                    model.setMemberState(false);
                    model.setState(item.state);
                    model.setSilence(item.silence);
                    if (!unjoinedMembersAccountList.contains(model.getAccount())) {
                        unjoinedMembersAccountList.add(model.getAccount());
                        unjoinedMembers.add(model);
                    }
                }
            }
            membersMangerAdapterJoined.notifyDataSetChanged();
        }
    }

    public TeamAVChatItem getObjectByAccount(String account) {
        TeamAVChatItem items = null;
        for (TeamAVChatItem info : adapter.getData()) {
            if (info.account.equals(account)) {
                items = info;
            }
        }
        return items;


    }

    public TeamAVChatItem getObjectByUid(long uid) {
        TeamAVChatItem items = null;
        for (TeamAVChatItem info : adapter.getData()) {
            if (info.uid == uid) {
                items = info;
            }
        }
        return items;


    }

    public long getUidByAccount(String account) {
        long uid = 0;
        for (TeamAVChatItem items : adapter.getData()) {
            if (items.account.equals(account)) {
                uid = items.uid;
            }
        }
        return uid;
    }

}
