package com.eltario.ilink.avchatkit.teamavchat.activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.AVChatProfile;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.TeamAVChatProfile;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.controll.AVChatSoundPlayer;
import com.eltario.ilink.avchatkit.teamavchat.TeamAVChatNotification;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatAdapter;
import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen for an incoming or ongoing team audio/video call. It has a multi-party and a one-to-one
 * layout for both the ringing and the in-call states.
 */
public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {

    private boolean receivedCall; // 是否是被叫
    private String teamId; // 群id
    private String teamName; // 群名称
    private List<TeamAVChatItem> data; // 视图item列表

    // notification
    private TeamAVChatNotification notifier;

    // views
    private View callLayout; // 呼叫处理
    private View surfaceLayout; // 音视频通话
    private View p2pCallLayout;
    private View p2pSurfaceLayout;

    private TextView tv_state;

    private View voiceMuteButton; // 隐藏自己
    private ImageView iv_goback; //返回

    // data
    private TeamAVChatAdapter adapter;
    private Observer<CustomNotification> customNotificationObserverReceiver;
    private Context mContext;

    private String meetingEndType = "会议";

    boolean isSwitchVedio = false;

    // 是否处于多人会议模式
    boolean isMultiModel = true;

    private void findLayouts() {
        callLayout = findView(R.id.team_avchat_call_layout);
        surfaceLayout = findView(R.id.team_achat_surface_layout);
        p2pCallLayout = findView(R.id.team_achat_single_call_layout);
        p2pSurfaceLayout = findView(R.id.team_achat_single_surface_layout);
        voiceMuteButton = findView(R.id.avchat_shield_user);
        // tv_state is looked up inside the one-to-one in-call layout, not across the whole
        // activity.
        tv_state = p2pSurfaceLayout.findViewById(R.id.tv_state);
    }

    private void initNotification() {
        notifier = new TeamAVChatNotification(TeamAChatActivity.this);
        notifier.init(teamId, teamName);
    }

    private void showViews() {
        // Only the receiver sees a ringing screen. The caller goes straight to the in-call
        // surface.
        if (receivedCall) {
            if (isMultiModel){
                meetingEndType = "会议";
                showReceivedCallLayout();
            }else {
                meetingEndType = "通话";
                showP2PReceivedCallLayout();
            }

        } else {
            showSurfaceLayout();
        }
    }

    /**
     * Writes the shared chatting flag that other components read through TeamAVChatProfile.
     */
    private void setChatting(boolean isChatting) {
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(isChatting);
    }


/******************************** 呼叫处理 *********************************/
    private void showReceivedCallLayout() {
        callLayout.setVisibility(View.VISIBLE);
        //头像  名字
        CustomHeadImageView receiver_head = callLayout.findViewById(R.id.civ_acceptmeeting_cominguserhead);
        HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, MeetingContact.getInstance().getComingMeetingHeadimg(),
                MeetingContact.getInstance().getComingMeetingName(), receiver_head, IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);

        TextView tv_callfrom_name = callLayout.findViewById(R.id.tv_callfrom_name);
        callLayout.findViewById(R.id.iv_goback).setOnClickListener(normalClickListener);

        tv_callfrom_name.setText(MeetingContact.getInstance().getComingMeetingName());
        ((TextView) callLayout.findViewById(R.id.tv_teamName)).setText(
                MeetingContact.getInstance().getComingMeetingName() + "的语音" + meetingEndType);
        // The ring starts before the listener and auto-reject task are set up. Every exit path
        // below stops it.
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.INVOKE);//来电响铃
        //初始化接收数据  对方下线  会议结束  拒绝会议邀请  判断是否当前手机处于会议中
        initMeetingStateData();
        // 注销之前注册的通知监听
        if (customNotificationObserverReceiver != null) {
            // Both ringing layouts share this field. The old observer is unregistered first so
            // only one listener stays live.
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserverReceiver, false);
        }
        customNotificationObserverReceiver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                try {
                    JSONObject jsonObject = new JSONObject(message.getContent());
                    final String send = message.getFromAccount();
                    // Notifications for other meetings are ignored. A missing MEETINGID or
                    // NOTIFICATIONTYPE throws a JSONException, which is caught below, so the event
                    // is dropped.
                    if (!jsonObject.getString("MEETINGID").equals(MeetingContact.getInstance().getMeetingID())) {
                        return;
                    }
                    if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.REFUSE_MEETING.getValue()) {  //拒绝会议
                        // A refusal from our own account came from another device, so this screen
                        // closes too.
                        if (send.equals(AVChatKit.getAccount())) {
                            hangup(false);
                            finish();

                        } else {
                            // A refusal from another member only marks that member's tile. The
                            // change applies only if the member is in the list and its tile has a
                            // surface view bound.
                            final int index = getItemIndex(send);
                            if (index >= 0) {
                                TeamAVChatItem item = data.get(index);
                                if (adapter.getViewHolderSurfaceView(item) != null) {
                                    item.state = 4;
                                    item.videoLive = false;
                                    // List index and adapter position differ, so the index is
                                    // mapped before notifying.
                                    int recyclerViewIndex = adjustPosition(index);
                                    adapter.notifyItemChanged(recyclerViewIndex);

                                }
                            }
                        }
                    } else if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue()) { //会议取消

                        // The meeting ended, so pending common notifications are cleared before
                        // hanging up.
                        CommonNotificaitonModule.getInstance().clear();
                        AVChatSoundPlayer.instance().stop();
                        hangup(false);
                        finish();
                    } else if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.CALLERACKSYNC.getValue()) {
                        //开启多端消息同步 后  当前手机 正在通话  其他手机 接手手机回复的消息
                        if (!MeetingContact.getInstance().isMultideviceswitch()) {//设置多端 false

                            ToastComponent.info(TeamAChatActivity.this,
                                    getString(R.string.multideviceswitch));

                            AVChatSoundPlayer.instance().stop();
                            isSwitchVedio = true;
                            hangup(false);
                            finish();
                        }
                    } else if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.OUTOFMEETING.getValue()) { //会中移除


                        new JSONObject();

                        JSONObject extObject = null;
                        // Any failure reading EXTAND or REMOVE_ACCOUNT is caught here, so a
                        // malformed removal notice is ignored.
                        try {
                            extObject = jsonObject.getJSONObject("EXTAND");
                            String removeAccid = extObject.getString("REMOVE_ACCOUNT");
                            if (TextUtils.isEmpty(removeAccid)) {
                                return;
                            }
                            // Only the removal of this account closes the screen. Removal of other
                            // members is not handled here.
                            if (removeAccid.equals(AVChatKit.getAccount())) {
                                ToastUtils.showToast(TeamAChatActivity.this, "您已被移除会议", Toast.LENGTH_SHORT);
                                AVChatSoundPlayer.instance().stop();
                                hangup(false);
                                finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Registered after the old observer is removed, so exactly one observer from this activity
        // receives notifications.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserverReceiver, true);

        callLayout.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {  //拒绝会议接口
            @Override
            public void onClick(View v) {
                // Declining clears the started flag, stops the ring and cancels the auto-reject
                // timer before the refusal is sent. The timer cannot fire after the user has
                // chosen.
                AVChatProfile.getInstance().setStarted(false);
                AVChatSoundPlayer.instance().stop();
                cancelAutoRejectTask();//结束自动拒绝任务
                sendRefuseMeeting(MeetingContact.getInstance().getMeetingID(), AVChatKit.getUid());//群呼取消
                finish();
            }
        });

        // Accepting hides the ringing layout and opens the in-call surface in this same activity.
        callLayout.findViewById(R.id.receive).setOnClickListener(new View.OnClickListener() {  //进入会议
            @Override
            public void onClick(View v) {
                AVChatProfile.getInstance().setStarted(false);
                AVChatSoundPlayer.instance().stop();
                cancelAutoRejectTask();//结束自动拒绝任务
                callLayout.setVisibility(View.GONE);
                showSurfaceLayout();
            }
        });

        // Started last, after both buttons are wired. Each button cancels it.
        startAutoRejectTask();
    }

    /**
     * One-to-one ringing screen. It mirrors showReceivedCallLayout, except that the host's info is
     * requested separately.
     */
    private void showP2PReceivedCallLayout() {
        p2pCallLayout.setVisibility(View.VISIBLE);


        //获取 会议的namemm头像 需要接口
        getUserInfoByIMId("1",MeetingContact.getInstance().getEmcee());

        HeadImageView receiver_head = p2pCallLayout.findViewById(R.id.avchat_singel_avatar_image);
        Glide.with(this).load(MeetingContact.getInstance().getComingMeetingHeadimg()).into(receiver_head);
        TextView tv_callfrom_name = p2pCallLayout.findViewById(R.id.avchat_singel_user_name);
        p2pCallLayout.findViewById(R.id.iv_goback).setOnClickListener(normalClickListener);

        tv_callfrom_name.setText(MeetingContact.getInstance().getComingMeetingName());
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.INVOKE);//来电响铃
        //初始化接收数据  对方下线  会议结束  拒绝会议邀请  判断是否当前手机处于会议中
        initMeetingStateData();

        // 注销之前注册的通知监听
        if (customNotificationObserverReceiver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserverReceiver, false);
        }
        customNotificationObserverReceiver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                try {
                    JSONObject jsonObject = new JSONObject(message.getContent());
                    String send = message.getFromAccount();
                    if (!jsonObject.getString("MEETINGID").equals(MeetingContact.getInstance().getMeetingID())) {
                        return;
                    }
                    // One-to-one variant. A refusal from our own account ends through
                    // hangupReject, not hangup.
                    if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.REFUSE_MEETING.getValue()) {  //拒绝会议邀请
                        if (send.equals(AVChatKit.getAccount())) {
                            hangupReject(false);
                            finish();
                        } else {
                            final int index = getItemIndex(send);
                            if (index >= 0) {
                                TeamAVChatItem item = data.get(index);
                                if (adapter.getViewHolderSurfaceView(item) != null) {
                                    item.state = 4;
                                    item.videoLive = false;
                                    int recyclerViewIndex = adjustPosition(index);
                                    adapter.notifyItemChanged(recyclerViewIndex);

                                }
                            }
                        }
                    } else if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue()) { //会议取消

                        CommonNotificaitonModule.getInstance().clear();
                        AVChatSoundPlayer.instance().stop();
                        hangup(false);
                        finish();
                    }  else if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.CALLERACKSYNC.getValue()) {
                        //开启多端消息同步 后  当前手机 正在通话  其他手机 接手手机回复的消息
                        if (!MeetingContact.getInstance().isMultideviceswitch()) {//设置多端 false

                            ToastComponent.info(TeamAChatActivity.this,
                                    getString(R.string.multideviceswitch));
                            AVChatSoundPlayer.instance().stop();
                            hangup(false);
                            finish();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserverReceiver, true);

        // Declines the call. The same steps run as for the multi-party refuse button.
        p2pCallLayout.findViewById(R.id.hangup).setOnClickListener(new View.OnClickListener() {  //拒绝会议
            @Override
            public void onClick(View v) {
                AVChatProfile.getInstance().setStarted(false);
                AVChatSoundPlayer.instance().stop();
                cancelAutoRejectTask();//结束自动拒绝任务

                TeamDataCache.getInstance().getTeamById(teamId);
                sendRefuseMeeting(MeetingContact.getInstance().getMeetingID(), AVChatKit.getUid());//群呼取消
                finish();
            }
        });


        // This button accepts the call. It hides the ringing layout and opens the in-call surface.
        p2pCallLayout.findViewById(R.id.ll_refuse).setOnClickListener(new View.OnClickListener() {  //进入会议(音视频)
            @Override
            public void onClick(View v) {
                AVChatProfile.getInstance().setStarted(false);
                AVChatSoundPlayer.instance().stop();
                cancelAutoRejectTask();//结束自动拒绝任务
                p2pCallLayout.setVisibility(View.GONE);
                showSurfaceLayout();
            }
        });

        startAutoRejectTask();
    }


}
