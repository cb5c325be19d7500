/*
 * Runs the message home screen. It loads the NIM recent-contact sessions into items, drops team
 * sessions the user no longer belongs to and non-team sessions whose user has no local cache
 * entry, sorts the rest with pinned sessions first, and copies the result into recentContactList,
 * the list handed to the RecyclerView adapter. SDK observers are registered in initData and
 * removed in onDestroy. They feed new sessions, deletions, receipts, status changes and custom
 * notifications back into one path: refreshMessages, then cacheRecentContact, then nextFilter,
 * then notifyDataSetChanged, then stickTop. Around the list it keeps banners for a running
 * meeting, a live stream, the to-do count, the important-message count, lost network and disabled
 * notifications, and it turns meeting-invite and schedule custom notifications into shared meeting
 * state or system notifications.
 */
package com.eltario.base.ilink.activity.message.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.dawnpro.com.scanlibrary.qrcode.CaptureActivity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.eltario.android.im.contact.activity.AddFriendActivity;
import com.eltario.android.im.session.extension.NewFriendsAttachment;
import com.eltario.android.im.session.extension.WorkNotifyAttachment;
import com.eltario.android.im.team.TeamCreateHelper;
import com.eltario.android.im.team.activity.AdvancedTeamSearchActivity;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.NewMemberApplyActivity;
import com.eltario.base.ilink.activity.home.activity.HomeSearchActivity;
import com.eltario.base.ilink.activity.home.event.FreshWorkStatusEvent;
import com.eltario.base.ilink.activity.im.activity.NewFriendListActivity;
import com.eltario.base.ilink.activity.im.activity.addFriend.AddNewFriendActivity;
import com.eltario.base.ilink.activity.im.imandbusiness.BusinessIMHelper;
import com.eltario.base.ilink.activity.message.activity.MeetingManageActivity;
import com.eltario.base.ilink.activity.message.activity.MessageWaitingCenterDetailActivity;
import com.eltario.base.ilink.activity.message.adapter.RecentContactAdapter;
import com.eltario.base.ilink.activity.message.events.DeteleMssageItemEvent;
import com.eltario.base.ilink.activity.message.events.SlideDrawerEvent;
import com.eltario.base.ilink.activity.message.model.InMessageContent;
import com.eltario.base.ilink.activity.message.model.RefreshEvent;
import com.eltario.base.ilink.activity.message.views.DeletePopupMessage;
import com.eltario.base.ilink.activity.message.views.MessageSort;
import com.eltario.base.ilink.activity.messagecenter.activity.MessageCenterActivity;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.todocenter.ToDoDataProvider;
import com.eltario.base.ilink.activity.todocenter.activity.TodoCenterActivity;
import com.eltario.base.ilink.activity.todocenter.event.FreshTodoNumEvent;
import com.eltario.base.ilink.commen.AppOprationHelper;
import com.eltario.base.ilink.commen.ScanQRResult;
import com.eltario.base.ilink.commen.ViewSetting;
import com.eltario.baseabilitysdk.utils.notify.NotificationUtil;
import com.eltario.base.ilink.workbench.RequestCenter;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.base.ilink.workbench.db.CoreAppDBManager;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.broadcastReceiver.NetWorkEvent;
import com.eltario.baseabilitysdk.ability.sdkability.ImportantMsgAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.api.othersapi.OthersApi;
import com.eltario.baseabilitysdk.cache.UsersInfoCache;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.constant.YUNXINConstant;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.IntervalMessageBean;
import com.eltario.baseabilitysdk.entity.notice.AcceptSchedule;
import com.eltario.baseabilitysdk.entity.notice.ChinanMoBoModel;
import com.eltario.baseabilitysdk.entity.others.ZhiBoEntity;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.IMEvent.MeetingNotificationEvent;
import com.eltario.baseabilitysdk.event.ImportantMessageEvent.CreateImportantMessageCallBack;
import com.eltario.baseabilitysdk.event.NetServiceEvent.ServiceEvent;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.WorkBenchTodoListFreshEvent;
import com.eltario.baseabilitysdk.event.message.TodoNumEvent;
import com.eltario.baseabilitysdk.event.message.TodoNumModel;
import com.eltario.baseabilitysdk.event.notice.ChinanMoBoEvent;
import com.eltario.baseabilitysdk.event.notice.NoticeEvent;
import com.eltario.baseabilitysdk.net.api.ApiConstants;
import com.eltario.baseabilitysdk.net.NetWorkUtils;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.OperUrlAppIDContant;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.Utils;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeFragment;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.view.bubble.MenuItem;
import com.eltario.baseabilitysdk.view.bubble.TopRightMenu;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.eltario.baseabilitysdk.yunxin.IMInfoKit;
import com.eltario.baseabilitysdk.yunxin.event.AllFreshRecencontactEvent;
import com.eltario.baseabilitysdk.yunxin.event.MergeMsgEvent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.AVChatProfile;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.activity.ContactLocalMeeting;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.activity.NOTIFICATIONkey;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.activity.TeamAVChatActivity;
import com.eltario.ilink.avchatkit.teamavchat.module.CommonNotificaitonModule;
import com.eltario.ilink.avchatkit.teamavchat.module.LaunchMeetingParams;
import com.luck.picture.lib.tools.DoubleUtils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.team.TeamDataChangedObserver;
import com.netease.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectGuideActivity;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectedActivity;
import com.netease.nim.uikit.business.contact.selector.event.SelectUsersForCreateGroupEvent;
import com.netease.nim.uikit.business.contact.selector.event.SharePicEvent;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.draft.DraftRefreshEvent;
import com.netease.nim.uikit.business.session.module.MergeMessage.MergeMessageManger;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.event.NeedFreshMessageListEvent;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.MuteListChangedNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;
import com.zhangke.zlog.ZLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息首页
 */

public class RecentContactNewFragment extends DPBaseFragment implements ModuleProxy, View.OnClickListener
        , OnLimitClickListener {

    /**
     * Request code for the CaptureActivity started from the top-right menu's scan entry.
     * onActivityResult matches it to read the "barCode" extra and hand it to ScanQRResult.
     */
    private static final int REQ_QR_CODE = 9999;
    private RecentContactAdapter adapter;
    /**
     * Session callback handed to the adapter in initMessageList and told about load completion and
     * unread totals by onRecentContactsLoaded and nextFilter. initCallBack only builds a default
     * when this is still null, so a callback set earlier through setCallback is kept.
     */
    private RecentContactsCallback callback;
    CustomSreachViewNoImg search_view;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private TopRightMenu mTopRightMenu;
    /**
     * Mirrors the SharedPreferences flag "IS_MESSAGE_NOTICE", which becomes true once the user
     * closes the notification-permission banner. While true, the banner stays hidden whatever the
     * system permission says.
     */
    private boolean SP_MESSAGE_NOTICE;
    private LinearLayout ll_network_notice;
    private LinearLayout ll_message_notice;
    private RelativeLayout rl_open_message_notice;
    private RelativeLayout rl_close_message_notice;
    private NestedScrollView list_content;
    private LinearLayout rl_todocenter;
    private TextView name_tv;
    private ImageView ivSetting;
    private ImageView iv_clockin;
    private ImageView iv_titlebar_right;
    FrameLayout emptyBg;
    private CircleImageView iv_user_portraits;
    DialogComponent.Share2ILinkDialog share2ILinkDialog;
    private LinearLayout lltodocenter;
    private LinearLayout ll_todo;
    private LinearLayout message_ll;
    private TextView tv_content, message_coment;
    private TextView tv_time;
    /**
     * banner-语音控件
     */
    private RelativeLayout voice_ll;
    /**
     * Text of the meeting banner, filled by setVoiceView with the meeting's caller name and media
     * type.
     */
    private TextView voice_name;

    private RelativeLayout close_notice;
    private ImageView iv_start_meeting;
    /**
     * 重试联网次数
     */
    public int fetchRemoteUserInfoTime = 3;
    public boolean isFetched = false;

    private View rootView;

    /**
     * Replaced as a whole by each successful sticky ServiceEvent. A failed event leaves the
     * previous contents in place.
     */
    private List<IntervalMessageBean> appMesssageData = new ArrayList<>();

    /**
     * Sorted copy of items that the adapter was built with. notifyDataSetChanged refills it,
     * stickTop reorders it in place, and each change is followed by an adapter notification. Row
     * positions used by the receipt and status observers are indexes into this list.
     */
    private List<RecentContact> recentContactList = new ArrayList<>();

    private RecentContactAdapter recentContactAdapter;

    /**
     * Becomes true after the first successful queryRecentContacts. From then on requestMessages
     * returns at once. notifyDataSetChanged also waits for it before showing the empty background,
     * so the empty state does not appear before the first query has answered.
     */
    private boolean msgLoaded = false;

    private boolean isFreshing = false;
    /**
     * Set by userStatusObserver when the SDK reports a state it will not log in from again.
     * onResume then repeats the forced logoff each time the fragment comes back.
     */
    private boolean isOutByIM = false;

    protected AitManager aitManager;
    private SessionCustomization customization;
    protected InputPanel inputPanel;
    protected MessageListPanelEx messageListPanel;
    protected String sessionId;
    protected SessionTypeEnum sessionType;
    private List<OnlineClient> onlineClients;
    private String comingUserName = "";
    private String comingUserHeadImg = "";

    /**
     * Sticky subscription on the main thread. A ServiceEvent posted before initView registered
     * with EventBus is still delivered right after registration. The contents are copied into
     * appMesssageData, and InMessageContent(true) is posted on RxBus so other listeners reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onServiceEvent(ServiceEvent event) {
        if (event.isSuccess()) {
            List<IntervalMessageBean> listbeans = event.getData();
            appMesssageData.clear();
            appMesssageData.addAll(listbeans);
            RxBus.getInstance().post(new InMessageContent(true));
        }
    }

    /**
     * 初始化
     *
     * @param savedInstanceState
     */
    @Override
    @Nullable
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the value is already in place whenever the base
        // class's onCreate reads it.
        ALLOW_TITLEBAR_SHOW = false;
        super.onCreate(savedInstanceState);
        Log.i("MessageNewShow", "0:--time:" + System.currentTimeMillis());
        // buildScheduleNotification posts through this manager, so schedule notifications depend
        // on onCreate having run.
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fills SP_MESSAGE_NOTICE and isMessageNotice so the notification banner logic in initView
        // and getMessageNotice has current values.
        checkMessageNotice();
        // Asks the server whether the meeting ID held by MeetingContact is still online. If it is,
        // the banner is refreshed without joining.
        setOnlineMeetingShow(true);
        setHasOptionsMenu(true);
    }

    /**
     * 初始化View
     */
    @Override
    protected void initView() {
        // EventBus throws when the same subscriber registers twice, so the guard lets initView run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        tv_content = (TextView) mBaseView.findViewById(R.id.tv_content);
        message_coment = (TextView) mBaseView.findViewById(R.id.message_coment);
        tv_time = (TextView) mBaseView.findViewById(R.id.tv_time);
        message_ll = (LinearLayout) mBaseView.findViewById(R.id.message_ll);
        recyclerView = (RecyclerView) mBaseView.findViewById(R.id.msg_rv);
        voice_ll = (RelativeLayout) mBaseView.findViewById(R.id.voice_ll);
        voice_name = (TextView) mBaseView.findViewById(R.id.voice_name);
        close_notice = (RelativeLayout) mBaseView.findViewById(R.id.close_notice_iv);
        rl_todocenter = (LinearLayout) mBaseView.findViewById(R.id.rl_todocenter);
        name_tv = (TextView) mBaseView.findViewById(R.id.name_tv);
        ivSetting = (ImageView) mBaseView.findViewById(R.id.iv_setting);
        iv_clockin = (ImageView) mBaseView.findViewById(R.id.iv_clockin);
        emptyBg = (FrameLayout) mBaseView.findViewById(R.id.emptyBg);
        search_view = (CustomSreachViewNoImg) mBaseView.findViewById(R.id.search_view);
        llShowPart = (LinearLayout) mBaseView.findViewById(R.id.llShowPart);
        lltodocenter = (LinearLayout) mBaseView.findViewById(R.id.lltodocenter);
        ll_todo = (LinearLayout) mBaseView.findViewById(R.id.ll_todo);

        voice_ll.setVisibility(View.GONE);
        search_view.notFindFocus();
        /**
         * 没网提示
         */
        ll_network_notice = (LinearLayout) mBaseView.findViewById(R.id.ll_network_notice);
        ll_message_notice = (LinearLayout) mBaseView.findViewById(R.id.ll_message_notice);
        rl_open_message_notice = (RelativeLayout) mBaseView.findViewById(R.id.rl_open_message_notice);
        rl_close_message_notice = (RelativeLayout) mBaseView.findViewById(R.id.rl_close_message_notice);

        recyclerView.setHasFixedSize(true);
        // The adapter receives recentContactList itself. Later code clears, refills and sorts that
        // list and then notifies the adapter, instead of passing new lists to it.
        recentContactAdapter = new RecentContactAdapter(R.layout.item_message, recentContactList, getActivity());
        recentContactAdapter.setHasStableIds(true);
        recyclerView.setNestedScrollingEnabled(false);

        //设置标题栏-菜单
        setExtendButtonImage(R.mipmap.setting);
        // The title-bar extend button opens the same TopRightMenu as the iv_setting icon.
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopRightMenu();
            }
        });
        setExtendButtonRLImage(R.mipmap.icon_nav_video_call);
        // The banner is hidden whenever the user dismissed it. Otherwise it shows only while
        // system notifications are disabled. Example: SP_MESSAGE_NOTICE false and isMessageNotice
        // false gives VISIBLE. SP_MESSAGE_NOTICE false and isMessageNotice true gives GONE.
        if (SP_MESSAGE_NOTICE) {
            ll_message_notice.setVisibility(View.GONE);
        } else if (!isMessageNotice) {
            ll_message_notice.setVisibility(View.VISIBLE);
        } else {
            ll_message_notice.setVisibility(View.GONE);
        }
        // Applies isShowAlarm, which setRemindAlarmShow may have stored before the views existed.
        if (isShowAlarm) {
            iv_clockin.setVisibility(View.VISIBLE);
        } else {
            iv_clockin.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化监听
     */
    @Override
    protected void initListener() {
        // The to-do row, meeting icon and setting icon go through OnLimitClickHelper, while the
        // portrait, schedule and message-center views use this fragment as a plain listener. All
        // six ids are handled in the one onClick switch.
        OnLimitClickHelper onLimitClickListener = new OnLimitClickHelper(this);
        rl_todocenter.setOnClickListener(onLimitClickListener);

        mBaseView.findViewById(R.id.iv_start_meeting).setOnClickListener(onLimitClickListener);
        mBaseView.findViewById(R.id.iv_setting).setOnClickListener(onLimitClickListener);
        mBaseView.findViewById(R.id.iv_user_portraits).setOnClickListener(this);
        mBaseView.findViewById(R.id.rl_schedule).setOnClickListener(this);
        mBaseView.findViewById(R.id.rl_message_center).setOnClickListener(this);

        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                //埋点：事件型:首页查询
                BehaviorRequestCenter.getInstance(getActivity());
                // getInstance is called with the activity before the static collectAcion, as at
                // each tracking point in this class.
                BehaviorRequestCenter.collectAcion("event_sys_open_query");
                jumpToActivity(HomeSearchActivity.class);
            }
        });

        voice_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                joinMeetingByBanner();
            }
        });

        // Lost-network banner opens the system settings screen. Its visibility is kept current by
        // onResume and by NetWorkEvent in onNextNew.
        ll_network_notice.setOnClickListener(v -> {
            Intent intent_a = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent_a);
        });
        rl_open_message_notice.setOnClickListener(v -> {
            // Sends the user to the system notification settings. getMessageNotice rereads the
            // permission on the next onResume, so the banner disappears once notifications are
            // turned on.
            NotificationUtil.gotoSet(mContext);
        });
        rl_close_message_notice.setOnClickListener(v -> {
            // Closing the banner stores IS_MESSAGE_NOTICE=true, which checkMessageNotice reads
            // back into SP_MESSAGE_NOTICE, so the banner stays hidden on later resumes and
            // restarts.
            ll_message_notice.setVisibility(View.GONE);
            SPUtils.getInstance(getActivity()).put("IS_MESSAGE_NOTICE", true);
        });

        close_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the meeting banner also clears SPROOMINFO, the JSON that the
                // meeting-invite handler stores for the invited room.
                voice_ll.setVisibility(View.GONE);
                SPUtils.getInstance(getActivity()).put(YUNXINConstant.SPROOMINFO, "");
            }
        });
        //待办中心
        LinearLayout todo_ll = (LinearLayout) mBaseView.findViewById(R.id.todo_ll);
        todo_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("APP_LOGO", "");
                bundle.putString("APP_NAME", getString(R.string.todocenter_title));
                bundle.putString("APP_ID", OperUrlAppIDContant.TODOAPPID);
                jumpToActivity(MessageWaitingCenterDetailActivity.class, bundle);
            }
        });

        recentContactAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecentContact recent = (RecentContact) adapter.getItem(position);
                // Stored in the static recentContactID so that onResume, through
                // notifyDataSetChangedByContactID, redraws this row once when the user comes back
                // from the chat, for example after its unread count changed.
                recentContactID = ((RecentContact) adapter.getItem(position)).getContactId();
                IMInfoKit.getInstance().setUnReadNumberRecentContact(recent.getUnreadCount());
                // Team sessions open only while the team is known locally and the user is still a
                // member. When the team is unknown nothing happens. When the user has left, the
                // local session and its history are deleted, a DeteleMssageItemEvent removes the
                // row, and a dialog explains it.
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    // 检查当前用户是否属于该群
                    try {
                        Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
                        if (team != null) {
                            if (team.isMyTeam()) {
                                NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                            } else {
                                // 已不在该群中：删除本地会话和聊天记录
                                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                                NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());

                                // Sticky RxBus event handled by onNextNew, which removes the row
                                // from items and the adapter and then reruns refreshMessages.
                                RxBus.getInstance().postSticky(new DeteleMssageItemEvent(((RecentContact) adapter.getItem(position))));
                                DialogComponent.setDialogCustomSingle(getContext(), getString(R.string.dissolve), getString(R.string.iknow), null);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    // Three P2P cases: a NewFriendsAttachment opens the new-friend list, the
                    // contact id "app_newcomerapply" opens the member-application screen, and
                    // anything else opens the chat.
                    if (recent.getAttachment() != null && recent.getAttachment() instanceof NewFriendsAttachment) {
                        jumpToActivity(NewFriendListActivity.class);
                    } else if (recent.getContactId().equals("app_newcomerapply")) {
                        Intent intent = new Intent(mContext, NewMemberApplyActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                    }
                } else if (recent.getSessionType() == SessionTypeEnum.ChatRoom) {
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                }
            }
        });
        recentContactAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final BaseQuickAdapter adapter, View view, int position) {
                // Builds the popup's options. "delete" is always offered, plus either
                // "cancelsticktop" or "sticktop" depending on whether the session already carries
                // the sticky tag.
                RecentContact intervalMessageBean = (RecentContact) adapter.getItem(position);
                HashMap<String, RecentContact> map = new HashMap<>();
                map.put("delete", intervalMessageBean);
                if (CommonUtil.isStickyTagSet((RecentContact) adapter.getItem(position))) {
                    map.put("cancelsticktop", intervalMessageBean);
                } else {
                    map.put("sticktop", intervalMessageBean);
                }
                DeletePopupMessage popu = new DeletePopupMessage(getActivity(), map);
                popu.showPopupWindow();
                popu.setMenuClickListener(new DeletePopupMessage.IMenuClickListener() {
                    @Override
                    public void onItemClickLister(String contaValue, RecentContact intervalMessageBean) {
                        popu.dismiss();
                        // Both pin options call messageStickTop, which itself decides between
                        // pinning and unpinning from the current tag. The key chosen here only
                        // changes the label the user saw.
                        switch (contaValue) {
                            case "sticktop":
                                messageStickTop(((RecentContact) adapter.getItem(position)));
                                break;
                            case "cancelsticktop":
                                messageStickTop(((RecentContact) adapter.getItem(position)));
                                break;
                            case "delete":
                                // 删除当前会话
                                NIMClient.getService(MsgService.class).deleteRecentContact2(intervalMessageBean.getContactId(), intervalMessageBean.getSessionType());
                                RxBus.getInstance().postSticky(new DeteleMssageItemEvent(((RecentContact) adapter.getItem(position))));
                                break;
                            default:
                                break;
                        }
                    }
                });
                return true;
            }
        });

        iv_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clock-in needs location permission. A refusal shows a toast, and the no-ask case
                // does nothing.
                RxPermissionsUtils.locationPermissionApply((AppCompatActivity) getActivity(), new RxPermissionsUtils.RxPermissionListener() {
                    @Override
                    public void accept() {
                        jumpToActivity(ClockInMainActivity.class);
                    }

                    @Override
                    public void noAsk() {

                    }

                    @Override
                    public void refuse() {
                        ToastComponent.info(getContext(), getContext().getString(R.string.toast_location_permission));
                    }
                });
            }
        });

        mBaseView.findViewById(R.id.zhibo_bar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // zhiBoEntity holds the name and URL from the last getZhiBoInfos result. Before
                // any result has arrived the tap does nothing.
                if (zhiBoEntity != null) {
                    H5AppLaunchModule.startH5App(getActivity(), zhiBoEntity.getName(), zhiBoEntity.getUrl());
                }
            }
        });

        mBaseView.findViewById(R.id.zhibo_bar).findViewById(R.id.close_zhibo_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBaseView.findViewById(R.id.zhibo_bar).setVisibility(View.GONE);
            }
        });

        // A single tap on the title does nothing. When DoubleUtils reports a fast double click and
        // the list is not empty, the list scrolls back to the first row.
        mBaseView.findViewById(R.id.rl_title).setOnClickListener(v -> {
            if (recentContactList.size() > 0) {
                if (DoubleUtils.isFastDoubleClick()) {
                    nextIndex = 0;
                    recyclerView.smoothScrollToPosition(nextIndex);
                }
            }
        });

    }

    /**
     * nextIndex is the row scrollToUnreadMsg last targeted. flagIndex is the row it last jumped
     * to, or -1 after the list was scrolled back to the top.
     */
    private int nextIndex = 0;
    private int flagIndex = -1;

    /**
     * Each call jumps to the next session with unread messages. The search starts at row 0 when
     * the list sits at the top with no earlier jump, or when it is at the bottom, which makes the
     * search wrap around. Otherwise it starts at the first visible row, moved one further when
     * that row is the one reached last time. Example: unread rows 2 and 7. The first call goes to
     * 2. If row 2 is then first visible, the next call starts at 3 and goes to 7. If no unread row
     * follows the start, nothing moves.
     */
    public void scrollToUnreadMsg() {
        if (recentContactList == null || recentContactList.size() == 0) {
            return;
        }

        if ((scrollToTop && flagIndex == -1) || scrollToBottom) {
            nextIndex = 0;
        } else {
            nextIndex = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            if (flagIndex == nextIndex && nextIndex != recentContactList.size() - 1) {
                nextIndex++;
            }
        }

        for (int i = nextIndex; i < recentContactList.size(); i++) {
            if (recentContactList.get(i).getUnreadCount() > 0) {
                nextIndex = i;
                Utils.smoothMoveToPosition(recyclerView, nextIndex);
                flagIndex = nextIndex;
                break;
            }
        }
    }

    /**
     * Kept current by the scroll listener added in initMessageList and read by scrollToUnreadMsg.
     */
    private boolean scrollToTop = false;
    private boolean scrollToBottom = false;

    /**
     * 销毁相关
     */
    @Override
    public void onDestroy() {
        // Unregisters with false each observer and listener that initData registered with true, so
        // SDK callbacks stop reaching a destroyed fragment.
        registerObservers(false);
        registerDropCompletedListener(false);
        registerOnlineStateChangeListener(false);
        super.onDestroy();
        // removeAllStickyEvents clears the sticky events of the default EventBus as a whole,
        // including any pending ServiceEvent, before this subscriber unregisters.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting:
                showTopRightMenu();
                break;
            case R.id.iv_start_meeting:
                jumpToActivity(MeetingManageActivity.class);
                break;
            case R.id.iv_user_portraits:
                //埋点：事件型:首页头像
                BehaviorRequestCenter.getInstance(getActivity());
                BehaviorRequestCenter.collectAcion("event_sys_open_avatar");
                //打开侧拉，发送tab转成true
                RxBus.getInstance().postSticky(new SlideDrawerEvent(true));
                RxBus.getInstance().postSticky(new FreshWorkStatusEvent(true));
                break;
            case R.id.rl_message_center:
                jumpToActivity(MessageCenterActivity.class);
                break;
            case R.id.rl_schedule:
                // The notice applet is looked up by its app code in the local core-app database.
                // When it is not stored there, RequestCenter.recommendedForYou is asked with that
                // code. When it is, the stored model is launched directly.
                H5AppModel h5 = CoreAppDBManager.getCoreAppByAppCode("noticeApplets");
                if (h5 == null) {
                    RequestCenter.recommendedForYou(getActivity(), "noticeApplets", false, true, "");
                } else {
                    RequestCenter.announcementLaunchSmallApp(getActivity(), true, h5, "");
                }
                break;
            case R.id.rl_todocenter:
                jumpToActivity(TodoCenterActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Each resume redraws the portrait, rechecks the meeting and notification state, refreshes
        // the last opened row and reloads the to-do, important-message and live-stream data.
        super.onResume();
        // 被其他端挤下线时强制退出登录
        if (isOutByIM) {
            AppOprationHelper.logoffConstraint(getActivity());
        }
        // A file shared into the app from outside is still pending, so the share dialog is offered
        // again.
        if (AppData.getInstance().isHaveShareFile()) {
            findShareFile();
        }
        isFreshing = true;
        HeadPortraitUtils.setTextHeadPortrait(getActivity(), UserData.getInstance().getPortrait(getActivity()), UserData.getInstance().getUserName(getActivity()),
                (CustomImgeView) mBaseView.findViewById(R.id.iv_user_portraits), HeadPortraitUtils.getOptionsCorner16());
        setOnlineMeetingShow(false);

        // Redraws only the row of the session opened last from this list, using recentContactID.
        notifyDataSetChangedByContactID();

        Log.i("ISMEEEETING", "isAVChating:" + AVChatProfile.getInstance().isAVChatting() + "---needFinish:" + TeamAVChatActivity.needFinish);

        getTodoNumRequest();
        getLINKNumber();
        getZhiBoInfos();

        getMessageNotice();
        // The banner follows the connectivity at resume time. Later changes arrive through
        // NetWorkEvent in onNextNew.
        if (NetWorkUtils.isNetConnected(mContext)) {
            ll_network_notice.setVisibility(View.GONE);
        } else {
            ll_network_notice.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // 有进行中的音视频会议时将其界面移到前台
        if (TeamAVChatActivity.currentTaskId != 0) {
            TeamAVChatActivity.moveTaskToFrontByIntent(getActivity());
        } else if (TeamAChatActivity.currentTaskIdAudio != 0) {
            TeamAChatActivity.moveTaskToFrontByIntent1(getActivity());
        }
    }

    /**
     * isMessageNotice is reset before rereading so that a permission change made in system
     * settings is picked up. checkMessageNotice only reads on KITKAT and above. Below that, the
     * reset leaves false, and the banner shows unless it was dismissed.
     */
    private void getMessageNotice() {
        isMessageNotice = false;
        checkMessageNotice();
        if (SP_MESSAGE_NOTICE) {
            ll_message_notice.setVisibility(View.GONE);
        } else if (!isMessageNotice) {
            ll_message_notice.setVisibility(View.VISIBLE);
        } else {
            ll_message_notice.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the live-stream bar and meeting banner are reloaded.
        // Passing true to showMeetingInfo keeps setVoiceView from joining the meeting
        // automatically.
        if (!hidden) {
            getZhiBoInfos();
            showMeetingInfo(true);
        }
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // true marks a history lookup: the banner is filled, but joinMeeting is not called.
        showMeetingInfo(true);
        name_tv.setText(TimeFragment.getWellcomeByTimeFragment() + UserData.getInstance().getUserName(mContext));
        ((ImageView) mBaseView.findViewById(R.id.day)).setImageDrawable(TimeFragment.getDrawableByTimeFragment(getActivity()));
        // The to-do text starts at zero until getTodoNumRequest answers.
        tv_content.setText(String.format(getString(R.string.todo_notification), Integer.valueOf(0)));
        HeadPortraitUtils.setTextHeadPortrait(getActivity(), UserData.getInstance().getPortrait(getContext()), UserData.getInstance().getUserName(getContext()),
                (ImageView) mBaseView.findViewById(R.id.iv_user_portraits));
        // 判断当前环境是现网还是测试环境
        if (TextUtils.equals(AppData.getInstance().getEnv_type(mContext), "sit")) {
            mBaseView.findViewById(R.id.iv_envir).setVisibility(View.VISIBLE);
        }

        // initMessageList creates items, cached and the callback and attaches the adapter.
        // requestMessages and every observer registered below write into those fields, so this
        // call has to come first.
        initMessageList();
        requestMessages(true);
        registerObservers(true);
        registerDropCompletedListener(true);
        registerOnlineStateChangeListener(true);
    }

    /**
     * Offers the share dialog when a share path is set and no share dialog is already showing.
     * Picking a person opens the multi-contact selector with request code 1004. Picking a team
     * opens the single-team selector with 1005. Cancel drops the pending share and its path.
     */
    public void findShareFile() {
        String shareFilePath = AppData.getInstance().getShareFilePath();
        Log.i("ShareFilePath1:", shareFilePath);
        share2ILinkDialog = DialogComponent.Share2ILinkDialog.getInstance(getActivity(), getLayoutInflater().inflate(R.layout.dialog_systemshare, null));
        if (!TextUtils.isEmpty(shareFilePath) && !DialogComponent.Share2ILinkDialog.isShowing) {
            share2ILinkDialog.show();
            share2ILinkDialog.setAction(new DialogComponent.Share2ILinkDialog.Share2ILinkDialogAction() {
                @Override
                public void share2persion() {
                    share2ILinkDialog.dismiss();
                    // The pending flag is cleared before the selector opens, so onResume does not
                    // offer the dialog again when the selector returns. The path itself is kept
                    // for sendShareFile2.
                    AppData.getInstance().setHaveShareFile(false);
                    SelectorBuilder.Option option = new SelectorBuilder.Option();
                    option.maxSelectNum = 50;
                    option.containMyself = true;
                    option.myselfUI = true;
                    SelectorBuilder.startContactSelector(getActivity(), option, 1004);
                }

                @Override
                public void share2team() {
                    share2ILinkDialog.dismiss();
                    AppData.getInstance().setHaveShareFile(false);
                    ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                    option.title = getString(R.string.select_shape_team);
                    option.type = ContactSelectActivity.ContactSelectType.TEAM;
                    option.multi = false;
                    option.maxSelectNum = 1;
                    NimUIKit.startContactSelector(getActivity(), option, 1005);
                }

                @Override
                public void cancel() {
                    share2ILinkDialog.dismiss();
                    AppData.getInstance().setHaveShareFile(false);
                    AppData.getInstance().setShareFilePath("");
                }
            });
        }
    }

    /**
     * Copies items into recentContactList, sorts it with MessageSort, and lets stickTop move
     * pinned sessions to the front and notify the adapter. This method does not notify the adapter
     * itself. The empty background appears only when items is empty and the first query has
     * completed.
     */
    private void notifyDataSetChanged() {
        recentContactList.clear();
        recentContactList.addAll(items);
        MessageSort.sortMessageList(recentContactList);
        stickTop();

        boolean isEmpty = items.isEmpty() && msgLoaded;
        emptyBg.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

        Log.i("MessageNewShow", "notifyDataSetChanged:--time:" + System.currentTimeMillis());
    }

    public void showTopRightMenu() {
        // Menu positions follow the order of the adds below: 0 creates a group chat, 1 scans a QR
        // code, 2 adds a friend. Reordering the adds changes what each position does in the click
        // listener.
        mTopRightMenu = new TopRightMenu(getActivity(), 0);
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem createChat = new MenuItem(R.mipmap.icon_group_chat, formatMenu(getString(R.string.create_chat)));
        MenuItem scan = new MenuItem(R.mipmap.scan, formatMenu(getString(R.string.scan)));
        MenuItem addFriend = new MenuItem(R.mipmap.icon_tianjiahaoyou_shouye, formatMenu(getString(R.string.add_buddy)));
        menuItems.add(createChat);
        menuItems.add(scan);
        menuItems.add(addFriend);
        mTopRightMenu
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .showIcon(true)
                .showDivider(true)
                .dimBackground(true)
                .needAnimationStyle(false)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        if (position == 1) {
                            //埋点：事件型:扫一扫
                            BehaviorRequestCenter.getInstance(getActivity());
                            BehaviorRequestCenter.collectAcion("event_schedule_cancel");
                            // CaptureActivity starts only after camera permission is granted, and
                            // its result returns to onActivityResult under REQ_QR_CODE. Refusal
                            // and no-ask do nothing.
                            RxPermissionsUtils.cameraPermissionApply((AppCompatActivity) getActivity(), new RxPermissionsUtils.RxPermissionListener() {
                                @Override
                                public void accept() {
                                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                                    startActivityForResult(intent, REQ_QR_CODE);
                                }

                                @Override
                                public void refuse() {

                                }

                                @Override
                                public void noAsk() {

                                }
                            });
                        } else if (position == 0) {
                            SelectorBuilder.Option option = new SelectorBuilder.Option();
                            // One slot of the group-chat limit is held back, because the current
                            // user is listed in the selector as a disabled contact. Example: a
                            // limit of 200 gives maxSelectNum 199.
                            option.maxSelectNum = SelectorHelper.getMaxSelectNum("GROUP_CHAT") - 1;
                            option.containMyself = true;
                            List<Contact> disabledContact = new ArrayList<>();
                            disabledContact.add(SelectorBuilder.getUserSelfContact());
                            option.disableSelectedAccounts = disabledContact;
                            SelectorBuilder.startContactSelector(getActivity(), option, 200);
                        } else if (position == 2) {
                            jumpToActivity(AddNewFriendActivity.class);
                        }
                    }
                })
                .showAsDropDown(ivSetting, -380, 10);
    }

    /**
     * Pads a menu label with ideographic (full-width) spaces up to five characters so the
     * bubble-menu labels line up. A three-character label gets two spaces. Labels of five or more
     * characters are returned unchanged, because the loop count is zero or negative. null becomes
     * an empty string.
     */
    public String formatMenu(String str) {
        if (str == null) {
            return "";
        }

        int i = 5 - str.length();

        for (int j = 0; j < i; j++) {
            str += "　";
        }

        return str;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_activity_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        final int itemId = item.getItemId();
        // Both team types start the same guide screen. Only the request code differs, and
        // onActivityResult uses it to pick which kind of team to create.
        Intent intent = new Intent(getActivity(), ContactSelectGuideActivity.class);
        if (itemId == R.id.create_normal_team) {
            startActivityForResult(intent, REQUEST_CODE_NORMAL);
        } else if (itemId == R.id.create_regular_team) {
            startActivityForResult(intent, REQUEST_CODE_ADVANCED);
        } else if (itemId == R.id.search_advanced_team) {
            AdvancedTeamSearchActivity.start(getContext());
        } else if (itemId == R.id.add_buddy) {
            AddFriendActivity.start(getContext());
        }
        return super.onOptionsItemSelected(item);
    }

    public static final int REQUEST_CODE_NORMAL = 1;
    public static final int REQUEST_CODE_ADVANCED = 2;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK stop here, so the branches below only see results returned
        // with RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A result whose code equals CONTACT_RESULT_CODE is handled as a team-creation selection,
        // and this branch returns before the request-code branches below.
        if (resultCode == ContactSelectedActivity.CONTACT_RESULT_CODE) {
            ArrayList<String> accounts = (ArrayList<String>) data.getSerializableExtra("RESULT_DATA");
            String groupType = data.getStringExtra("groupType");
            // The shared selection singletons are reset before the accounts are checked, so even
            // an empty selection leaves no stale picks for the next selector.
            ContactSelectedList.getInstance().clear();
            OrganizationNavigator.getInstance().getLableNameList().clear();
            ContactSelectedList.getInstance().clear();
            if (accounts == null || accounts.isEmpty()) {
                ToastHelper.showToast(getActivity(), getString(R.string.select_least_one));
                return;
            }
            // A team is created only when the request code and the groupType extra agree. A normal
            // request with "ADVANCED_GROUP" creates nothing.
            if (requestCode == REQUEST_CODE_NORMAL && groupType.equals("NORMAL_GROUP")) {
                TeamCreateHelper.createNormalTeam(getActivity(), accounts, false, null);
            } else if (requestCode == REQUEST_CODE_ADVANCED && groupType.equals("ADVANCED_GROUP")) {
                TeamCreateHelper.createAdvancedTeam(getActivity(), accounts);
            }
            return;
        } else if (requestCode == REQ_QR_CODE) {
            // The scanned text comes back in the "barCode" extra. Without result data the user
            // gets a toast instead.
            if (data != null) {
                Bundle bundle = data.getExtras();
                String result = bundle.getString("barCode");
                ScanQRResult.scanQRResultFor(getActivity(), result);
            } else {
                ToastComponent.info(getActivity(), getString(R.string.scan_nulldata));
            }
        } else if (requestCode == REQUEST_CODE_NORMAL) { //普通群创建

            if (resultCode == ContactSelectedActivity.CONTACT_RESULT_CODE) {
                ArrayList<String> accounts = data.getStringArrayListExtra("RESULT_DATA");
                if (CommonUtil.isEmpty(accounts)) {
                    return;
                }
            }
        } else if (requestCode == REQUEST_CODE_ADVANCED) {

            // Accounts picked after an advanced-team request receive the pending shared file as a
            // team image message.
            ArrayList<String> accounts = data.getStringArrayListExtra("RESULT_DATA");
            if (CommonUtil.isEmpty(accounts)) {
                return;
            }
            sendShareFile2(accounts, SessionTypeEnum.Team);
        }
    }

    /**
     * ***************************************** 事件处理 *********************************************
     */

    @Override
    protected void onNextNew(BaseEvent event) {
        // Several of these RxBus events are sticky, so each branch removes its sticky copy once
        // handled. Otherwise the same event would be delivered again on the next subscription.
        if (event instanceof NetWorkEvent) {
            RxBus.getInstance().removeStickyEvent(NetWorkEvent.class);
            if (((NetWorkEvent) event).isSuccess()) {
                ll_network_notice.setVisibility(View.GONE);
            } else {
                ll_network_notice.setVisibility(View.VISIBLE);
            }
        }

        // Same team-creation rules as the activity-result path: selection singletons are reset
        // first, an empty pick only shows a toast, and the group type string decides normal or
        // advanced.
        if (event instanceof SelectUsersForCreateGroupEvent) {
            //点击创建群组
            SelectUsersForCreateGroupEvent selectUsersForCreateGroupEvent = ((SelectUsersForCreateGroupEvent) event);
            ArrayList<String> accounts = selectUsersForCreateGroupEvent.getSelectedAccounts();
            ContactSelectedList.getInstance().clear();
            OrganizationNavigator.getInstance().getLableNameList().clear();
            ContactSelectedList.getInstance().clear();
            if (accounts == null || accounts.isEmpty()) {
                ToastHelper.showToast(getActivity(), getString(R.string.select_least_one));
                return;
            }
            if (selectUsersForCreateGroupEvent.getGroupType().equals("NORMAL_GROUP")) {
                TeamCreateHelper.createNormalTeam(getActivity(), accounts, false, null);
            } else if (selectUsersForCreateGroupEvent.getGroupType().equals("ADVANCED_GROUP")) {
                TeamCreateHelper.createAdvancedTeam(getActivity(), accounts);
            }
        } else if (event instanceof DeteleMssageItemEvent) {
            // Removes every item with the event's contact id from items, whatever its session
            // type. The adapter row is then removed by the position of the event's own object, and
            // refreshMessages is posted so the list is rebuilt after the current pass.
            DeteleMssageItemEvent item = (DeteleMssageItemEvent) event;
            for (Iterator<RecentContact> iterator = items.iterator(); iterator
                    .hasNext(); ) {
                RecentContact currentEntity = iterator.next();
                if (currentEntity.getContactId().equals(item.getIntervalMessageBean().getContactId())) {
                    iterator.remove();
                }
            }
            recentContactAdapter.remove(recentContactAdapter.getData().indexOf(item.getIntervalMessageBean()));
            recentContactAdapter.notifyDataSetChanged();
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    refreshMessages(true);
                }
            });
        } else if (event instanceof MeetingNotificationEvent) {
            // false means this is not a history lookup, so if the server reports an online
            // meeting, setVoiceView goes on to join it.
            if (((MeetingNotificationEvent) event).isShowMeeting()) {
                showMeetingInfo(false);
            }
        } else if (event instanceof NeedFreshMessageListEvent) {
            if (((NeedFreshMessageListEvent) event).isSuccess()) {
                RxBus.getInstance().removeStickyEvent(NeedFreshMessageListEvent.class);
                // requestMessages returns at once after the first successful load, so this event
                // only starts a query while the list has never loaded.
                requestMessages(true);
            }
        } else if (event instanceof SharePicEvent) {
            ArrayList<String> accounts = (ArrayList<String>) ((SharePicEvent) event).getValuse();
            if (accounts != null) {
                // The selected accounts receive the pending shared file as P2P image messages.
                sendShareFile2(accounts, SessionTypeEnum.P2P);
            }
        }
        if (event instanceof FreshTodoNumEvent) {
            RxBus.getInstance().removeStickyEvent(FreshTodoNumEvent.class);
            if (((FreshTodoNumEvent) event).isSuccess()) {
                getTodoNumRequest();
            }
        }
        if (event instanceof AllFreshRecencontactEvent) {
            RxBus.getInstance().removeStickyEvent(AllFreshRecencontactEvent.class);
            AllFreshRecencontactEvent item = (AllFreshRecencontactEvent) event;
            if (recentContactAdapter == null || recentContactAdapter.getData() == null || item.getSessionID() == null) {
                return;
            } else {
                RecentContact recentContact = getPositionByContactID2(item.getSessionID());
                // The tag is added only when the event reports both success and the open state.
                // Any other combination removes it. Example: success false with open true still
                // removes the tag. stickTop then reorders the list.
                if (item.isSuccess() && item.isOpenOrClose()) {
                    CommonUtil.addStickyTag(recentContact);
                    stickTop();
                } else {
                    CommonUtil.removeStickTag(recentContact);
                    stickTop();
                }
            }
        }
        if (event instanceof DraftRefreshEvent) {
            RxBus.getInstance().removeStickyEvent(DraftRefreshEvent.class);
            // A changed draft can affect how rows are ordered, so the list is re-sorted when the
            // event asks for a refresh.
            if (((DraftRefreshEvent) event).isRefresh()) {
                stickTop();
            }
        }
    }

    /**
     * ***************************************** 最近联系人列表 *********************************************
     */

    private List<RecentContact> items;
    /**
     * Recent-contact updates held back while a red dot is being dragged. They are keyed by contact
     * id, so a later update for the same contact replaces the earlier one, and they are merged
     * when the drag ends.
     */
    private Map<String, RecentContact> cached;
    /**
     * Query result passed from requestMessages to onRecentContactsLoaded, which copies it into
     * items and sets this back to null.
     */
    private List<RecentContact> loadedRecents;

    private void initMessageList() {
        // Master list of sessions that observers edit. recentContactList is the sorted copy built
        // from it for display.
        items = new ArrayList<>();

        cached = new HashMap<>(3);

        initCallBack();

        recentContactAdapter.setCallback(callback);

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(recentContactAdapter);
        // canScrollVertically(1) returning false means the list is at the bottom, and
        // canScrollVertically(-1) returning false means it is at the top. Reaching the top also
        // resets flagIndex, so the next scrollToUnreadMsg starts again from row 0.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.canScrollVertically(1)) {
                    scrollToBottom = false;
                } else {
                    //滑动到底部
                    scrollToBottom = true;
                }
                if (recyclerView.canScrollVertically(-1)) {
                    scrollToTop = false;
                } else {
                    //滑动到头部
                    flagIndex = -1;
                    scrollToTop = true;
                }
            }
        });

        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);
    }

    /**
     * Sends the shared file as an image message to each account, showing a toast per result. Team
     * and super-team messages ask for read receipts when "msgack_" plus the account is true in
     * SharedPreferences. When the file no longer exists nothing is sent and the path is left as it
     * was.
     */
    public void sendShareFile2(final ArrayList<String> accounts, final SessionTypeEnum ste) {
        File file = new File(AppData.getInstance().getShareFilePath());
        if (file.exists()) {
            for (String account : accounts) {
                // The path is cleared in each pass, but the File was built before the loop, so
                // every account in the list still gets the image.
                AppData.getInstance().setShareFilePath("");
                IMMessage message = MessageBuilder.createImageMessage(account, ste, file, file.getName());
                if ((ste == SessionTypeEnum.SUPER_TEAM || ste == SessionTypeEnum.Team) && SPUtils.getInstance(getActivity()).getBoolean("msgack_" + account)) {
                    message.setMsgAck();
                }
                NIMClient.getService(MsgService.class).sendMessage(message, false)
                        .setCallback(new RequestCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                ToastComponent.info(getActivity(), getString(R.string.sharescucess));
                            }

                            @Override
                            public void onFailed(int i) {
                                ToastComponent.info(getActivity(), getString(R.string.sharefailed));
                            }

                            @Override
                            public void onException(Throwable throwable) {
                                ToastComponent.info(getActivity(), getString(R.string.sharefailed));
                            }
                        });
            }
        }
    }

    /**
     * Default callback: clicks open the team or P2P chat, the digest hooks return null, and the
     * load and unread hooks take no action.
     */
    private void initCallBack() {
        if (callback != null) {
            return;
        }
        callback = new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
            }

            @Override
            public void onItemClick(RecentContact recent) {
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    // An empty or null contact id is only logged, and the chat is opened anyway.
                    if (recent.getContactId() == null || "".equals(recent.getContactId())) {
                        Log.i("CONTE--", "con");
                    }
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                }
            }

            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recentContact) {
                return null;
            }
        };
    }

    private UserInfoObserver userInfoObserver;

    /**
     * Whether the system reports notifications as enabled for the app, as read by
     * checkMessageNotice.
     */
    private boolean isMessageNotice = false;

    private boolean isShowAlarm = false;

    /**
     * May run before initView. The flag is stored either way, and the icon is updated only once it
     * exists. initView applies the stored flag later.
     */
    public void setRemindAlarmShow(boolean isShow) {
        isShowAlarm = isShow;
        if (isShow && iv_clockin != null) {
            iv_clockin.setVisibility(View.VISIBLE);
        } else if (iv_clockin != null) {
            iv_clockin.setVisibility(View.GONE);
        }
    }

    private void checkMessageNotice() {
        // Both fields are read only on KITKAT and above. On older versions they keep whatever
        // values they had.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SP_MESSAGE_NOTICE = SPUtils.getInstance(mContext).getBoolean("IS_MESSAGE_NOTICE");
            isMessageNotice = NotificationUtil.isNotificationEnabled(mContext);
        }
    }

    /**
     * Registration and removal share the same enableOnlineState guard, so the listener is never
     * removed from an observable it was not added to.
     */
    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
    }

    /**
     * Any online-state change rebuilds the whole list through notifyDataSetChanged and stickTop,
     * not only the affected rows.
     */
    OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新当前列表中的所有用户数据
            notifyDataSetChanged();
        }
    };

    /**
     * One-shot load of the SDK's recent sessions. A non-200 code or a null list leaves msgLoaded
     * false, so a later NeedFreshMessageListEvent can try again. Team sessions whose team is not
     * known locally are removed. The others are scanned for @-mentions received while offline.
     */
    private void requestMessages(boolean delay) {
        if (msgLoaded) {
            return;
        }

        Log.i("MessageNewShow", "0:-requestMessages-time:" + System.currentTimeMillis());

        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        if (code != 200 || recents == null) {
                            return;
                        }
                        loadedRecents = recents;
                        Log.i("LOADRECENTCONTACT:", "loadedRecent-SIZE:" + loadedRecents.size());
                        int allUnreadNum = 0;
                        for (Iterator<RecentContact> iterator = loadedRecents.iterator();
                             iterator.hasNext(); ) {
                            RecentContact recent = iterator.next();
                            Log.i("LOADRECENTCONTACT:", "loadedRecent:" + recent.getContactId());
                            // The logged total adds each session's unread count before the team
                            // check, so it includes sessions removed right after.
                            allUnreadNum += recent.getUnreadCount();
                            if (recent.getSessionType() == SessionTypeEnum.Team) {
                                final Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
                                if (team == null) {
                                    iterator.remove();
                                } else {
                                    updateOfflineContactAited(recent);
                                }
                            }
                        }

                        ZLog.i("RECENTUNREADNUM:", "AllUnreadNum:" + allUnreadNum, true);

                        msgLoaded = true;
                        Log.i("MessageNewShow", "2:-requestMessages-time:" + System.currentTimeMillis());
                        // The query can answer after the fragment is detached. In that case
                        // msgLoaded is already true but items is not filled, and loadedRecents
                        // keeps the result.
                        if (isAdded()) {
                            onRecentContactsLoaded();
                        }
                    }
                });
    }

    /**
     * Replaces the list with the loaded sessions and clears the displayed copy, then runs the full
     * filter and sort path.
     */
    private void onRecentContactsLoaded() {
        items.clear();
        recentContactList.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            loadedRecents = null;
        }

        Log.i("nextFilter:", "itemssize2:" + items.size());
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    private Set<String> unCachedUserAccounts;

    /**
     * Drops team sessions that are unknown or no longer the user's team. It also collects the
     * accounts of P2P sessions whose user has no local cache entry for cacheRecentContact, which
     * drops those sessions once retries run out. unCachedUserAccounts is replaced on every call, so an older pending
     * fetch works on the set from the latest call.
     */
    private void refreshMessages(boolean unreadChanged) {
        unCachedUserAccounts = new HashSet<>();
        for (Iterator<RecentContact> iterator = items.iterator();
             iterator.hasNext(); ) {
            RecentContact recentContact = iterator.next();
            if (recentContact.getSessionType() == SessionTypeEnum.Team) {
                Team t = NimUIKit.getTeamProvider().getTeamById(recentContact.getContactId());
                if (t != null && t.isMyTeam()) {
                } else {
                    iterator.remove();
                }
            } else {
                // Every session that is not a team session is checked against UsersInfoCache, not
                // only P2P ones, and its contact id is collected when no entry exists.
                UsersCacheEntity usersCacheEntity = UsersInfoCache.getInstance().getUserCacheEntityByAccid(mContext, recentContact.getContactId());
                if (usersCacheEntity == null) {
                    Log.i("userNull:", "accid:" + recentContact.getContactId());
                    unCachedUserAccounts.add(recentContact.getContactId());
                }
            }
        }
        Log.i("nextFilter:", "itemssize1:" + items.size());
        // The rebuilt list appears only when cacheRecentContact reaches nextFilter, which can wait
        // for remote user-info fetches.
        cacheRecentContact(unreadChanged);
    }

    private void nextFilter(boolean unreadChanged) {
        Log.i("nextFilter:", "itemssize:" + items.size());
        filter(items);
        sortRecentContacts(items);
        notifyDataSetChanged();

        if (unreadChanged) {
            // 累加未开启免打扰的会话未读数
            int unreadNum = 0;
            for (RecentContact item : items) {
                // P2P sessions count only when message notification is on for that account. Team
                // sessions count unless the team is muted, and teams the SDK cannot find are
                // skipped. Other session types add nothing. Example: P2P with 3 unread and
                // notifications on, a muted team with 5, a normal team with 2: the total is 5.
                if (item.getSessionType() == SessionTypeEnum.P2P) {
                    if (NIMClient.getService(FriendService.class).isNeedMessageNotify(item.getContactId())) {
                        unreadNum += item.getUnreadCount();
                    }

                } else if (item.getSessionType() == SessionTypeEnum.Team) {
                    Team team = NIMClient.getService(TeamService.class).queryTeamBlock(item.getContactId());
                    if (team == null) {
                        continue;
                    }
                    if (team.getMessageNotifyType() != TeamMessageNotifyTypeEnum.Mute) {
                        unreadNum += item.getUnreadCount();
                    }
                }
            }

            if (callback != null) {
                callback.onUnreadCountChange(unreadNum);
            }
            RxBus.getInstance().postSticky(new TodoNumEvent(new TodoNumModel(unreadNum)));
            // 显示桌面气泡
            Badger.updateBadgerCount(unreadNum);
        }
    }

    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) return;
    }

    /**
     * Sessions whose tag has bit 1 set come first. Ties are ordered newest message time first, and
     * a null on either side counts as equal. Example: o1 with tag 1 and time 100 against o2 with
     * tag 0 and time 200 gives sticky 1, so o1 is placed first.
     */
    private static Comparator<RecentContact> comp = (o1, o2) -> {
        // 先比较置顶tag
        if (o1 == null || o2 == null) {
            return 0;
        }
        long sticky = (o1.getTag() & 1) - (o2.getTag() & 1);
        if (sticky != 0) {
            return sticky > 0 ? -1 : 1;
        } else {
            long time = o1.getTime() - o2.getTime();
            return time == 0 ? 0 : (time > 0 ? -1 : 1);
        }
    };

    /**
     * Orders by message time only, newest first. Used for the pinned sessions in
     * sortRecentStickTop.
     */
    private static Comparator<RecentContact> comp1 = (o1, o2) -> {
        long time = o1.getTime() - o2.getTime();
        return time == 0 ? 0 : (time > 0 ? -1 : 1);
    };

    /**
     * Removes ChatRoom sessions from the given list in place through its iterator.
     */
    private void filter(List<RecentContact> list) {
        // remove messages we dont care
        for (Iterator<RecentContact> iterator = list.iterator();
             iterator.hasNext(); ) {
            RecentContact recentContact = iterator.next();
            if (recentContact.getSessionType() == SessionTypeEnum.ChatRoom) {
                iterator.remove();
            }
        }

    }

    /**
     * One flag registers or removes every SDK and UIKit observer, so initData and onDestroy stay
     * paired. The receipt observer is covered only while the UIKit option shouldHandleReceipt is
     * on, and the same option is checked on removal.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(messageReceiverObserver, register);
        service.observeRecentContact(messageObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeCustomNotification(customNotificationObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOtherClients(clientsObserver, register);
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(userStatusObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeMuteListChangedNotify(p2pSettingChanged, register);
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
        registerTeamUpdateObserver(register);
        registerTeamMemberUpdateObserver(register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
    }

    private void registerTeamMemberUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
    }

    /**
     * The drop listener merges updates held in cached once a red-dot drag ends.
     */
    private void registerDropCompletedListener(boolean register) {
        if (register) {
            DropManager.getInstance().addDropCompletedListener(dropCompletedListener);
        } else {
            DropManager.getInstance().removeDropCompletedListener(dropCompletedListener);
        }
    }

    /**
     * ***************************************** 未读消息数目 *********************************************
     */

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    // 监听消息已读回执
    private Observer<List<MessageReceipt>> messageReceiptObserver = new Observer<List<MessageReceipt>>() {
        @Override
        public void onEvent(List<MessageReceipt> messageReceipts) {
            for (MessageReceipt receipt : messageReceipts) {
                for (int i = 0; i < recentContactList.size(); i++) {
                    RecentContact content = recentContactList.get(i);
                    if (content.getContactId().equals(receipt.getSessionId())) {
                        content.setMsgStatus(MsgStatusEnum.read);
                        recentContactAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    };

    /**
     * @-mention messages grouped by session id. Filled by messageReceiverObserver, applied and
     * then cleared as a whole by onRecentContactChanged.
     */
    private Map<String, Set<IMMessage>> cacheMessages = new HashMap<>();
    /**
     * First pass: MergeMessageManger decides whether a message belongs to a split long merge
     * message. A "flag" of "1" together with "mergeHeadMsgID" posts a sticky MergeMsgEvent. An
     * exception leaves the map empty, so no event is posted. Second pass: @-mention messages are
     * cached per session for the next session update.
     */
    private Observer<List<IMMessage>> messageReceiverObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            if (imMessages != null) {
                // 判断消息是否属于超长合并消息的一部分
                for (IMMessage message : imMessages) {
                    Map<String, String> flagMap = new HashMap<>();
                    try {
                        flagMap = MergeMessageManger.compareMessage(message, message.getSessionId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    boolean flag = false;
                    if (flagMap.containsKey("flag")) {
                        if (flagMap.get("flag").equals("1")) {
                            flag = true;
                        } else {
                            flag = false;
                        }
                    }
                    if (flag) {
                        if (flagMap.containsKey("mergeHeadMsgID")) {
                            RxBus.getInstance().postSticky(new MergeMsgEvent(flagMap.get("mergeHeadMsgID"), message));
                        }
                    }
                }

                for (IMMessage message : imMessages) {
                    if (!TeamMemberAitHelper.isAitMessage(message)) {
                        continue;
                    }

                    Set<IMMessage> cacheSet = cacheMessages.get(message.getSessionId());
                    if (cacheSet == null) {
                        cacheSet = new HashSet<>();
                        cacheMessages.put(message.getSessionId(), cacheSet);
                    }
                    cacheSet.add(message);
                }
            }
        }
    };

    /**
     * ***************************************** 最近联系人监听 *********************************************
     */
    // 消息变化观查者。

    Observer<List<RecentContact>> messageObserver =
            new Observer<List<RecentContact>>() {
                @Override
                public void onEvent(List<RecentContact> messages) {

                    if (!DropManager.getInstance().isTouchable()) {
                        // 正在拖拽红点,缓存起来
                        for (RecentContact msg : messages) {
                            Log.i("LOADRECENTCONTACT:", "messageObserver-SIZE:" + messages.size());
                            Log.i("LOADRECENTCONTACT:", "messageObserver:" + msg.getContactId());
                            cached.put(msg.getContactId(), msg);
                        }
                        return;
                    }
                    for (RecentContact msg : messages) {
                        Log.i("LOADRECENTCONTACT:", "messageObserver-SIZE:" + messages.size());
                        Log.i("LOADRECENTCONTACT:", "messageObserver:" + msg.getContactId());
                    }
                    onRecentContactChanged(messages);
                }
            };

    /**
     * The content is parsed as JSON. A NOTIFICATIONTYPE key marks meeting and team messages, and
     * that branch ends with a return. A notice_type other than "chinanmobo" starts schedule
     * handling. "getAllPendingInfo" and "chinanmobo" are checked afterwards. Any JSON error ends
     * the handler in the outer catch.
     */
    Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            Log.i("CustomNotificationOber:", customNotification.getContent().toString());

            try {

                JSONObject content = new JSONObject(customNotification.getContent());

                String uu_id = customNotification.getFromAccount();
                if (content.has("NOTIFICATIONTYPE")) {
                    int notificationType = content.getInt("NOTIFICATIONTYPE");
                    // A meeting invite while already in an audio or video call only reports the
                    // user as busy and stops. Otherwise the room, name, host and media type are
                    // stored in MeetingContact, ContactLocalMeeting and SPROOMINFO, and
                    // showMeetingInfo(false) may join the meeting.
                    if (NOTIFICATIONkey.NotificationType.MEETING_INVITE.getValue() == notificationType) {
                        // 会议邀请,如果这时处在开会状态,回复忙线
                        if (AVChatProfile.getInstance().isAVChatting()) {
                            if (content.getString("MEETINGID") != null) {
                                updateMeetingBusy(content.getString("MEETINGID"), AVChatKit.getUid());
                            }
                            return;
                        }
                        String inviteRoomId = content.getString("ROOMID");
                        avchattype = content.getInt("MEDIATYPE");
                        // The MEMBERS array is required: getJSONArray throws when it is absent,
                        // which ends the handler in the outer catch before anything below is
                        // stored.
                        content.getJSONArray("MEMBERS");
                        /**
                         * 这里面把会议Emcon拿到
                         */
                        MeetingContact.getInstance().setEmcee(content.getString("EMCEEACCOUNT"));
                        ContactLocalMeeting.getInstance().setTeamName(content.getString("MEETINGNAME"));
                        MeetingContact.getInstance().setMeetingName(content.getString("MEETINGNAME"));
                        // MEDIATYPE 1 selects audio and 2 selects video. Any other value leaves
                        // the previous type in ContactLocalMeeting.
                        if (avchattype == 1) {
                            //语音模式
                            ContactLocalMeeting.getInstance().setAvChatType(AVChatType.AUDIO);
                        } else if (avchattype == 2) {
                            ContactLocalMeeting.getInstance().setAvChatType(AVChatType.VIDEO);
                        }
                        roomId = inviteRoomId;
                        roomName = content.getString("MEETINGNAME");
                        fromAccount = customNotification.getFromAccount();
                        emcee = content.getString("EMCEEACCOUNT");
                        JSONObject js = new JSONObject();
                        js.put("roomid", inviteRoomId);
                        js.put("comingmeetingname", MeetingContact.getInstance().getComingMeetingName());
                        js.put("avchattype", avchattype);
                        js.put("fromAccount", fromAccount);
                        js.put("comingAccount", uu_id);
                        SPUtils.getInstance(getActivity()).put(YUNXINConstant.SPROOMINFO, js.toString());
                        showMeetingInfo(false);
                    }
                    // For every NOTIFICATIONTYPE message, including the invite just handled,
                    // processing stops when MeetingContact already holds a meeting id different
                    // from this message's MEETINGID.
                    if (MeetingContact.getInstance().getMeetingID() != null &&
                            !MeetingContact.getInstance().getMeetingID().equals(content.getString("MEETINGID"))) {
                        return;
                    }
                    // A dissolved team has its local session and history deleted and its row
                    // removed from items and the adapter. refreshMessages is then posted to
                    // rebuild the list. The ROOMID and TEAMID keys both have to be present, or
                    // getString throws.
                    if (NOTIFICATIONkey.NotificationType.DISSOLVE_NORMAL_TEAM.getValue() == notificationType) {
                        content.getString("ROOMID");
                        String name = content.getString("TEAMID");
                        for (RecentContact recentContact : recentContactList) {
                            if (recentContact.getContactId().equals(name)) {
                                NIMClient.getService(MsgService.class).deleteRecentContact(recentContact);
                                NIMClient.getService(MsgService.class).clearChattingHistory(recentContact.getContactId(), recentContact.getSessionType(), false);
                                items.remove(recentContact);
                                recentContactAdapter.remove(recentContactAdapter.getData().indexOf(recentContact));
                                recentContactAdapter.notifyItemChanged(recentContactAdapter.getData().indexOf(recentContact));
                                break;
                            }
                        }
                        postRunnable(new Runnable() {
                            @Override
                            public void run() {
                                refreshMessages(true);
                            }
                        });
                        return;
                    } else if (NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue() == notificationType) {
                        CommonNotificaitonModule.getInstance().clear();
                        roomId = "";
                        roomName = "";
                        voice_ll.setVisibility(View.GONE);
                    }
                    return;
                }
                else if (content.has("notice_type") && !content.getString("notice_type").equals("chinanmobo")) {
                    RxBus.getInstance().post(new InMessageContent(true));
                    RxBus.getInstance().post(new RefreshEvent(true));
                    //schedule表示日程提醒相关内容 附件
                    String title = "";
                    String notice_type = "";
                    AcceptSchedule acceptSchedule = new AcceptSchedule();
                    try {
                        title = content.getString("notice_title");
                        notice_type = content.getString("notice_type");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    acceptSchedule.setNotice_title(title);
                    switch (notice_type) {
                        // For accepted schedules the address is optional and the notification is
                        // built even when a later field failed to parse. For reminders every
                        // field, address included, must parse before a notification is built. Both
                        // cases post a sticky NoticeEvent with the current activity.
                        case "schedule_accept":
                            try {
                                JSONObject ext_parameters = content.getJSONObject("ext_parameters");
                                if (ext_parameters.has("address")) {
                                    acceptSchedule.setAddress(ext_parameters.getString("address"));
                                }
                                acceptSchedule.setStart_time(ext_parameters.getString("start_time"));
                                acceptSchedule.setEnd_time(ext_parameters.getString("end_time"));
                                acceptSchedule.setP_id(ext_parameters.getString("p_id"));
                                acceptSchedule.setTitle(ext_parameters.getString("schedule_title"));
                                acceptSchedule.setOpertype(ext_parameters.getString("opertype"));
                                acceptSchedule.setSchedule_flag(ext_parameters.getInt("schedule_flag"));
                                acceptSchedule.setRepeat_rule_desc(ext_parameters.getString("repeat_rule_desc"));
                                acceptSchedule.setSchedule_type(ext_parameters.getInt("schedule_type"));
                            } catch (Exception jsonException) {
                                jsonException.printStackTrace();
                            }

                            buildScheduleNotification(acceptSchedule);
                            RxBus.getInstance().postSticky(new NoticeEvent(true, BaseApplication.mCurrentActivity.get(), acceptSchedule));
                            break;
                        case "schedule_remind":
                            try {
                                JSONObject ext_parameters = content.getJSONObject("ext_parameters");
                                acceptSchedule.setAddress(ext_parameters.getString("address"));
                                acceptSchedule.setStart_time(ext_parameters.getString("start_time"));
                                acceptSchedule.setEnd_time(ext_parameters.getString("end_time"));
                                acceptSchedule.setP_id(ext_parameters.getString("p_id"));
                                acceptSchedule.setTitle(ext_parameters.getString("schedule_title"));
                                acceptSchedule.setOpertype(ext_parameters.getString("opertype"));
                                acceptSchedule.setSchedule_flag(ext_parameters.getInt("schedule_flag"));
                                acceptSchedule.setRepeat_rule_desc(ext_parameters.getString("repeat_rule_desc"));
                                acceptSchedule.setSchedule_type(ext_parameters.getInt("schedule_type"));
                                buildScheduleNotification(acceptSchedule);
                            } catch (Exception jsonException) {
                                jsonException.printStackTrace();
                            }
                            RxBus.getInstance().postSticky(new NoticeEvent(true, BaseApplication.mCurrentActivity.get(), acceptSchedule));
                            break;
                    }
                }

                if (content.has("notice_type") && content.getString("notice_type").equals("getAllPendingInfo")) {
                    // The sticky FreshTodoNumEvent reaches onNextNew, which removes it and reloads
                    // the to-do count.
                    RxBus.getInstance().postSticky(new FreshTodoNumEvent(true));
                }
                if (content.has("notice_type") && content.getString("notice_type").equals("chinanmobo")) {
                    // Each field apart from notice_type is copied only when present. The sticky
                    // event carries the model and the current activity.
                    ChinanMoBoModel chinanMoBoModel = new ChinanMoBoModel();
                    chinanMoBoModel.setNotice_type(content.getString("notice_type"));
                    if (content.has("app_code")) {
                        chinanMoBoModel.setApp_code(content.getString("app_code"));
                    }
                    if (content.has("content")) {
                        chinanMoBoModel.setContent(content.getString("content"));
                    }
                    if (content.has("detail_url")) {
                        chinanMoBoModel.setDetail_url(content.getString("detail_url"));
                    }
                    RxBus.getInstance().postSticky(new ChinanMoBoEvent(chinanMoBoModel, BaseApplication.mCurrentActivity.get()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * For each update, an existing item with the same contact id and session type is replaced. The
     * new object is appended at the end, which is fine because notifyDataSetChanged sorts
     * afterwards. Cached @-mentions are applied to team sessions, and the cache is emptied as a
     * whole, even for sessions not in this batch.
     */
    private void onRecentContactChanged(List<RecentContact> recentContacts) {
        for (RecentContact r : recentContacts) {
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                if (r.getContactId().equals(items.get(i).getContactId())
                        && r.getSessionType() == (items.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                items.remove(index);
            }

            items.add(r);

            // 此处如果是别人@你的消息需要加入到需要更新的联系人中
            if (r.getSessionType() == SessionTypeEnum.Team) {
                Set<IMMessage> cacheSet = cacheMessages.get(r.getContactId());
                if (cacheSet != null) {
                    // 刷新@你的标志
                    TeamMemberAitHelper.setRecentContactAited(r, cacheSet);
                }
            }
        }

        cacheMessages.clear();
        refreshMessages(true);
    }

    /**
     * Finds an item by the id of its latest message. Returns -1 when no item matches.
     */
    private int getItemIndex(String uuid) {
        for (int i = 0; i < items.size(); i++) {
            if (TextUtils.equals(items.get(i).getRecentMessageId(), uuid)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The adapter is notified through the activity's UI thread, so callers need not be on it.
     */
    protected void refreshViewHolderByIndex(int index) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recentContactAdapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * Creates the observer once and registers that same instance on each call.
     */
    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                }
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    /**
     * 查询离线期间群未读消息中的@消息，更新最近联系人的@标记
     */
    private void updateOfflineContactAited(RecentContact recentContact) {
        if (recentContact != null && recentContact.getSessionType() == SessionTypeEnum.Team
                && recentContact.getUnreadCount() > 0) {
            List<String> uuids = new ArrayList<>(1);
            uuids.add(recentContact.getRecentMessageId());
            List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
            if (messages != null && messages.size() >= 1) {
                IMMessage anchor = messages.get(0);
                NIMClient.getService(MsgService.class)
                        .queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, recentContact.getUnreadCount() - 1, false)
                        .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                            @Override
                            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                                if (code == 200 && result != null) {
                                    result.add(0, anchor);
                                    Set<IMMessage> aitMessages = null;
                                    for (IMMessage message : result) {
                                        if (TeamMemberAitHelper.isAitMessage(message)) {
                                            if (aitMessages == null) {
                                                aitMessages = new HashSet<>();
                                            }
                                            aitMessages.add(message);
                                        }
                                    }
                                    if (aitMessages != null) {
                                        TeamMemberAitHelper.setRecentContactAited(recentContact, aitMessages);
                                        notifyDataSetChanged();
                                    }
                                }
                            }
                        });
            }
        }
    }

    /**
     * When a red dot bursts, the buffered update for that contact is discarded, and an id of "0"
     * discards all of them. Whatever is left is applied, and it is also applied when the dot only
     * moved back into place.
     */
    DropCover.IDropCompletedListener dropCompletedListener = new DropCover.IDropCompletedListener() {

        @Override
        public void onCompleted(Object id, boolean explosive) {
            if (cached == null || cached.isEmpty()) {
                return;
            }

            if (explosive) {
                // 红点爆裂,要把cached中的内容去掉
                if (id instanceof RecentContact) {
                    RecentContact r = (RecentContact) id;
                    cached.remove(r.getContactId());
                } else if (id instanceof String && ((String) id).contentEquals("0")) {
                    cached.clear();
                }
            }
            // 移动到原位或者爆裂后都要进行合并
            if (!cached.isEmpty()) {
                List<RecentContact> pending = new ArrayList<>(cached.size());
                pending.addAll(cached.values());
                cached.clear();
                onRecentContactChanged(pending);
            }
        }
    };

    /**
     * Updates the status of the session whose latest message changed, then redraws it at its
     * position in recentContactList. Sessions not found in items are ignored.
     */
    Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = getItemIndex(message.getUuid());
            if (index >= 0 && index < items.size()) {
                RecentContact item = items.get(index);
                item.setMsgStatus(message.getStatus());
                try {
                    refreshViewHolderByIndex(recentContactList.indexOf(item));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };

    /**
     * A specific session is removed from items on its first match. The loop breaks right after the
     * removal, so the for-each never advances past it. A null argument means all sessions were
     * deleted, so both lists are cleared before refreshing.
     */
    Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (recentContact != null) {
                for (RecentContact item : items) {
                    if (TextUtils.equals(item.getContactId(), recentContact.getContactId())
                            && item.getSessionType() == recentContact.getSessionType()) {
                        items.remove(item);
                        refreshMessages(true);
                        break;
                    }
                }
            } else {
                items.clear();
                recentContactList.clear();
                refreshMessages(true);
            }
        }
    };


    /**
     * Team changes only redraw the rows. Membership filtering happens on the next refreshMessages.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            Log.i("FRESH3333333333:", "FRESH");
            recentContactAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeam(Team team) {
        }
    };

    /**
     * Member changes only redraw the existing rows, and the list is not refiltered.
     */
    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            Log.i("FRESH222222222:", "FRESH");
            recentContactAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> members) {
        }
    };

    /**
     * Friend and blacklist changes rebuild the list with unreadChanged false, so the unread total
     * and badge are not recomputed.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshMessages(false);

        }

        @Override
        public void onAddUserToBlackList(List<String> account) {
            refreshMessages(false);
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            refreshMessages(false);
        }
    };

    /**
     * A WorkNotifyAttachment with user type 1 anywhere in the batch posts one sticky
     * WorkBenchTodoListFreshEvent. The whole batch then goes to BusinessIMHelper through
     * onMessageIncoming.
     */
    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {

        @Override
        public void onEvent(List<IMMessage> messages) {
            /**
             * IMIncoming message handling
             */
            boolean fresh = false;
            for (IMMessage b : messages){
                try {
                    if (b.getAttachment() != null && b.getAttachment() instanceof WorkNotifyAttachment){
                        WorkNotifyAttachment notifyAttachment = (WorkNotifyAttachment)b.getAttachment();
                        if (notifyAttachment.getUserType() == 1){
                            fresh = true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (fresh){
                // fresh todo_num
                RxBus.getInstance().postSticky(new WorkBenchTodoListFreshEvent(true));
            }
            onMessageIncoming(messages);
        }
    };

    /**
     * Stores the latest list of the account's other online clients and logs each client's type and
     * tag.
     */
    private Observer<List<OnlineClient>> clientsObserver = new Observer<List<OnlineClient>>() {
        @Override
        public void onEvent(List<OnlineClient> clients) {
            onlineClients = clients;
            if (clients != null && clients.size() != 0) {
                OnlineClient firstClient = clients.get(0);
                for (OnlineClient client : clients) {
                    Log.d("MessageActivity", "type : " + client.getClientType() + " , customTag : " + client.getCustomTag());
                }
                firstClient.getClientType();
            }
        }
    };

    Observer<StatusCode> userStatusObserver = new Observer<StatusCode>() {
        @Override
        public void onEvent(StatusCode code) {
            // A state the SDK will not log in from again sets isOutByIM, tells the user, and
            // forces a logoff. onResume repeats the logoff afterwards.
            if (code.wontAutoLogin()) {
                // 被踢下线或账号异常，强制退出登录
                isOutByIM = true;
                ToastComponent.info(getActivity(), getString(R.string.others_online_kic));
                AppOprationHelper.logoffConstraint(getActivity());
            } else if (code != StatusCode.NET_BROKEN && code != StatusCode.UNLOGIN && code != StatusCode.CONNECTING) {
                StatusCode logining = StatusCode.LOGINING;
            }
        }
    };

    /**
     * Redraws the rows whose contact matches the account whose mute setting changed. The unread
     * total is not recomputed here.
     */
    Observer<MuteListChangedNotify> p2pSettingChanged = new Observer<MuteListChangedNotify>() {
        @Override
        public void onEvent(MuteListChangedNotify notify) {
            if (recentContactAdapter != null && recentContactAdapter.getData() != null) {
                for (RecentContact recentContact : recentContactAdapter.getData()) {
                    if (recentContact.getContactId().equals(notify.getAccount())) {
                        recentContactAdapter.notifyItemChanged(recentContactAdapter.getData().indexOf(recentContact));
                    }
                }
            }
        }
    };

    private LinearLayout llShowPart;

    /**
     * Meeting fields shared by the invite handler, showMeetingInfo and joinMeeting. joinMeeting
     * does nothing while roomId is empty.
     */
    protected String roomId = "";
    protected String roomName = "";
    protected String fromAccount = "";
    protected String emcee = "";
    /**
     * Media type as an int: set to 1 or 2 by invites and by joinMeeting, compared with AVChatType
     * values when joining.
     */
    int avchattype = AVChatType.VIDEO.getValue();
    /**
     * Asks the server for the user's online meetings and shows the banner for the first one. Its
     * ids, name, host and media type fill launchMeetingParams and MeetingContact. Meeting type 1
     * means video and anything else audio. An empty answer hides the banner, and a failure changes
     * nothing.
     */
    public void showMeetingInfo(boolean isHistoryRecord) {
        AVChatMeetingRequestManager.getOnlineMeeting(getActivity(), UserData.getInstance().getUserCode(getActivity()),0, new BaseIntnetCallBack<QueryMeetingEntity>() {
            @Override
            public void doSuccessData(List<QueryMeetingEntity> listdate) {
                if (listdate != null && listdate.size() > 0) {
                    voice_ll.setVisibility(View.VISIBLE);
                    QueryMeetingEntity meetingEntity = listdate.get(0);

                    roomId = meetingEntity.getIm_meeting_id();
                    MeetingContact.getInstance().setMeetingID(meetingEntity.getMeeting_id());
                    launchMeetingParams.setMeetingId(meetingEntity.getMeeting_id());
                    launchMeetingParams.setRoomId(meetingEntity.getIm_meeting_id());
                    if (meetingEntity.getMeeting_type() == 1) {
                        //视频模式
                        launchMeetingParams.setAvChatType(AVChatType.VIDEO);
                    } else {
                        //语音模式
                        launchMeetingParams.setAvChatType(AVChatType.AUDIO);
                    }
                    launchMeetingParams.setMeetingName(meetingEntity.getMeeting_name());
                    launchMeetingParams.setFromAccount(meetingEntity.getInitiator_accid());
                    launchMeetingParams.setEmcee(meetingEntity.getInitiator_accid());
                    // launchMeetingParams is a single shared instance, so when the host has no
                    // local cache entry its name and avatar keep the values from an earlier
                    // meeting.
                    UsersCacheEntity usersCacheEntityByID = UsersInfoCache.getUserCacheEntityByAccid(getActivity(), meetingEntity.getInitiator_accid());
                    if (usersCacheEntityByID != null) {
                        launchMeetingParams.setFromName(usersCacheEntityByID.getUser_name());
                        launchMeetingParams.setFromAvator(usersCacheEntityByID.getUser_img());
                    }
                    MeetingContact.getInstance().setComingMeetingHeadimg(launchMeetingParams.getFromAvator());
                    MeetingContact.getInstance().setComingMeetingName(launchMeetingParams.getFromName());
                    MeetingContact.getInstance().setMeetingName(launchMeetingParams.getMeetingName());
                    MeetingContact.getInstance().setEmcee(launchMeetingParams.getEmcee());
                    setVoiceView(isHistoryRecord, launchMeetingParams);
                } else {
                    voice_ll.setVisibility(View.GONE);
                }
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
     * Shows the banner with the caller name and a label chosen from the media type, with a generic
     * meeting label when neither audio nor video is set. It also stores that type in
     * ContactLocalMeeting. Unless this is a history lookup, it joins the meeting at once.
     */
    public void setVoiceView(boolean isHistoryRecord, LaunchMeetingParams launchMeetingParams) {
        StringBuilder builder = new StringBuilder();
        voice_ll.setVisibility(View.VISIBLE);
        String videoType = "";
        if (launchMeetingParams.getAvChatType() == AVChatType.VIDEO) {
            videoType = getString(R.string.video_conferencing);
            ContactLocalMeeting.getInstance().setAvChatType(AVChatType.VIDEO);
        } else if (launchMeetingParams.getAvChatType() == AVChatType.AUDIO) {
            videoType = getString(R.string.audio_conference);
            ContactLocalMeeting.getInstance().setAvChatType(AVChatType.AUDIO);
        } else {
            videoType = getString(R.string.meeting);
        }

        AVChatProfile.getInstance().isStarted();
        builder.append(MeetingContact.getInstance().getComingMeetingName());
        voice_name.setText("[" + builder.toString() + videoType + "]正在进行中");
        if (!isHistoryRecord) {
            joinMeeting(true);
        }
    }

    /**
     * Single parameter object filled by showMeetingInfo and read by both join paths.
     */
    private LaunchMeetingParams launchMeetingParams = new LaunchMeetingParams();

    /**
     * Checks the user's state in the banner's meeting before joining. When the meeting is online,
     * the user joins directly if not already in the room or if the room is held by this same
     * device. Otherwise the user is asked to move the session to this device, which calls
     * switchingDeviceJoinMeeting and then joins. An offline meeting refreshes the banner and
     * reports that it ended.
     */
    public void joinMeetingByBanner() {
        AVChatMeetingRequestManager.checkIInMeetingState(getActivity(), launchMeetingParams.getMeetingId(), true, new BaseIntnetCallBack<IInMeetingStateEntity>() {
            @Override
            public void doSuccessData(List<IInMeetingStateEntity> listdate) {
                if (listdate != null && listdate.size() > 0) {
                    if (1 == listdate.get(0).getIs_online()) {
                        if (1 != listdate.get(0).getIs_in_meeting_root()) {
                            joinMeeting(false);
                        } else if (1 == listdate.get(0).getIs_same_device()) {
                            joinMeeting(false);
                        } else {
                            DialogComponent.setDialogCustomDouble(getActivity(), getString(R.string.notice_multideviceused), getString(R.string.cancel), getString(R.string.ok), new DialogComponent.CallBackDoubleButton() {
                                @Override
                                public void doConfirm() {
                                    Map<String, Object> map = new HashMap<>();
                                    map.put("user_code", UserData.getInstance().getUserCode(getActivity()));
                                    map.put("meeting_id", launchMeetingParams.getMeetingId());
                                    AVChatMeetingRequestManager.switchingDeviceJoinMeeting(getActivity(), map, new BaseIntnetCallBack<Void>() {
                                        @Override
                                        public void doSuccessData(List<Void> listdate) {
                                            joinMeeting(false);
                                        }

                                        @Override
                                        public void doFailed(String msg) {
                                            ToastComponent.info(getActivity(), getString(R.string.toast_join_error));
                                        }

                                        @Override
                                        public void doSuccess(String msg) {

                                        }

                                    });

                                }

                                @Override
                                public void doCancel() {

                                }
                            });
                        }
                    } else {
                        showMeetingInfo(true);
                        DialogComponent.setDialogCustomSingle(getActivity(), getString(R.string.notice_meetingended), getString(R.string.iknow), null);
                    }
                }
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
     * Checks whether the meeting id held by MeetingContact is still online. If it is, the banner
     * is refreshed as a history lookup, without joining.
     */
    public void setOnlineMeetingShow(boolean form_create) {
        if (TextUtils.isEmpty(launchMeetingParams.getMeetingId())) {
            MeetingContact.getInstance().getMeetingID();
        } else {
            launchMeetingParams.getMeetingId();
        }
        String meetingID = MeetingContact.getInstance().getMeetingID();
        Log.i("meetingID:", meetingID);
        AVChatMeetingRequestManager.checkIInMeetingState(getActivity(), meetingID, false, new BaseIntnetCallBack<IInMeetingStateEntity>() {
            @Override
            public void doSuccessData(List<IInMeetingStateEntity> listdate) {
                if (listdate != null && listdate.size() > 0) {
                    if (1 == listdate.get(0).getIs_online()) {
                        showMeetingInfo(true);
                    }
                }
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
     * Joins the current room. It fetches the meeting detail by roomId, turns meeting_type 0 into 1
     * and anything else into 2, and starts the video or audio meeting activity whose AVChatType
     * value matches. Mute, camera-off and loudspeaker options go along as JSON. An empty detail
     * list throws inside the try, and then nothing starts.
     */
    public void joinMeeting(boolean backOrMain) {
        MeetingContact.getInstance().setMultideviceswitch(false);
        if (roomId != null && !"".equals(roomId)) {
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(AVChatKit.getAccount());
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            try {
                jsonObject.put("KEY_SILENCE", true);
                jsonObject.put("KEY_CAMERA", false);
                jsonObject.put("KEY_LOADSPEAKER", true);//音箱
            } catch (Exception e) {
                e.printStackTrace();
            }

            AVChatMeetingRequestManager.getMeetingDetailByRoomName(getActivity(), roomId, new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
                @Override
                public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> listdate) {
                    try {
                        avchattype = listdate.get(0).getMeeting_type();
                        if (avchattype == 0) {
                            avchattype = 1;
                        } else {
                            avchattype = 2;
                        }
                        jsonObject.put("KEY_PATICIPANTS", listdate.get(0));
                        if (avchattype == AVChatType.VIDEO.getValue()) {
                            TeamAVChatActivity.formSrouce = 1;
                            TeamAVChatActivity.startActivity(getContext(), backOrMain, launchMeetingParams.getFromAccount(),launchMeetingParams.getRoomId(), accounts, TeamHelper.getTeamName(launchMeetingParams.getFromAccount()), jsonObject);
                        } else if (avchattype == AVChatType.AUDIO.getValue()) {
                            TeamAChatActivity.startActivity(getContext(), backOrMain, launchMeetingParams.getFromAccount(), launchMeetingParams.getRoomId(), accounts, TeamHelper.getTeamName(launchMeetingParams.getFromAccount()), jsonObject);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void doFailed(String msg) {

                }

                @Override
                public void doSuccess(String msg) {

                }
            });
        }
    }

    /**
     * Sends status "3" with the values 0 and 1 for this meeting and account. The callbacks take no
     * action.
     */
    public void updateMeetingBusy(String meetingID, long currentAccount) {
        AVChatMeetingRequestManager.updateParticipantsStatus(getActivity(), meetingID, currentAccount, "3", 0, 1, new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccessData(List<Void> listdate) {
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
     * Clears the started flag and posts notification id 1, titled with channelid and mentioning
     * roomid, which opens the AVChatKit entrance activity. FLAG_CANCEL_CURRENT replaces any
     * earlier pending intent with the same request code.
     */
    public void NotificationNotDisplay(String roomid, String channelid) {
        AVChatProfile.getInstance().setStarted(false);
        NotificationManager nManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builderabcd = new Notification.Builder(getActivity());
        builderabcd.setSmallIcon(R.drawable.ic_launcher);
        builderabcd.setContentTitle(channelid);
        builderabcd.setContentText("发起的" + roomid);
        builderabcd.setWhen(System.currentTimeMillis());
        builderabcd.setDefaults(Notification.DEFAULT_ALL);
        builderabcd.setAutoCancel(true);
        Intent intent = new Intent(getActivity(), AVChatKit.getAvChatOptions().entranceActivity);
        PendingIntent pendingIntent = PendingIntent.getActivities(getActivity(), 0, new Intent[]{intent},
                PendingIntent.FLAG_CANCEL_CURRENT);
        builderabcd.setContentIntent(pendingIntent);
        nManager.notify(1, builderabcd.build());
    }

    public void cacheAllRecentContact(List<RecentContact> recentContacts) {
        List<String> accounts = new ArrayList<>();
        for (RecentContact recentContact : recentContacts) {
            accounts.add(recentContact.getContactId());
        }
        NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                .setCallback(new RequestCallback<List<NimUserInfo>>() {
                    @Override
                    public void onException(Throwable exception) {
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onSuccess(List<NimUserInfo> userInfos) {
                    }
                });
    }

    /**
     * 对本地没有缓存用户信息的会话，从云信拉取用户信息后再刷新列表，重试次数用完后移除这些会话
     */
    public void cacheRecentContact(boolean unreadChanged) {
        try {
            if (unCachedUserAccounts.size() == 0) {
                nextFilter(unreadChanged);
            } else {
                List<String> accounts = new ArrayList<>();
                Iterator<String> iterator = unCachedUserAccounts.iterator();
                while (iterator.hasNext()) {
                    String account = iterator.next();
                    UsersInfoCache.getInstance();
                    if (UsersInfoCache.getUserCacheEntityByAccid(mContext, account) == null) {
                        if (fetchRemoteUserInfoTime == 0) {
                            iterator.remove();
                            Iterator<RecentContact> itemIterator = items.iterator();
                            while (itemIterator.hasNext()) {
                                if (itemIterator.next().getContactId().equals(account)) {
                                    itemIterator.remove();
                                }
                            }
                        }
                        accounts.add(account);
                        continue;
                    }
                    iterator.remove();
                }
                // A pass that finds nothing left to fetch, or whose counter is used up, goes
                // straight on to nextFilter.
                if (accounts.size() > 0 && fetchRemoteUserInfoTime > 0) {
                    NIMClient.getService(UserService.class).fetchUserInfo(accounts)
                            .setCallback(new RequestCallback<List<NimUserInfo>>() {
                                @Override
                                public void onSuccess(List<NimUserInfo> userInfos) {
                                    fetchRemoteUserInfoTime--;
                                    cacheRecentContact(unreadChanged);
                                }

                                @Override
                                public void onFailed(int code) {
                                    fetchRemoteUserInfoTime--;
                                    cacheRecentContact(unreadChanged);
                                }

                                @Override
                                public void onException(Throwable exception) {
                                    fetchRemoteUserInfoTime--;
                                    cacheRecentContact(unreadChanged);
                                }
                            });
                } else {
                    nextFilter(unreadChanged);
                }
            }
        } catch (Exception e) {
            nextFilter(unreadChanged);
            e.printStackTrace();
        }
    }

    /**
     * Pins or unpins the session in the SDK depending on its current sticky tag. The local tag
     * changes and the list is re-sorted only after the server call succeeds. A failure shows its
     * code in a toast, and an exception is only logged. A null argument does nothing.
     */
    public void messageStickTop(RecentContact intervalMessageBean) {
        if (intervalMessageBean == null) {
            return;
        }
        if (!CommonUtil.isStickyTagSet(intervalMessageBean)) {
            NIMClient.getService(MsgService.class)
                    .addStickTopSession(intervalMessageBean.getContactId(), intervalMessageBean.getSessionType(), "")
                    .setCallback(new RequestCallback<StickTopSessionInfo>() {
                        @Override
                        public void onSuccess(StickTopSessionInfo stickTopSessionInfo) {
                            CommonUtil.addStickyTag(intervalMessageBean);
                            stickTop();
                        }

                        @Override
                        public void onFailed(int code) {
                            Toast.makeText(getActivity(), getString(R.string.fail2) + code, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.e("MessageActivity", "pull server message exception:" + exception);
                        }
                    });
        } else {
            NIMClient.getService(MsgService.class)
                    .removeStickTopSession(intervalMessageBean.getContactId(), intervalMessageBean.getSessionType(), "")
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            CommonUtil.removeStickTag(intervalMessageBean);
                            stickTop();
                        }

                        @Override
                        public void onFailed(int code) {
                            Toast.makeText(getActivity(), getString(R.string.fail2) + code, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.e("MessageActivity", "pull server message exception:" + exception);
                        }
                    });
        }
    }

    /**
     * 按云信置顶会话和本地记录的置顶时间重新排列列表
     */
    public void stickTop() {
        // An empty list still notifies the adapter, so rows removed elsewhere disappear.
        if (recentContactList.size() == 0) {
            recentContactAdapter.notifyDataSetChanged();
            return;
        }
        // Blocking SDK query for the pinned sessions, whose order is reversed. Each entry tags and
        // collects the first matching displayed session. A null element in the list ends that
        // inner search.
        List<StickTopSessionInfo> stickTopInfos = NIMClient.getService(MsgService.class).queryStickTopSessionBlock();
        List<RecentContact> stickTopContacts = new ArrayList<>();
        if (stickTopInfos != null && stickTopInfos.size() > 0) {
            Collections.reverse(stickTopInfos);
            for (int i = 0; i < stickTopInfos.size(); i++) {
                StickTopSessionInfo info = stickTopInfos.get(i);
                for (int j = 0; j < recentContactList.size(); j++) {
                    RecentContact recentContact = recentContactList.get(j);
                    if (recentContact == null) {
                        break;
                    }
                    if (info.getSessionId().equals(recentContact.getContactId())) {
                        CommonUtil.addStickyTag(recentContact);
                        stickTopContacts.add(recentContact);
                        break;
                    }
                }
            }
        }
        // Pinned sessions that also have a SharedPreferences entry keyed by their contact id,
        // which holds a locally recorded pin time.
        List<RecentContact> savedStickTopContacts = new ArrayList<>();
        for (int i = 0; i < stickTopContacts.size(); i++) {
            RecentContact recentContact = stickTopContacts.get(i);
            if (recentContact == null) {
                break;
            }
            if (SPUtils.getInstance(mContext).contains(recentContact.getContactId())) {
                savedStickTopContacts.add(recentContact);
            }
        }
        // The pinned group is first sorted by message time, then the sessions with stored pin
        // times are moved to its front, newest pin first. Example: pinned A, B and C where only C
        // has a stored time gives C, then A and B by message time.
        bubbleSort(savedStickTopContacts);
        sortRecentStickTop(stickTopContacts);
        sort1(savedStickTopContacts, stickTopContacts);
        // Sessions with a stored pin time that the SDK query did not return. They are ordered by
        // that time and placed after the pinned group.
        List<RecentContact> otherSavedContacts = new ArrayList<>();
        for (int i = 0; i < recentContactList.size(); i++) {
            RecentContact recentContact = recentContactList.get(i);
            if (recentContact == null) {
                break;
            }
            if (SPUtils.getInstance(mContext).contains(recentContact.getContactId())) {
                boolean alreadyListed = false;
                for (RecentContact savedContact : savedStickTopContacts) {
                    if (savedContact.getContactId().equals(recentContact.getContactId())) {
                        alreadyListed = true;
                        break;
                    }
                }
                if (!alreadyListed) {
                    otherSavedContacts.add(recentContact);
                }
            }
        }
        bubbleSort(otherSavedContacts);
        stickTopContacts.addAll(otherSavedContacts);
        // The whole list is sorted by tag and time, then stickTopContacts is moved to the front in
        // its built order.
        Collections.sort(recentContactList, comp);
        sort1(stickTopContacts, recentContactList);
        Log.i("FRESH1111111:", "FRESH");
        recentContactAdapter.notifyDataSetChanged();
    }

    // 让target中出现在order里的元素按order的顺序排到最前面
    private static void sort1(List<RecentContact> order, List<RecentContact> target) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            target.sort((o1, o2) -> {
                int index1 = order.indexOf(o1);
                int index2 = order.indexOf(o2);
                int weight1 = index1 != -1 ? target.size() - index1 : index1;
                return (index2 != -1 ? target.size() - index2 : index2) - weight1;
            });
        }
    }

    // 按SP中记录的置顶时间（"xx;时间"）从新到旧冒泡排序
    private void bubbleSort(List<RecentContact> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            int next;
            for (int j = 0; j < list.size() - i - 1; j = next) {
                SPUtils spUtils = SPUtils.getInstance(mContext);
                next = j + 1;
                String nextValue = spUtils.getString(list.get(next).getContactId());
                String currentValue = SPUtils.getInstance(mContext).getString(list.get(j).getContactId());
                if (!StringUtils.isEmpty(nextValue) && !StringUtils.isEmpty(currentValue)
                        && Long.parseLong(nextValue.split(";")[1]) > Long.parseLong(currentValue.split(";")[1])) {
                    RecentContact temp = list.get(j);
                    list.set(j, list.get(next));
                    list.set(next, temp);
                }
            }
        }
    }

    /**
     * Sorts the pinned sessions by message time, newest first, using comp1.
     */
    private void sortRecentStickTop(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, comp1);
    }

    protected static final String TAG = "MessageActivity";

    /**
     * Used both as the notification id and as the PendingIntent request code, so each schedule
     * notification replaces the previous one, and FLAG_UPDATE_CURRENT refreshes the intent's
     * extras.
     */
    public static final int SCHEDULE_NOTIFY_ID = 123;

    private NotificationManager notificationManager;

    /**
     * Builds a sound, vibration and lights notification that opens ScheduleDetailActivity for the
     * schedule's p_id and start date.
     */
    private void buildScheduleNotification(AcceptSchedule acceptSchedule) {
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mContext)
                        .setContentTitle(acceptSchedule.getNotice_title())
                        .setContentText(acceptSchedule.getTitle())
                        .setSmallIcon(R.mipmap.login_icon)
                        .setTicker(acceptSchedule.getTitle())
                        .setPriority(Notification.PRIORITY_DEFAULT)
                        .setAutoCancel(true)
                        .setWhen(System.currentTimeMillis())
                        .setTicker(acceptSchedule.getTitle())
                        .setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);

        Intent intent = new Intent();

        intent.setClass(mContext, ScheduleDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("p_id", acceptSchedule.getP_id());
        // start_time is rewritten in the given AcceptSchedule itself, so the NoticeEvent posted
        // after this call carries the converted time.
        acceptSchedule.setStart_time(TimeUtils.convertUTCToDefaultFormat(acceptSchedule.getStart_time()));
        intent.putExtra("KEY_INTENT_SCHEDULE_DATE", acceptSchedule.getStart_time());

        PendingIntent contentIntent =
                PendingIntent.getActivity(mContext, SCHEDULE_NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mBuilder.setContentIntent(contentIntent);

        Notification notification = mBuilder.build();
        notification.icon = R.mipmap.login_icon;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;

        notificationManager.notify(SCHEDULE_NOTIFY_ID, notification);
    }

    private Bitmap largeIconId() {
        PackageManager pm = mContext.getPackageManager();
        Drawable d = mContext.getApplicationInfo().loadIcon(pm);
        if (d == null) {
            return null;
        } else if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        } else {
            return null;
        }
    }

    /**
     * Contact id of the session last opened from the list. getPositionByContactID consumes it
     * once.
     */
    public static String recentContactID = "";

    /**
     * Redraws the row of the session opened last, if it is still displayed. Any exception is only
     * logged.
     */
    public void notifyDataSetChangedByContactID() {
        try {
            RecentContact openedContact = getPositionByContactID();
            if (openedContact != null){
                recentContactAdapter.notifyItemChanged(recentContactAdapter.getData().indexOf(openedContact));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears recentContactID when a row matches, so each opened session is redrawn once. When
     * nothing matches, the id is kept for a later resume.
     */
    public RecentContact getPositionByContactID() {
        if (!TextUtils.isEmpty(recentContactID)) {
            Iterator iterator = recentContactAdapter.getData().iterator();
            while (iterator.hasNext()) {
                RecentContact v = (RecentContact) iterator.next();
                if (v.getContactId().equals(recentContactID)) {
                    recentContactID = "";
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Same search by session id, but nothing is cleared. Returns null for an empty id or when no
     * row matches.
     */
    public RecentContact getPositionByContactID2(String sessionID) {
        if (!TextUtils.isEmpty(sessionID)) {
            Iterator iterator = recentContactAdapter.getData().iterator();
            while (iterator.hasNext()) {
                RecentContact v = (RecentContact) iterator.next();
                if (v.getContactId().equals(sessionID)) {
                    return v;
                }
            }
        }
        return null;
    }

    /**
     * Empty or null batches are ignored. The rest go to BusinessIMHelper.
     */
    private void onMessageIncoming(List<IMMessage> messages) {
        if (CommonUtil.isEmpty(messages)) {
            return;
        }
        BusinessIMHelper.imMsg2Business(messages);
    }

    /**
     * Order matters: @-member push options are set first, then the message may be rebuilt as a
     * robot message, and push content and payload are added to the final object. A send failure
     * goes to sendFailWithBlackList. A message that may not be sent becomes a local tip instead.
     * The @ manager is reset either way, and true is returned.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {
        if (isAllowSendMessage(msg)) {
            appendTeamMemberPush(msg);
            msg = changeToRobotMsg(msg);

            appendPushConfig(msg);
            // send message to server and save to db
            IMMessage finalMsg = msg;
            NIMClient.getService(MsgService.class).sendMessage(msg, false)
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                        }

                        @Override
                        public void onFailed(int code) {
                            sendFailWithBlackList(code, finalMsg);
                        }

                        @Override
                        public void onException(Throwable exception) {

                        }
                    });
        } else {
            // 创建一个tip消息
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getString(R.string.not_be_sent));
            tip.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
        }

        if (aitManager != null) {
            aitManager.reset();
        }
        return true;
    }

    private void sendFailWithBlackList(int code, IMMessage msg) {
        // 7101：被对方拉入黑名单
        if (code == 7101) {
            // 如果被对方拉入黑名单，发送的消息前不显示重发左边的红色感叹号
            msg.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
            messageListPanel.refreshMessageList();
            // 同时，本地插入被对方拒收的tip消息
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getActivity().getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            // The tip must not raise the session's unread count, so unread counting is turned off
            // before it is saved locally.
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    // 是否允许发送消息
    protected boolean isAllowSendMessage(final IMMessage message) {
        return true;
    }

    // 设置IMMessage中的消息发送配置
    private void appendPushConfig(IMMessage message) {
        // Only a non-empty push content and a non-null payload are applied. Otherwise the message
        // keeps its own values.
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig == null) {
            return;
        }
        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    /**
     * In a chat whose session account is a robot, text messages are rebuilt as robot messages to
     * that account. In other sessions a message that @-mentions a robot is rebuilt for that robot,
     * with the mention removed from its body. Messages that are already robot messages, or sent
     * without an @ manager, are returned as they are.
     */
    private IMMessage changeToRobotMsg(IMMessage msg) {
        if (aitManager == null) {
            return msg;
        }

        if (msg.getMsgType() == MsgTypeEnum.robot) {
            return msg;
        }

        boolean isChatWithRobot = isChatWithRobot();
        String robotAccount = null;
        String text = null;
        String content = null;
        if (isChatWithRobot) {
            if (msg.getMsgType() == MsgTypeEnum.text && msg.getContent() != null) {
                content = !msg.getContent().equals("") ? msg.getContent() : " ";
                msg = MessageBuilder.createRobotMessage(msg.getSessionId(), msg.getSessionType(), msg.getSessionId(),
                        content, "01", content, null, null);
            }
        } else {
            robotAccount = aitManager.getAitRobot();
            if (TextUtils.isEmpty(robotAccount)) {
                return msg;
            }
            text = msg.getContent();
            String removeAit = aitManager.removeRobotAitString(text, robotAccount);
            removeAit = removeAit.equals("") ? " " : removeAit; //Robot消息体不能为空，这里需要hack一下。
            msg = MessageBuilder.createRobotMessage(msg.getSessionId(), msg.getSessionType(), robotAccount, text,
                    "01", removeAit, null, null);
        }
        return msg;
    }

    /**
     * A chat counts as a robot chat when the robot provider knows the current sessionId as a robot
     * account.
     */
    private boolean isChatWithRobot() {
        return NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null;
    }

    /**
     * For team messages that @-mention members, those members get a forced push carrying the
     * message content.
     */
    private void appendTeamMemberPush(IMMessage message) {
        if (aitManager == null) {
            return;
        }
        if (sessionType == SessionTypeEnum.Team) {
            List<String> pushList = aitManager.getAitTeamMember();
            if (pushList == null || pushList.isEmpty()) {
                return;
            }
            MemberPushOption memberPushOption = new MemberPushOption();
            memberPushOption.setForcePush(true);
            memberPushOption.setForcePushContent(message.getContent());
            memberPushOption.setForcePushList(pushList);
            message.setMemberPushOption(memberPushOption);
        }
    }

    @Override
    public void onInputPanelExpand() {
        messageListPanel.scrollToBottom();
    }

    @Override
    public void shouldCollapseInputPanel() {
        inputPanel.collapse(false);
    }

    @Override
    public boolean isLongClickEnabled() {
        return !inputPanel.isRecording();
    }

    /**
     * In session mode, the robot from the message's robot attachment is inserted as an @-mention
     * at the input cursor.
     */
    @Override
    public void onItemFooterClick(IMMessage message) {
        if (aitManager == null) {
            return;
        }
        if (messageListPanel.isSessionMode()) {
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            NimRobotInfo robot = NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(attachment.getFromRobotAccount());
            aitManager.insertAitRobot(robot.getAccount(), robot.getName(), inputPanel.getEditSelectionStart());
        }
    }

    // 操作面板集合

    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    /**
     * Sizes the list for a given number of rows at 68 dp each. Example: 3 rows give 204 dp,
     * converted to pixels.
     */
    public void setRecyclerViewH(int height) {
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(getActivity(), height * 68);
        recyclerView.setLayoutParams(layoutParams);
    }

    /**
     * 待办数目
     */
    public void getTodoNumRequest() {
        ToDoDataProvider.getTodoNum(getActivity(), false, new BaseIntnetCallBack<com.eltario.baseabilitysdk.entity.todo.TodoNumModel>() {
            @Override
            public void doSuccessData(List<com.eltario.baseabilitysdk.entity.todo.TodoNumModel> listdate) {
                try {
                    if (listdate != null && listdate.get(0) != null) {
                        tv_content.setText(String.format(getString(R.string.todo_notification), listdate.get(0).getPendingNum()));
                        if (listdate.get(0).getPendingNum() > 0) {
                            message_coment.setVisibility(View.VISIBLE);
                            ViewSetting.setUnreadNumBackgroundN(getActivity(), listdate.get(0).getPendingNum(), message_coment);
                        } else {
                            message_coment.setVisibility(View.GONE);
                        }
                    } else {
                        message_coment.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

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
     * 重要消息未读数
     */
    private void getLINKNumber() {
        final ImportantMsgAbility importantMsgAbility = (ImportantMsgAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IMPORTANT_MSG);
        importantMsgAbility.msgNotReadListByAccid(getActivity(), ApiConstants.getHost(1) + "ilink-vitalmsg/vitalmsg/msgNotReadListByAccid/", UserData.getInstance().getIMAccount(getActivity()),
                "1000", "1", "", new CreateImportantMessageCallBack() {
                    @Override
                    public void success(ImportantMsgModel importantMsgModel) {
                        try {
                            JSONArray dataArray = new JSONArray(new Gson().toJson(importantMsgModel.getData()));
                            JSONObject jsonObject = new JSONObject(dataArray.get(0).toString());
                            if (Integer.valueOf(jsonObject.getString("total")) > 0) {
                                mBaseView.findViewById(R.id.message_coment_message_center).setVisibility(View.VISIBLE);
                                ((TextView) mBaseView.findViewById(R.id.message_coment_message_center)).setText(jsonObject.getString("total"));
                            } else {
                                mBaseView.findViewById(R.id.message_coment_message_center).setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void fail() {
                    }
                });
    }

    /**
     * Copy of the name and URL from the latest live-stream result. Hiding the bar does not clear
     * it.
     */
    private ZhiBoEntity zhiBoEntity = null;

    /**
     * Shows the live-stream bar with the first entry's name. An empty answer or a failed request
     * hides the bar.
     */
    public void getZhiBoInfos() {
        OthersApi.getInstance(getActivity()).getZhiBoInfo(false, new BaseIntnetCallBack<ZhiBoEntity>() {
            @Override
            public void doSuccessData(List<ZhiBoEntity> listdate) {
                if (listdate != null && listdate.size() > 0 && listdate.get(0) != null) {
                    zhiBoEntity = new ZhiBoEntity();
                    zhiBoEntity.setName(listdate.get(0).getName());
                    zhiBoEntity.setUrl(listdate.get(0).getUrl());
                    mBaseView.findViewById(R.id.zhibo_bar).setVisibility(View.VISIBLE);
                    ((TextView)mBaseView.findViewById(R.id.zhibo_bar).findViewById(R.id.zhibo_name)).setText(listdate.get(0).getName() + "正在直播");
                } else {
                    mBaseView.findViewById(R.id.zhibo_bar).setVisibility(View.GONE);
                }
            }

            @Override
            public void doFailed(String msg) {
                mBaseView.findViewById(R.id.zhibo_bar).setVisibility(View.GONE);
            }

            @Override
            public void doSuccess(String msg) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_messagenew;
    }
}
