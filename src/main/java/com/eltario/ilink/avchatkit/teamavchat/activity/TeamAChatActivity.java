/*
 * Runs one voice meeting screen. It either rings for an incoming invitation or goes straight to
 * the in-call surface, loads the room's participants from the meeting server, and builds a paged
 * 3x3 tile grid plus joined and unjoined member lists. It then checks permissions, starts the
 * NERtc engine and joins the channel. Engine callbacks and NIM custom notifications, filtered by
 * MEETINGID and switched on NOTIFICATIONTYPE, update tiles, member lists and mute flags, while
 * button handlers report changes to the server. Static flags (needFinish, emcee, isEmee) link
 * launch, lifecycle and hang-up, and destroyRTC keeps the leave-and-release teardown from running
 * twice.
 */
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
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import com.alibaba.fastjson.JSONObject;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.toast.ToastUtils;
import com.eltario.ilink.avchatkit.common.log.LogUtil;
import com.netease.lava.nertc.sdk.NERtc;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import java.io.Serializable;
import android.text.TextUtils;
import com.bumptech.glide.Glide;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.ilink.avchatkit.TeamAVChatProfile;
import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.impl.cache.TeamDataCache;
import org.json.JSONException;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.ViewGroup;
import com.kyleduo.switchbutton.SwitchButton;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.ilink.avchatkit.teamavchat.common.MeetingUtils;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.ilink.avchatkit.teamavchat.event.FreshMembersViewEvent;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.Iterator;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.constant.YUNXINConstant;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.ilink.avchatkit.teamavchat.common.AVChatNetWrokQuality;
import com.eltario.ilink.avchatkit.teamavchat.utils.AVChatButtonUtils;
import com.netease.lava.nertc.sdk.NERtcParameters;
import com.netease.lava.nertc.sdk.stats.NERtcAudioSendStats;
import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.lava.nertc.sdk.stats.NERtcNetworkQualityInfo;
import com.netease.lava.nertc.sdk.stats.NERtcStats;
import com.netease.lava.nertc.sdk.video.NERtcRemoteVideoStreamType;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.CustomNotificaitonResolver;
import com.eltario.ilink.avchatkit.teamavchat.IMMsgHelper;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatRecordState;
import com.netease.nim.uikit.business.contact.selector.event.SelectUsersForMeetingEvent;
import io.reactivex.functions.Consumer;
import java.util.HashSet;
import org.json.JSONArray;
import android.support.annotation.Nullable;
import com.kongzue.dialog.v3.ShareDialog;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.ShareMeetingEntity;
import com.eltario.baseabilitysdk.utils.share.ShareUtils;
import com.eltario.baseabilitysdk.web.plugins.CustomShareListener;
import com.eltario.ilink.avchatkit.common.permission.MPermission;
import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionDenied;
import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionGranted;
import com.eltario.ilink.avchatkit.common.permission.annotation.OnMPermissionNeverAskAgain;
import com.eltario.ilink.avchatkit.teamavchat.CustomNotificationSendManager;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorConfig;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotificationConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import android.graphics.Rect;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.ilink.avchatkit.teamavchat.immessage.AVChatAttachment;
import com.netease.lava.nertc.sdk.stats.NERtcAudioRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoRecvStats;
import com.netease.lava.nertc.sdk.stats.NERtcVideoSendStats;
import com.netease.lava.nertc.sdk.video.NERtcVideoStreamType;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.IMMessage;


/**
 * setupNERtc registers this same instance as the engine callback and as the stats observer, so
 * join, leave, audio, volume, network and statistics events all arrive in the overridden methods
 * of this activity, on whatever thread the engine uses to deliver them.
 */
public class TeamAChatActivity extends UI implements NERtcCallbackEx, NERtcStatsObserver {

    /**
     * Public static task id of the running meeting. It is set in onUserLeaveHint and reset to 0 in
     * finish, onDestroy and floatVideoWindow, so it is non-zero only while the meeting task has
     * been left by the user and is still alive.
     */
    public static int currentTaskIdAudio;
    private static final String TAG = "TeamAVChat";
    /**
     * onDestroy checks this flag twice. When it is false, onDestroy first calls hangup(false),
     * which sets it back to true, and then returns before the observer and engine teardown block.
     * hangup and the auto-reject task set it to true.
     */
    private boolean isNormalFinish = true;
    /**
     * RTC是否已经销毁
     */
    private boolean destroyRTC;
    /**
     * Tile grid size of one page. A page holds 3 x 3 = 9 tiles, the same 9 that initRecyclerView
     * uses to pad the list and that adjustPosition uses to map positions inside a page.
     */
    private static final int ADAPTER_COLUMN = 3;

    private static final int ADAPTER_ROW = 3;
    /**
     * Kept as a constant of the class; the two-person checks elsewhere compare targetdata.size()
     * with the literal 2 rather than reading this value.
     */
    private static final int MAX_SUPPORT_ROOM_USERS_COUNT = 2;


    private RelativeLayout morePreview;
    private TextView tv_meetingname;
    private PageRecyclerView recyclerView;
    private NavigationTabStrip navigationTabStrip;
    private ViewPager message_vp;

    /**
     * Tiles in grid order, handed to TeamAVChatAdapter. After the meeting detail loads, index 0 is
     * the local user, followed by the other participants and then type-2 placeholder tiles that
     * pad the size to a multiple of 9. Tile lookups by index (getItemIndex, adjustPosition) assume
     * this order.
     */
    private List<TeamAVChatItem> data;
    private LinearLayout ll_networkstate, single_preview, ll_screenrecord;
    private TextView avchat_singel_timer, flasher, tv_tolk, tv_allsilent,
            tv_allcallagain, tv_all_silent, tv_acceptandall, tv_members_manage;
    private ImageView iv_goback_multiview, iv_goback, network_state_iv;
    private TextView network_state_tv, tv_state;
    private String teamName;
    private String teamId;
    private Handler mainHandler;
    /**
     * Real participants only, with no placeholders: the local user at index 0 (the same object as
     * data.get(0)) and one separate item per other participant. A size of exactly 2 marks a
     * two-person meeting, which switches on the call-record logic in hangup and the refusal
     * handling; targetdata.get(1) is then the other party.
     */
    private List<TeamAVChatItem> targetdata;

    private TeamAVChatAdapter adapter;

    /**
     * 计时闪烁点当前是否点亮
     */
    boolean isFrasher = false;
    /**
     * Set when another device of the same account took the call (CALLERACKSYNC on the ringing
     * screen, DEVICESWITCH in the meeting). hangup then skips reporting participant status "2" to
     * the meeting server.
     */
    boolean isSwitchVedio = false;
    /**
     * Chooses between the grid layout (surfaceLayout) and the one-to-one layouts. It decides which
     * view shows the timer, which layout the speaker and microphone buttons are read from, the
     * meetingEndType wording and whether the timer starts on own join or on the remote user's
     * join.
     */
    boolean isMultiModel = true;
    /**
     * Set only for the host of a two-person meeting once the other party joins. hangup(true) then
     * sends a Success call record with the measured duration instead of Rejected, Canceled or
     * Missed.
     */
    boolean joinSuccess = false;
    /**
     * 是否已经拒绝会议
     */
    boolean isRefuseed = false;

    /**
     * Set when the host picks "end" in a two-person meeting before the other party joined or
     * refused; hangup(true) then sends a Canceled call record.
     */
    boolean isCancel = false;

    boolean isSingleMode = false;
    private String singleAccout = "";
    /**
     * Account of the most recent remote user resolved in onUserJoined. It is a field, not a local,
     * so the asynchronous user lookup there can still read and update it; it keeps its previous
     * value when a new uid cannot be matched.
     */
    private String joinedAccount = "";

    private int initMeetingMemberSize;
    private RelativeLayout avchat_setting_layout, rl_top_part;
    /**
     * 是否是静音状态
     */
    private boolean isallsilent = false;

    /**
     * The field has no readers in this class.
     */
    boolean isVisible = true;

    /**
     * True while the action bar is hidden. The expand button shows the bar and the down icon when
     * the flag is true, hides the bar and shows the up icon when false, then flips the flag.
     */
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

    /**
     * Either "会议" (grid mode) or "通话" (one-to-one mode). It is appended to the hang-up menu labels
     * and title, the ringing title and the meetingType extra handed to MeetingFinishActivity.
     */
    private String meetingEndType = "会议";
    private boolean showMenu = true;
    /**
     * The member management dialog opened by the add_menber button; initMembersManage binds its
     * tabs into the dialog's root view.
     */
    private FullScreenDialog mFullScreenDialog;
    /**
     * Employee record from the latest getUserInfoByIMId response; its department is shown on the
     * one-to-one layouts.
     */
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

    /**
     * Created in onInit before any layout is bound; the tile views themselves come from the
     * adapter's view holders.
     */
    private NERtcVideoView largeRender;

    /**
     * Created in initNotification with the team id and name, so it must run after onIntent has
     * read those extras.
     */
    private TeamAVChatNotification notifier;
    /**
     * Last "mm:ss" text written by the timer. hangup(true) splits it on ":" to get seconds for the
     * call record, and the finish screen receives it as meetingTime; it stays null until the timer
     * first ticks.
     */
    private String meetingTime;
    /**
     * These five keys name the extras that startActivity copies from the launch JSON object and
     * that onIntent reads back; a key written under a different name would leave onIntent on its
     * defaults.
     */
    public static final String KEY_CAMERA = "KEY_CAMERA";
    public static final String KEY_STATE = "KEY_STATE";
    public static final String KEY_SILENCE = "KEY_SILENCE";
    public static final String KEY_LOADSPEAKER = "KEY_LOADSPEAKER";
    public static final String KEY_PATICIPANTS = "KEY_PATICIPANTS";


    /**
     * 0x100 is 256, the request code that checkPermission and the three MPermission annotations
     * write as a literal.
     */
    private final static int BASIC_PERMISSION_REQUEST_CODE = 0x100;

    /**
     * Static gate for onCreate. startActivity sets it to false just before launching, onDestroy
     * sets it back to true, and any onCreate that runs while it is true finishes at once. Only
     * launches made through startActivity therefore open a meeting.
     */
    public static boolean needFinish = true;
    /**
     * Static flag telling whether the local account is the host. It is recomputed from emcee in
     * onIntent, set from the meeting detail, and recomputed on a TRANSFEREMCEE notification;
     * host-only buttons, menus and record logic read it.
     */
    private static boolean isEmee = false;

    /**
     * Static host account. The static sendCustomNotification helper reads it without an instance,
     * and a TRANSFEREMCEE notification replaces it after saving the old value as "preemcee".
     */
    private static String emcee = "";

    /**
     * Posted for 30 seconds when the connection type reports no network and removed when a
     * connected type comes back; if it runs, the user leaves the meeting.
     */
    private Runnable noneNetWorkConnectionTask;

    /**
     * Ring timeout runnable, created once by startAutoRejectTask and reused on later posts;
     * accepting or refusing removes it from mainHandler.
     */
    private Runnable autoRejectTask;

    /**
     * 45 * 1000 = 45000 ms. The delayed tasks in this class pass the literal 45000, which equals
     * this value.
     */
    private static final int AUTO_REJECT_CALL_TIMEOUT = 45 * 1000;
    private static final int CHECK_RECEIVED_CALL_TIMEOUT = 45 * 1000;

    /**
     * Extra names for the launch intent; startActivity and onIntent write the same strings as
     * literals.
     */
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
    /**
     * Channel name joined in joinChannel. It also keys the meeting detail request, is shown in
     * tv_passwordofmeeting and is what the copy button puts on the clipboard.
     */
    private String roomId;

    /**
     * True shows the ringing layout first; false goes straight to the meeting surface.
     */
    private boolean receivedCall; // 是否是被邀请方


    /**
     * startTime and endTime are timestamps for throttling onRemoteAudioVolumeIndication, not the
     * meeting's own times.
     */
    private long startTime;
    private long endTime;
    /**
     * Time of own channel join formatted with TimeUtils.DEFAULT_FORMAT, passed to
     * MeetingFinishActivity as startTime.
     */
    private String startTtime;
    /**
     * Created by startTimer and cancelled in onDestroy; it runs the shared timerTask every second.
     */
    private Timer timer;
    /**
     * 会议时长计数（秒）
     */
    private int seconds;


    /**
     * In-meeting observer registered by startRtc. hangup, hangupReject and onDestroy unregister
     * it; startRtc unregisters an older one before replacing it, so only one is active.
     */
    private Observer<CustomNotification> customNotificationObserver;
    /**
     * Ringing-phase observer. Each show of a ringing layout unregisters the previous one before
     * creating a new one, and onDestroy unregisters it.
     */
    private Observer<CustomNotification> customNotificationObserverReceiver;


    /**
     * Shared callback for server calls whose results need no handling; only a failure is shown, as
     * a toast carrying the server's message.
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
            ToastComponent.info(TeamAChatActivity.this,info);
        }
    };
    private PagerAdapter pagerAdapter;
    /**
     * Handles the plain buttons. ButtonUtils.isFastDoubleClick is keyed by view id, so a rapid
     * second tap on the same button is ignored while taps on other buttons still pass.
     */
    private View.OnClickListener normalClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                // Back arrow on the ringing layout: the same steps as the refuse button, reporting
                // status "4" for this user before finishing.
                if (v.getId() == R.id.iv_goback) {
                    AVChatProfile.getInstance().setStarted(false);
                    AVChatSoundPlayer.instance().stop();
                    cancelAutoRejectTask();
                    sendRefuseMeeting(MeetingContact.getInstance().getMeetingID(), AVChatKit.getUid());
                    finish();
                } else if (v.getId() == R.id.iv_goback_nultiview) {
                    // Minimizes instead of leaving: the task goes to the background and the
                    // channel stays joined.
                    floatVideoWindow();
                } else if (v.getId() == R.id.iv_copy) {
                    // The copied text is the room id, which showBottomMenu writes into
                    // tv_passwordofmeeting.
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    TextView videoPwd = surfaceLayout.findViewById(R.id.tv_passwordofmeeting);
                    cm.setText(videoPwd.getText());
                    Toast.makeText(TeamAChatActivity.this, "复制成功!", Toast.LENGTH_LONG).show();
                } else if (v.getId() == R.id.tv_allsilent) {
                    // tv_allsilent lives in the joined-members tab and tv_silent in the bottom
                    // menu; both run the same host-only toggle.
                    allSilence();
                } else if (v.getId() == R.id.tv_silent) {
                    allSilence();
                } else if (v.getId() == R.id.ll_handover_emcee) {//移交主持人
                    // Collects display names of everyone except the local user from the NIM user
                    // cache, in tile order; choosing a name in the dialog only shows that name in
                    // a toast.
                    List<String> datad = new ArrayList<>();
                    for (TeamAVChatItem item: data) {
                        if(!item.account.equals(AVChatKit.getAccount())) datad.add(NIMClient.getService(UserService.class).getUserInfo(item.account).getName());
                    }
                    SingleListCheckDialog dialog = new SingleListCheckDialog(TeamAChatActivity.this, "移交主持人", datad);
                    // The dialog is shown only when at least one other participant exists.
                    if (datad.size() > 0) {dialog.show();}
                    dialog.setDataCallBack(new SingleListCheckDialog.DataCallBack() {
                        @Override
                        public void CheckedItemIndex(int index) {
                            ToastComponent.info(TeamAChatActivity.this,datad.get(index));
                        }
                    });
                } else if (v.getId() == R.id.ll_networkstate) {
                    // Opens the popup with the latest round-trip, packet-loss and memory figures
                    // kept by onRtcStats.
                    showQulityDetailWinodow();
                } else if (v.getId() == R.id.tv_allcallagain) {
                    // Re-rings every unjoined member in one request; getMultiStr joins their
                    // accounts with ";". Nothing is sent when the unjoined list is empty.
                    if (unjoinedMembers.size() > 0) {
                        AVChatMeetingRequestManager.repeatedCall(TeamAChatActivity.this, MeetingContact.getInstance().getMeetingID(), AVChatKit.getAccount(), UserData.getInstance().getUserName(TeamAChatActivity.this), getMultiStr(unjoinedMembers), baseIntnetCallBack);
                    }
                }
            }
        }

    };

    /**
     * Loudspeaker on by default; onIntent overwrites it from KEY_LOADSPEAKER and initControlState
     * applies it to the engine after the join.
     */
    boolean speakerMode = true;                                  //扬声器，默认true为外放

    /**
     * True means local audio is disabled: every place that changes it calls
     * enableLocalAudio(!microphoneMute). It also starts true when the meeting detail reports
     * all_silence_flag 1.
     */
    boolean microphoneMute = false;
    /**
     * The user's own last microphone choice. When the host lifts an all-mute ("0"), a non-host
     * restores this value instead of simply unmuting.
     */
    boolean microphoneMuteTemp = false;
    /**
     * Camera flag from KEY_CAMERA (default true). It is reported to the server as the video flag
     * and, when true, startLocalPreview refreshes the self tile instead of disabling local video.
     */
    boolean videoMute = true;

    /**
     * Names of remote users whose last processed volume was above 30; refilled on every processed
     * volume callback and passed to setSpeakerModeShow.
     */
    private List<String> speakersList = new ArrayList<>();
    String speakersStr = "";
    boolean isShowSpeaker = false;
    /**
     * True when the next remote volume callback should be processed without checking the 2-second
     * gap.
     */
    private boolean isObservar = true;

    private String singleAcount = "";
    private ArrayList<String> allMeetingAccounts = new ArrayList<>();
    /**
     * The other party's row from the meeting detail in one-to-one mode; its name, avatar and
     * department fill the one-to-one call layout.
     */
    private QueryAllPaticipantsDetailInfoEntity.ParticipantsData adverseParticipantsData;


    private Toast toast;

    private static final String TAGAVCREQUEST = "RequestManager";
    UnJoinedMembersAdapter membersMangerAdapterUnJoined;
    /**
     * Created in acttchData together with the unjoined adapter. Code that can run earlier (finish
     * screen extras) falls back to the raw list sizes when the adapters are still null.
     */
    private MembersMangerAdapter membersMangerAdapterJoined;
    /**
     * Participant detail passed in through KEY_PATICIPANTS. When present with a list, onIntent
     * takes accounts, host and team name from the launch, and the detail callback skips sending
     * the common contact data a second time.
     */
    QueryAllPaticipantsDetailInfoEntity queryAllPaticipantsDetailInfoEntity;
    List<QueryAllPaticipantsDetailInfoEntity.ParticipantsData> participantsData = new ArrayList<>();

    private static final String TAGHG = "HANGUPTeamAVChatHG";
    private int updateMode;
    /**
     * Models of everyone already in the meeting, used to disable them in the contact selector.
     * currentSelectDepartmentList holds contacts picked in the selector and not yet added.
     */
    private List<DepartmentModel> allDepartmentModelList = new ArrayList<>();
    private List<DepartmentModel> currentSelectDepartmentList = new ArrayList<>();

    RecyclerView joinedRV, unjoinedRV;
    private String joinedTitle = "已入会";
    private String unjoinedTitle = "未入会";
    private List<View> mTabs = new ArrayList<>();
    /**
     * Tokens compared with equals in updateMembersView to choose the kind of member list change.
     */
    private String updateTypeAdd = "UPDATEADD";
    private String updateTypeUpdate = "UPDATEUPDATE";
    private String updateTypeAddNoEmcee = "UPDATEADDNOEMCEE";

    /**
     * Each member list has a parallel account list used only to reject duplicates. Both must
     * change together; removejionEdString and removeUnjionEdString remove from the account lists
     * when a member moves or leaves.
     */
    private List<MemberItem> joinedMembers = new ArrayList<>();
    private List<String> joinedMembersAccountList = new ArrayList<>();
    private List<MemberItem> unjoinedMembers = new ArrayList<>();
    private List<String> unjoinedMembersAccountList = new ArrayList<>();
    /**
     * Silence state of the tapped member, captured when its menu opens so the menu action can send
     * the opposite state.
     */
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
        // One TimerTask instance shared by every startTimer call; it increments seconds on the
        // timer thread and updates the views on the UI thread.
        @Override
        public void run() {
            // seconds is only ever incremented here, so it counts ticks since the timer was first
            // scheduled.
            seconds++;
            // Example: seconds = 125 gives 2 minutes 5 seconds, formatted "02:05". Minutes are not
            // capped at 59, so 3725 seconds shows "62:05".
            int minutes = seconds / 60;
            int secs = seconds % 60;
            String time = String.format(Locale.CHINA, "%02d:%02d", minutes, secs);
            runOnUiThread(new Runnable() {
                public void run() {
                    (isMultiModel ? tv_meetingname : (TextView) p2pSurfaceLayout.findViewById(R.id.avchat_singel_timer)).setText(isMultiModel ? MeetingContact.getInstance().getMeetingName() + " " + time : time);
                    // Saved on every tick so hangup and the finish screen read the elapsed time
                    // from the last one-second update.
                    meetingTime = time;


                    // The dot alternates every tick between the red circle drawable and no
                    // background, so it blinks once every two seconds.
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

    /**
     * Handles the bottom bar buttons. Every view wired to it is cast to LinearLayout, and its
     * first child is the icon that some branches update.
     */
    private View.OnClickListener settingBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // to fast click doing the ..event
            if (ButtonUtils.isFastDoubleClick(id)) {
                return;
            }
            LinearLayout parent = (LinearLayout) v;
            View childView = parent.getChildAt(0);
            // Switches between front and rear camera on the engine.
            if (id == R.id.avchat_switch_camera) {
                NERtcEx.getInstance().switchCamera();
            } else if (id == R.id.achat_enable_allsilence) {
            	// Only the host can change all-mute; both branches flip isallsilent, refresh the
            	// button, copy each tile's state into the member lists, and report the new value
            	// to the server. A non-host only gets a toast and nothing changes.
            	if(isallsilent){
					if (isEmee) {
						isallsilent=!isallsilent;
						freshAllSilenceView();
		            	for(TeamAVChatItem teamitem:data){
							// updateMembersView with operatetype 0 copies a tile's state and
							// silence into its member list entries.
							updateMembersView(0,"",teamitem.account);
						}
						setButtonState(1);
						updateSilenceAllStatus(isallsilent);
            			ToastUtils.showToast(TeamAChatActivity.this, "已全员解禁静音!",0);
					} else {
						ToastUtils.showToast(TeamAChatActivity.this, "非主持人不能全员静音!",0);
					}
				}else{
					if (isEmee) {
						isallsilent=!isallsilent;
						freshAllSilenceView();
		            	for(TeamAVChatItem teamitem:data){
							updateMembersView(0,"",teamitem.account);
						}
						setButtonState(1);
						updateSilenceAllStatus(isallsilent);
            			ToastUtils.showToast(TeamAChatActivity.this, "已全员静音!",0);
					} else {
						ToastUtils.showToast(TeamAChatActivity.this, "非主持人不能全员静音!",0);
					}
            	}
            } else if (id == R.id.avchat_enable_audio) {
                // microphoneMuteTemp is updated together with microphoneMute so that a later host
                // all-unmute restores this manual choice.
                microphoneMute = !microphoneMute;
                microphoneMuteTemp = microphoneMute;    //临时变量
                NERtc.getInstance().enableLocalAudio(!microphoneMute);
				for(TeamAVChatItem teamitem:data){
            		if(AVChatKit.getAccount().equals(teamitem.account)){
                    	// Marks the local tile as muted or unmuted; a failure redrawing the item
                    	// is printed and the remaining steps still run.
                    	teamitem.silence=microphoneMute;
                    	try {
							refreshAdapterItem(teamitem);
						} catch (Exception e) {
							e.printStackTrace();
						}
                	}
                }
	    		updateMembersView(0,"",AVChatKit.getAccount());
				// Reports the new microphone state, camera flag and host flag to the meeting
				// server.
				updatePersonalStatueFun();
				setButtonState(2);
				if(microphoneMute){
					ToastUtils.showToast(TeamAChatActivity.this, getString(R.string.avchat_silent_off),0);
				}else{
					ToastUtils.showToast(TeamAChatActivity.this, getString(R.string.avchat_silent_on),0);
				}
            } else if (id == R.id.avchat_loadspeaker) {
                // Flips the audio route between loudspeaker and earpiece, then updates the speaker
                // button with setButtonState(0).
                speakerMode = !speakerMode;
                NERtcEx.getInstance().setSpeakerphoneOn(speakerMode);
				setButtonState(0);
				if(speakerMode){
					ToastUtils.showToast(TeamAChatActivity.this, getString(R.string.avchat_voice_on),0);
				}else{
					ToastUtils.showToast(TeamAChatActivity.this, getString(R.string.avchat_voice_off),0);
				}
            } else if (id == R.id.avchat_shield_user) {
            } else if (id == R.id.hangup) {
            	// The menu always offers to leave; only the host also gets an option to end the
            	// meeting, which becomes index 1.
            	final java.util.List<String> Hg = new java.util.ArrayList<>();
				Hg.add("退出" + meetingEndType);
				if (AVChatKit.getAccount().equals(emcee)) {
					Hg.add("结束" + meetingEndType);
				}
				// DialogSettings style and theme are static, so each dialog sets its own style
				// just before it is built.
				DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
				DialogSettings.theme = DialogSettings.THEME.DARK;
				BottomMenu.build(TeamAChatActivity.this)
                        .setTitle("是否退出" + meetingEndType)
                        .setTextColor(R.color.dialogButtonMUUIred)
                        .setMenuTextList(Hg.toArray(new String[Hg.size()]))
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                            	switch(index){
                                	case 0:
                                    	// Leaves without ending the meeting for others, then opens
                                    	// the finish screen with this meeting's summary.
                                    	hangup(false);
                                    	Log.i("HANGUPTeamAVChatHG","BottomMenu退出会议");
                                    	Intent intent = new Intent(TeamAChatActivity.this, MeetingFinishActivity.class);
                                    	Bundle mBundle = new Bundle();
                                    	mBundle.putString("meetingType", "语音" + meetingEndType);
                                    	mBundle.putString("startTime", startTtime);
                                    	mBundle.putString("meetingTime", meetingTime);
                                    	mBundle.putString("emcee", emcee);
										// Joined and unjoined counts come from the adapters when
										// they exist, otherwise from the backing lists.
										if (membersMangerAdapterJoined == null){
											mBundle.putInt("joinedNumber", joinedMembers.size());
										}else{
											mBundle.putInt("joinedNumber", membersMangerAdapterJoined.getData().size());
										}
										if (membersMangerAdapterUnJoined == null) {
											mBundle.putInt("unjoinedNumber", unjoinedMembers.size());
										}else{
											mBundle.putInt("unjoinedNumber", membersMangerAdapterUnJoined.getData().size());
										}
                                    	intent.putExtras(mBundle);
                                    	startActivity(intent);
                                    	finish();
                                    	break;
                                	case 1:
										// The host ends a two-person meeting before the other
										// party joined or refused, so the call record sent by
										// hangup(true) becomes Canceled.
										if (isEmee&&targetdata!=null&&targetdata.size()==2&&!joinSuccess&&!isRefuseed) {
										isCancel=true;
										}
                                		// hangup(true) ends the meeting: it may send the call
                                		// record, calls stopMeeting and clears the saved room
                                		// info.
                                		hangup(true);
                                    	Log.i("HANGUPTeamAVChatHG","BottomMenu结束会议");
                                    	Intent intent1 = new Intent(TeamAChatActivity.this, MeetingFinishActivity.class);
                                    	Bundle mBundle1 = new Bundle();
                            			mBundle1.putString("meetingType","语音" + meetingEndType);
                            			mBundle1.putString("startTime", startTtime);
                            			mBundle1.putString("meetingTime", meetingTime);
                            			mBundle1.putString("emcee", emcee);
										if (membersMangerAdapterJoined == null){
											mBundle1.putInt("joinedNumber", joinedMembers.size());
										}else{
											mBundle1.putInt("joinedNumber", membersMangerAdapterJoined.getData().size());
										}
										if (membersMangerAdapterUnJoined == null) {
											mBundle1.putInt("unjoinedNumber", unjoinedMembers.size());
										}else{
											mBundle1.putInt("unjoinedNumber", membersMangerAdapterUnJoined.getData().size());
										}
                                    	intent1.putExtras(mBundle1);
	                                	startActivity(intent1);
                                    	finish();
                                    	break;
            				}
                        }
                    })
                    .setShowCancelButton(true)
                    .show();

            } else if (id == R.id.add_menber) {
				// Opens the member management dialog; its views are bound by initMembersManage,
				// and any exception there is only printed.
				DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;
				DialogSettings.theme = DialogSettings.THEME.DARK;
                mFullScreenDialog =   FullScreenDialog.show(TeamAChatActivity.this, R.layout.activity_members_manage, new FullScreenDialog.OnBindView() {
                    @Override
                    public void onBind(FullScreenDialog dialog, View rootView) {
                       try{
						   initMembersManage(rootView);
					   }catch (Exception e){
						   e.printStackTrace();
					   }
                    }
                }).setCancelImage(R.mipmap.drop_white_down).setTitle("人员管理");
            } else if (id == R.id.add_menber1) {
                // Appends a tile with an empty account to the grid.
                TeamAVChatItem item = new TeamAVChatItem(1, teamId, "");
                adapter.appendData(item);
            } else if (id == R.id.iv_expand_up) {
                ((ImageView) childView).setImageDrawable(getResources().getDrawable(bottomBarFlag ? R.drawable.icon_expand_down
                        : R.drawable.icon_expand_up));
                // Shows the action bar while the flag is true and hides it while false; the flag
                // flips after the icon and visibility change.
                surfaceLayout.findViewById(R.id.ll_teamchat_actionbar).setVisibility(bottomBarFlag ? View.VISIBLE : View.GONE);
                bottomBarFlag = !bottomBarFlag;
            }
        }
    };

    /**
     * When the NIM online status is one the client will not recover from by logging in again, the
     * call sound stops and the user leaves the meeting without ending it.
     */
    private Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            if (code.wontAutoLogin()) {
				AVChatSoundPlayer.instance().stop();
                hangup(false);
                Log.i("HANGUPTeamAVChatHG","userStatusObserver在线状态观察者");
                finish();
            }
        }
    };
    /**
     * Keys of the request map built by operateMemberSilence.
     */
    private static final String KEY_MEETING_ID = "meeting_id";
    private static final String KEY_OBJECT_UID = "object_uid";
    private static final String KEY_REPORT_TYPE = "report_type";
    private static final String KEY_REPORT_ACTION = "report_action";

	/**
	 * The only launcher that clears needFinish before starting the activity, which onCreate
	 * requires. NEW_TASK lets a context that is not an activity start it, and SINGLE_TOP reuses an
	 * instance already on top.
	 */
	public static void startActivity(Context context, boolean call, String teamId, String roomId, ArrayList<String> accounts,String teamName,JSONObject jsonObject) {
		needFinish = false;
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setClass(context, TeamAChatActivity.class);
		intent.putExtra("call", call);          //判断是否接听呼叫，false呼叫，true(自己)接听
		intent.putExtra("roomid", roomId);      //频道号
		intent.putExtra("teamid", teamId);      //群号
		intent.putExtra("accounts", accounts);
		// The uid extra is written as 0; onIntent takes the local uid from AVChatKit instead.
		intent.putExtra("uid",0);
		intent.putExtra("teamName",teamName);
		try {
			// Extras are read in order; if one JSON key is missing or of the wrong type, the
			// exception skips every later extra, and onIntent falls back to its defaults for them.
			intent.putExtra("KEY_SILENCE",jsonObject.getBoolean("KEY_SILENCE"));
			intent.putExtra("KEY_CAMERA",jsonObject.getBoolean("KEY_CAMERA"));
			intent.putExtra("KEY_LOADSPEAKER",jsonObject.getBoolean("KEY_LOADSPEAKER"));
			intent.putExtra("KEY_PATICIPANTS",(Serializable) jsonObject.getObject("KEY_PATICIPANTS",QueryAllPaticipantsDetailInfoEntity.class));
		}catch (Exception e){
			e.printStackTrace();
		}
		context.startActivity(intent);
	}

	/**
	 * Order matters here. The needFinish gate runs first. The layout is set before onInit and
	 * onIntent. initNotification needs the team id and name read by onIntent. findLayouts must run
	 * before showViews because showViews uses those layouts.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		if (needFinish) {
			Log.i("TeamAVChat", "这里执行了");
			finish();
			return;
		}
		// Posts a sticky event marking that the meeting room screen has been created.
		RxBus.getInstance().postSticky(new MeetingRoomSuceessFinshActivityEvent(true));
		onEventReceiveToMainThreadNew();
		LogUtil.i("TeamAVChat", "TeamAChatActivity onCreate, savedInstanceState=" + savedInstanceState);
		// Lets an incoming meeting show over the lock screen and keeps the screen on.
		dismissKeyguard();
		// A window feature must be requested before setContentView, so this call precedes the
		// layout.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.team_avchat_activity);
		onInit();
		onIntent();
		initNotification();
		findLayouts();      //初始化页面
		showViews();        //初始化页面
		// Marks the process-wide profile as in a team call; onDestroy clears it.
		setChatting(true);
		// Watches the NIM online status for the whole life of the activity; onDestroy removes the
		// same observer.
		NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, true);
	}

	@Override
	protected void onPause() {
        super.onPause();
    }

    /**
     * Keeps the screen on while the meeting is visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        activeCallingNotifier(false);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onStop() {
        super.onStop();
        activeCallingNotifier(true);
    }

	/**
	 * Records the task id when the user leaves the screen, for example by pressing Home.
	 */
	@Override
	protected void onUserLeaveHint() {
		currentTaskIdAudio= this.getTaskId();
		Log.i("onUserLeaveHint","onUserLeaveHint:"+currentTaskIdAudio);
		super.onUserLeaveHint();
	}

	/**
	 * Every finish path clears the recorded task id.
	 */
	@Override
	public void finish() {
		currentTaskIdAudio=0;
		super.finish();
	}

	/**
	 * hangup runs before super when isNormalFinish is false. finishAndRemoveTask drops the task
	 * from recents. needFinish goes back to true. The timer is cancelled, and every pending
	 * handler task (ring timeout, network exit, 45-second checks) is removed.
	 */
	@Override
    protected void onDestroy() {
		if(!isNormalFinish){
			hangup(false);
		}
		super.onDestroy();
		LogUtil.i("TeamAVChat", "TeamAChatActivity onDestroy");
		finishAndRemoveTask();
		currentTaskIdAudio=0;
		needFinish = true;
		if (timer != null) timer.cancel();
		if (mainHandler !=null) mainHandler.removeCallbacksAndMessages(null);
		activeCallingNotifier(false);
		setChatting(false);
		NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, false);
		if (customNotificationObserverReceiver != null) {
			NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserverReceiver, false);
		}
        // After a hangup triggered here, the engine teardown below has already run inside hangup.
        if (!isNormalFinish)
			return;

		// Reached only when no hang-up released the engine yet; the channel is left and released
		// here, and destroyRTC blocks a repeat.
		if (!destroyRTC) {
			try {
				if (customNotificationObserver != null) {
					NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);
				}
				NERtc.getInstance().leaveChannel();
				NERtc.getInstance().release();
				finish();
			}catch (Exception e){
				e.printStackTrace();
			}
			destroyRTC = true;
			LogUtil.i("TeamAVChat", "destroy rtc & leave room, roomId=" + roomId);
		}
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
		LogUtil.i("TeamAVChat", "TeamAChatActivity onSaveInstanceState");
    }

    /**
     * Window flags that let the screen wake up and show over the lock screen for an incoming
     * meeting.
     */
    private void dismissKeyguard() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void onInit() {
        // init render
        largeRender = new NERtcVideoView(this);
        // Bound to the main looper, so every delayed task posted on it (ring timeout, network
        // exit, 45-second checks) runs on the UI thread.
        mainHandler = new Handler(getMainLooper());
    }

    /**
     * Reads the launch extras into fields. Accounts, team name, host and the quality popup are set
     * only when a participant entity with a list was passed; otherwise they keep their defaults
     * until the meeting detail arrives.
     */
    private void onIntent() {
        Intent intent = getIntent();
        receivedCall = intent.getBooleanExtra("call", false);
        roomId = intent.getStringExtra("roomid");
        teamId = intent.getStringExtra("teamid");
        uid = AVChatKit.getUid();
        videoMute = intent.getBooleanExtra("KEY_CAMERA",true);
		microphoneMute = intent.getBooleanExtra("KEY_SILENCE",false);
		speakerMode = intent.getBooleanExtra("KEY_LOADSPEAKER", true);
        queryAllPaticipantsDetailInfoEntity = (QueryAllPaticipantsDetailInfoEntity) intent.getSerializableExtra("KEY_PATICIPANTS");
		if (queryAllPaticipantsDetailInfoEntity != null&&queryAllPaticipantsDetailInfoEntity.getList()!=null) {
			// The participant count is checked here, but the grid layout flag ends up true in both
			// branches.
			if (queryAllPaticipantsDetailInfoEntity.getList().size() == 2) {
				isMultiModel = true;
			}else{
				isMultiModel = true;
			}
			// accounts is replaced only when the extra is present and not null; otherwise the
			// empty default list is kept.
			if (intent.hasExtra("accounts") && intent.getSerializableExtra("accounts") != null) {
				accounts = (ArrayList<String>) intent.getSerializableExtra("accounts");
			}
			allMeetingAccounts.addAll(accounts);
			teamName = intent.getStringExtra("teamName");
			// The host comes from the shared MeetingContact state, and isEmee is set by comparing
			// it with the local account.
			emcee = MeetingContact.getInstance().getEmcee();
			//判断自己是否为是主持人
			if (AVChatKit.getAccount().equals(emcee)) {
				isEmee=true;
			}else{
				isEmee=false;
			}
			// Only the host sends the common contact data, and hasNotSendCommon makes sure that
			// happens once even though the detail callback may also try.
			if (isEmee&&hasNotSendCommon) {
				sendCommonUserMutualData(queryAllPaticipantsDetailInfoEntity);
				hasNotSendCommon=false;
			}
			LogUtil.i("TeamAVChat", "onIntent, roomId=" + roomId + ", teamId=" + teamId + ", receivedCall=" + receivedCall + ", accounts="+accounts.size()+", teamName = "+teamName);
			// The quality popup is created only on this path; onRtcStats and
			// showQulityDetailWinodow use it.
			videoQulityDetailPopwindow = new TopRightMenu(TeamAChatActivity.this,1);
		}
	}

    /**
     * Binds the four root layouts, the shield button and tv_state; these must exist before
     * showViews and the ringing layouts run.
     */
    private void findLayouts() {
        callLayout = findView(R.id.team_avchat_call_layout);
        surfaceLayout = findView(R.id.team_achat_surface_layout);
        p2pCallLayout = findView(R.id.team_achat_single_call_layout);
        p2pSurfaceLayout = findView(R.id.team_achat_single_surface_layout);
        voiceMuteButton = findView(R.id.avchat_shield_user);
        tv_state = p2pSurfaceLayout.findViewById(R.id.tv_state);
    }

    /**
     * TeamAVChatNotification is initialised with the team id and name read by onIntent.
     */
    private void initNotification() {
        notifier = new TeamAVChatNotification(TeamAChatActivity.this);
        notifier.init(teamId, teamName);
    }

    /**
     * An invited user sees a ringing layout first (grid style or one-to-one, by isMultiModel); a
     * caller goes straight to the meeting surface.
     */
    private void showViews() {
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
     * Shared flag in TeamAVChatProfile telling other code whether a team call is in progress.
     */
    private void setChatting(boolean isChatting) {
        TeamAVChatProfile.sharedInstance().setTeamAVChatting(isChatting);
    }


/******************************** 呼叫处理 *********************************/
    private void showReceivedCallLayout() {
        // Ringing screen for a grid meeting. It shows the inviter, plays the ring, snapshots
        // meeting state, replaces the ringing notification observer, wires refuse and accept, and
        // starts the 45-second timeout that finishes the screen if the user does nothing.
        callLayout.setVisibility(View.VISIBLE);
        //头像  名字
        CustomHeadImageView receiver_head = callLayout.findViewById(R.id.civ_acceptmeeting_cominguserhead);
        // Shows the inviter's avatar, falling back to text and the default option when no image is
        // available.
        HeadPortraitUtils.setTextHeadPortraitAndDefault(mContext, MeetingContact.getInstance().getComingMeetingHeadimg(),
                MeetingContact.getInstance().getComingMeetingName(), receiver_head, IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);

        TextView tv_callfrom_name = callLayout.findViewById(R.id.tv_callfrom_name);
        callLayout.findViewById(R.id.iv_goback).setOnClickListener(normalClickListener);

        tv_callfrom_name.setText(MeetingContact.getInstance().getComingMeetingName());
        ((TextView) callLayout.findViewById(R.id.tv_teamName)).setText(
                MeetingContact.getInstance().getComingMeetingName() + "的语音" + meetingEndType);
        // The ring keeps playing until stopped by refuse, accept, the timeout or a meeting-ending
        // notification.
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.INVOKE);//来电响铃
        //初始化接收数据  对方下线  会议结束  拒绝会议邀请  判断是否当前手机处于会议中
        initMeetingStateData();
        // 注销之前注册的通知监听
        if (customNotificationObserverReceiver != null) {
            // Unregisters the previous ringing observer so only one stays registered.
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserverReceiver, false);
        }
        // Ringing-phase handler. It reacts only to notifications whose MEETINGID matches the
        // current meeting, and switches on NOTIFICATIONTYPE for refusal, end, answer elsewhere and
        // removal.
        customNotificationObserverReceiver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(message.getContent());
                    final String send = message.getFromAccount();
                    // Notifications for any other meeting are ignored.
                    if (!jsonObject.getString("MEETINGID").equals(MeetingContact.getInstance().getMeetingID())) {
                        return;
                    }
                    // A refusal sent from the local account means another device of this user
                    // refused, so this screen leaves; a refusal from anyone else marks that
                    // person's tile as state 4.
                    if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.REFUSE_MEETING.getValue()) {  //拒绝会议
                        if (send.equals(AVChatKit.getAccount())) {
                            hangup(false);
                            finish();

                        } else {
                            // A tile is changed only when the account has one and its view holder
                            // is bound.
                            final int index = getItemIndex(send);
                            if (index >= 0) {
                                TeamAVChatItem item = data.get(index);
                                if (adapter.getViewHolderSurfaceView(item) != null) {
                                    item.state = 4;
                                    item.videoLive = false;
                                    // adjustPosition turns the data index into the adapter
                                    // position used for notifyItemChanged.
                                    int recyclerViewIndex = adjustPosition(index);
                                    adapter.notifyItemChanged(recyclerViewIndex);

                                }
                            }
                        }
                    } else if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue()) { //会议取消

                        // The meeting was ended: notification state is cleared, the ring stops,
                        // and the screen leaves.
                        CommonNotificaitonModule.getInstance().clear();
                        AVChatSoundPlayer.instance().stop();
                        hangup(false);
                        finish();
                    } else if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.CALLERACKSYNC.getValue()) {
                        //开启多端消息同步 后  当前手机 正在通话  其他手机 接手手机回复的消息
                        if (!MeetingContact.getInstance().isMultideviceswitch()) {//设置多端 false

                            // Another device answered while this one was still ringing (the
                            // multi-device flag is set only after a join here), so this device
                            // shows a notice and leaves.
                            ToastComponent.info(TeamAChatActivity.this,
                                    getString(R.string.multideviceswitch));

                            AVChatSoundPlayer.instance().stop();
                            // isSwitchVedio stops hangup from reporting status "2" for this
                            // device.
                            isSwitchVedio = true;
                            hangup(false);
                            finish();
                        }
                    } else if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.OUTOFMEETING.getValue()) { //会中移除


                        // Only the account named in EXTAND.REMOVE_ACCOUNT matters; an empty value
                        // ends handling, and removal of someone else is ignored while ringing.
                        new org.json.JSONObject();

                        org.json.JSONObject extObject = null;
                        try {
                            extObject = jsonObject.getJSONObject("EXTAND");
                            String removeAccid = extObject.getString("REMOVE_ACCOUNT");
                            if (TextUtils.isEmpty(removeAccid)) {
                                return;
                            }
                            // The local user was removed before joining, so the ring stops and the
                            // screen leaves.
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
        // Registered after creation so notifications begin arriving only when the handler is
        // ready.
        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserverReceiver, true);

        // Refusing stops the ring and the timeout, reports status "4" for the local uid through
        // sendRefuseMeeting, and finishes without ever joining the channel.
        callLayout.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {  //拒绝会议接口
            @Override
            public void onClick(View v) {
                AVChatProfile.getInstance().setStarted(false);
                AVChatSoundPlayer.instance().stop();
                cancelAutoRejectTask();//结束自动拒绝任务
                sendRefuseMeeting(MeetingContact.getInstance().getMeetingID(), AVChatKit.getUid());//群呼取消
                finish();
            }
        });

        // Accepting hides the ringing layout and shows the meeting surface; that loads the detail
        // and then joins the channel.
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

        // If neither button is pressed within 45 seconds, the timeout stops the ring and finishes
        // the screen; no refusal is reported on that path.
        startAutoRejectTask();
    }

    /**
     * One-to-one ringing screen. It works like the grid version but fetches the host's department
     * for the company line, and a refusal from the local account leaves through hangupReject
     * instead of hangup.
     */
    private void showP2PReceivedCallLayout() {
        p2pCallLayout.setVisibility(View.VISIBLE);


        //获取 会议的namemm头像 需要接口
        getUserInfoByIMId("1",MeetingContact.getInstance().getEmcee());

        // Loads the inviter's avatar with Glide straight from the meeting contact's image address.
        HeadImageView receiver_head = p2pCallLayout.findViewById(R.id.avchat_singel_avatar_image);
        Glide.with(this).load(MeetingContact.getInstance().getComingMeetingHeadimg()).into(receiver_head);
        TextView tv_callfrom_name = p2pCallLayout.findViewById(R.id.avchat_singel_user_name);
        p2pCallLayout.findViewById(R.id.iv_goback).setOnClickListener(normalClickListener);

        tv_callfrom_name.setText(MeetingContact.getInstance().getComingMeetingName());
        // Starts the incoming ring; it runs until stopped by a button, the timeout or a
        // notification.
        AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.INVOKE);//来电响铃
        //初始化接收数据  对方下线  会议结束  拒绝会议邀请  判断是否当前手机处于会议中
        initMeetingStateData();

        // 注销之前注册的通知监听
        if (customNotificationObserverReceiver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserverReceiver, false);
        }
        // Handles refusal, end and answer-elsewhere notifications for the current meeting while
        // the one-to-one ring is showing.
        customNotificationObserverReceiver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification message) {
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(message.getContent());
                    String send = message.getFromAccount();
                    if (!jsonObject.getString("MEETINGID").equals(MeetingContact.getInstance().getMeetingID())) {
                        return;
                    }
                    if (jsonObject.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.REFUSE_MEETING.getValue()) {  //拒绝会议邀请
                        if (send.equals(AVChatKit.getAccount())) {
                            // hangupReject releases the engine but sends no status to the meeting
                            // server.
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

        // Despite its id, this hang-up button refuses the incoming call: it stops the ring and
        // timeout, reports status "4" and finishes.
        p2pCallLayout.findViewById(R.id.hangup).setOnClickListener(new View.OnClickListener() {  //拒绝会议
            @Override
            public void onClick(View v) {
                AVChatProfile.getInstance().setStarted(false);
                AVChatSoundPlayer.instance().stop();
                cancelAutoRejectTask();//结束自动拒绝任务

                // The team cache lookup result is not used.
                TeamDataCache.getInstance().getTeamById(teamId);
                sendRefuseMeeting(MeetingContact.getInstance().getMeetingID(), AVChatKit.getUid());//群呼取消
                finish();
            }
        });


        // Despite its id, this button accepts the call: it hides the ringing layout and opens the
        // meeting surface.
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

        // Same 45-second ring timeout as the grid ringing screen.
        startAutoRejectTask();
    }

    /**
     * Shows the meeting surface. It binds buttons, then asks the server for the room's detail; the
     * callback builds data and targetdata, seeds the member lists, draws the grid and checks
     * permissions, which in turn starts the engine and joins the channel.
     */
    private void showSurfaceLayout() {
        if (!isMultiModel) {
            meetingEndType = "通话";
            surfaceLayout.setVisibility(View.INVISIBLE);
            p2pSurfaceLayout.setVisibility(View.VISIBLE);
            p2pSurfaceLayout.findViewById(R.id.avchat_enable_audio).setOnClickListener(settingBtnClickListener);
            p2pSurfaceLayout.findViewById(R.id.hangup).setOnClickListener(settingBtnClickListener);
            p2pSurfaceLayout.findViewById(R.id.avchat_loadspeaker).setOnClickListener(settingBtnClickListener);
            p2pSurfaceLayout.findViewById(R.id.iv_goback_nultiview).setOnClickListener(normalClickListener);

        } else {
            meetingEndType = "会议";
            p2pSurfaceLayout.setVisibility(View.INVISIBLE);
            surfaceLayout.setVisibility(View.VISIBLE);
        }

        // The title, grid and most controls are always looked up in surfaceLayout, even in
        // one-to-one mode.
        tv_meetingname = surfaceLayout.findViewById(R.id.tv_meetingname);
        tv_meetingname.setText(MeetingContact.getInstance().getMeetingName());

        tv_acceptandall = surfaceLayout.findViewById(R.id.tv_acceptandall);
        // showBottomMenu assigns tv_all_silent and tv_members_manage, which get click listeners
        // further down; without this earlier call those fields would still be null there.
        showBottomMenu();
        recyclerView = (PageRecyclerView) surfaceLayout.findViewById(R.id.recycler_view);
        indicatorr = surfaceLayout.findViewById(R.id.indicatorr);
        ll_networkstate = surfaceLayout.findViewById(R.id.ll_networkstate);
        ll_networkstate.setOnClickListener(normalClickListener);
        network_state_iv = surfaceLayout.findViewById(R.id.network_state_iv);
        network_state_tv = surfaceLayout.findViewById(R.id.network_state_tv);

        single_preview = surfaceLayout.findViewById(R.id.single_preview);
        morePreview = surfaceLayout.findViewById(R.id.todo_rl);
        rl_top_part = surfaceLayout.findViewById(R.id.rl_top_part);
        avchat_setting_layout = surfaceLayout.findViewById(R.id.avchat_setting_layout);
        ll_screenrecord = surfaceLayout.findViewById(R.id.ll_screenrecord);
        flasher = surfaceLayout.findViewById(R.id.flasher);
        iv_goback_multiview = surfaceLayout.findViewById(R.id.iv_goback_nultiview);

        //指示器设置顶部距离合适的位置
        ViewGroup.LayoutParams src = indicatorr.getLayoutParams();
        // Places the page indicator 24 dp below the top by replacing its margins.
        ViewGroup.MarginLayoutParams layoutParams;
        if ((src instanceof ViewGroup.LayoutParams)) {
            layoutParams = (ViewGroup.MarginLayoutParams) src;
        } else {
            layoutParams = new ViewGroup.MarginLayoutParams(src);
        }
        layoutParams.setMargins(0, SizeUtils.dp2px(this, 24.0F), 0, 0);
        indicatorr.setLayoutParams(layoutParams);

        // Every bottom bar button goes to settingBtnClickListener, and the copy, silence,
        // management, handover and minimize buttons go to normalClickListener.
        surfaceLayout.findViewById(R.id.add_menber).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.add_menber1).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.iv_expand_up).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.achat_enable_allsilence).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.avchat_switch_camera).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.avchat_enable_audio).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.avchat_loadspeaker).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.avchat_shield_user).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.hangup).setOnClickListener(settingBtnClickListener);
        surfaceLayout.findViewById(R.id.iv_copy).setOnClickListener(normalClickListener);
        tv_all_silent.setOnClickListener(normalClickListener);
        tv_members_manage.setOnClickListener(normalClickListener);
        surfaceLayout.findViewById(R.id.ll_handover_emcee).setOnClickListener(normalClickListener);
        iv_goback_multiview.setOnClickListener(normalClickListener);

        // Lock switch: saves the lock flag locally, sends a lock notification to each joined
        // member, then reports the lock state to the meeting server.
        SwitchButton switchbutton = surfaceLayout.findViewById(R.id.audio_switchButton_lock);
        switchbutton.setOnCheckedChangeListener((view, isChecked) -> {
            TeamAVChatProfile.sharedInstance().setLockMeetingRoom(isChecked);
            for (MemberItem memberItem : joinedMembers) {
                sendCustomNotificationLockMeeting(roomId, teamId, memberItem.getAccount(), null, isChecked);
            }
            //调用锁定会议接口
            AVChatMeetingRequestManager.updateLockStatus(this, MeetingContact.getInstance().getMeetingID(), AVChatMeetingRequestManager.returnIntByBool(isChecked), baseIntnetCallBack);
        });
        // 初始化
        AVChatMeetingRequestManager.getMeetingDetailByRoomName(this, roomId, new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
            // Runs when the room's detail arrives; it replaces the participant list and builds all
            // grid and member state from it.
            @Override
            public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> list) {
                // A booked meeting is entered by its room alone (no id, or the last meeting's): its id, name
                // and host come from the room's detail.
                if (!list.get(0).getMeeting_id().equals(MeetingContact.getInstance().getMeetingID())) {
                    // Meeting name, initiator and meeting id are taken from the room's detail when
                    // its id differs from the stored one.
                    MeetingContact.getInstance().setMeetingName(list.get(0).getMeeting_name());
                    MeetingContact.getInstance().setEmcee(list.get(0).getInitiator_accid());
                    MeetingContact.getInstance().setMeetingID(list.get(0).getMeeting_id());
                }
                // The old list is cleared and then replaced by the response list; with no
                // participants the method returns, so the grid is not drawn and the channel is not
                // joined.
                participantsData.clear();
                participantsData = list.get(0).getList();
                if (participantsData == null || participantsData.size() == 0) {
                    return;
                }
                // The moderator from the server becomes the host; isEmee is switched on here when
                // it matches, but never switched off.
                emcee = list.get(0).getModerator_accid();
                if (!emcee.isEmpty() && emcee.equals(AVChatKit.getAccount())) {
                    isEmee = true;
                }
                // The host sends the common contact data here only when it was not already sent
                // from the launch entity.
                if (isEmee && hasNotSendCommon && queryAllPaticipantsDetailInfoEntity == null) {
                    sendCommonUserMutualData(list.get(0));
                    hasNotSendCommon = false;
                }

                // In one-to-one mode the other party is taken by server order: index 0 when the
                // local user is the host, index 1 otherwise.
                if (!isMultiModel) {//就是通话场景
                    if (isEmee) {
                        // Example: when the host sees two rows, the first row is treated as the
                        // other party; a guest takes the second row.
                        adverseParticipantsData = participantsData.get(0);
                    } else {
                        adverseParticipantsData = participantsData.get(1);
                    }
                    // The "2" target writes the department into the in-call one-to-one layout
                    // rather than the ringing one.
                    getUserInfoByIMId("2", adverseParticipantsData.getAcc_id());
                    Glide.with(TeamAChatActivity.this).load(adverseParticipantsData.getUser_img()).into((HeadImageView) p2pSurfaceLayout.findViewById(R.id.avchat_singel_avatar_image));
                    ((TextView) p2pSurfaceLayout.findViewById(R.id.avchat_singel_user_name)).setText(adverseParticipantsData.getUser_name());
                }

                // Rebuilt from scratch on every detail response; capacity is one more than the
                // server count to leave room for the local user's own tile.
                accounts.clear();
                data = new ArrayList<>(participantsData.size() + 1);
                targetdata = new ArrayList<>(participantsData.size() + 1);
                // Each other participant gets a department model (for the selector's disabled
                // list), a data tile, a separate targetdata tile, an accounts entry and an
                // unjoined member entry.
                for (int i = 0; i < participantsData.size(); i++) {
                    QueryAllPaticipantsDetailInfoEntity.ParticipantsData participantsData = TeamAChatActivity.this.participantsData.get(i);
                    // The local user is skipped here and inserted at index 0 afterwards.
                    if (!participantsData.getAcc_id().equals(AVChatKit.getAccount())) {
                        DepartmentModel departmentModel = new DepartmentModel();
                        departmentModel.setIm_accid(participantsData.getAcc_id());
                        allDepartmentModelList.add(departmentModel);
                        // Status, silence and video flags come from the server row;
                        // returnBoolByInt converts the integer flags.
                        data.add(new TeamAVChatItem(1, teamId, participantsData.getAcc_id(), participantsData.getUid(), participantsData.getUser_name()
                                , MeetingUtils.InitUserStatus(participantsData.getUser_status()), AVChatMeetingRequestManager.returnBoolByInt(participantsData.getSilence_flag()), AVChatMeetingRequestManager.returnBoolByInt(participantsData.getVideo_flag()))
                        );
                        targetdata.add(new TeamAVChatItem(1, teamId, participantsData.getAcc_id(), participantsData.getUid(), participantsData.getUser_name()
                                , MeetingUtils.InitUserStatus(participantsData.getUser_status()), AVChatMeetingRequestManager.returnBoolByInt(participantsData.getSilence_flag()), AVChatMeetingRequestManager.returnBoolByInt(participantsData.getVideo_flag()))
                        );
                        accounts.add(participantsData.getAcc_id());
                        // operatetype 2 needs no tile, so every other participant starts in the
                        // unjoined list until the engine reports them joined.
                        updateMembersView(2, updateTypeAdd, participantsData.getAcc_id());
                    }
                }
                // When the meeting is all-muted, the local user starts muted too.
                if (list.get(0).getAll_silence_flag() == 1) {
                    microphoneMute = true;
                }
                //自己添加到最前面
                TeamAVChatItem item = new TeamAVChatItem(1, teamId, AVChatKit.getAccount()); //会议上显示的是自己是否被静音
                // The local tile is state 1 (joined) and shows the local mute flag.
                item.setSilence(microphoneMute);
                item.state = 1;
                item.setUid(AVChatKit.getUid());
                // The same item object is inserted at the head of both lists, so changes to the
                // self tile appear in both.
                data.add(0, item);
                targetdata.add(0, item);
                if (data == null || data.size() == 0) {
                    return;
                }
                // The grid must exist before checkPermission, because the permission callback
                // starts the engine, whose code reads the adapter.
                showBottomMenu();//显示最下面的会议控制栏
                initRecyclerView();//绘制画面
                checkPermission();
            }

            @Override
            public void doFailed(String msg) {

            }

            @Override
            public void doSuccess(String msg) {

            }
        });
    }


    /**
     * Applies the launch or detail flags after joining: speaker route, all-mute and microphone
     * buttons, and local audio on or off.
     */
    public void initControlState() {
        setButtonState(0);
        NERtcEx.getInstance().setSpeakerphoneOn(speakerMode);
        setButtonState(1);
        setButtonState(2);
        NERtc.getInstance().enableLocalAudio(!microphoneMute);
    }

    /**
     * Refreshes one control: 0 speaker, 1 all-mute, 2 microphone. The icon is child 0 of the
     * button layout; the label is child 1 of the RelativeLayouts r2, r3 and r4, which are always
     * taken from surfaceLayout.
     */
    public void setButtonState(int index) {
        switch (index) {
            case 0://扬声器
                // The speaker icon comes from the grid or the one-to-one layout depending on
                // isMultiModel.
                View loadspeakerview = isMultiModel ? ((LinearLayout) surfaceLayout.findViewById(R.id.avchat_loadspeaker)).getChildAt(0) : ((LinearLayout) p2pSurfaceLayout.findViewById(R.id.avchat_loadspeaker)).getChildAt(0);
                TextView loadSpeakerTitleTv = (TextView) ((RelativeLayout) surfaceLayout.findViewById(R.id.r2)).getChildAt(1);
                loadSpeakerTitleTv.setText(speakerMode ? R.string.avchat_loadspeaker : R.string.avchat_loadspeaker_reversal);
                loadspeakerview.setBackgroundResource(speakerMode ? R.drawable.t_avchat_speaker_selector : R.drawable.t_avchat_speaker_mute_selector);
                break;
            case 1://全员静音
                // Non-hosts get a grey label and the audience drawable, so the all-mute control
                // looks disabled for them.
                View allsilenceview = ((LinearLayout) surfaceLayout.findViewById(R.id.achat_enable_allsilence)).getChildAt(0);
                TextView allSilenceTitleTv = (TextView) ((RelativeLayout) surfaceLayout.findViewById(R.id.r3)).getChildAt(1);
                allSilenceTitleTv.setText(isallsilent ? R.string.avchat_silentall_reversal : R.string.avchat_silentall);
                if (isEmee) {
                    allSilenceTitleTv.setTextColor(getResources().getColor(R.color.white));
                    allsilenceview.setBackgroundResource(isallsilent ? R.drawable.t_achat_allsilence_selector : R.drawable.t_achat_allsilence_mute_selector);
                } else {
                    allSilenceTitleTv.setTextColor(Color.parseColor("#A5A8AD"));
                    allsilenceview.setBackgroundResource(R.drawable.t_achat_allsilence_selector_audience);

                }
                break;
            case 2://麦克风
                // The microphone icon also depends on isMultiModel, while its label is always in
                // surfaceLayout.
                View microphoneview = isMultiModel ? ((LinearLayout) surfaceLayout.findViewById(R.id.avchat_enable_audio)).getChildAt(0) : ((LinearLayout) p2pSurfaceLayout.findViewById(R.id.avchat_enable_audio)).getChildAt(0);
                TextView micTitleTv = (TextView) ((RelativeLayout) surfaceLayout.findViewById(R.id.r4)).getChildAt(1);
                micTitleTv.setText(microphoneMute ? R.string.avchat_silent_reversal : R.string.avchat_silent);
                // The image is set only when the first child is an ImageView.
                if (microphoneview instanceof ImageView) {
                    ((ImageView) microphoneview).setImageResource(microphoneMute ? R.drawable.t_avchat_microphone_selector : R.drawable.t_avchat_microphone_mute_selector);
                }
                break;
        }

    }

    /**
     * Shows the room id as the meeting password and assigns the silence and management text
     * fields. The host control row is shown only for the host, and the handover row is hidden for
     * everyone.
     */
    public void showBottomMenu() {
        ((TextView) surfaceLayout.findViewById(R.id.tv_passwordofmeeting)).setText(roomId);
        // These field assignments are needed before showSurfaceLayout sets listeners on them.
        tv_all_silent = surfaceLayout.findViewById(R.id.tv_silent);
        tv_members_manage = surfaceLayout.findViewById(R.id.tv_members_manage);
        tv_tolk = surfaceLayout.findViewById(R.id.tv_tolk);
        if (isEmee) {
            surfaceLayout.findViewById(R.id.ll_emcee).setVisibility(View.VISIBLE);
            surfaceLayout.findViewById(R.id.ll_handover_emcee).setVisibility(View.GONE);
            freshAllSilenceView();
        } else {
            surfaceLayout.findViewById(R.id.ll_emcee).setVisibility(View.GONE);
            surfaceLayout.findViewById(R.id.ll_handover_emcee).setVisibility(View.GONE);
        }
    }

    /**
     * tv_allsilent exists only after acttchData inflated the members tab, so until then this
     * returns without changing anything.
     */
    public void freshAllSilenceView() {
        if (tv_allsilent == null) {
            return;
        }
        if (isallsilent) {
            tv_allsilent.setText(getString(R.string.avchat_notallsilent_button));
        } else {
            tv_allsilent.setText(getString(R.string.avchat_allsilent_button));
        }
        // The button's background shows whether all-mute is on.
        View allsilenceview = ((LinearLayout) surfaceLayout.findViewById(R.id.achat_enable_allsilence)).getChildAt(0);
        allsilenceview.setBackgroundResource(isallsilent ? R.drawable.t_achat_allsilence_selector : R.drawable.t_achat_allsilence_mute_selector);
    }

    /**
     * Binds the dialog's tab strip and pager; any failure while building the tabs is printed and
     * leaves the dialog empty.
     */
    public void initMembersManage(View view) {
        navigationTabStrip = view.findViewById(R.id.navigationTabStrip_members);
        message_vp = view.findViewById(R.id.vp_members);
        try {
            initTabviews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the pager from mTabs, which acttchData filled with the joined and unjoined pages, and
     * titles the tabs with the current counts.
     */
    public void initTabviews() throws Exception {
        message_vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                message_vp.getCurrentItem();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Pages are the two views built in acttchData; instantiateItem adds the view itself and
        // destroyItem removes it.
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return mTabs.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mTabs.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mTabs.get(position));
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager rebuild both pages on every notifyDataSetChanged,
                // so the page views stay in step.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        };
        message_vp.setAdapter(pagerAdapter);
        // Example titles: 3 joined and 2 unjoined gives "已入会(3)" and "未入会(2)".
        navigationTabStrip.setTitles(new String[]{"已入会(" + joinedMembers.size() + ")", "未入会(" + unjoinedMembers.size() + ")"});

        navigationTabStrip.setViewPager(message_vp, 0);
        message_vp.setCurrentItem(0);
        // Both member adapters must already exist (acttchData ran in startRtc); if they do not,
        // the exception ends here and is printed by initMembersManage.
        membersMangerAdapterJoined.notifyDataSetChanged();
        membersMangerAdapterUnJoined.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
    }


    /**
     * Builds the two member tab pages once, from startRtc: inflates them, creates the adapters
     * over the live member lists, wires the host-only buttons and the per-member menus. A second
     * call would add two more pages to mTabs.
     */
    public void acttchData() {
        LayoutInflater inflater = LayoutInflater.from(this);
        View mMemberViewJoined = inflater.inflate(R.layout.fragment_joinedmembers, null);
        View mMemberViewUnJoined = inflater.inflate(R.layout.fragment_unjoinedmembers, null);

        // mTabs order is the tab order: joined first, unjoined second.
        mTabs.add(mMemberViewJoined);
        mTabs.add(mMemberViewUnJoined);
        // Adapter
        membersMangerAdapterJoined = new MembersMangerAdapter(this, R.layout.item_recyclerview_membersmanger, joinedMembers);

        // The adapters wrap joinedMembers and unjoinedMembers themselves, so list changes show
        // after a notify call.
        membersMangerAdapterUnJoined = new UnJoinedMembersAdapter(this, R.layout.item_recyclerview_membersmanger, unjoinedMembers);
        // UI
        joinedRV = mMemberViewJoined.findViewById(R.id.rv_joinedmembers);
        unjoinedRV = mMemberViewUnJoined.findViewById(R.id.rv_unjoinedmembers);


        // These two buttons are found in the tab pages, which is why freshAllSilenceView does
        // nothing before this runs.
        tv_allsilent = mMemberViewJoined.findViewById(R.id.tv_allsilent);
        tv_allcallagain = mMemberViewUnJoined.findViewById(R.id.tv_allcallagain);

        joinedRV.setLayoutManager(new LinearLayoutManager(this));
        joinedRV.setAdapter(membersMangerAdapterJoined);

        unjoinedRV.setLayoutManager(new LinearLayoutManager(this));
        unjoinedRV.setAdapter(membersMangerAdapterUnJoined);

        tv_allsilent.setOnClickListener(normalClickListener);
        tv_allcallagain.setOnClickListener(normalClickListener);
        // Re-call all and all-mute are visible only to the host.
        if (isEmee) {
            tv_allsilent.setVisibility(View.VISIBLE);
            tv_allcallagain.setVisibility(View.VISIBLE);
        } else {
            tv_allsilent.setVisibility(View.GONE);
            tv_allcallagain.setVisibility(View.GONE);
        }

        // Tapping a joined member opens a menu whose entries depend on whether the local user is
        // host and who was tapped.
        membersMangerAdapterJoined.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.DARK;
                // The member comes from the adapter data at the tapped position.
                MemberItem memberItem = (MemberItem) membersMangerAdapterJoined.getData().get(position);
                if (isEmee) {
                    // Host tapping their own entry: getMenuByAccountJoined returns a single mute
                    // entry for the host account, so only index 0 can be chosen.
                    if (memberItem.getAccount().equals(emcee)) {
                        //主持人自己
                        joinedSilentEmcc = memberItem.isSilence();
                        // The title reads the name from joinedMembers at the same position, so it
                        // assumes the adapter and list have the same order.
                        BottomMenu.build(TeamAChatActivity.this)
                                .setTitle("对" + joinedMembers.get(position).getName() + "进行管理")
                                .setMenuTextList(getMenuByAccountJoined(true, membersMangerAdapterJoined.getData().get(position).getAccount(), joinedSilentEmcc))
                                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                    @Override
                                    public void onClick(String menuText, int index) {
                                        switch (index) {
                                            case 0:
                                                // Sends the current silence state;
                                                // operateMemberSilence turns true into action "1"
                                                // and false into "0". The local flag is flipped at
                                                // once, without waiting for the server.
                                                operateMemberSilence(joinedSilentEmcc, membersMangerAdapterJoined.getData().get(position).getUid());
                                                // Flipped locally so the next menu offers the
                                                // opposite action.
                                                memberItem.setSilence(!joinedSilentEmcc);
                                                break;
                                            case 1:
                                                AVChatMeetingRequestManager.removeMember(mContext,
                                                        MeetingContact.getInstance().getMeetingID(),
                                                        AVChatKit.getAccount(),
                                                        membersMangerAdapterJoined.getData().get(position).getAccount(),
                                                        baseIntnetCallBack);
                                                break;

                                        }
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    } else {
                        //主持人其他人
                        joinedSilent = memberItem.isSilence();
                        // Host tapping another member: index 0 mutes or unmutes, 1 removes, 2
                        // makes that member host.
                        BottomMenu.build(TeamAChatActivity.this)
                                .setTitle("对" + joinedMembers.get(position).getName() + "进行管理")
                                .setMenuTextList(getMenuByAccountJoined(true, membersMangerAdapterJoined.getData().get(position).getAccount(), joinedSilent))
                                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                    @Override
                                    public void onClick(String menuText, int index) {
                                        switch (index) {
                                            case 0:
                                                operateMemberSilence(joinedSilent, membersMangerAdapterJoined.getData().get(position).getUid());
                                                memberItem.setSilence(!joinedSilent);
                                                break;
                                            case 1:
                                                AVChatMeetingRequestManager.removeMember(mContext,
                                                        MeetingContact.getInstance().getMeetingID(),
                                                        AVChatKit.getAccount(),
                                                        membersMangerAdapterJoined.getData().get(position).getAccount(),
                                                        baseIntnetCallBack);
                                                break;
                                            case 2:
                                                // The new moderator is identified by the member's
                                                // uid converted to text.
                                                AVChatMeetingRequestManager.resetModerator(TeamAChatActivity.this,
                                                        MeetingContact.getInstance().getMeetingID(),
                                                        String.valueOf(membersMangerAdapterJoined.getData().get(position).getUid()),
                                                        baseIntnetCallBack);
                                                break;
                                        }
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    }
                } else {
                    // A non-host gets a menu only for their own entry; taps on others do nothing.
                    // The menu has one entry, so only index 0 is reachable.
                    if (memberItem.getAccount().equals(AVChatKit.getAccount())) {
                        //普通成员自己
                        joinedSilentEmcc = memberItem.isSilence();
                        BottomMenu.build(TeamAChatActivity.this)
                                .setTitle("对" + joinedMembers.get(position).getName() + "进行管理")
                                .setMenuTextList(getMenuByAccountJoined(false, membersMangerAdapterJoined.getData().get(position).getAccount(), joinedSilentEmcc))
                                .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                                    @Override
                                    public void onClick(String menuText, int index) {
                                        switch (index) {
                                            case 0:
                                                operateMemberSilence(joinedSilentEmcc, membersMangerAdapterJoined.getData().get(position).getUid());
                                                memberItem.setSilence(!joinedSilentEmcc);
                                                break;
                                            case 1:
                                                AVChatMeetingRequestManager.removeMember(mContext,
                                                        MeetingContact.getInstance().getMeetingID(),
                                                        AVChatKit.getAccount(),
                                                        membersMangerAdapterJoined.getData().get(position).getAccount(),
                                                        baseIntnetCallBack);
                                                break;
                                        }
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    }
                }

            }
        });

        // Tapping an unjoined member offers re-call and, for the host, removal.
        membersMangerAdapterUnJoined.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.DARK;
                MemberItem memberItem = (MemberItem) membersMangerAdapterUnJoined.getData().get(position);
                // Captured for symmetry with the joined menu; the unjoined menu does not depend on
                // it.
                unjoinedSilent = memberItem.isSilence();
                // Index 0 rings the member again with the local user's name; index 1 removes them.
                BottomMenu.build(TeamAChatActivity.this)
                        .setTitle("对" + unjoinedMembers.get(position).getName() + "进行管理")
                        .setMenuTextList(getMenuByAccountUnJoined(membersMangerAdapterUnJoined.getData().get(position).getAccount(), unjoinedSilent))
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String menuText, int index) {
                                switch (index) {
                                    case 0:
                                        AVChatMeetingRequestManager.repeatedCall(TeamAChatActivity.this,
                                                MeetingContact.getInstance().getMeetingID(),
                                                AVChatKit.getAccount(),
                                                UserData.getInstance().getUserName(TeamAChatActivity.this),
                                                membersMangerAdapterUnJoined.getData().get(position).getAccount(),
                                                baseIntnetCallBack);

                                        break;
                                    case 1:
                                        AVChatMeetingRequestManager.removeMember(mContext,
                                                MeetingContact.getInstance().getMeetingID(),
                                                AVChatKit.getAccount(),
                                                membersMangerAdapterUnJoined.getData().get(position).getAccount(),
                                                baseIntnetCallBack);

                                        // The member is removed locally right after the request is
                                        // sent, before the server answers.
                                        removeUnjionEdString(membersMangerAdapterUnJoined.getData().get(position).getAccount());
                                        membersMangerAdapterUnJoined.remove(position);
                                        // The sticky event makes the subscriber refresh the
                                        // counter and tab titles.
                                        RxBus.getInstance().postSticky(new FreshMembersViewEvent(true));
                                        break;
                                }
                            }
                        })
                        .setCancelable(true)
                        .show();
            }
        });


    }

    /**
     * Menu rules. silence=true swaps each mute entry for its cancel entry. role=true gives the
     * three-entry host menu, role=false a single entry. The host's own account always gets a
     * single mute or cancel entry. Example: role true, another account, silence true gives
     * {"取消静音","移除","设为主持人"}.
     */
    public String[] getMenuByAccountJoined(boolean role, String useraccount, boolean silence) {
        String[] menu_silence = new String[]{"静音"};
        String[] menu_cancel_silence = new String[]{"取消静音"};
        String[] menu_admin_cancel_silence = new String[]{"取消静音", "移除", "设为主持人"};
        String[] menu_admin_silence = new String[]{"静音", "移除", "设为主持人"};
        String[] menu_not_admin = new String[]{"取消静音"};
        String[] menu_not_admin_true = new String[]{"静音"};
        String[] menu;
        // The swaps reassign local arrays only, so the choice below picks the silence-aware
        // version.
        if (silence) {
            menu_admin_silence = menu_admin_cancel_silence;
            menu_not_admin_true = menu_not_admin;
            menu_silence = menu_cancel_silence;
        }
        if (role) {
            menu = menu_admin_silence;
        } else {
            menu = menu_not_admin_true;
        }
        // This rule wins over the role choice, so no removal or host transfer is offered on the
        // host's own entry.
        if (useraccount.equals(emcee)) {
            menu = menu_silence;
        }
        return menu;
    }

    /***
     * 未加入
     */
    public String[] getMenuByAccountUnJoined(String useraccount, boolean silence) {

        // Everyone may re-call; only the host also gets removal. The silence argument does not
        // change the result.
        String[] menu_normal = new String[]{"重新呼叫"};

        String[] menu_admin = new String[]{"重新呼叫", "移除"};
        String[] menu = menu_normal;
        if (isEmee) {
            menu = menu_admin;
        }

        return menu;
    }

    /***
     * 更新成员状态
     */
    public void updateMembersView(int operatetype, String updateType, String account) {

        // operatetype selects the change: 2 seeds the unjoined list from the server list without
        // needing a tile, 1 adds or moves an entry, 0 refreshes fields from the tile, and -1 moves
        // an entry from unjoined to joined.
        if (operatetype == 2) {
            // Seeding path: the entry starts with uid 0, state 6 and not muted, and is added to
            // the unjoined list only once per account.
            if (updateType.equals(updateTypeAdd)) {
                MemberItem memberItem = new MemberItem();
                memberItem.setAccount(account);
                memberItem.setUid(0L);
                if (account.equals(emcee)) {
                    memberItem.setEmee(true);
                } else {
                    memberItem.setEmee(false);
                }
                memberItem.setEmcee(emcee);
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
                // Without a cached NIM user the method returns here, so that account gets no
                // member entry.
                if (userInfo == null) {
                    memberItem.setName("--");
                    memberItem.setAvtor("");
                    return;
                }
                memberItem.setName(userInfo.getName());
                memberItem.setAvtor(userInfo.getAvatar());
                memberItem.setMemberState(true);
                memberItem.setState(6);
                memberItem.setSilence(false);
                // The parallel account list blocks duplicates when the same account is seeded
                // twice.
                if (!unjoinedMembersAccountList.contains(memberItem.getAccount())) {
                    unjoinedMembersAccountList.add(memberItem.getAccount());
                    unjoinedMembers.add(memberItem);
                }
            }

            return;
        }
        // Every other operatetype needs the account's tile, and unknown accounts end here with no
        // change.
        TeamAVChatItem item = getObjectByAccount(account);
        if (item == null) {
            return;
        }


        // Kinds of move for a tile: add puts the account in the unjoined list, addNoEmcee puts it
        // in the joined list and drops it from the unjoined one, and update moves it from joined
        // back to unjoined.
        if (operatetype == 1) {
            // Used for newly invited people: state and silence come from the tile.
            if (updateType.equals(updateTypeAdd)) {
                MemberItem memberItem = new MemberItem();
                memberItem.setAccount(item.account);
                memberItem.setUid(item.getUid());
                if (account.equals(emcee)) {
                    memberItem.setEmee(true);
                } else {
                    memberItem.setEmee(false);
                }
                memberItem.setEmcee(emcee);
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(item.account);
                if (userInfo == null) {
                    memberItem.setName("--");
                    memberItem.setAvtor("");
                    return;
                }
                memberItem.setName(userInfo.getName());
                memberItem.setAvtor(userInfo.getAvatar());
                memberItem.setMemberState(true);
                memberItem.setState(item.state);
                memberItem.setSilence(item.silence);
                if (!unjoinedMembersAccountList.contains(memberItem.getAccount())) {
                    unjoinedMembersAccountList.add(memberItem.getAccount());
                    unjoinedMembers.add(memberItem);
                    // Notifies the unjoined adapter, which must already exist on this path.
                    membersMangerAdapterUnJoined.notifyItemInserted(unjoinedMembers.size() - 1);
                }

            } else if (updateType.equals(updateTypeAddNoEmcee)) {
                // Used when a user joins the channel: the entry is built from the tile and moved
                // into the joined list.
                MemberItem memberItem = new MemberItem();
                memberItem.setAccount(account);
                memberItem.setUid(item.getUid());
                if (account.equals(emcee)) {
                    memberItem.setEmee(true);
                } else {
                    memberItem.setEmee(false);
                }
                memberItem.setEmcee(emcee);
                NimUserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
                if (userInfo == null) {
                    memberItem.setName("--");
                    memberItem.setAvtor("");
                    return;
                }
                memberItem.setName(userInfo.getName());
                memberItem.setAvtor(userInfo.getAvatar());
                memberItem.setMemberState(true);
                memberItem.setState(item.state);
                memberItem.setSilence(item.silence);
                // The account list blocks a second joined entry for the same user.
                if (!joinedMembersAccountList.contains(memberItem.getAccount())) {
                    joinedMembersAccountList.add(memberItem.getAccount());
                    joinedMembers.add(memberItem);
                    membersMangerAdapterJoined.notifyItemInserted(joinedMembers.size() - 1);
                }
                // The old unjoined entry is removed through the iterator, so the list is safe to
                // change while walking it.
                Iterator<MemberItem> iterator = unjoinedMembers.iterator();
                while (iterator.hasNext()) {
                    MemberItem item1 = iterator.next();
                    if (item1.getAccount().equals(memberItem.getAccount())) {
                        // Notify uses the index before the element is removed, which is the
                        // position the adapter still shows.
                        membersMangerAdapterUnJoined.notifyItemRemoved(unjoinedMembers.indexOf(item1));
                        removeUnjionEdString(item1.getAccount());
                        iterator.remove();
                    }
                }

            } else if (updateType.equals(updateTypeUpdate)) {//直接更新状态
                // Used when a user leaves: the joined entry is flagged as not in the meeting,
                // copied into the unjoined list once, and removed from the joined list.
                Iterator<MemberItem> iterator = joinedMembers.iterator();
                while (iterator.hasNext()) {
                    MemberItem item1 = iterator.next();
                    if (item1.getAccount().equals(account)) {
                        item1.setMemberState(false);
                        item1.setState(item.state);
                        item1.setUid(item.getUid());
                        if (!unjoinedMembersAccountList.contains(item1.getAccount())) {
                            unjoinedMembers.add(item1);
                            unjoinedMembersAccountList.add(item1.getAccount());
                            membersMangerAdapterUnJoined.notifyItemInserted(unjoinedMembers.size() - 1);
                        }
                        membersMangerAdapterJoined.notifyItemRemoved(joinedMembers.indexOf(item1));
                        removejionEdString(item1.getAccount());
                        iterator.remove();
                    }
                }
            }

            // Every operatetype 1 change ends by posting the counter refresh event.
            RxBus.getInstance().postSticky(new FreshMembersViewEvent(true));
        } else if (operatetype == 0) {//更新
            // Field refresh: the tile's state and silence are copied to any matching entry in
            // either list.
            for (MemberItem memberItem : unjoinedMembers) {
                if (memberItem.getAccount().equals(account)) {
                    memberItem.setState(item.state);
                    memberItem.setSilence(item.silence);
                    membersMangerAdapterUnJoined.notifyItemChanged(unjoinedMembers.indexOf(memberItem));
                }
            }
            // Joined entries also get the host marker recomputed, so a host change shows after one
            // pass over the list.
            for (MemberItem memberItem : joinedMembers) {
                if (memberItem.getAccount().equals(account)) {
                    memberItem.setState(item.state);
                    memberItem.setSilence(item.silence);
                    if (account.equals(emcee)) {
                        memberItem.setEmee(true);
                    } else {
                        memberItem.setEmee(false);
                    }
                    memberItem.setEmcee(emcee);
                    membersMangerAdapterJoined.notifyItemChanged(joinedMembers.indexOf(memberItem));
                }
            }
            // Posted with false here rather than true; the subscriber refreshes the same counters
            // either way.
            RxBus.getInstance().postSticky(new FreshMembersViewEvent(false));

        } else if (operatetype == -1) {
            // Moves an unjoined entry to the joined list, taking flags and uid from the tile.
            Iterator<MemberItem> iterator = unjoinedMembers.iterator();
            while (iterator.hasNext()) {
                MemberItem item1 = iterator.next();
                if (item1.getAccount().equals(account)) {
                    item1.setMemberState(true);
                    item1.setSilence(item.silence);
                    item1.setState(item.state);
                    item1.setUid(item.getUid());
                    if (!joinedMembersAccountList.contains(item1.getAccount())) {
                        joinedMembersAccountList.add(item1.getAccount());
                        joinedMembers.add(item1);
                        membersMangerAdapterJoined.notifyItemInserted(joinedMembers.size() - 1);
                    }
                    membersMangerAdapterUnJoined.notifyItemRemoved(unjoinedMembers.indexOf(item1));
                    removeUnjionEdString(item1.getAccount());
                    iterator.remove();
                }
            }
            RxBus.getInstance().postSticky(new FreshMembersViewEvent(true));
        }
    }
    /**
     * Reached whether or not every permission was granted, so the meeting always continues to
     * startRtc.
     */
    private void onPermissionChecked() {
        startRtc();
    }

    /**
     * Engine setup comes first, then the member tabs (acttchData must precede
     * initDataMembersManager, which notifies the joined adapter), then the meeting notification
     * observer, and the channel join last, so events cannot arrive before their handlers exist.
     */
    private void startRtc() {
        setupNERtc();

        acttchData();
        initDataMembersManager();

        // Unregisters a previous meeting observer so only one stays registered.
        if (customNotificationObserver != null) {
            NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(customNotificationObserver, false);

        }
        // Meeting-phase handler. A busy reply is checked first; then everything for other meetings
        // is dropped, and the rest is switched on NOTIFICATIONTYPE.
        customNotificationObserver = new Observer<CustomNotification>() {
            @Override
            public void onEvent(CustomNotification customNotification) {
                try {
                    org.json.JSONObject jsonMessage = new org.json.JSONObject(customNotification.getContent());
                    String account = customNotification.getFromAccount();
                    jsonMessage.getString("MEETINGID");
                    MeetingContact.getInstance().getMeetingID();
                    // A busy reply from an invitee marks that person's tile as state 5; this check
                    // carries its own meeting id test because it runs before the general filter.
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
                        // Drops notifications whose MEETINGID is not the current meeting.
                        return;
                    }
                    int index;
                    // A refusal from the local account (another device) leaves. From anyone else
                    // it marks their tile as state 4, and for the host of a two-person meeting it
                    // also ends the meeting with a Rejected record.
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
                            // Ending here sets isRefuseed first, so hangup(true) sends the
                            // Rejected record.
                            if (isEmee == true) {
                                if (targetdata != null && targetdata.size() == 2) {
                                    isRefuseed = true;
                                    hangup(true);
                                }
                            }
                        }

                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ALLSILENT.getValue()) {
                        // The all-mute value comes from EXTAND.EXTAND_ALLSILENCE; when it is
                        // missing the empty catch leaves ext as "", and neither branch below runs.
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String ext = "";
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            ext = extNode.getString("EXTAND_ALLSILENCE");
                        } catch (Exception e) {
                        }
                        // "1": a non-host turns off their own audio and marks their own tile; the
                        // host only marks everyone else's tiles as muted.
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
                                // "0": a non-host restores their own last manual choice instead of
                                // simply unmuting, while the host marks others as unmuted.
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

                        // Refreshes the all-mute and microphone buttons and reports the resulting
                        // personal status.
                        setButtonState(1);
                        setButtonState(2);
                        updatePersonalStatueFun();

                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.OUTOFMEETING.getValue()) {
                        // Removal: the local user leaves when named; anyone else is removed from
                        // tiles and member lists through removeMember.
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String removeAccount = "";
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            removeAccount = extNode.getString("REMOVE_ACCOUNT");
                            // An empty REMOVE_ACCOUNT is ignored.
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
                        // Lock state arrives as "1" or "0" in EXTAND.LOCKMEETING; any other value
                        // leaves the stored flag unchanged.
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String ext = "";
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            ext = extNode.getString("LOCKMEETING");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The stored lock decides in AddMembers whether non-hosts may invite.
                        if ("1".equals(ext)) {
                            TeamAVChatProfile.sharedInstance().setLockMeetingRoom(true);
                            ToastUtils.showToast(TeamAChatActivity.this, "会议室锁定了", 0);
                        } else if ("0".equals(ext)) {
                            TeamAVChatProfile.sharedInstance().setLockMeetingRoom(false);
                            ToastUtils.showToast(TeamAChatActivity.this, "会议室锁定解除了", 0);

                        }
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ONESILENT.getValue()) {
                        // Single-member mute: EXTAND_SILENCE "1" or "0" targets SILENCE_ACCOUNT.
                        // For the local user the engine audio and microphone icon change too; for
                        // others only their tile and member entry change.
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String ext_slient = "";
                        String slilentAct = "";
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            ext_slient = extNode.getString("EXTAND_SILENCE");
                            slilentAct = extNode.getString("SILENCE_ACCOUNT");
                        } catch (Exception e) {
                        }
                        // If EXTAND is missing, both values stay "" and nothing changes.
                        if (ext_slient.equals("1")) {
                            // Applies the forced mute to the local engine and swaps the microphone
                            // icon directly.
                            if (slilentAct.equals(AVChatKit.getAccount())) {
                                microphoneMute = true;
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
                            if (slilentAct.equals(AVChatKit.getAccount())) {
                                microphoneMute = false;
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
                        // Another member reports their own mute state; only their tile and member
                        // entry change here.
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            String silence = extNode.getString("EXTAND_SILENCE");
                            String silenceAccount = extNode.getString("SILENCE_ACCOUNT");
                            // "1" marks the tile muted and any other value unmuted.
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
                        // Host transfer. EMCEEACCOUNT must be present, or the outer catch drops
                        // the notification. EXTAND.OACCOUNT then overrides it when present, and
                        // ALLSILENCE sets the all-mute flag.
                        org.json.JSONObject extNode = new org.json.JSONObject();
                        String emceeAccount = jsonMessage.getString("EMCEEACCOUNT");

                        try {
                            extNode = jsonMessage.getJSONObject("EXTAND");
                            emceeAccount = extNode.getString("OACCOUNT");
                            isallsilent = AVChatMeetingRequestManager.returnBoolByInt(jsonMessage.getInt("ALLSILENCE"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The previous host is saved under "preemcee" in shared preferences before
                        // emcee is replaced.
                        SPUtils.getInstance(TeamAChatActivity.this).put("preemcee", emcee);
                        emcee = emceeAccount;
                        // Recomputes the host flag, then re-shows the bottom menu so host controls
                        // appear or disappear.
                        if (emcee.equals(AVChatKit.getAccount())) {
                            isEmee = true;
                        } else {
                            isEmee = false;
                        }
                        showBottomMenu();
                        updatePersonalStatueFun();

                        String name = "";

                        // The toast says "您" when the local user is the new host, otherwise the
                        // new host's NIM name.
                        if (AVChatKit.getAccount().equals(emceeAccount)) {
                            name = "您";
                        } else {
                            name = NIMClient.getService(UserService.class).getUserInfo(emceeAccount).getName();
                        }
                        ToastUtils.showToast(TeamAChatActivity.this, name + "被设置为主持人", 0);
                        // Refreshes the host marker on every joined entry, if the member tabs
                        // exist.
                        if (membersMangerAdapterJoined != null) {
                            for (MemberItem item : membersMangerAdapterJoined.getData()) {
                                updateMembersView(0, "", item.getAccount());
                            }
                        }
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue()) {// 会议结束通知（关闭会议室 结束会议）
                        // The meeting ended: notification state is cleared and the user leaves.
                        CommonNotificaitonModule.getInstance();
                        CommonNotificaitonModule.clear();
                        Log.i("ENDING_MEETING", "ENDING_MEETING");
                        hangup(false);
                        // The finish screen opens only when someone else ended the meeting; when
                        // the notice comes from the local account it just finishes.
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
                        // Called after startActivity so the finish screen opens before this one
                        // closes.
                        finish();
                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.CALLERACKSYNC.getValue()) {
                        // Another device answered after this one left the meeting flow; the
                        // multi-device flag is false here only if this device has not joined, and
                        // then it leaves.
                        if (!MeetingContact.getInstance().isMultideviceswitch()) {
                            hangup(false);
                            finish();
                        }

                    } else if (jsonMessage.getInt("NOTIFICATIONTYPE") == NOTIFICATIONkey.NotificationType.USERTRANSCRIBE.getValue()) {// 会议转写开关推送
                        // Transcription switch: STATUS 1 shows the recording indicator in place of
                        // the title; any other status restores the title.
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
                        // Another device of this account took over the meeting, so this device
                        // leaves without reporting status.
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
        // Joining comes last, so every callback handler and member list is ready first.
        joinChannel(uid, roomId);
    }

    /**
     * Seeds the member lists from the tiles: state 1 goes to joined, states 0, 2, 3 and 4 to
     * unjoined, and other states or tiles with an empty account (placeholders) are skipped.
     */
    public void initDataMembersManager() {
        for (TeamAVChatItem item : data) {
            if (!TextUtils.isEmpty(item.account)) {
                MemberItem model = new MemberItem();
                // Joined entries get their own host marker; names fall back to "--" when NIM has
                // no cached user.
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
                    // Unjoined entries take the local isEmee flag as their host marker, not a
                    // comparison with their own account.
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
            // The joined adapter is notified once per tile, so it must exist before this runs.
            membersMangerAdapterJoined.notifyDataSetChanged();
        }
    }

    /**
     * Scans every tile without stopping, so the last match wins; returns null when no tile has the
     * account.
     */
    public TeamAVChatItem getObjectByAccount(String account) {
        TeamAVChatItem items = null;
        for (TeamAVChatItem info : adapter.getData()) {
            if (info.account.equals(account)) {
                items = info;
            }
        }
        return items;


    }

    /**
     * Same scan by engine uid; the last match wins and null means no tile has it.
     */
    public TeamAVChatItem getObjectByUid(long uid) {
        TeamAVChatItem items = null;
        for (TeamAVChatItem info : adapter.getData()) {
            if (info.uid == uid) {
                items = info;
            }
        }
        return items;


    }

    /**
     * Returns 0 when no tile has the account.
     */
    public long getUidByAccount(String account) {
        long uid = 0;
        for (TeamAVChatItem items : adapter.getData()) {
            if (items.account.equals(account)) {
                uid = items.uid;
            }
        }
        return uid;
    }

    /**
     * Applies default parameters, initialises the engine with this activity as callback, registers
     * stats, turns on volume reports every 100 ms and sets recording and playback volume. If init
     * throws, the screen shows a toast and finishes.
     */
    private void setupNERtc() {
        NERtcParameters parameters = new NERtcParameters();
        NERtc.getInstance().setParameters(parameters);
        // Parameters are applied before init.
        try {
            // 调用API,进行SDK初始化，传入context,appKey和回调
            NERtc.getInstance().init(getApplicationContext(), "YOUR_NERTC_APP_KEY", this, null);
            // NERtcStatsObserver is the interface for media statistics
            NERtcEx.getInstance().setStatsObserver(this);
            //显示音频波纹
            NERtcEx.getInstance().enableAudioVolumeIndication(true, 100);
            //调整录音和播放音量
            NERtcEx.getInstance().adjustRecordingSignalVolume(200);
            // Recording and playback signal volume are both adjusted to 200.
            NERtcEx.getInstance().adjustPlaybackSignalVolume(200);
        } catch (Exception e) {
            Toast.makeText(this, "SDK初始化失败", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void joinChannel(long uid, String roomId) {
        // 此处token写空
        String token = "";
        // Joins the room as the given uid; the outcome arrives in onJoinChannel.
        NERtc.getInstance().joinChannel(token, roomId, uid);
        // Refreshes the self tile right after the join call, before the join result arrives.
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
        // Releases the engine and closes the screen once the channel is left.
        NERtc.getInstance().release();
        finish();
    }

    /**
     * 其他房间成员加入房间
     */
    @Override
    public void onUserJoined(long l) {
        // Hides the waiting text as soon as anyone else joins; in one-to-one mode the timer also
        // starts here, since the call begins when the other side connects.
        tv_state.setVisibility(View.GONE);
        if (!isMultiModel) {
            startTimer();
        }
        // va becomes true if a tile already has this uid; joinedAccount then takes that tile's
        // account, and the last match wins.
        boolean va = false;
        for (TeamAVChatItem ai : data) {
            if (ai.uid == l) {
                joinedAccount = ai.account;
                va = true;
            }
        }
        // Template tile for a user who has no tile yet; its account is filled in from the cache or
        // the server below.
        TeamAVChatItem teamAVChatItem = new TeamAVChatItem(1, teamId, joinedAccount);
        boolean isAdd = false;
        if (!va) {
            // isAdd turns true as soon as one tile's account differs from joinedAccount.
            for (TeamAVChatItem i : adapter.getData()) {
                if (!i.account.equals(teamAVChatItem.account)) {
                    isAdd = true;
                }
            }
            if (isAdd) {
                // A locally cached user fills the tile at once and is treated as joined right
                // away.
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
                        // Otherwise the user is looked up by uid on the server; the tile is
                        // appended and the join handled when the answer arrives.
                        @Override
                        public void doFailed(String msg) {
                        }

                        @Override
                        public void doSuccess(String msg) {
                        }

                        @Override
                        public void doSuccessData(List<EmployeeModel> object) {
                            // An empty answer adds no tile, but a previous joinedAccount is still
                            // treated as joined.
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
        // Logs the account this join was attributed to.
        Log.i("joinedAccount", joinedAccount);
    }

    /**
     * 远端成员离开房间
     */
    @Override
    public void onUserLeave(long l, int i) {
        // Only uids that have a tile are handled.
        if (getObjectByUid(l) != null) {
            onAVChatUserLeave(getObjectByUid(l).account);
        }
    }

    /**
     * 音频数据监听
     */
    @Override
    public void onUserAudioStart(long l) {
        // Remote audio started: the matching tile shows unmuted and the member entry follows.
        for (TeamAVChatItem item : adapter.getData()) {
            if (l == item.uid) {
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
        // Remote audio stopped: the matching tile shows muted.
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
        // Every remote video stream is subscribed in its high-quality form as soon as it starts.
        NERtc.getInstance().subscribeRemoteVideoStream(l, NERtcRemoteVideoStreamType.kNERtcRemoteVideoStreamTypeHigh, true);
    }

    /**
     * 网络连接类型变化
     */
    @Override
    public void onConnectionTypeChanged(int type) {
        // No network type starts the 30-second exit timer, and any connected type cancels it.
        if (!AVChatNetWrokQuality.isNetWorkConnection(this, type)) {
            startnoneNetWorkConnectionTask();
        } else {
            cancelnoneNetWorkConnectionTask();
        }
    }

    /**
     * Runs after the channel join. It sets the "(1/N)" counter, reports status "1", tells other
     * devices it joined, records the start time, starts the timer in grid mode, refreshes the
     * preview, snapshots state, schedules the 45-second lonely check and applies the controls.
     */
    private void onJoinRoomSuccess() {

        // 更新成员集合的状态表示为"加入会议"
        if (targetdata != null && targetdata.size() > 0) {
            // N counts the local user. Example: four participants show "(1/4)".
            tv_acceptandall.setText("(1/" + targetdata.size() + ")");
        }
        // The microphone state at join becomes the baseline for a later host all-unmute.
        microphoneMuteTemp = microphoneMute;

        // Reports status "1" for the local uid together with the current microphone and camera
        // flags.
        updateMembersState(AVChatKit.getUid(), "1");
        AVChatProfile.getInstance().setAVChatting(true);
        // 发送自定义通知 已加入会议
        sendCustomNotificationMultiPortEnterMeeting();
        // The join time for the finish screen.
        startTtime = TimeUtils.millis2String(System.currentTimeMillis(), TimeUtils.DEFAULT_FORMAT);
        // In one-to-one mode the timer waits for onUserJoined instead.
        if (isMultiModel) {
            startTimer();
        }
        // Called again after joining because the adapter's tile views may now be bound.
        startLocalPreview(true);
        // 初始化会议状态数据
        initMeetingStateData();
        //判断是否结束
        checkAllHangUp();
        // 初始化控制按钮
        initControlState();
        LogUtil.i("TeamAVChat", "team avchat running..., roomId=" + roomId);
    }


    /**
     * For code 404 (room not found) the saved room info is cleared, other members are told the
     * meeting ended, and the user leaves; other codes only show a toast.
     */
    private void onJoinRoomFailed(int code, Throwable e) {
        // The end notice goes out before hangup releases the engine.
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

    /**
     * Moves the account into the joined list and marks its tile joined. For the host of a
     * two-person meeting it records success, and when the tile's view is bound it shows a toast
     * and binds the remote video canvas.
     */
    public void onAVChatUserJoined(String account) {
        for (TeamAVChatItem item : data) {
            Log.i("TeamAVChat", "joinedAccount--------------" + account + "------" + item.account);
        }
        // addNoEmcee moves the member from unjoined to joined.
        updateMembersView(1, updateTypeAddNoEmcee, account);
        refreshMainView();
        // Tile state is changed only when the account has a tile.
        int index = getItemIndex(account);
        if (index >= 0) {
            TeamAVChatItem item = data.get(index);
            item.state = 1;
            item.videoLive = false;
            // Only the host of a two-person meeting records success, which decides the Success
            // call record in hangup(true).
            if (isEmee) {
                if (targetdata != null && targetdata.size() == 2) {
                    joinSuccess = true;
                }
            }
            // The view is null when the tile's holder is not bound; then only the data changes.
            NERtcVideoView surfaceView = adapter.getViewHolderSurfaceView(item);

            if (surfaceView != null) {
                ToastUtils.showToast(this, item.getName() + "进入会议", Toast.LENGTH_SHORT);
                item.state = 1;
                item.videoLive = false;
                // Keeps the adapter's target list in step with the tile.
                adapter.updateTartgetData(item);
                index = adjustPosition(index);
                adapter.notifyItemChanged(index);
                try {
                    // The canvas is bound to the uid stored on the tile.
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

    /**
     * Moves the account back to the unjoined list, reports status "0" for its uid, then marks the
     * tile as state 3 with zero volume.
     */
    public void onAVChatUserLeave(String account) {
        // update moves the joined entry back to unjoined.
        updateMembersView(1, updateTypeUpdate, account);
        // getObjectByAccount returns null when the account has no tile.
        updateMembersState(getObjectByAccount(account).uid, "0");
        refreshMainView();

        int index = getItemIndex(account);
        if (index >= 0) {
            TeamAVChatItem item = data.get(index);
            ToastUtils.showToast(this, item.getName() + "离开会议", Toast.LENGTH_SHORT);
            // State 3 is the left state; the volume is reset so the tile stops showing speech.
            item.state = 3;
            item.volume = 0;
            index = adjustPosition(index);
            adapter.notifyItemChanged(index);
        }
        // 更新静音按钮状态
        updateAudioMuteButtonState();
        LogUtil.i("HANGUPTeamAVChatHG", "on user leave, account=" + account);

    }


    /**
     * Acts only when the first tile is the local user and its view is bound. The first argument
     * true refreshes state, mute and camera flags; false only marks the tile joined.
     */
    private void startLocalPreview(boolean isSecond) {
        if (data.size() >= 1 && data.get(0).account.equals(AVChatKit.getAccount()) && adapter.getViewHolderSurfaceView(data.get(0)) != null) {
            if (isSecond) {
                // With the camera flag on, the self tile is refreshed; with it off, local video is
                // switched off on the engine.
                if (videoMute) {
                    data.get(0).state = 1;
                    data.get(0).videoLive = false;
                    data.get(0).videoSwitch = videoMute;
                    data.get(0).silence = microphoneMute;
                    adapter.notifyItemChanged(0);
                    refreshAdapterItem(data.get(0));
                } else {
                    // Turns local video capture off while the camera flag is false.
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

    /**
     * The local user's own video state is ignored here.
     */
    private void onVideoLive(String account) {
        if (account.equals(AVChatKit.getAccount()))
            return;
        notifyVideoLiveChanged(account, true);
    }

    /**
     * For the local user this leaves the meeting; for others it only updates the tile.
     */
    private void onVideoLiveEnd(String account) {
        if (account.equals(AVChatKit.getAccount())) {
            //挂断
            hangup(false);
            Log.i("HANGUPTeamAVChatHG", "onVideoLiveEnd当前用户关闭摄像头指令");
            finish();
        } else {
            notifyVideoLiveChanged(account, false);
        }
    }

    /**
     * videoLive is always set to false, and only videoSwitch carries the new state.
     */
    private void notifyVideoLiveChanged(String account, boolean isVideoLive) {
        int index = getItemIndex(account);
        if (index >= 0) {
            TeamAVChatItem item = data.get(index);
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
        // Each processed callback rebuilds the list of current speakers from scratch.
        speakersList.clear();
        for (TeamAVChatItem teamAVChatItem : data) {
            for (NERtcAudioVolumeInfo infoVolum : speakers) {
                Log.i("onAudioVolume11111", "onAudioVolume:" + infoVolum.uid + "volume:" + infoVolum.volume);
                // Each tile is matched against every reported uid, so the work grows with tiles
                // times speakers.
                if (infoVolum.uid == teamAVChatItem.uid) {
                    teamAVChatItem.volume = infoVolum.volume;
                    adapter.notifyItemChanged(adjustPosition(adapter.getData().indexOf(teamAVChatItem)));
                    // Above 30 counts as speaking; names come from the NIM cache and users without
                    // a cached entry are skipped.
                    if (teamAVChatItem.volume > 30 && NIMClient.getService(UserService.class).getUserInfo(teamAVChatItem.account) != null) {
                        speakersList.add(NIMClient.getService(UserService.class).getUserInfo(teamAVChatItem.account).getName());
                    }
                }
            }
        }
        // Shows at most three speaker names in a toast.
        setSpeakerModeShow(speakersList);
    }

    /**
     * Marks the self tile's video as not live and redraws it.
     */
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
        // The index is the tile's position in the adapter data, passed to the adapter's own notify
        // method.
        adapter.notifyDataItemChanged(adapter.getData().indexOf(item));
    }

    /**
     * 本地音频数据
     */
    @Override
    public void onLocalAudioVolumeIndication(int volume) {
        // Animates the microphone icon by volume only while unmuted; the icon is always taken from
        // the grid layout.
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
        // Throttle. Example: a call at t=0 is processed; t=1500 is skipped; t=2100 is processed
        // and resets the flag; t=2200 is processed again and restarts the window. So after each
        // gap of at least 2 s, two consecutive callbacks get through.
        if (isObservar) {
            startTime = System.currentTimeMillis();
            onAudioVolume(speakers);
            isObservar = false;
        } else {
            // startTime moves only in the first branch, so the gap is measured from the last
            // reset.
            endTime = System.currentTimeMillis();
            if (endTime - startTime < 2000) {
                isObservar = false;
            } else {
                isObservar = true;
                onAudioVolume(speakers);
            }
        }
    }

    /**
     * Caches the latest round-trip, packet-loss and memory figures and rewrites the popup items by
     * id; any exception is logged and that update is dropped.
     */
    @Override
    public void onRtcStats(NERtcStats neRtcStats) {
        try {
            // The list is cleared here; showQulityDetailWinodow rebuilds it when the popup is
            // opened.
            videoQulityMenuItems.clear();
            downRtt = neRtcStats.downRtt;
            rxVideoPacketLossRate = neRtcStats.rxVideoPacketLossRate;

            upRtt = neRtcStats.upRtt;
            txVideoPacketLossRate = neRtcStats.txVideoPacketLossRate;
            memoryAppUsageRatio = neRtcStats.memoryAppUsageRatio;
            if (videoQulityMenuItems != null) {
                // Item ids must match those set in showQulityDetailWinodow.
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

    /**
     * The same microphone animation, driven by outgoing audio stats instead of volume reports.
     */
    @Override
    public void onLocalAudioStats(NERtcAudioSendStats neRtcAudioSendStats) {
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
        // Only the local uid's quality is shown: the network bar becomes visible and
        // AVChatNetWrokQuality sets its icon and text.
        Log.i("onNetworkQuality", "onNetworkQuality");
        for (NERtcNetworkQualityInfo stats : neRtcNetworkQualityInfos) {
            if (stats.userId == AVChatKit.getUid()) {
                // 显示网络状态栏
                ll_networkstate.setVisibility(View.VISIBLE);
                // 业务逻辑
                AVChatNetWrokQuality.initNetWorkQuality(this, stats, network_state_iv, network_state_tv);
            }
        }
    }

    /**
     * Leaves the meeting. It clears shared flags, reports status "2" unless another device took
     * over, and with isMeetingFinish also sends any call record, ends the meeting and clears saved
     * room info. Finally it unregisters the meeting observer and leaves and releases the engine
     * once.
     */
    private void hangup(boolean isMeetingFinish) {
        AVChatProfile.getInstance().setAVChatting(false);
        ContactSelectedList.getInstance().clear();
        MeetingContact.getInstance().setMultideviceswitch(false);
        // Marks this as a normal finish so onDestroy runs its own teardown check instead of
        // calling hangup again.
        isNormalFinish = true;
        if (!isSwitchVedio) {
            // Reports status "2" with the current microphone and camera flags.
            AVChatMeetingRequestManager.updateParticipantsStatus(TeamAChatActivity.this, MeetingContact.getInstance().getMeetingID(), AVChatKit.getUid(), "2", AVChatMeetingRequestManager.returnIntByBool(microphoneMute),AVChatMeetingRequestManager.returnIntByBool(videoMute), baseIntnetCallBack);
        }

        // Ending the meeting: the call record is sent only when the local user is host of a
        // two-person meeting.
        if (isMeetingFinish) { // 主持人退出,关会议
            if (isEmee) {
                if (targetdata != null && targetdata.size() == 2) {
                    //发送通话IM信息
                    int timeLong = 0;
                    // Example: meetingTime "12:34" gives 12*60 + 34 = 754 seconds; with no
                    // meetingTime the duration stays 0.
                    if (!TextUtils.isEmpty(meetingTime)) {
                        String[] all = meetingTime.split(":");
                        timeLong = Integer.valueOf(all[0]) * 60 + Integer.valueOf(all[1]);
                    }
                    // Record choice: Success with duration when the other party joined, otherwise
                    // Rejected, then Canceled, then Missed with the measured duration.
                    if (joinSuccess)
                        IMMsgHelper.sendMeetingIMMessage(targetdata.get(1).account, AVChatType.AUDIO, AVChatRecordState.Success, timeLong);
                    else {
                        // Rejected and Canceled records carry a zero duration.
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

            // Clears the saved room info so the meeting is not treated as still open.
            SPUtils.getInstance(this).put(YUNXINConstant.SPROOMINFO, "");

            // Only the host clears the shared notification state here.
            if (isEmee) {
                CommonNotificaitonModule.getInstance().clear();
            }
        }

        // A previous hangup already released the engine, so the rest is skipped.
        if (destroyRTC) {
            // 防止重复调用
            return;
        }
        // Unregisters the meeting observer, leaves the channel and releases the engine; an
        // exception is printed and destroyRTC is still set.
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
     * Lighter hang-up used when the local account refused from another device: it clears the
     * shared flags and releases the engine, with no server report and no meeting end.
     */
    private void hangupReject(boolean broadcast) {
        AVChatProfile.getInstance().setAVChatting(false);
        ContactSelectedList.getInstance().clear();
        MeetingContact.getInstance().setMultideviceswitch(false);


        // Same one-time guard as hangup.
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
     * *************** 第三方直接初始化会议信息 ****************
     */
    public void initMeetingStateData() {

        //初始化第三方信息
        org.json.JSONObject thridObject = new org.json.JSONObject();
        // Builds a snapshot of the current meeting (room, team, name, id, members, host, entrance)
        // and passes it to CustomNotificaitonResolver.initMeetingStateData; a failure is only
        // printed.
        try {
            thridObject.put("id", "99");
            thridObject.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.UNKNOWN.getValue());

            thridObject.put("CHATID", chatId +"");
            thridObject.put("MEDIATYPE", 1);
            thridObject.put("ROOMID", roomId);
            thridObject.put("TEAMID", teamId);
            thridObject.put("MEETINGNAME", MeetingContact.getInstance().getMeetingName());
            thridObject.put("MEETINGID", MeetingContact.getInstance().getMeetingID());
            JSONArray jsonArray = new JSONArray();
            // MEMBERS holds the accounts list at call time: the launch accounts while ringing, and
            // the list rebuilt from the meeting detail after the join.
            for (String account : accounts) {
                jsonArray.put(account);
            }
            thridObject.put("MEMBERS", jsonArray);

            thridObject.put("EMCEEACCOUNT", emcee);
            thridObject.put("MEETINGENTRANCE", MeetingContact.getInstance().getMeetingEntrance());
            thridObject.put("CHATACCOUNT", teamId);
            thridObject.put("EXTAND", (Object) null);
            CustomNotificaitonResolver.initMeetingStateData(thridObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //开启计时器

    private void startTimer() {
        // Each call creates a new Timer and schedules the shared timerTask with no delay and a
        // 1000 ms period.
        timer = new Timer();
        /**
         * 每秒执行一次
         */
        timer.schedule(timerTask, 0, 1000);

        // Shows "00:00" right away, in the one-to-one timer or after the meeting name.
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
            // After 45 seconds, a regular tile for that account still in state 6 or 0 turns to
            // state 2 (no answer), and its member entry is refreshed.
            public void run() {
                // 执行轮循
                int index = 0;
                for (TeamAVChatItem item : adapter.getData()) {
                    // Only type-1 tiles count; placeholders are type 2.
                    if (item.type == 1 && (item.state == 6 || item.state == 0)
                            && item.account.equals(accountCheckReceived)) {
                        // 呼叫或等到回应,并且item超过45s无响应
                        item.state = 2;
                        // index counts adapter data positions and is converted to the page
                        // position before notifying.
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
        // The runnable is created once and reused, so removeCallbacks in cancelAutoRejectTask
        // removes every pending post of it.
        if (autoRejectTask == null) {
            autoRejectTask = new Runnable() {
                public void run() {
                    // On timeout the ring stops and the screen finishes; nothing is reported to
                    // the server.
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

    /**
     * Runs after 30 seconds without network: shows a notice and leaves the meeting without ending
     * it.
     */
    private void startnoneNetWorkConnectionTask() {
        if (noneNetWorkConnectionTask == null) {
            noneNetWorkConnectionTask = new Runnable() {
                public void run() {
                    ToastComponent.info(TeamAChatActivity.this, "网络异常退出会议");
                    hangup(false);
                    finish();
                }
            };
        }
        //30s自动挂断
        mainHandler.postDelayed(noneNetWorkConnectionTask, 30000);
    }

    /**
     * Removes the pending exit when the network returns.
     */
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
        // Scheduled once after joining. After 45 seconds, if no other tile has state 1, it calls
        // hangup(true), which runs stopMeeting whatever isEmee is.
        mainHandler.postDelayed(new Runnable() {
            public void run() {
                // Does nothing if the grid was never built.
                if (adapter == null)
                    return;
                // 执行轮循

                for (TeamAVChatItem item : adapter.getData()) {
                    if (item.account == null) {
                        continue;
                    }
                    // One joined remote user is enough to cancel the automatic end.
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
        // A null notifier returns early, and a non-null one gets no further change here.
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
        // Removes duplicates through a HashSet, so names come out in hash order, not speaking
        // order.
        HashSet<String> h = new HashSet<String>(members);
        List<String> list = new ArrayList<String>(h);

        String sp = "";
        // Joins names with commas and, on the third, appends "等" and stops. Example:
        // ["A","B","C","D"] gives "A,B,C等"; exactly three names also get "等".
        for (String usercode : list) {
            if (list.indexOf(usercode) == 0) {
                sp = usercode;
            } else {
                sp = sp + "," + usercode;
            }
            if (list.indexOf(usercode) >= 2) {
                sp = sp + "等";
                break;
            }
        }
        // Nothing is shown when no one spoke above the threshold.
        if (!TextUtils.isEmpty(sp)) {
            ToastUtils.getInstance(this);
            ToastUtils.showToastTop(0, sp + "正在发言", 1, 60);
        }
    }

    /**
     * Subscribes this activity to RxBus events for the life of the screen: selected contacts to
     * add, and member counter refreshes.
     */
    public void onEventReceiveToMainThreadNew() {
        // Events are posted sticky by onActivityResult, removal and membership changes.
        RxBus.getInstance().toObservable(this, BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                //选人并进行通知
                if (baseEvent instanceof SelectUsersForMeetingEvent) {
                    final SelectUsersForMeetingEvent event = (SelectUsersForMeetingEvent) baseEvent;
                    ArrayList<String> addAccounts = event.getSelectedAccounts();

                    for (TeamAVChatItem item : adapter.getData()) {
                    }

                    // Sends the pending selected contacts to the server, with duplicates removed
                    // first.
                    if (currentSelectDepartmentList == null) {
                        return;
                    }
                    // addPaticipants also schedules the 45-second answer check for each added
                    // account once the server accepts.
                    currentSelectDepartmentList = removeSame(currentSelectDepartmentList);
                    addPaticipants(currentSelectDepartmentList);
                    OrganizationNavigator.getInstance().getLableNameList().clear();//清空
                    /**
                     * 去除已经参会的人员 接收非参会群人员
                     */
                    for (String acc : accounts) {
                        // Accounts already in the meeting are dropped from the event's own list.
                        if (addAccounts.contains(acc)) {
                            addAccounts.remove(acc);
                        }
                    }
                    /**
                     * 会议全部成员 所有联系人传过来 存入列表备查相关数据
                     */
                    allMeetingAccounts.addAll(addAccounts);
                    // Only the "MEETING_GROUP" type adds tiles: each selected contact without a
                    // tile gets a muted tile and an unjoined member entry.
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
                            // A contact who already has a tile is not added again.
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
                        // Pending selections are cleared once handled.
                        currentSelectDepartmentList.clear();
                    }

                }

                //刷新成员列表
                if (baseEvent instanceof FreshMembersViewEvent) {
                    // Recomputes the "(joined/total)" counter and tab titles. Example: 3 joined
                    // and 2 unjoined gives "(3/5)".
                    FreshMembersViewEvent event = (FreshMembersViewEvent) baseEvent;
                    // The total is joined plus unjoined; the local user counts only if present in
                    // one of the lists.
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
        // Redraws one adapter position and, when the tile's video switch is on, binds its video
        // again: local preview for self, remote canvas for others.
        TeamAVChatItem item = adapter.getData().get(index);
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
        // Forces the video switch on, so the binding below always runs for this tile.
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
        // The all-mute flag flips first; only the host then refreshes the view, shows a toast and
        // reports the new state, while a non-host just gets a notice.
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

    /**
     * Asks the server for share details of this meeting, builds the invitation text, and offers
     * three choices: WeChat, QQ or copying it to the clipboard.
     */
    public void ShareMeetingId(View v) {
        final List<ShareDialog.Item> itemList = new ArrayList<>();
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_weixin, getString(R.string.share_wechat)));//图标、文字
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_qq, getString(R.string.share_qq)));
        itemList.add(new ShareDialog.Item(this, R.mipmap.icon_fuzhiyaoqing, getString(R.string.copy_invite)));
        // share_type "1", the current meeting id and an empty target user code form the request.
        Map<String, String> map = new HashMap<>();
        map.put("share_type", "1");
        map.put("meeting_id", MeetingContact.getInstance().getMeetingID());
        map.put("share_to_user_code", "");
        AVChatMeetingRequestManager.shareOnlineMeeting(this, true, map, new BaseIntnetCallBack<ShareMeetingEntity>() {
            @Override
            public void doFailed(String errormessage) {
                ToastComponent.info(TeamAChatActivity.this, "邀请入会失败");
            }

            @Override
            public void doSuccess(String otherMessage) {
            }

            @Override
            public void doSuccessData(List<ShareMeetingEntity> mlist) {
                if (mlist != null && mlist.size() > 0) {
                    String meeting_title = mlist.get(0).getMeeting_title();
                    String meeting_subject = mlist.get(0).getMeeting_subject();
                    String meeting_time = mlist.get(0).getMeeting_time();
                    String im_meeting_id = mlist.get(0).getIm_meeting_id();
                    String meeting_url = mlist.get(0).getMeeting_url();
                    // Text order: title, subject, time, join code and join link, separated by CRLF
                    // with blank lines before the code and the link.
                    StringBuffer desStringBuffer = new StringBuffer();
                    desStringBuffer.append(meeting_title).append("\r\n")
                            .append("主题:" + meeting_subject).append("\r\n")
                            .append("时间:" + meeting_time).append("\r\n").append("\r\n")
                            .append("入会口令:" + im_meeting_id).append("\r\n").append("\r\n")
                            .append("入会链接:" + meeting_url);
                    final StringBuffer finalDesStringBuffer = desStringBuffer;
                    DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                    DialogSettings.theme = DialogSettings.THEME.LIGHT;

                    ShareDialog.build(TeamAChatActivity.this)
                            .setTitle("选择邀请方式")
                            .setItems(itemList)
                            .setOnItemClickListener(new ShareDialog.OnItemClickListener() {
                                @Override
                                public boolean onClick(ShareDialog dialog, int index, ShareDialog.Item item) {
                                    // Index follows the item order above: 0 WeChat share action, 1
                                    // QQ, 2 clipboard.
                                    switch (index) {
                                        case 0:
                                            new ShareAction(TeamAChatActivity.this).withText(finalDesStringBuffer.toString()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(new CustomShareListener(TeamAChatActivity.this)).share();
                                            break;
                                        case 1:
                                            ShareUtils.shareQQ(TeamAChatActivity.this, finalDesStringBuffer.toString());
                                            break;
                                        case 2:
                                            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                            cmb.setText(finalDesStringBuffer.toString());
                                            ToastComponent.success(TeamAChatActivity.this, "复制成功");
                                            break;
                                    }
                                    return false;
                                }
                            })
                            .show();
                }

            }
        });

    }

    /**
     * Opens the contact selector with current members disabled, allowing VEDIO_CHAT_MAXNUM minus
     * current members minus one for the local user. When the room is locked only the host may open
     * it; results return with request code 32.
     */
    public void AddMembers(View view) {
        try {
            final SelectorBuilder.Option option = new SelectorBuilder.Option();
            List<Contact> contactlist = new ArrayList<>();
            // Duplicates in the member list are removed before building the disabled contacts.
            if (allDepartmentModelList != null) {
                allDepartmentModelList = removeSame(allDepartmentModelList);
                for (DepartmentModel model : allDepartmentModelList) {
                    Contact contact = SelectorBuilder.formartDepartmentData2Contact(model);
                    contactlist.add(contact);
                }
            }
            option.disableSelectedAccounts = contactlist;
            // Example: if VEDIO_CHAT_MAXNUM were 9 with 3 other members, up to 9 - 3 - 1 = 5 more
            // could be picked.
            option.maxSelectNum = TeamAVChatProfile.VEDIO_CHAT_MAXNUM - contactlist.size() - 1;
            if (TeamAVChatProfile.sharedInstance().isLockMeetingRoom()) {
                if (isEmee) {
                    SelectorBuilder.startContactSelector(this, option, 32);
                } else {
                    ToastUtils.showToast(this, "会议锁定,非主持人暂时无法邀请", Toast.LENGTH_SHORT);
                }
            } else {
                SelectorBuilder.startContactSelector(this, option, 32);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Selector option for buddies of the given team, capped at 8 and showing the cap.
     */
    private ContactSelectActivity.Option getContactSelectOption(String tid) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.type = ContactSelectActivity.ContactSelectType.BUDDY;
        option.teamId = tid;
        option.maxSelectNum = 8;
        option.maxSelectNumVisible = true;
        option.title = NimUIKit.getContext().getString(com.netease.nim.uikit.R.string.invite_member);
        option.maxSelectedTip = NimUIKit.getContext().getString(com.netease.nim.uikit.R.string.reach_capacity);
        option.itemFilter = null;
        return option;
    }

    /**
     * Takes the contacts picked in the selector (request 32), keeps only those without a tile,
     * records them as members and pending selections, and posts a sticky
     * SelectUsersForMeetingEvent that the RxBus subscriber turns into additions.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 32 && resultCode == SelectorConfig.CONTACT_RESULT_SELECT) {
            try {
                List<Contact> members = (List<Contact>) data.getSerializableExtra("RESULT_DATA");
                ArrayList<String> extraAccounts = new ArrayList<>();
                if (members != null && members.size() > 0) {
                    for (Contact selectedMember : members) {
                        // A contact counts as new unless some tile already has its IM account.
                        boolean selectedMemberSame = true;//默认新添加的成员
                        if (adapter != null) {
                            List<TeamAVChatItem> allDates = adapter.getData();
                            //判断重复
                            for (TeamAVChatItem dataItem : allDates) {
                                if (dataItem.getAccount().equals(selectedMember.getIm_accid())) {
                                    selectedMemberSame = false;
                                }
                            }
                        }
                        if (selectedMemberSame) {
                            extraAccounts.add(selectedMember.getIm_accid());
                            allDepartmentModelList.add(selectedMember);
                            currentSelectDepartmentList.add(selectedMember);
                        }
                    }
                }
                // The event is posted even when no new contact was chosen; the subscriber then
                // sends an empty addition.
                RxBus.getInstance().postSticky(new SelectUsersForMeetingEvent(extraAccounts, "MEETING_GROUP"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only the receiver and the joined-account list are used, together with the static host
     * account.
     */
    public static void sendCustomNotification(long uid, String channelName, String tId, String receviedAccount, SessionTypeEnum type, ArrayList<String> allJoinAccount) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationMeetingInviteType(receviedAccount, emcee, allJoinAccount);
    }

    /**
     * Sends a push-enabled P2P MEETING_INVITE notification to the account, which is also delivered
     * when the receiver is offline; the media type follows ContactLocalMeeting: 1 audio, 2 video,
     * anything else unknown.
     */
    public static void sendCustomNotificationHandOverEmcee(String channelName, String tId, String account) {
        CustomNotificationConfig config = new CustomNotificationConfig();
        // Push is on, with no nickname and counted in unread.
        config.enablePush = true;
        config.enablePushNick = false;
        config.enableUnreadCount = true;

        CustomNotification notification = new CustomNotification();
        notification.setSessionId(account);
        notification.setSessionType(SessionTypeEnum.P2P);
        org.json.JSONObject jsonObject = new org.json.JSONObject();
        try {
            jsonObject.put("id", "1");
            jsonObject.put("NOTIFICATIONTYPE", NOTIFICATIONkey.NotificationType.MEETING_INVITE.getValue());
            if (ContactLocalMeeting.getInstance().getAvChatType().getValue() == 1) {
                jsonObject.put("MEDIATYPE", NOTIFICATIONkey.MediaType.AUDIO.getValue());
            } else if (ContactLocalMeeting.getInstance().getAvChatType().getValue() == 2) {
                jsonObject.put("MEDIATYPE", NOTIFICATIONkey.MediaType.VIDEO.getValue());
            } else {
                jsonObject.put("MEDIATYPE", NOTIFICATIONkey.MediaType.UNKNOWN.getValue());
            }

            jsonObject.put("ROOMID", channelName);
            jsonObject.put("TEAMID", tId);
            jsonObject.put("COMINGACCOUNT", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notification.setFromAccount(AVChatKit.getAccount());
        notification.setContent(jsonObject.toString());
        notification.setConfig(config);
        notification.setApnsText("邀请您参会");
        notification.setSendToOnlineUserOnly(false);
        NIMClient.getService(MsgService.class).sendCustomNotification(notification);
    }


    /**
     * Only the account argument is passed on; the room, team and session type are not used.
     */
    public static void sendCustomNotificationEndMeeting(String channelName, String tId, String account, SessionTypeEnum immsgtype) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationEndMeetingType(account);
    }

    public static void sendCustomNotificationOutOfMeeting(String channelName, String tId, String account, SessionTypeEnum immsgtype) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationRemoveOfMeetingType(account);
    }

    /**
     * The lock state is sent as "1" or "0".
     */
    public static void sendCustomNotificationLockMeeting(String channelName, String tId, String account, SessionTypeEnum immsgtype, boolean islock) {
        if (islock) {
            CustomNotificationSendManager.getInstance().sendCustomNotificationLockMeetingType(account, "1");
        } else {
            CustomNotificationSendManager.getInstance().sendCustomNotificationLockMeetingType(account, "0");
        }
    }


    
    /**
     * Reports status "4" for the given uid with microphone flag 0 and video flag 1; only a failure
     * shows a toast.
     */
    public void sendRefuseMeeting(String meetingId, long uid) {
        try {
            AVChatMeetingRequestManager.updateParticipantsStatus(this, meetingId, uid, "4", 0, 1, new BaseIntnetCallBack<Void>() {
                @Override
                public void doFailed(String errormessage) {
                    ToastComponent.info(TeamAChatActivity.this, "上报状态失败");
                }

                @Override
                public void doSuccess(String otherMessage) {

                }

                @Override
                public void doSuccessData(List<Void> datas) {


                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * These static helpers pass their arguments straight to CustomNotificationSendManager.
     */
    public static void sendCustomNotificationAllSilent(String channelName, int silentStatus) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationAllSilentType(channelName, silentStatus);
    }

    public static void sendCustomNotificationOneAccountSilent(String channelName, String tid, String account) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationOneSilentType(channelName, tid, account);
    }

    public static void sendCustomNotificationSetOneAccountAsEmcee(String channelName, String account) {
        CustomNotificationSendManager.getInstance().sendCustomNotificationSetOneAsEmceeType(channelName, account);
    }

    public static void sendCustomNotificationCamareOpenOrClose(String channelName, String account, boolean isopen) {
        if (isopen) {
            CustomNotificationSendManager.getInstance().sendCustomNotificationCamareOpenOrCloseType(channelName, account, "1");
        } else {
            CustomNotificationSendManager.getInstance().sendCustomNotificationCamareOpenOrCloseType(channelName, account, "0");
        }
    }

    /**
     * Sends this user's mute callback to every tile whose account differs from the local one.
     */
    public void sendSilenceCallBackNotification(String channelName) {
        for (TeamAVChatItem dataItem : data) {
            if (!AVChatKit.getAccount().equals(dataItem.account)) {
                CustomNotificationSendManager.sendCustomNotificationSilenceCallBackType(dataItem.account, AVChatKit.getAccount(), channelName);
            }
        }
    }

    /**
     * The multi-device flag is set before the notice is sent, so answer-elsewhere notifications
     * then count this device as joined.
     */
    public void sendCustomNotificationMultiPortEnterMeeting() {
        MeetingContact.getInstance().setMultideviceswitch(true);
        CustomNotificationSendManager.sendCustomNotificationMultiPortEnterMeeting(AVChatKit.getAccount());
    }

    /**
     * The shield button is enabled only while some other tile has state 1.
     */
    private void updateAudioMuteButtonState() {
        boolean openAudioView = false;
        for (TeamAVChatItem dataItem : data) {
            if (dataItem.state == 1 && !AVChatKit.getAccount().equals(dataItem.account)) {
                openAudioView = true;
                break;
            }
        }
        voiceMuteButton.setEnabled(openAudioView);
        voiceMuteButton.invalidate();
    }


    private void initRecyclerView() {
        // Pads data to a multiple of 9 with type-2 placeholders. Example: 4 tiles gives (9 - 4) %
        // 9 = 5 placeholders; 9 gives 0; 10 gives 8, for 18 in all.
        int integral = (data.size() % 9);
        for (int i = 0; i < (9 - integral) % 9; i++) {
            TeamAVChatItem item = new TeamAVChatItem(2, "", "");
            data.add(item);
        }
        int columnCount = 3, rowCount = 3;
        // The adapter gets both data (with placeholders) and targetdata (real participants).
        adapter = new TeamAVChatAdapter(recyclerView, data, targetdata, columnCount, rowCount, 0);
        recyclerView.setPageSize(columnCount, rowCount);
        recyclerView.setPageMargin(10);
        recyclerView.setIndicator(indicatorr);
        // Item animations are turned off on the pager.
        recyclerView.setItemViewCacheSize(-1);
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);
        // Starts the 45-second answer check for every other account.
        for (String account : accounts) {
            if (account.equals(AVChatKit.getAccount())) {
                continue;
            }
            startTimerForCheckReceivedCall(account);
        }
    }

    /**
     * Returns the first tile index for the account, or -1 when none matches.
     */
    private int getItemIndex(String account) {
        boolean found = false;
        int index = 0;
        for (TeamAVChatItem item : data) {
            if (item.account.equals(account)) {
                found = true;
                break;
            }
            index++;
        }
        Log.i("SURFACE:::4", "index:--------" + String.valueOf(index));
        return found ? index : -1;
    }

    /**
     * 按照当前page的位置来调整信息流的位置。
     *
     * @param pos 原位置
     * @return 调整过后的位置
     */
    protected int adjustPosition(int pos) {
        // Within each page of 9, maps a row-major index to the transposed position: 0→0, 1→3, 2→6,
        // 3→1, 4→4, 5→7, 6→2, 7→5, 8→8. Example: 10 (10 % 9 = 1) gives 12. A negative input such
        // as -1 returns -1 unchanged.
        switch (pos % 9) {
            case 1:
            case 5:
                pos += 2;
                break;
            case 2:
                pos += 4;
                break;
            case 4:
                break;
            case 3:
            case 7:
                pos -= 2;
                break;
            case 6:
                pos -= 4;
                break;
        }
        return pos;
    }

    private void checkPermission() {
        // Asks the engine which runtime permissions are still missing.
        List<String> request = NERtcEx.checkPermission(this);

        // With nothing missing, the meeting starts at once; otherwise MPermission requests them
        // with code 256 and the annotated methods continue.
        if (request.isEmpty()) {
            onBasicPermissionSuccess();
        } else {
            String[] permissions = new String[request.size()];
            for (int i = 0; i < request.size(); i++) {
                permissions[i] = request.get(i);
            }
            MPermission.with(this)
                    .setRequestCode(256)
                    .permissions(permissions)
                    .request();
        }
    }

    /**
     * Passes the system result to MPermission, which calls the method annotated for the outcome.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * All permissions granted: start the engine and join.
     */
    @OnMPermissionGranted(256)
    public void onBasicPermissionSuccess() {
        onPermissionChecked();
    }

    /**
     * 权限未全部授权时给出提示，并继续后续流程
     */
    @OnMPermissionDenied(256)
    @OnMPermissionNeverAskAgain(256)
    public void onBasicPermissionFailed() {
        // Some permission was denied or blocked for good: after a warning the meeting still
        // starts.
        Toast.makeText(this, "音视频通话所需权限未全部授权，部分功能可能无法正常运行！", Toast.LENGTH_SHORT).show();
        onPermissionChecked();
    }

    /**
     * Short Android toast with the given text.
     */
    private void showToast(String information) {
        Toast.makeText(this, information, Toast.LENGTH_SHORT).show();

    }

    /**
     * Deduplicates in place and returns the same list, keeping the first occurrence of each value
     * in order.
     */
    public List<String> getUnSameList(List<String> list) {
        //去重
        Set set = new LinkedHashSet();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Puts the account's tile back to state 0 (calling) and restarts its 45-second answer check.
     */
    public void updateItemState(String recoverAccount) {
        for (TeamAVChatItem dataItem : data) {
            if (recoverAccount.equals(dataItem.account)) {
                dataItem.state = 0;
                // 换算为分页布局中的显示位置
                adapter.notifyItemChanged(adjustPosition(data.indexOf(dataItem)));
                startTimerForCheckReceivedCall(recoverAccount);
            }
        }
    }

    /**
     * Removes the account from contact selections, targetdata, the tiles and both member lists,
     * then refreshes the grid and counters.
     */
    public void removeMember(String removeAccount) {
        removeContactSelectedList(removeAccount);
        TeamAVChatItem removedItem = getObjectByAccount(removeAccount);
        // One placeholder is added back for each removal made while the tile count was not a
        // multiple of 9. Example: 10 tiles stays 10; 9 tiles becomes 8.
        int removeTimes = 0;
        // Adapter index taken before removal, used for the removal notice.
        int removeTeamAVChatItem = adapter.getData().indexOf(removedItem);
        Iterator<TeamAVChatItem> iterator = targetdata.iterator();
        while (iterator.hasNext()) {
            TeamAVChatItem item = iterator.next();
            if (item.getAccount().equals(removeAccount)) {
                iterator.remove();
            }
        }
        Iterator<TeamAVChatItem> iterator2 = data.iterator();
        while (iterator2.hasNext()) {
            TeamAVChatItem item = iterator2.next();
            if (item.getAccount().equals(removeAccount)) {
                // The size is checked before this element is removed.
                if (data.size() % 9 != 0) {
                    removeTimes = removeTimes + 1;
                }
                iterator2.remove();
            }
        }

        for(int i=0;i<removeTimes;i++){
            TeamAVChatItem item = new TeamAVChatItem(2, "", "");
            data.add(item);
        }
        // Hands the changed lists back to the adapter, then redraws the whole grid and pages.
        adapter.setmData(data);
        adapter.setTargetData(targetdata);
        adapter.notifyItemRemoved(removeTeamAVChatItem);
        adapter.notifyDataSetChanged();
        recyclerView.update(true);
        int joinedRemoveIndex = 0;
        Iterator<MemberItem> iteratorJoinedMember = joinedMembers.iterator();
        while (iteratorJoinedMember.hasNext()) {
            MemberItem item = iteratorJoinedMember.next();
            if (item.getAccount().equals(removeAccount)) {
                // Index is taken before removal; when the account is absent it stays 0.
                joinedRemoveIndex = joinedMembers.indexOf(item);
                iteratorJoinedMember.remove();
            }
        }
        membersMangerAdapterJoined.notifyItemRemoved(joinedRemoveIndex);
        membersMangerAdapterJoined.notifyDataSetChanged();
        removejionEdString(removeAccount);
        int unJoinedRemoveIndex = 0;
        Iterator<MemberItem> iteratorUnJoinedMember = unjoinedMembers.iterator();
        while (iteratorUnJoinedMember.hasNext()) {
            MemberItem item2 = iteratorUnJoinedMember.next();
            if (item2.getAccount().equals(removeAccount)) {
                unJoinedRemoveIndex = unjoinedMembers.indexOf(item2);
                iteratorUnJoinedMember.remove();
            }
        }
        membersMangerAdapterUnJoined.notifyItemRemoved(unJoinedRemoveIndex);
        membersMangerAdapterUnJoined.notifyDataSetChanged();
        removeUnjionEdString(removeAccount);
        RxBus.getInstance().postSticky(new FreshMembersViewEvent(true));
    }

    //设置可以移动至后台
    public void floatVideoWindow() {
        // Moves the task to the background and keeps the activity and channel alive; the recorded
        // task id is cleared.
        currentTaskIdAudio = 0;
        // 退到后台，不结束当前界面
        moveTaskToBack(true);
        ToastComponent.info(this, getString(R.string.move2taskback));
    }
    /**
     * Launches the meeting activity with launcher category and action in a new task, resetting the
     * task if needed; needFinish is not changed here.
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
        // Fetches the employee by IM account through the contact ability; target "1" writes the
        // department into the ringing one-to-one layout, "2" into the in-call one.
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
                    inviateUserInfo = data.get(0);
                    // Only the first employee of a non-null answer is used.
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
        // Builds one JSON entry per selected contact (status 0, muted, no video) and asks the
        // server to add them; when it succeeds, each added account gets a 45-second answer check.
        final List<DepartmentModel> addTemp = new ArrayList<DepartmentModel>();
        JSONArray participantsArray = new JSONArray();

        try {
            for (DepartmentModel model : seletedModels) {
                DepartmentModel tempModel = model;
                addTemp.add(tempModel);
                org.json.JSONObject obj = new org.json.JSONObject();
                obj.put("user_code", model.getCode());
                obj.put("u_id", model.getU_id());
                obj.put("user_name", model.getName());
                // New members start as status 0 with silence on and video off.
                obj.put("user_status", 0);
                obj.put("silence_flag", true);
                obj.put("video_flag", false);
                participantsArray.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Failure shows the server message in a toast.
        AVChatMeetingRequestManager.addParticipants(TeamAChatActivity.this, MeetingContact.getInstance().getMeetingID(), participantsArray.toString(), AVChatKit.getAccount(), new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccessData(List<Void> data) {
            }

            @Override
            public void doSuccess(String msg) {
                Log.i("RequestManager", "addParticipants增加成员接口回调成功");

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
        // The second argument is the participant status sent to the server, for example "1" on own
        // join and "0" when a remote user leaves; microphone and camera flags come from the local
        // fields.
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
     * Tells the meeting server to set the current meeting's room state to 1 through the IM
     * ability; all callbacks are empty.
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

    /**
     * Reports microphone, camera and isEmee as the three personal status values.
     */
    public void updatePersonalStatueFun()
    {
        updatePersonalStatus(microphoneMute,videoMute,isEmee);
    }
    //更新个人状态
    public void updatePersonalStatus(boolean aBoolean, boolean videoMute, boolean b) {
        // Each flag is sent as "1" for true and "0" for false.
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
            // Reports all-mute for the current meeting as 1 (on) or 0 (off) through the IM
            // ability.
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
        // Requests the meeting detail by meeting id; the result is not used.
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

    //操作会中的成员静音
    public void operateMemberSilence(boolean isGaging, long uid) {
        // Report type 3 with action "1" when isGaging is true, "0" otherwise. Callers pass the
        // member's current silence, so a muted member sends "1" and an unmuted one "0".
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_MEETING_ID, MeetingContact.getInstance().getMeetingID());
        map.put(KEY_OBJECT_UID, uid);
        map.put(KEY_REPORT_TYPE, 3);
        map.put(KEY_REPORT_ACTION, isGaging ? "1" : "0");//0: 禁言；1: 解除禁言

        AVChatMeetingRequestManager.reportingUserStatus(this, map, baseIntnetCallBack);
    }

    //移除联系人临时列表中数据
    public void removeContactSelectedList(String u_id) {
        // Despite its name, the argument is compared with each model's IM account; every match is
        // removed from the shared selection and from the member model list.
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
        // Keeps the first of each set of equal models in order; equality is whatever
        // DepartmentModel's equals and hashCode define.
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
        // Rebuilds the shared joined selection with the deduplicated models whose IM account has a
        // tile.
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
        // Removes every occurrence of the account from the joined account list.
        for (Iterator<String> iterator = joinedMembersAccountList.iterator(); iterator.hasNext();) {
            if (iterator.next().equals(account)) {
                iterator.remove();
            }
        }
    }

    //从未入会账号列表中移除
    public void removeUnjionEdString(String account) {
        // Removes every occurrence of the account from the unjoined account list.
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
        // Collects the local account plus joined and unjoined accounts without duplicates; the
        // HashSet makes the returned order arbitrary.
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
        // Rebuilds the five quality rows with ids matching the onRtcStats lookups, then shows the
        // popup below the network bar with a 10-pixel horizontal offset.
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

        // Shown with a dimmed background, dividers, no icons and no animation.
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
        // Builds an AUDIO call record attachment for a P2P session, shows it in the open message
        // list at once, then sends it (not as a resend).
        AVChatAttachment attachment = new AVChatAttachment();
        attachment.setAvChatRecordState(state);
        attachment.setAvChatType(AVChatType.AUDIO );
        // 创建自定义消息
        IMMessage message = MessageBuilder.createCustomMessage(account, SessionTypeEnum.P2P, "" , attachment);
        MessageListPanelHelper.getInstance().notifyAddMessage(message);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
    }

    /**
     * 群视频内合并中的所有成员转换为字符串
     */
    public String getMultiStr( List<MemberItem> parties)
    {
        // Joins member accounts with ";". Example: a, b, c gives "a;b;c"; an empty list gives "".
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
        // Acts only for a two-person entity: for the participant whose account differs from the
        // local IM account, it fetches their employee code and tenant and sends "P2PMEDIA" mutual
        // data; every callback ignores failure.
        if(detailInfoEntity!=null)
        {
            if(detailInfoEntity.getList().size()==2)
            {
                for (QueryAllPaticipantsDetailInfoEntity.ParticipantsData data : detailInfoEntity.getList()) 
                {
                    if(!data.getAcc_id().equals(UserData.getInstance().getIMAccount(TeamAChatActivity.this)))
                    {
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
                                if(data!=null&&data.size()>0)
                                {
                                    // The outer activity is used as context because this runs
                                    // inside nested callbacks.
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
     * Back does nothing on this screen; leaving goes through the hang-up menu, and minimizing
     * through the back arrow on the meeting surface.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Engine errors and warnings have empty handlers and do not change this screen.
     */
    @Override
    public void onError(int i) {

    }

    @Override
    public void onWarning(int i) {

    }

    /**
     * Remote mute changes are shown through onUserAudioStart and onUserAudioStop instead of this
     * callback.
     */
    @Override
    public void onUserAudioMute(long l, boolean b) {

    }

    /**
     * Remote video stop leaves the tile unchanged.
     */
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

    /**
     * Disconnection has no handler; lost network is handled by the 30-second task started in
     * onConnectionTypeChanged.
     */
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

    /**
     * A rejoin after reconnecting does not re-run onJoinRoomSuccess.
     */
    @Override
    public void onReJoinChannel(int i, long l) {

    }

    @Override
    public void onLiveStreamState(String s, String s1, int i) {

    }

    /**
     * Connection state changes are ignored; only connection type changes start or cancel the exit
     * timer.
     */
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

    @Override
    public void onLocalVideoStats(NERtcVideoSendStats neRtcVideoSendStats) {

    }

    /**
     * Remote video statistics are not shown; the quality popup uses only the totals from
     * onRtcStats.
     */
    @Override
    public void onRemoteVideoStats(NERtcVideoRecvStats[] neRtcVideoRecvStats) {

    }

    /**
     * Remote audio statistics are not used; speaking indication comes from
     * onRemoteAudioVolumeIndication.
     */
    @Override
    public void onRemoteAudioStats(NERtcAudioRecvStats[] neRtcAudioRecvStats) {

    }
}
