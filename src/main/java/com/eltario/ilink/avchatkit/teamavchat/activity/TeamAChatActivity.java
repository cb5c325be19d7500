package com.eltario.ilink.avchatkit.teamavchat.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.kongzue.dialog.v3.FullScreenDialog;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.view.bubble.MenuItem;
import com.eltario.baseabilitysdk.view.bubble.TopRightMenu;
import com.eltario.baseabilitysdk.view.dialog.SingleListCheckDialog;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.AVChatProfile;
import com.eltario.ilink.avchatkit.R;
import com.eltario.ilink.avchatkit.common.activity.UI;
import com.eltario.ilink.avchatkit.controll.AVChatSoundPlayer;
import com.eltario.ilink.avchatkit.teamavchat.TeamAVChatNotification;
import com.eltario.ilink.avchatkit.teamavchat.adapter.MembersMangerAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.TeamAVChatAdapter;
import com.eltario.ilink.avchatkit.teamavchat.adapter.UnJoinedMembersAdapter;
import com.eltario.ilink.avchatkit.teamavchat.module.MemberItem;
import com.eltario.ilink.avchatkit.teamavchat.module.TeamAVChatItem;
import com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview.PageIndicatorView;
import com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview.PageRecyclerView;
import com.netease.lava.nertc.sdk.NERtcCallbackEx;
import com.netease.lava.nertc.sdk.stats.NERtcStatsObserver;
import com.netease.lava.nertc.sdk.video.NERtcVideoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.uinfo.UserService;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {

    public static int currentTaskIdAudio;
    private static final String TAG = "TeamAVChat";
    private boolean isNormalFinish = true;
    /**
     * RTC是否已经销毁
     */
    private boolean destroyRTC;
    private static final int ADAPTER_COLUMN = 3;

    private static final int ADAPTER_ROW = 3;
    private static final int MAX_SUPPORT_ROOM_USERS_COUNT = 2;


    private RelativeLayout morePreview;
    private TextView tv_meetingname;
    private PageRecyclerView recyclerView;
    private NavigationTabStrip navigationTabStrip;
    private ViewPager message_vp;

    private List<TeamAVChatItem> data;
    private LinearLayout ll_networkstate, single_preview, ll_screenrecord;
    private TextView avchat_singel_timer, flasher, tv_tolk, tv_allsilent,
            tv_allcallagain, tv_all_silent, tv_acceptandall, tv_members_manage;
    private ImageView iv_goback_multiview, iv_goback, network_state_iv;
    private TextView network_state_tv, tv_state;
    private String teamName;
    private String teamId;
    private Handler mainHandler;
    private List<TeamAVChatItem> targetdata;

    private TeamAVChatAdapter adapter;

    /**
     * 计时闪烁点当前是否点亮
     */
    boolean isFrasher = false;
    boolean isSwitchVedio = false;
    boolean isMultiModel = true;
    boolean joinSuccess = false;
    /**
     * 是否已经拒绝会议
     */
    boolean isRefuseed = false;

    boolean isCancel = false;

    boolean isSingleMode = false;
    private String singleAccout = "";
    private String joinedAccount = "";

    private int initMeetingMemberSize;
    private RelativeLayout avchat_setting_layout, rl_top_part;
    /**
     * 是否是静音状态
     */
    private boolean isallsilent = false;

    boolean isVisible = true;

    private boolean bottomBarFlag = true;

    /**
     * 多通道架子
     */
    private View callLayout;

    /**
     * 点对点时候架子
     */
    private View p2pCallLayout;

    /**
     * 多通道视频界面布局
     */
    private View surfaceLayout;

    /**
     * 点对点的视频界面
     */
    private View p2pSurfaceLayout;

    /**
     * 静音按钮
     */
    private View voiceMuteButton;

    /**
     * 对方的账号
     */
    private ArrayList<String> accounts = new ArrayList<>();

    private String meetingEndType = "会议";
    private boolean showMenu = true;
    private FullScreenDialog mFullScreenDialog;
    private EmployeeModel inviateUserInfo;


    private Context mContext;

    /**
     * 视频质量菜单项
     */
    List<MenuItem> videoQulityMenuItems = new ArrayList<>();

    /**
     * 页签
     */
    private PageIndicatorView indicatorr;




    /**
     * 本地接收对端视频丢包率
     */
    private int rxVideoPacketLossRate = 0;

    /**
     * 本地往对端视频丢包率
     */
    private int txVideoPacketLossRate = 0;

    /**
     * 本地设备非整机应用内存占用比
     */
    private int memoryAppUsageRatio = 0;

    /**
     * 往对端网络延迟
     */
    private long downRtt = 0;

    /**
     * 对端往本地网络延迟
     */
    private long upRtt = 0;
    /**
     * 视频质量详情弹出器
     */
    private TopRightMenu videoQulityDetailPopwindow;

    private NERtcVideoView largeRender;

    private TeamAVChatNotification notifier;
    private String meetingTime;
    public static final String KEY_CAMERA = "KEY_CAMERA";
    public static final String KEY_STATE = "KEY_STATE";
    public static final String KEY_SILENCE = "KEY_SILENCE";
    public static final String KEY_LOADSPEAKER = "KEY_LOADSPEAKER";
    public static final String KEY_PATICIPANTS = "KEY_PATICIPANTS";


    private final static int BASIC_PERMISSION_REQUEST_CODE = 0x100;

    /**
     * These fields are static, so they are shared by every instance of this activity and keep
     * their values after it is destroyed. They need an explicit reset between meetings.
     */
    private static boolean needFinish = true;
    private static boolean isEmee = false;

    private static String emcee = "";

    private Runnable noneNetWorkConnectionTask;

    private Runnable autoRejectTask;

    /**
     * Both timeouts are in milliseconds: 45 * 1000 = 45000, which is 45 seconds.
     */
    private static final int AUTO_REJECT_CALL_TIMEOUT = 45 * 1000;
    private static final int CHECK_RECEIVED_CALL_TIMEOUT = 45 * 1000;

    private static final String KEY_TNAME = "teamName";
    private static final String KEY_TEAM_ID = "teamid";
    private static final String KEY_ROOM_ID = "roomid";
    private static final String KEY_ACCOUNTS = "accounts";
    private static final String KEY_RECEIVED_CALL = "call";
    private static final String EXTRA_USER_ID = "uid";

    private long chatId;
    /**
     * 本方的UID
     */
    private long uid;
    private String roomId;

    private boolean receivedCall; // 是否是被邀请方


    private long startTime;
    private long endTime;
    private String startTtime;
    private Timer timer;
    /**
     * 会议时长计数（秒）
     */
    private int seconds;


    private Observer<CustomNotification> customNotificationObserver;
    private Observer<CustomNotification> customNotificationObserverReceiver;


    /**
     * This callback is shared by requests that return nothing. Success is ignored and only a
     * failure message is shown to the user.
     */
    BaseIntnetCallBack<Void> baseIntnetCallBack = new BaseIntnetCallBack<Void>() {
        @Override
        public void doSuccess(String info) {

        }

        @Override
        public void doSuccessData(List<Void> info) {

        }

        @Override
        public void doFailed(String info) {
            // The failure text from the request is shown as it is.
            ToastComponent.info(TeamAChatActivity.this,info);
        }
    };
    private PagerAdapter pagerAdapter;
    private View.OnClickListener normalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps on the same view id that come too fast are dropped, so a double tap cannot send
            // the refusal twice or open two dialogs.
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                if (v.getId() == R.id.iv_goback) {
                    // Leaving from the incoming-call screen marks the call as not started and
                    // stops the ringtone. The auto-reject task is cancelled before the refusal is
                    // sent, so it cannot fire after this refusal and the finish.
                    AVChatProfile.getInstance().setStarted(false);
                    AVChatSoundPlayer.instance().stop();
                    cancelAutoRejectTask();
                    sendRefuseMeeting(MeetingContact.getInstance().getMeetingID(), AVChatKit.getUid());
                    finish();
                } else if (v.getId() == R.id.iv_goback_nultiview) {
                    floatVideoWindow();
                } else if (v.getId() == R.id.iv_copy) {
                    // The password is read from the multi-party surface layout, so this branch
                    // depends on surfaceLayout having been inflated.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    TextView videoPwd = surfaceLayout.findViewById(R.id.tv_passwordofmeeting);
                    cm.setText(videoPwd.getText());
                    Toast.makeText(TeamAChatActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
                } else if (v.getId() == R.id.tv_allsilent) {
                    allSilence();
                } else if (v.getId() == R.id.tv_silent) {
                    allSilence();
                } else if (v.getId() == R.id.ll_handover_emcee) {//移交主持人
                    // Only other participants are listed, since the current account is skipped.
                    // The index the dialog returns therefore points into datad, not into data.
                    List<String> datad = new ArrayList<>();
                    for (TeamAVChatItem item: data) {
                        if(!item.account.equals(AVChatKit.getAccount())) datad.add(NIMClient.getService(UserService.class).getUserInfo(item.account).getName());
                    }
                    SingleListCheckDialog dialog = new SingleListCheckDialog(TeamAChatActivity.this, "移交主持人", datad);
                    // The dialog is shown only when someone else is present. The callback is still
                    // attached, but it never fires for an empty list.
                    if (datad.size() > 0) {dialog.show();}
                    dialog.setDataCallBack(new SingleListCheckDialog.DataCallBack() {
                        @Override
                        public void CheckedItemIndex(int index) {
                            ToastComponent.info(TeamAChatActivity.this,datad.get(index));
                        }
                    });
                } else if (v.getId() == R.id.ll_networkstate) {
                    showQulityDetailWinodow();
                } else if (v.getId() == R.id.tv_allcallagain) {
                    // A repeated call goes out only when at least one member has not joined. With
                    // an empty list, no request is made.
                    if (unjoinedMembers.size() > 0) {
                        AVChatMeetingRequestManager.repeatedCall(TeamAChatActivity.this, MeetingContact.getInstance().getMeetingID(), AVChatKit.getAccount(), UserData.getInstance().getUserName(TeamAChatActivity.this), getMultiStr(unjoinedMembers), baseIntnetCallBack);
                    }
                }
            }
        }

    };

    /**
     * Speaker, microphone and video flags start as speaker on, microphone open and video muted.
     */
    boolean speakerMode = true;                                  //扬声器，默认true为外放

    boolean microphoneMute = false;
    boolean microphoneMuteTemp = false;
    boolean videoMute = true;

    private List<String> speakersList = new ArrayList<>();
    String speakersStr = "";
    boolean isShowSpeaker = false;
    private boolean isObservar = true;

    private String singleAcount = "";
    private ArrayList<String> allMeetingAccounts = new ArrayList<>();
    private QueryAllPaticipantsDetailInfoEntity.ParticipantsData adverseParticipantsData;


    private Toast toast;

    private static final String TAGAVCREQUEST = "RequestManager";
    UnJoinedMembersAdapter membersMangerAdapterUnJoined;
    private MembersMangerAdapter membersMangerAdapterJoined;
    QueryAllPaticipantsDetailInfoEntity queryAllPaticipantsDetailInfoEntity;
    List<QueryAllPaticipantsDetailInfoEntity.ParticipantsData> participantsData = new ArrayList<>();

    private static final String TAGHG = "HANGUPTeamAVChatHG";
    private int updateMode;
    private List<DepartmentModel> allDepartmentModelList = new ArrayList<>();
    private List<DepartmentModel> currentSelectDepartmentList = new ArrayList<>();

    RecyclerView joinedRV, unjoinedRV;
    private String joinedTitle = "已入会";
    private String unjoinedTitle = "未入会";
    private List<View> mTabs = new ArrayList<>();
    /**
     * These strings are compared as tags, so each value must stay distinct from the others.
     */
    private String updateTypeAdd = "UPDATEADD";
    private String updateTypeUpdate = "UPDATEUPDATE";
    private String updateTypeAddNoEmcee = "UPDATEADDNOEMCEE";

    private List<MemberItem> joinedMembers = new ArrayList<>();
    private List<String> joinedMembersAccountList = new ArrayList<>();
    private List<MemberItem> unjoinedMembers = new ArrayList<>();
    private List<String> unjoinedMembersAccountList = new ArrayList<>();
    private boolean joinedSilent = false;
    private boolean unjoinedSilent = false;
    private boolean joinedSilentEmcc = false;

    /**
     * 是否需要进行共通的发送
     */
    private boolean hasNotSendCommon = true;


    /**
     * 定时器 每秒更新会议时长显示并切换闪烁点
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            // The count is incremented on the Timer thread, and only the view updates are posted
            // to the UI thread. Minutes are not wrapped at 60, so 125 gives "02:05" and 3725 gives
            // "62:05".
            seconds++;
            int minutes = seconds / 60;
            int secs = seconds % 60;
            // A fixed locale keeps the digits and format the same whatever the device default
            // locale is.
            String time = String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
            runOnUiThread(new Runnable() {
                public void run() {
                    (isMultiModel ? tv_meetingname : (TextView) p2pSurfaceLayout.findViewById(R.id.avchat_singel_timer)).setText(isMultiModel ? MeetingContact.getInstance().getMeetingName() + " " + time : time);
                    // The latest formatted time is kept so it can be used outside this tick.
                    meetingTime = time;


                    // The dot toggles on each one-second tick, so it is lit every other second.
                    if (isFrasher) {
                        flasher.setBackground(null);
                        isFrasher = false;
                    } else {
                        flasher.setBackground(getDrawable(R.drawable.shape_red_8dp_circle));
                        isFrasher = true;
                    }
                }
            });

        }
    };


}
