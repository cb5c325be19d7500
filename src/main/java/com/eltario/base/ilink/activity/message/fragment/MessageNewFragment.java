/*
 * Shows the home message list, which merges app message entries with IM recent-contact sessions,
 * and runs a banner for joining an ongoing audio or video meeting. App entries arrive as a sticky
 * ServiceEvent and are stored in appMesssageData; IM sessions come from queryRecentContacts into
 * items. notifyDataSetChanged rebuilds messageBeanList, the adapter's own list, from both sources,
 * and getStickTopList then reorders it and repaints the adapter. initData registers the NIM
 * message, status, contact, team and custom-notification observers that keep items current, and
 * onDestroy removes them with the same boolean switch. Custom notifications and resumes drive the
 * meeting banner (showMeetingInfo, joinMeeting) and local schedule notifications.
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
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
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

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.android.im.contact.activity.AddFriendActivity;
import com.eltario.android.im.session.extension.WorkNotifyAttachment;
import com.eltario.android.im.team.TeamCreateHelper;
import com.eltario.android.im.team.activity.AdvancedTeamSearchActivity;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.activity.HomeSearchActivity;
import com.eltario.base.ilink.activity.home.event.FreshWorkStatusEvent;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.message.activity.MeetingManageActivity;
import com.eltario.base.ilink.activity.message.activity.MessageWaitingCenterDetailActivity;
import com.eltario.base.ilink.activity.message.activity.travalapproval.TravalApprovalActivity;
import com.eltario.base.ilink.activity.message.adapter.TitleTypeAdapter;
import com.eltario.base.ilink.activity.message.events.DeteleMssageItemEvent;
import com.eltario.base.ilink.activity.message.events.SlideDrawerEvent;
import com.eltario.base.ilink.activity.message.model.InMessageContent;
import com.eltario.base.ilink.activity.message.model.RefreshEvent;
import com.eltario.base.ilink.activity.message.views.DeletePopupMessage;
import com.eltario.base.ilink.activity.message.views.MessageSort;
import com.eltario.base.ilink.activity.schedule.activity.ScheduleDetailActivity;
import com.eltario.base.ilink.activity.todocenter.activity.TodoCenterActivity;
import com.eltario.base.ilink.commen.AppOprationHelper;
import com.eltario.base.ilink.commen.ScanQRResult;
import com.eltario.base.ilink.utils.HeadPortraitUtils;
import com.eltario.base.ilink.workbench.event.WorkBenchTodoListFreshEvent;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.IInMeetingStateEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryAllPaticipantsDetailInfoEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.QueryMeetingEntity;
import com.eltario.baseabilitysdk.cache.ContactsUsersHelper;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.constant.YUNXINConstant;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.IntervalMessageBean;
import com.eltario.baseabilitysdk.entity.notice.AcceptSchedule;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.IMEvent.MeetingNotificationEvent;
import com.eltario.baseabilitysdk.event.NetServiceEvent.ServiceEvent;
import com.eltario.baseabilitysdk.event.message.TodoNumEvent;
import com.eltario.baseabilitysdk.event.notice.NoticeEvent;
import com.eltario.baseabilitysdk.event.notice.ToScheduleEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.requestcenter.im.AVChatMeetingRequestManager;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseRefreshFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.timeutils.TimeFragment;
import com.eltario.baseabilitysdk.view.bubble.MenuItem;
import com.eltario.baseabilitysdk.view.bubble.TopRightMenu;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.recyclerview.SlideRecyclerView;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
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
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.TeamMemberAitHelper;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.LocationAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.badger.Badger;
import com.netease.nim.uikit.common.event.NeedFreshMessageListEvent;
import com.netease.nim.uikit.common.ui.dialog.CustomAlertDialog;
import com.netease.nim.uikit.common.ui.drop.DropCover;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.OnlineClient;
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
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;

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
import org.json.JSONObject;

/**
 * Besides the list screen, the ModuleProxy methods send IM messages through aitManager, inputPanel
 * and messageListPanel; each guards on aitManager where it needs it. Clicks on the fixed header
 * views all go through onClick by view id.
 */
public class MessageNewFragment extends DPBaseRefreshFragment implements ModuleProxy, View.OnClickListener {

    /**
     * Made visible by notifyDataSetChanged only when the first recent-contact query has finished
     * and no IM session is left; app entries do not count.
     */
    FrameLayout emptyBg;
    private TextView tv_content, name_tv, message_coment;
    private LinearLayout ll_todo, rl_todocenter, message_ll;
    private TextView tv_time;
    private LinearLayout lltodocenter;
    /**
     * voice_ll is the ongoing-meeting banner filled by setVoiceView; close_notice hides it and
     * also clears the stored room info.
     */
    private RelativeLayout voice_ll, close_notice;
    private TextView voice_name;

    //消息列表
    public static final int REQUEST_CODE_NORMAL = 1;
    /**
     * Request code for the advanced team option; onActivityResult pairs it with ADVANCED_GROUP and
     * also uses it for sharing a file to teams.
     */
    public static final int REQUEST_CODE_ADVANCED = 2;

    /**
     * Used both as the notification id and as the PendingIntent request code, so a new schedule
     * notice replaces the previous one instead of stacking.
     */
    public static final int SCHEDULE_NOTIFY_ID = 123;

    /**
     * Log tag for the stick-top and online-client messages.
     */
    protected static final String TAG = "MessageActivity";


    /**
     * Backing list handed to TitleTypeAdapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps showing the same list object.
     */
    private List<IntervalMessageBean> messageBeanList = new ArrayList<>();
    /**
     * App entries from the last successful ServiceEvent. notifyDataSetChanged copies them ahead of
     * the IM entries on every rebuild.
     */
    private List<IntervalMessageBean> appMesssageData = new ArrayList<>();

    private SlideRecyclerView recyclerView;
    private TitleTypeAdapter titleTypeAdapter;
    private ImageView ivSetting, iv_clockin, iv_start_meeting, iv_titlebar_right;
    private CircleImageView iv_user_portraits;
    private RecentContactAdapter adapter;
    private View rootView;

    CustomSreachViewNoImg search_view;



    /**
     * Obtained in onCreate; used by buildScheduleNotification to post schedule notices.
     */
    private NotificationManager notificationManager;

    /**
     * Becomes true once the recent-contact query succeeds. After that requestMessages returns at
     * once, and the empty view may be shown.
     */
    private boolean msgLoaded = false;
    /**
     * Set true on the first onResume; refresh() then no longer calls initTodoNum.
     */
    private boolean isFreshing = false;
    /**
     * Set when the IM login status says it will not auto-login. Each later onResume then forces
     * the logoff again.
     */
    private boolean isOutByIM = false;

    /**
     * Request code for the QR scanner started from the top-right menu.
     */
    private static final int REQ_QR_CODE = 9999;

    /**
     * Sticky and run on the main thread, so a list published before registration is still
     * delivered. On failure the old app entries are kept. The list is not redrawn here; the next
     * notifyDataSetChanged picks up the new data, and InMessageContent tells other listeners that
     * content changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onServiceEvent(ServiceEvent event) {
        if (event.isSuccess()) {
            List<IntervalMessageBean> data = event.getData();
            appMesssageData.clear();
            appMesssageData.addAll(data);
            RxBus.getInstance().post(new InMessageContent(true));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The three base-class switches are assigned before super.onCreate, so they are already in
        // place when it runs: no title bar, no pull refresh, no footer.
        ALLOW_TITLEBAR_SHOW = false;
        CAN_REFRESH = false;
        HAS_FOOTER = false;
        super.onCreate(savedInstanceState);
        // mContext is used because no view exists yet; the manager is kept for the schedule
        // notifications.
        notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Checks at creation whether the user is still in a meeting, so the banner can appear
        // before the first resume.
        setOnlineMeetingShow(true);
        setHasOptionsMenu(true);
    }


    @Override
    protected void initView() {
        // HAS_FOOTER is set again before super.initView, in case it was changed after onCreate.
        HAS_FOOTER = false;
        super.initView();
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again safely; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        tv_content = mBaseView.findViewById(R.id.tv_content);
        message_coment = mBaseView.findViewById(R.id.message_coment_tv);
        tv_time = mBaseView.findViewById(R.id.tv_time);
        message_ll = mBaseView.findViewById(R.id.message_ll);
        recyclerView = mBaseView.findViewById(R.id.msg_rv);
        voice_ll = mBaseView.findViewById(R.id.voice_ll);
        voice_name = mBaseView.findViewById(R.id.voice_name);
        close_notice = mBaseView.findViewById(R.id.close_notice_iv);
        rl_todocenter = mBaseView.findViewById(R.id.rl_todocenter);
        name_tv = mBaseView.findViewById(R.id.name_tv);
        ivSetting = mBaseView.findViewById(R.id.iv_setting);
        iv_clockin = mBaseView.findViewById(R.id.iv_clockin);
        emptyBg = mBaseView.findViewById(R.id.emptyBg);
        search_view = mBaseView.findViewById(R.id.search_view);
        llShowPart = mBaseView.findViewById(R.id.llShowPart);
        lltodocenter = mBaseView.findViewById(R.id.lltodocenter);
        ll_todo = mBaseView.findViewById(R.id.ll_todo);
        voice_ll.setVisibility(View.GONE);
        search_view.notFindFocus();

        // Built over messageBeanList itself, so later in-place changes to that list are what the
        // adapter shows.
        titleTypeAdapter = new TitleTypeAdapter(getContext(), R.layout.item_message, messageBeanList);

        // The extend button shows the settings icon and opens the same top-right menu as the
        // iv_setting view.
        setExtendButtonImage(R.mipmap.setting);
        onExtendButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTopRightMenu();
            }
        });
        setExtendButtonRLImage(R.drawable.icon_nav_video_call);
        // isShowAlarm may have been set by setRemindAlarmShow before the views existed; here the
        // stored flag is applied.
        if (isShowAlarm) {
            iv_clockin.setVisibility(View.VISIBLE);
        } else {
            iv_clockin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void listener() {
        // Header views go through onClick; the list, banner, search box and clock-in button get
        // their own listeners below.
        rl_todocenter.setOnClickListener(this);
        mBaseView.findViewById(R.id.iv_start_meeting).setOnClickListener(this);
        mBaseView.findViewById(R.id.iv_setting).setOnClickListener(this);

        mBaseView.findViewById(R.id.iv_user_portraits).setOnClickListener(this);
        mBaseView.findViewById(R.id.rl_schedule).setOnClickListener(this);

        // Logs the search action with the behavior collector first, then opens the search screen.
        search_view.setActionLisener(new CustomSreachViewNoImg.ActionLisener() {
            @Override
            public void action() {
                BehaviorRequestCenter.getInstance(getActivity());
                BehaviorRequestCenter.collectAcion("event_sys_open_query");
                jumpToActivity(HomeSearchActivity.class);
            }
        });


        // Tapping the banner first asks the server for this user's state in the meeting whose id
        // showMeetingInfo stored in launchMeetingParams. A failed request or an empty answer does
        // nothing.
        voice_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AVChatMeetingRequestManager.checkIInMeetingState(getActivity(), launchMeetingParams.getMeetingId(), true, new BaseIntnetCallBack<IInMeetingStateEntity>() {
                    @Override
                    public void doSuccessData(List<IInMeetingStateEntity> list) {
                        // Decision on the first entry: if the user is online and not in the
                        // meeting room, join; if in the room on this device, join; if in the room
                        // on another device, ask before switching devices; if not online, refresh
                        // the banner and report the meeting ended.
                        if (list != null && list.size() > 0) {
                            IInMeetingStateEntity iInMeetingStateEntity = list.get(0);
                            if (1 == iInMeetingStateEntity.getIs_online()) {
                                if (1 != iInMeetingStateEntity.getIs_in_meeting_root()) {
                                    joinMeeting(false);
                                } else {
                                    if (1 == iInMeetingStateEntity.getIs_same_device()) {
                                        joinMeeting(false);
                                    } else {
                                        DialogComponent.setDialogCustomDouble(getActivity(),
                                                getString(R.string.notice_multideviceused),
                                                getString(R.string.cancel),
                                                getString(R.string.ok), new DialogComponent.CallBackDoubleButton() {
                                                    @Override
                                                    public void doConfirm() {
                                                        // The switch request names the user and meeting; the
                                                        // join only starts after the server accepts it, and
                                                        // a failure shows a toast.
                                                        Map<String, String> params = new HashMap<>();
                                                        params.put("user_code", UserData.getInstance().getUserCode(getActivity()));
                                                        params.put("meeting_id", launchMeetingParams.getMeetingId());
                                                        AVChatMeetingRequestManager.switchingDeviceJoinMeeting(getActivity(), params, new BaseIntnetCallBack<Void>() {
                                                            @Override
                                                            public void doSuccessData(List<Void> list) {
                                                                joinMeeting(false);
                                                            }

                                                            @Override
                                                            public void doFailed(String msg) {
                                                                ToastComponent.info(getActivity(), getString(R.string.operation_failure));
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
                                }
                            } else {
                                // The meeting is over, so the banner is re-queried;
                                // showMeetingInfo hides it when no online meeting is returned.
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
        });

        close_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voice_ll.setVisibility(View.GONE);
                // Clears the room info that the meeting-invite notification stored, so a dismissed
                // invite is not restored from preferences.
                SPUtils.getInstance(getActivity()).put(YUNXINConstant.SPROOMINFO, "");
            }
        });
        LinearLayout todo_ll = (LinearLayout) mBaseView.findViewById(R.id.todo_ll);
        todo_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToActivity(MessageWaitingCenterDetailActivity.class);
            }
        });
        // IM entries open a chat by session type; other entries are app entries, routed by app
        // code.
        titleTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (((IntervalMessageBean) (adapter.getItem(position))).isIMMsg()) {
                    RecentContact recent = ((IntervalMessageBean) (adapter.getItem(position))).getImMsg();
                    // 会话类型: 未知, 点对点, 群组, 聊天室
                    if (recent.getSessionType() == SessionTypeEnum.Team) {
                        // Team lookups run inside try so a provider error cannot crash the click;
                        // a team unknown to the provider is ignored.
                        try {
                            Team team = NimUIKit.getTeamProvider().getTeamById(recent.getContactId());
                            if (team != null) {
                                // For a team the user has left, the session and its local history
                                // are removed, the delete event updates the list, and a dialog
                                // reports the team was dissolved.
                                if (team.isMyTeam()) {
                                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                                } else {
                                    NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                                    NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                                    RxBus.getInstance().postSticky(new DeteleMssageItemEvent(recent));
                                    DialogComponent.setDialogCustomSingle(getContext(), getString(R.string.dissolve), getString(R.string.iknow), null);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                        // An empty contact id is only logged; the P2P session is still started
                        // with it.
                        if (recent.getContactId() == null || "".equals(recent.getContactId())) {
                            Log.i("CONTE--", "con");
                        }
                        NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                    }else if(recent.getSessionType() == SessionTypeEnum.ChatRoom){
                        NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                    }
                } else {
                    // The same position is read from messageBeanList, the list the adapter was
                    // built with. The app code "app_cm" opens the approval screen; any other code
                    // opens the generic detail screen with the same three extras.
                    if (messageBeanList.get(position).getApp_code().equals("app_cm")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("APP_LOGO", messageBeanList.get(position).getApp_icon());
                        bundle.putString("APP_NAME", messageBeanList.get(position).getApp_name());
                        bundle.putString("APP_ID", messageBeanList.get(position).getApp_id());
                        jumpToActivity(TravalApprovalActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("APP_LOGO", messageBeanList.get(position).getApp_icon());
                        bundle.putString("APP_NAME", messageBeanList.get(position).getApp_name());
                        bundle.putString("APP_ID", messageBeanList.get(position).getApp_id());

                        jumpToActivity(MessageWaitingCenterDetailActivity.class, bundle);
                    }
                }
            }
        });


        // Only IM entries get the popup; for app entries false is returned, so the long press is
        // not consumed.
        titleTypeAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (((IntervalMessageBean) (adapter.getItem(position))).isIMMsg()) {
                    RecentContact recent = ((IntervalMessageBean) (adapter.getItem(position))).getImMsg();
                    HashMap<String, RecentContact> params = new HashMap<>();
                    params.put("delete", recent);
                    // The popup map always holds "delete" plus exactly one of "sticktop" or
                    // "cancelsticktop", chosen by the entry's current stick-top flag.
                    if (((IntervalMessageBean) (adapter.getItem(position))).isStickToped()) {
                        params.put("cancelsticktop", recent);
                    } else {
                        params.put("sticktop", recent);
                    }
                    final DeletePopupMessage deletePopupMessage = new DeletePopupMessage(getActivity(), params);
                    deletePopupMessage.showPopupWindow();
                    deletePopupMessage.setMenuClickListener(new DeletePopupMessage.IMenuClickListener() {
                        @Override
                        public void onItemClickLister(String rId, RecentContact recent) {
                            deletePopupMessage.dismiss();
                            // The popup reports the chosen key. Both stick-top keys call
                            // messageStickTop, which decides between adding and removing from the
                            // entry's own flag.
                            switch (rId) {
                                case "delete":
                                    // Removes the session on the NIM side; the sticky delete event
                                    // makes onNextNew drop it from items and rebuild.
                                    NIMClient.getService(MsgService.class).deleteRecentContact2(recent.getContactId(), recent.getSessionType());
                                    RxBus.getInstance().postSticky(new DeteleMssageItemEvent(recent));
                                    break;
                                case "sticktop":
                                    messageStickTop((IntervalMessageBean) (adapter.getItem(position)));
                                    break;
                                case "cancelsticktop":
                                    messageStickTop((IntervalMessageBean) (adapter.getItem(position)));
                                    break;
                            }
                        }
                    });
                    return true;
                }
                return false;
            }
        });

        // Opens the attendance clock-in screen; the button is only visible while isShowAlarm is
        // true.
        iv_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpToActivity(ClockInMainActivity.class);
            }
        });
    }

    /**
     * Unregisters exactly the observers and listeners that initData registered.
     */
    @Override
    public void onDestroy() {
        registerObservers(false);
        registerDropCompletedListener(false);
        registerOnlineStateChangeListener(false);
        super.onDestroy();
        // Removes every sticky EventBus event, not only ones this fragment posted, before
        // unregistering.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

        // Dispatches header clicks by view id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.iv_setting:
                showTopRightMenu();
                break;
            case R.id.iv_start_meeting:
                jumpToActivity(MeetingManageActivity.class);
                break;
            case R.id.iv_user_portraits:
                BehaviorRequestCenter.getInstance(getActivity());
                BehaviorRequestCenter.collectAcion("event_sys_open_avatar");
                // The avatar posts sticky events that ask the host to open the side drawer and
                // refresh work status.
                RxBus.getInstance().postSticky(new SlideDrawerEvent(true));
                RxBus.getInstance().postSticky(new FreshWorkStatusEvent(true));
                break;
            case R.id.rl_schedule:
                // The schedule row does not open a screen itself; it posts a sticky event for the
                // host to switch to the schedule.
                RxBus.getInstance().postSticky(new ToScheduleEvent(true));
                break;
            case R.id.rl_todocenter:
                jumpToActivity(TodoCenterActivity.class);
                break;
        }
    }


    @Override
    protected void refresh() {
        if (!isFreshing) {
            CommonRequestCenter.initTodoNum(getActivity(), false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // A kick-out seen while in the background is acted on again when the user comes back.
        if (isOutByIM) {
            AppOprationHelper.logoffConstraint(getActivity());
        }
        RxBus.getInstance().postSticky(new TodoNumEvent(true, getString(R.string.success), null));

        Log.i("ShareFilePath2:", String.valueOf(AppData.getInstance().isHaveShareFile()));
        // A file shared into the app from outside is offered for forwarding as soon as this screen
        // shows.
        if (AppData.getInstance().isHaveShareFile()) {
            findShareFile();
        }
        isFreshing = true;
        //头像设置

        if (TextUtils.isEmpty(UserData.getInstance().getPortrait(getActivity()))) {
            HeadPortraitUtils.setTextHeadPortrait(getActivity(),"", UserData.getInstance().getUserName(getContext()), mBaseView.findViewById(R.id.iv_user_portraits));
        } else {
            Glide.with(getActivity()).load(UserData.getInstance().getPortrait(getActivity())).into((CircleImageView) mBaseView.findViewById(R.id.iv_user_portraits));
        }


        // The app message list is requested with a fixed path and app id; the result is delivered
        // to onServiceEvent.
        initH5AppList();
        setOnlineMeetingShow(false);

        // Rebuilds with whatever items and app entries exist now, without a new recent-contact
        // query.
        notifyDataSetChanged();
        Log.i("ISMEEEETING", "isAVChating:" + AVChatProfile.getInstance().isAVChatting() + "---needFinish:" + TeamAVChatActivity.needFinish);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showMeetingInfo(true);
        }
    }

    @Override
    protected int getRefreshLayoutId() {
        return R.layout.fragment_messagenew;
    }

    @Override
    protected void initData() {
        showMeetingInfo(true);
        // The greeting prefix and the day icon both depend on the current time of day.
        name_tv.setText(TimeFragment.getWellcomeByTimeFragment() + UserData.getInstance().getUserName(mContext));
        ((ImageView) mBaseView.findViewById(R.id.day)).setImageDrawable(TimeFragment.getDrawableByTimeFragment(getActivity()));
        tv_content.setText(String.format(getString(R.string.todo_notification), 0));
        if (TextUtils.isEmpty(UserData.getInstance().getPortrait(getActivity()))) {
            HeadPortraitUtils.setTextHeadPortrait(getActivity(),"", UserData.getInstance().getUserName(getContext()), mBaseView.findViewById(R.id.iv_user_portraits));
        } else {
            Glide.with(getActivity()).load(UserData.getInstance().getPortrait(getActivity())).into((CircleImageView) mBaseView.findViewById(R.id.iv_user_portraits));
        }

        // Observers are registered after the first query is scheduled; updates that arrive before
        // the query returns are merged by onRecentContactChanged, then replaced when
        // onRecentContactsLoaded clears items.
        initMessageList();
        requestMessages(true);
        registerObservers(true);
        registerDropCompletedListener(true);
        registerOnlineStateChangeListener(true);
    }

    /**
     * h5外链list
     */
    private void initH5AppList() {
        ((NetServiceAbility)
                AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY))
                .getAppMessageList(getActivity(), "/ilink-msg/bus/getUserMsgType",
                        "YOUR_APP_ID",false);
    }

    /**
     * Stored so initView can apply it when setRemindAlarmShow is called before the views exist.
     */
    private boolean isShowAlarm = false;

    /**
     * 布局上闹钟
     */
    public void setRemindAlarmShow(boolean isShowAlarm) {
        // May run before initView; the flag is always stored, and the icon is changed only when it
        // exists.
        this.isShowAlarm = isShowAlarm;
        if (isShowAlarm) {
            if (iv_clockin != null) {
                iv_clockin.setVisibility(View.VISIBLE);
            }
        } else if (iv_clockin != null) {
            iv_clockin.setVisibility(View.GONE);
        }
    }

    /**
     * Dialog shared between findShareFile calls; each call fetches it again with a freshly
     * inflated layout.
     */
    DialogComponent.Share2ILinkDialog share2ILinkDialog;

    /**
     * 查询是否有分享视频文件上传
     */
    public void findShareFile() {
        // Offers the shared file for sending to a person, a team or nobody. Each choice clears the
        // have-share flag so onResume will not offer it again; only cancel also clears the path,
        // because the other two still need the file once a target is picked.
        String ShareFilePath = AppData.getInstance().getShareFilePath();
        Log.i("ShareFilePath1:", ShareFilePath);
        // The dialog is obtained even when the path is empty; it is only shown for a non-empty
        // path and when its static showing flag is false, so two resumes do not stack dialogs.
        share2ILinkDialog = DialogComponent.Share2ILinkDialog.getInstance(getActivity(), getLayoutInflater().inflate(R.layout.dialog_systemshare, null));
        if (!TextUtils.isEmpty(ShareFilePath)) {
            if (!DialogComponent.Share2ILinkDialog.isShowing) {
                share2ILinkDialog.show();
                share2ILinkDialog.setAction(new DialogComponent.Share2ILinkDialog.Share2ILinkDialogAction() {
                    @Override
                    public void share2persion() {
                        share2ILinkDialog.dismiss();
                        AppData.getInstance().setHaveShareFile(false);
                        // The picker starts at the company department (flag 1) and is told to
                        // forward one item.
                        DepartmentModel department = new DepartmentModel();
                        department.setId(UserData.getInstance().getCompany_id());
                        department.setFlag(1);
                        Intent i = new Intent(getActivity(), ContactSelectGuideActivity.class);
                        i.putExtra("obj", department);
                        i.putExtra("type", "shape_info");
                        i.putExtra("TYPE_GROUP", "IM_FORWARDONE");
                        // Started from the host activity with request code 1004, so the result
                        // goes to the activity's onActivityResult, not to this fragment's.
                        getActivity().startActivityForResult(i, 1004);

                    }

                    @Override
                    public void share2team() {
                        share2ILinkDialog.dismiss();
                        AppData.getInstance().setHaveShareFile(false);
                        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
                        option.title = getString(R.string.sleect_shape_team);
                        option.type = ContactSelectActivity.ContactSelectType.TEAM;
                        option.multi = false;
                        option.maxSelectNum = 1;
                        // Single-team selection with request code 1005, also through the host
                        // activity; the file is sent only after a team comes back.
                        NimUIKit.startContactSelector(getActivity(), option, 1005);
                    }

                    @Override
                    public void cancel() {
                        // Cancel forgets the file path as well as the flag, so nothing is left to
                        // send.
                        share2ILinkDialog.dismiss();
                        AppData.getInstance().setHaveShareFile(false);
                        AppData.getInstance().setShareFilePath("");
                    }
                });
            }
        }
    }

    private TopRightMenu mTopRightMenu;

    /**
     * 弹出顶部menu
     */
    public void showTopRightMenu() {
        // The menu holds two items in fixed order: position 0 creates a group chat, position 1
        // scans a QR code.
        mTopRightMenu = new TopRightMenu(getActivity(),0);

        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem(R.mipmap.icon_group_chat, formatMenu(getString(R.string.create_chat))));
        menuItems.add(new MenuItem(R.mipmap.scan, formatMenu(getString(R.string.scan))));

        mTopRightMenu
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                .showIcon(true)     //显示菜单图标
                .showDivider(true)  //显示分割线
                .dimBackground(true)           //背景变暗
                .needAnimationStyle(false)   //不显示动画
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position) {
                // The scan result comes back to this fragment with REQ_QR_CODE and is handled in
                // onActivityResult.
                if (position == 1) {
                    BehaviorRequestCenter.getInstance(getActivity());
                    BehaviorRequestCenter.collectAcion("event_schedule_cancel");
                    Intent intent = new Intent(getActivity(), CaptureActivity.class);
                    startActivityForResult(intent, REQ_QR_CODE);
                } else if (position == 0) {
                    // The group-chat selector caps the picks at the helper's GROUP_CHAT limit,
                    // includes the current user, and uses request code 200.
                    SelectorBuilder.Option o = new SelectorBuilder.Option();
                    o.maxSelectNum=SelectorHelper.getMaxSelectNum("GROUP_CHAT");
                    o.containMyself=true;
                    SelectorBuilder.startContactSelector(getActivity(), o, 200);
                }
            }
        })
                .showAsDropDown(ivSetting, -380, 10);
    }

    /**
     * 格式化lable，如果是字数不够五个就在其中添加全角空格作为占位
     */
    public String formatMenu(String lable) {
        // Pads the label with full-width spaces up to five characters so menu items line up.
        // Example: a two-character label gets three spaces; a label of five or more characters
        // gives a count of zero or less and is returned unchanged; null gives an empty string.
        if (lable == null) {
            return "";
        } else {
            int pauseCount = 5 - lable.length();
            for (int i = 0; i < pauseCount; i++) {
                lable += "　";
            }
            return lable;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main_activity_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        int id = item.getItemId();
        // Both team options open the same contact guide; only the request code tells
        // onActivityResult which kind to create.
        Intent intent = new Intent(getActivity(), ContactSelectGuideActivity.class);
        if (id == R.id.create_normal_team) {
            startActivityForResult(intent, REQUEST_CODE_NORMAL);
        } else if (id == R.id.create_regular_team) {
            startActivityForResult(intent, REQUEST_CODE_ADVANCED);
        } else if (id == R.id.search_advanced_team) {
            AdvancedTeamSearchActivity.start(getContext());
        } else if (id == R.id.add_buddy) {
            AddFriendActivity.start(getContext());
        }
        // The base class still sees the item after the team and friend actions are started.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch runs only for RESULT_OK and is then chosen by resultCode and request code;
        // other results are ignored.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (resultCode == ContactSelectedActivity.CONTACT_RESULT_CODE) {//创建群播返回
                ArrayList<String> accounts = (ArrayList<String>) data.getSerializableExtra("RESULT_DATA");
                String groupType = data.getStringExtra("groupType");
                // The selection singletons are reset before the empty check, so even a cancelled
                // selection leaves them clear.
                ContactSelectedList.getInstance().clear();
                OrganizationNavigator.getInstance().getLableNameList().clear();
                ContactSelectedList.getInstance().clear();
                // An empty pick shows a toast. Otherwise the team is created only when the group
                // type matches the request code, NORMAL_GROUP with the normal code or
                // ADVANCED_GROUP with the advanced code; any other pair creates nothing.
                if (accounts == null || accounts.isEmpty()) {
                    ToastHelper.showToast(getActivity(), getString(R.string.sleect_least_one));
                    return;
                } else {
                    // 从通讯录里面选择
                    if (requestCode == REQUEST_CODE_NORMAL && groupType.equals("NORMAL_GROUP")) {
                        TeamCreateHelper.createNormalTeam(getActivity(), accounts, false, null);
                    } else if (requestCode == REQUEST_CODE_ADVANCED && groupType.equals("ADVANCED_GROUP")) {
                        TeamCreateHelper.createAdvancedTeam(getActivity(), accounts);
                    }
                }
            } else if (requestCode == REQ_QR_CODE) { //二维码扫描结果
                // The scanner returns the text under "barCode", and ScanQRResult decides what to
                // do with it; no data gives a toast.
                if (data != null) {
                    String scanResultStr = data.getExtras().getString("barCode");
                    ScanQRResult.scanQRResultFor(getActivity(), scanResultStr);
                } else {
                    ToastComponent.info(getActivity(), getString(R.string.scan_nulldata));
                }
            } else if (requestCode == REQUEST_CODE_NORMAL && resultCode == ContactSelectedActivity.CONTACT_RESULT_CODE) {
                // For this branch the selection is only checked for emptiness; nothing is created
                // or sent.
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                if (CommonUtil.isEmpty(selected)) return;
            } else if (requestCode == REQUEST_CODE_ADVANCED) {
                // Results for the advanced code that reach this branch are treated as team ids and
                // get the shared image.
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                if (CommonUtil.isEmpty(selected)) return;
                sendShareFile2(selected, SessionTypeEnum.Team);
            }
        }
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        // Same team creation as in onActivityResult, but chosen only by the event's group type:
        // NORMAL_GROUP makes a normal team, ADVANCED_GROUP an advanced one.
        if (event instanceof SelectUsersForCreateGroupEvent) {//通信录发起群聊
            SelectUsersForCreateGroupEvent event2 = (SelectUsersForCreateGroupEvent) event;
            ArrayList<String> accounts = event2.getSelectedAccounts();
            ContactSelectedList.getInstance().clear();
            OrganizationNavigator.getInstance().getLableNameList().clear();
            ContactSelectedList.getInstance().clear();
            // 从通讯录里面选择
            if (accounts == null || accounts.isEmpty()) {
                ToastHelper.showToast(getActivity(), getString(R.string.sleect_least_one));
                return;
            } else {
                // 从通讯录里面选择
                if (event2.getGroupType().equals("NORMAL_GROUP")) {
                    TeamCreateHelper.createNormalTeam(getActivity(), accounts, false, null);
                } else if (event2.getGroupType().equals("ADVANCED_GROUP")) {
                    TeamCreateHelper.createAdvancedTeam(getActivity(), accounts);
                }
            }
        } else if (event instanceof DeteleMssageItemEvent) {
            // Every item whose contact id matches is removed, whatever its session type. The list
            // is rebuilt at once, and the unread recount is posted to run later.
            DeteleMssageItemEvent deleteMsg = (DeteleMssageItemEvent) event;
            //list删除
            for (Iterator<RecentContact> iterator = items.iterator(); iterator.hasNext(); ) {
                RecentContact recentContact = iterator.next();
                if (recentContact.getContactId().equals(deleteMsg.getIntervalMessageBean().getContactId())) {
                    iterator.remove();
                }
            }
            notifyDataSetChanged();
            titleTypeAdapter.notifyDataSetChanged();
            // Posting the refresh lets the current event finish first; refreshMessages(true) also
            // updates the badge.
            postRunnable(new Runnable() {
                @Override
                public void run() {
                    refreshMessages(true);
                }
            });
        } else if (event instanceof MeetingNotificationEvent) {
            // A meeting notification re-queries the banner with isHistory false, so a found
            // meeting is joined at once.
            MeetingNotificationEvent event1 = (MeetingNotificationEvent) event;
            if (event1.isShowMeeting()) {
                showMeetingInfo(false);
                Log.i("SHOWINFO:", "SHOWINFO");
            }
        } else if (event instanceof NeedFreshMessageListEvent) {
            // The sticky event is removed so it is handled once. The app list is asked for again;
            // requestMessages adds nothing once msgLoaded is true.
            NeedFreshMessageListEvent event2 = (NeedFreshMessageListEvent) event;
            if (event2.isSuccess()) {
                RxBus.getInstance().removeStickyEvent(NeedFreshMessageListEvent.class);
                initH5AppList();
                requestMessages(true);
            }
        } else if (event instanceof SharePicEvent) {//分享消息
            // The share-picture event carries account ids, and the shared file goes to each of
            // them as a P2P image.
            SharePicEvent event1 = (SharePicEvent) event;
            ArrayList<String> accounts = (ArrayList<String>) event1.getValuse();
            if (accounts != null) {
                sendShareFile2(accounts, SessionTypeEnum.P2P);
            }
        }
    }

    private void initMessageList() {
        // Fresh model objects; cached holds at most a few entries during a red-dot drag, so the
        // initial capacity is small.
        items = new ArrayList<>();
        cached = new HashMap<>(3);

        // The callback must exist before it is handed to the adapter.
        initCallBack();

        titleTypeAdapter.setCallback(callback);
        recyclerView.setAdapter(titleTypeAdapter);
        // Kept in a field because scrolled() reads the first visible row from it.
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is turned off, so the list does not drive a parent's nested scroll.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Adds an elastic over-scroll effect at both ends of the vertical list.
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);


    }

    /**
     * Sends the shared file as one image message to each account in the given session type, with
     * one toast per result. A missing file sends nothing and leaves the path set.
     */
    public void sendShareFile2(ArrayList<String> accounts, SessionTypeEnum ste) {
        // The File object is built before the loop, so clearing the path on the first pass does
        // not change what later accounts receive.
        File file = new File(AppData.getInstance().getShareFilePath());
        if (file.exists()) {
            for (String account : accounts) {
                AppData.getInstance().setShareFilePath("");
                // Each account gets its own message, using the file name as the display name.
                IMMessage message = MessageBuilder.createImageMessage(account, ste, file, file.getName());
                NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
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
     * ***************************** 消息收发 **********************************
     */

    // 当前会话类型:聊天室或单聊或群聊
    protected SessionTypeEnum sessionType;

    // model
    private List<RecentContact> items;
    /**
     * Holds the query result between the callback in requestMessages and onRecentContactsLoaded,
     * which moves it into items and sets it back to null.
     */
    private List<RecentContact> loadedRecents;
    /**
     * Keyed by contact id, so only the newest update per contact survives until the drag ends.
     */
    private Map<String, RecentContact> cached; // 拖拽红点期间缓存的数据

    // view
    private LinearLayoutManager linearLayoutManager;
    /**
     * Created by initCallBack unless setCallback already supplied one; notified of loads and
     * unread totals.
     */
    private RecentContactsCallback callback;

    /**
     * Input and list panels used by the ModuleProxy methods; messageListPanel is refreshed after a
     * blacklisted send.
     */
    protected InputPanel inputPanel;
    protected MessageListPanelEx messageListPanel;
    private SessionCustomization customization;
    protected AitManager aitManager;

    /**
     * Account used by isChatWithRobot to decide whether the current chat is with a robot.
     */
    protected String sessionId;

    /**
     * Meeting room id set by an invite notification or by showMeetingInfo; joinMeeting does
     * nothing while it is empty.
     */
    protected String roomId = "";
    protected String roomName = "";
    protected String fromAccount = "";
    protected String emcee = "";
    /**
     * Filled by showMeetingInfo and read by the banner click and joinMeeting; it outlives single
     * requests.
     */
    private LaunchMeetingParams launchMeetingParams = new LaunchMeetingParams();
    /**
     * Numeric media type: the invite stores MEDIATYPE here (1 gives AUDIO, 2 gives VIDEO), and
     * joinMeeting overwrites it from the meeting detail.
     */
    int avchattype = AVChatType.VIDEO.getValue();
    private String comingUserName = "";
    private String comingUserHeadImg = "";

    /**
     * 初始化回调，用于在点击、长按消息等操作时通知外面
     */
    private void initCallBack() {
        // Returns early when a callback already exists, so one set through setCallback beforehand
        // is kept.
        if (callback != null) {
            return;
        }

        // Only onItemClick and the digest methods do anything; the load and unread hooks are
        // empty.
        callback = new RecentContactsCallback() {

            @Override
            public void onRecentContactsLoaded() {

            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            // Opens a team or P2P chat by session type; unlike the adapter's item click, team
            // membership is not checked here.
            @Override
            public void onItemClick(RecentContact recent) {
                // 会话类型: 未知, 点对点, 群组, 聊天室
                if (recent.getSessionType() == SessionTypeEnum.Team) {
                    NimUIKit.startTeamSession(getActivity(), recent.getContactId());
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    if (recent.getContactId() == null || "".equals(recent.getContactId())) {
                        Log.i("CONTE--", "con");
                    }
                    NimUIKit.startP2PSession(getActivity(), recent.getContactId());
                }
            }

            // Null here means no custom digest for attachments.
            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment msgAttachment) {
                return null;
            }

            // Null here means no custom digest for tip messages.
            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return null;
            }
        };
    }

    /**
     * Created once in registerUserInfoObserver and reused, so unregistering removes the same
     * instance.
     */
    private UserInfoObserver userInfoObserver;

    // register observer
    private Observer<List<IMMessage>> messageReceiverObserver = new Observer<List<IMMessage>>() {
        // Collects only @-mentions from incoming messages, grouped by session id;
        // onRecentContactChanged applies them to team sessions and then clears the whole map.
        @Override
        public void onEvent(List<IMMessage> imMessages) {
            // A null batch is ignored; messages that are not @-mentions are skipped.
            if (imMessages != null) {
                for (IMMessage imMessage : imMessages) {
                    if (!TeamMemberAitHelper.isAitMessage(imMessage)) {
                        continue;
                    }

                    // A set per session keeps repeated delivery of the same message from being
                    // counted twice.
                    Set<IMMessage> cacheSet = cacheMessages.get(imMessage.getSessionId());
                    if (cacheSet == null) {
                        cacheSet = new HashSet<>();
                        cacheMessages.put(imMessage.getSessionId(), cacheSet);
                    }

                    cacheSet.add(imMessage);
                }
            }
        }
    };

    /**
     * Session updates from NIM. While a red dot is being dragged the list must not change under
     * the finger, so updates go to cached and are applied when the drag ends.
     */
    Observer<List<RecentContact>> messageObserver =
            new Observer<List<RecentContact>>() {
                @Override
                public void onEvent(List<RecentContact> recentContacts) {
                    // isTouchable being false means a drag is in progress.
                    if (!DropManager.getInstance().isTouchable()) {
                        // 正在拖拽红点,缓存数据
                        for (RecentContact r : recentContacts) {
                            cached.put(r.getContactId(), r);
                        }
                        return;
                    }
                    // Outside a drag the changes are merged into items right away.
                    onRecentContactChanged(recentContacts);
                }
            };

    /**
     * Parses the notification content as JSON. NOTIFICATIONTYPE payloads handle meeting invites,
     * dissolved teams and ended meetings; notice_type payloads handle schedule notices. Any parse
     * failure drops the whole notification in the outer catch.
     */
    Observer<CustomNotification> customNotificationObserver =
            new Observer<CustomNotification>() {
                @Override
                public void onEvent(CustomNotification customNotification) {
                    // The raw content is logged before parsing.
                    Log.i("CustomNotificationOber:", customNotification.getContent().toString());
                    final JSONObject json;
                    try {

                        // Content that is not valid JSON throws here and ends in the outer catch.
                        json = new JSONObject(customNotification.getContent());
                        String account = customNotification.getFromAccount();
                        // Meeting and team notifications carry NOTIFICATIONTYPE; schedule notices
                        // use notice_type instead.
                        if (json.has("NOTIFICATIONTYPE")) {
                            String roomId = "";
                            final int type = json.getInt("NOTIFICATIONTYPE");
                            // An invite while already in an AV chat only marks the user busy in
                            // that meeting and stops.
                            if (NOTIFICATIONkey.NotificationType.MEETING_INVITE.getValue() == type)

                            {
                                if (AVChatProfile.getInstance().isAVChatting()) {
                                    if (json.getString("MEETINGID") != null) {
                                        updateMeetingBusy(json.getString("MEETINGID"), AVChatKit.getUid());
                                    }
                                    return;
                                }
                                // The local roomId shadows the field, so the field is set through
                                // MessageNewFragment.this further down.
                                roomId = json.getString("ROOMID");
                                avchattype = json.getInt("MEDIATYPE");
                                json.getJSONArray("MEMBERS");
                                MeetingContact.getInstance().setEmcee(json.getString("EMCEEACCOUNT"));
                                ContactLocalMeeting.getInstance().setTeamName(json.getString("MEETINGNAME"));
                                MeetingContact.getInstance().setMeetingName(json.getString("MEETINGNAME"));
                                if (avchattype == 1) {
                                    ContactLocalMeeting.getInstance().setAvChatType(AVChatType.AUDIO);
                                } else if (avchattype == 2) {
                                    ContactLocalMeeting.getInstance().setAvChatType(AVChatType.VIDEO);
                                }
                                // The invite's room, name, sender and emcee go into fields and
                                // singletons before the banner query uses them.
                                MessageNewFragment.this.roomId = roomId;
                                roomName = json.getString("MEETINGNAME");
                                fromAccount = customNotification.getFromAccount();
                                emcee = json.getString("EMCEEACCOUNT");
                                JSONObject meetingObj = new JSONObject();
                                meetingObj.put("roomid", MessageNewFragment.this.roomId);
                                meetingObj.put("comingmeetingname", MeetingContact.getInstance().getComingMeetingName());
                                meetingObj.put("avchattype", avchattype);
                                meetingObj.put("fromAccount", fromAccount);
                                meetingObj.put("comingAccount", account);
                                // Room id, caller name, media type and both accounts are stored as
                                // JSON so the invite survives restarts; closing the banner erases
                                // it.
                                SPUtils.getInstance(getActivity()).put(YUNXINConstant.SPROOMINFO, meetingObj.toString());
                                showMeetingInfo(false);
                            }

                            // Runs for every NOTIFICATIONTYPE, including the invite just handled:
                            // when a current meeting id is known and this notification names
                            // another meeting, the rest is skipped.
                            if (MeetingContact.getInstance().getMeetingID() != null && !MeetingContact.getInstance().getMeetingID().equals(json.getString("MEETINGID"))) {
                                return;
                            }

                            // A dissolved team drops its session from NIM, local history, items
                            // and the adapter; a refresh recounts afterwards.
                            if (NOTIFICATIONkey.NotificationType.DISSOLVE_NORMAL_TEAM.getValue() == type) {
                                roomId = json.getString("ROOMID");
                                String teamId = json.getString("TEAMID");
                                // Stops at the first entry whose session id matches the team id,
                                // since the adapter list has just been changed.
                                for (IntervalMessageBean intervalMessageBean :
                                        messageBeanList) {
                                    RecentContact itemRecentContact = intervalMessageBean.getImMsg();
                                    if (itemRecentContact != null && itemRecentContact.getContactId().equals(teamId)) {
                                        NIMClient.getService(MsgService.class).deleteRecentContact(itemRecentContact);
                                        NIMClient.getService(MsgService.class).clearChattingHistory(itemRecentContact.getContactId(), itemRecentContact.getSessionType(), false);
                                        items.remove(itemRecentContact);
                                        // The adapter removes by position in its data, which is
                                        // messageBeanList.
                                        titleTypeAdapter.remove(titleTypeAdapter.getData().indexOf(intervalMessageBean));
                                        titleTypeAdapter.notifyItemChanged(titleTypeAdapter.getData().indexOf(intervalMessageBean));
                                        break;
                                    }
                                }
                                // The recount is posted so it runs after this handler returns.
                                postRunnable(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshMessages(true);
                                    }
                                });
                            } else if (NOTIFICATIONkey.NotificationType.ENDING_MEETING.getValue() == type) {
                                // An ended meeting clears the shared notification state and room
                                // fields and hides the banner.
                                CommonNotificaitonModule.getInstance().clear();
                                MessageNewFragment.this.roomId = "";
                                roomName = "";
                                voice_ll.setVisibility(View.GONE);
                            }
                        } else if (json.has("notice_type")) {
                            // Any schedule notice first tells other screens that content changed
                            // and asks them to refresh, before the payload is read.
                            RxBus.getInstance().post(new InMessageContent(true));
                            RxBus.getInstance().post(new RefreshEvent(true));
                            // Missing title or type fields leave empty strings; an empty type
                            // falls to the default case and builds no notification.
                            final AcceptSchedule acceptSchedule = new AcceptSchedule();
                            String notice_title = "";
                            String notice_type = "";
                            try {
                                notice_title = json.getString("notice_title");
                                notice_type = json.getString("notice_type");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            acceptSchedule.setNotice_title(notice_title);
                            // "schedule_accept" builds the notification even when ext_parameters
                            // cannot be read; "schedule_remind" builds it only after every field
                            // was read.
                            switch (notice_type) {
                                case "schedule_accept":
                                    try {
                                        JSONObject extInfo = json.getJSONObject("ext_parameters");
                                        acceptSchedule.setAddress(extInfo.getString("address"));
                                        acceptSchedule.setStart_time(extInfo.getString("start_time"));
                                        acceptSchedule.setEnd_time(extInfo.getString("end_time"));
                                        acceptSchedule.setP_id(extInfo.getString("p_id"));
                                        acceptSchedule.setTitle(extInfo.getString("schedule_title"));
                                        acceptSchedule.setOpertype(extInfo.getString("opertype"));
                                        acceptSchedule.setSchedule_flag(extInfo.getInt("schedule_flag"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Posted after the fields are filled; the sticky NoticeEvent
                                    // carries the schedule and the current foreground activity.
                                    buildScheduleNotification(acceptSchedule);
                                    RxBus.getInstance().postSticky(new NoticeEvent(true, BaseApplication.mCurrentActivity.get(), acceptSchedule));
                                    break;
                                case "schedule_remind":
                                    try {
                                        JSONObject extInfo = json.getJSONObject("ext_parameters");
                                        acceptSchedule.setAddress(extInfo.getString("address"));
                                        acceptSchedule.setStart_time(extInfo.getString("start_time"));
                                        acceptSchedule.setEnd_time(extInfo.getString("end_time"));
                                        acceptSchedule.setP_id(extInfo.getString("p_id"));
                                        acceptSchedule.setTitle(extInfo.getString("schedule_title"));
                                        acceptSchedule.setOpertype(extInfo.getString("opertype"));
                                        acceptSchedule.setSchedule_flag(extInfo.getInt("schedule_flag"));
                                        // Inside the try, so a missing field in a reminder skips
                                        // the notification but still posts the NoticeEvent.
                                        buildScheduleNotification(acceptSchedule);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    RxBus.getInstance().postSticky(new NoticeEvent(true, BaseApplication.mCurrentActivity.get(), acceptSchedule));
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

    /**
     * Called when a red-dot drag ends; explosive means the dot was dropped away to clear it.
     */
    DropCover.IDropCompletedListener dropCompletedListener =
            new DropCover.IDropCompletedListener() {
                @Override
                public void onCompleted(Object id, boolean explosive) {
                    // Nothing was cached during the drag, so there is nothing to apply.
                    if (cached == null || cached.isEmpty()) {
                        return;
                    }
                    // Exploding one contact's dot drops only that contact's cached update;
                    // exploding the total, id "0", drops all of them.
                    if (explosive) {
                        if (id instanceof RecentContact) {
                            RecentContact r = (RecentContact) id;
                            cached.remove(r.getContactId()); // 只移除内存数据
                        } else if (id instanceof String
                                && ((String) id).contentEquals("0")) {
                            // Only the in-memory cache is cleared here.
                            cached.clear(); // 清空未读
                        }
                    }

                    // 缓存处理完毕
                    if (!cached.isEmpty()) {
                        // The remaining updates are applied as one batch. Example: A and B were
                        // cached and A's dot was exploded, so only B reaches
                        // onRecentContactChanged.
                        List<RecentContact> rs = new ArrayList<RecentContact>(cached.size());
                        rs.addAll(cached.values());
                        cached.clear();
                        onRecentContactChanged(rs);
                    }
                }
            };

    /**
     * A message status change is matched by uuid to the session whose latest message it is; other
     * messages are ignored.
     */
    Observer<IMMessage> statusObserver =
            new Observer<IMMessage>() {
                @Override
                public void onEvent(IMMessage message) {
                    // getItemIndex returns -1 for no match, which the range check drops.
                    int index = getItemIndex(message.getUuid());
                    if (index >= 0 && index < items.size()) {
                        RecentContact item = items.get(index);
                        item.setMsgStatus(message.getStatus());
                        try {
                            // The displayed row is found again by latest-message id in
                            // messageBeanList, because its positions differ from items (app
                            // entries come first and stick-top reorders).
                            for (int i = 0; i < messageBeanList.size(); i++) {
                                RecentContact row = messageBeanList.get(i).getImMsg();
                                if (row != null && TextUtils.equals(row.getRecentMessageId(), message.getUuid())) {
                                    refreshViewHolderByIndex(i);
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            };

    /**
     * A deleted session is removed from items and the list rebuilt; a null argument clears every
     * session and both lists.
     */
    Observer<RecentContact> deleteObserver =
            new Observer<RecentContact>() {
                @Override
                public void onEvent(RecentContact recentContact) {
                    // Non-null means a single session, matched by both contact id and session
                    // type.
                    if (recentContact != null) {
                        for (RecentContact item : items) {
                            if (TextUtils.equals(item.getContactId(), recentContact.getContactId()) && item.getSessionType() == recentContact.getSessionType()) {
                                // The loop stops right after removing, since the next step of a
                                // for-each over a changed ArrayList would throw
                                // ConcurrentModificationException.
                                items.remove(item);
                                refreshMessages(true);
                                break;
                            }
                        }
                    } else {
                        // Both lists are emptied before refreshMessages rebuilds them from the now
                        // empty items.
                        items.clear();
                        messageBeanList.clear();
                        refreshMessages(true);
                    }
                }
            };
    /**
     * Team name or member changes only repaint rows; items are not changed.
     */
    TeamDataChangedObserver teamDataChangedObserver = new TeamDataChangedObserver() {
        @Override
        public void onUpdateTeams(List<Team> teams) {
            titleTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeam(Team team) {
        }
    };

    /**
     * Member updates also just repaint, so names on team rows stay current.
     */
    TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
        @Override
        public void onUpdateTeamMember(List<TeamMember> members) {
            titleTypeAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRemoveTeamMember(List<TeamMember> member) {
        }
    };
    /**
     * Friend and blacklist changes rebuild the list with unreadChanged false, so the badge is not
     * recounted.
     */
    ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(final List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onDeletedFriends(final List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onAddUserToBlackList(final List<String> accounts) {
            refreshMessages(false);
        }

        @Override
        public void onRemoveUserFromBlackList(final List<String> accounts) {
            refreshMessages(false);
        }
    };


    Observer<List<IMMessage>> incomingMessageObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            RxBus.getInstance().postSticky(new TodoNumEvent(true, getString(R.string.success), null));
            boolean flag = false;
            for (IMMessage message : messages) {
                try {
                    if (message.getAttachment() != null) {
                        if (message.getAttachment() instanceof WorkNotifyAttachment) {
                            if (((WorkNotifyAttachment) message.getAttachment()).getUserType() == 1) {
                                flag = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Posted once per batch, however many messages matched.
            if (flag) {
                RxBus.getInstance().postSticky(new WorkBenchTodoListFreshEvent(true));
            }
            // Rebuilds the list unless the batch is empty.
            onMessageIncoming(messages);
        }
    };

    /**
     * Read receipts mark every IM row of the receipt's session as read; there is no break, so
     * duplicate rows are all updated.
     */
    private Observer<List<MessageReceipt>> messageReceiptObserver =
            new Observer<List<MessageReceipt>>() {
                @Override
                public void onEvent(List<MessageReceipt> messageReceipts) {
                    for (MessageReceipt messageReceipt : messageReceipts) {
                        for (int i = 0; i < messageBeanList.size(); i++) {
                            IntervalMessageBean intervalMessageBean = messageBeanList.get(i);
                            if (intervalMessageBean.isIMMsg()) {
                                // Matches the receipt's session id with the row's contact id; app
                                // rows were skipped by the isIMMsg check.
                                if (intervalMessageBean.getImMsg().getContactId().equals(messageReceipt.getSessionId())) {
                                    intervalMessageBean.getImMsg().setMsgStatus(MsgStatusEnum.read);
                                    titleTypeAdapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                }
            };

    /**
     * Latest list of the account's other online clients; null or empty when none.
     */
    private List<OnlineClient> onlineClients;

    /**
     * Stores the clients and logs each client's type and tag; nothing else uses them here.
     */
    Observer<List<OnlineClient>> clientsObserver =
            new Observer<List<OnlineClient>>() {
                @Override
                public void onEvent(List<OnlineClient> onlineClients) {
                    MessageNewFragment.this.onlineClients = onlineClients;
                    if (onlineClients != null && onlineClients.size() != 0) {
                        OnlineClient client = onlineClients.get(0);
                        for (OnlineClient c : onlineClients) {
                            Log.d(TAG, "type : " + c.getClientType() + " , customTag : " + c.getCustomTag());
                        }
                        client.getClientType();
                    }
                }
            };

    /**
     * When the login status says it will not log in again by itself, the user is told and logged
     * off at once, and isOutByIM repeats this on the next resume.
     */
    Observer<StatusCode> userStatusObserver =
            new Observer<StatusCode>() {
                @Override
                public void onEvent(StatusCode code) {
                    if (code.wontAutoLogin()) {
                        isOutByIM = true;
                        ToastComponent.info(getActivity(), getString(R.string.others_online_kic));
                        AppOprationHelper.logoffConstraint(getActivity());
                    }
                }
            };

    /**
     * A mute change repaints each IM row whose contact id equals the changed account.
     */
    Observer<MuteListChangedNotify> p2pSettingChanged =
            new Observer<MuteListChangedNotify>() {
                @Override
                public void onEvent(MuteListChangedNotify muteListChangedNotify) {
                    // Both the adapter and its data are checked because the SDK may call before
                    // initView.
                    if (titleTypeAdapter != null && titleTypeAdapter.getData() != null) {
                        for (IntervalMessageBean intervalMessageBean :
                                titleTypeAdapter.getData()) {
                            if (intervalMessageBean.isIMMsg()) {
                                if (intervalMessageBean.getImMsg().getContactId().equals(muteListChangedNotify.getAccount())) {
                                    int index = titleTypeAdapter.getData().indexOf(intervalMessageBean);
                                    titleTypeAdapter.notifyItemChanged(index);
                                }
                            }
                        }
                    }

                }
            };

    /**
     * 在线状态变化时刷新列表
     */
    OnlineStateChangeObserver onlineStateChangeObserver = new OnlineStateChangeObserver() {
        // Online states can be part of the row display, so any change rebuilds the whole list.
        @Override
        public void onlineStateChange(Set<String> accounts) {
            notifyDataSetChanged();
        }
    };

    /**
     * *********************** 收发消息，处理状态变化 **********************
     */
    private Map<String, Set<IMMessage>> cacheMessages = new HashMap<>();

    /**
     * Registration and removal are skipped when online state is turned off in the UI kit options.
     */
    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
// 如果要显示对方在线状态，注册该观察者
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateChangeObserver, register);
    }

    /**
     * Long-press menu for one session with three items: delete the session and its history, toggle
     * stick-top through tag bit 1, and delete the roaming session on the server.
     */
    private void showLongClickMenu(final RecentContact recent, final int position) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setTitle(UserInfoHelper.getUserTitleName(recent.getContactId(), recent.getSessionType()));

        // 删除会话，删除后，消息历史被一起删除
        alertDialog.addItem(getString(R.string.main_msg_list_delete_chatting), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                // Deleting also clears local history, then removes the row from the adapter and
                // posts a recount.
                NIMClient.getService(MsgService.class).deleteRecentContact(recent);
                NIMClient.getService(MsgService.class).clearChattingHistory(recent.getContactId(), recent.getSessionType());
                titleTypeAdapter.remove(position);
                postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        refreshMessages(true);
                    }
                });
            }
        });

        // 置顶
        boolean isTop = CommonUtil.isTagSet(recent, 1L);
        // The label is chosen from the tag when the menu opens; the click re-reads the tag, so it
        // toggles from the current value.
        alertDialog.addItem(!isTop ? getString(R.string.main_msg_list_sticky_on_top) : getString(R.string.main_msg_list_clear_sticky_on_top), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                // Toggles bit 1 of the session tag, saves the session and rebuilds without
                // recounting unread.
                if (CommonUtil.isTagSet(recent, 1L)) {
                    CommonUtil.removeTag(recent, 1L);
                } else {
                    CommonUtil.addTag(recent, 1L);
                }
                NIMClient.getService(MsgService.class).updateRecent(recent);
                refreshMessages(false);
            }
        });

        // Removes the session from the server roaming list; the toasts report the outcome, and an
        // exception is silent.
        alertDialog.addItem(getString(R.string.delete_chat), new CustomAlertDialog.onSeparateItemClickListener() {
            @Override
            public void onClick() {
                NIMClient.getService(MsgService.class).deleteRoamingRecentContact(recent.getContactId(), recent.getSessionType()).setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        ToastHelper.showToast(getActivity(), "delete success");
                    }

                    @Override
                    public void onFailed(int code) {
                        ToastHelper.showToast(getActivity(), "delete failed, code:" + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
            }
        });

        alertDialog.show();
    }

    /**
     * 请求最近联系人列表
     */
    private void requestMessages(boolean delay) {
        // Only the first successful query loads sessions; later calls return here.
        if (msgLoaded) {
            return;
        }

        // With delay true the query waits 150 ms, otherwise it is posted with no delay.
        getHandler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Checked again because another query may have finished while this one waited.
                if (msgLoaded) {
                    return;
                }

                // A failed query or a null list returns without setting msgLoaded, so a later call
                // can try again.
                NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        if (code != ResponseCode.RES_SUCCESS || recents == null) {
                            return;
                        }
                        loadedRecents = recents;
                        // Team sessions whose team is unknown to the local provider are dropped;
                        // the rest are scanned for unread @-mentions.
                        for (Iterator<RecentContact> iterator = loadedRecents.iterator(); iterator.hasNext(); ) {
                            RecentContact itemRecentContact = iterator.next();
                            if (itemRecentContact.getSessionType() == SessionTypeEnum.Team) {
                                if (NimUIKit.getTeamProvider().getTeamById(itemRecentContact.getContactId()) == null) {
                                    iterator.remove();
                                    continue;
                                }
                                updateOfflineContactAited(itemRecentContact);
                            }
                        }

                        // msgLoaded is set before the list is filled, so the empty view can show
                        // for an empty result.
                        msgLoaded = true;
                        // Fills the list only while the fragment is attached; a detached fragment
                        // keeps loadedRecents for later.
                        if (isAdded()) {
                            onRecentContactsLoaded();
                        }
                    }
                });

            }
        }, delay ? 150 : 0);

    }

    /**
     * 加载、清空、更新会话列表
     */
    private void onRecentContactsLoaded() {
        // Replaces items with the loaded sessions and sets loadedRecents to null so they are moved
        // only once.
        items.clear();
        messageBeanList.clear();
        if (loadedRecents != null) {
            items.addAll(loadedRecents);
            loadedRecents = null;
        }
        refreshMessages(true);
        if (callback != null) {
            callback.onRecentContactsLoaded();
        }
    }

    /**
     * Removes team sessions the user is no longer part of, then chat-room sessions, then rebuilds.
     * With unreadChanged true it also sums unread counts for the callback and launcher badge.
     * Example: unread 2, 0 and 5 give a badge of 7.
     */
    private void refreshMessages(boolean unreadChanged) {
        // Removal goes through the iterator to avoid ConcurrentModificationException.
        for (Iterator<RecentContact> iterator = items.iterator(); iterator.hasNext(); ) {
            RecentContact itemRecentContact = iterator.next();
            if (itemRecentContact.getSessionType() == SessionTypeEnum.Team) {
                Team team = NimUIKit.getTeamProvider().getTeamById(itemRecentContact.getContactId());
                if (team == null || !team.isMyTeam()) {
                    iterator.remove();
                }
            }
        }

        // Chat-room sessions never reach the list, whatever their source.
        filter(items);
        sortRecentContacts(items);

        // Rebuilds messageBeanList and repaints before the unread total is worked out.
        notifyDataSetChanged();

        if (unreadChanged) {
            // 累加每个最近联系人的未读
            int unreadNum = 0;
            for (RecentContact r : items) {
                unreadNum += r.getUnreadCount();
            }

            if (callback != null) {
                callback.onUnreadCountChange(unreadNum);
            }
            // The launcher badge gets the same sum as the callback.
            Badger.updateBadgerCount(unreadNum);
        }
    }

    private void sortRecentContacts(List<RecentContact> list) {
        if (list.size() == 0) {
            return;
        }
    }

    /**
     * Drops every chat-room session in place through the iterator.
     */
    private void filter(List<RecentContact> items) {
        for (Iterator<RecentContact> iterator = items.iterator(); iterator.hasNext(); ) {
            RecentContact itemRecentContact = iterator.next();
            if (itemRecentContact.getSessionType() == SessionTypeEnum.ChatRoom) {
                iterator.remove();
            }
        }
    }

    /**
     * Rebuilds the shown list in a fixed order: app entries first, then IM sessions sorted by
     * MessageSort and converted to entries, then stick-top reordering.
     */
    private void notifyDataSetChanged() {
        messageBeanList.clear();
        messageBeanList.addAll(appMesssageData);
        // items itself is reordered, so later index lookups such as getItemIndex see the sorted
        // order.
        MessageSort.sortMessageList(items);
        messageBeanList.addAll(IMManage.imMsg2AppMsg(items));
        // Besides reordering, getStickTopList is what calls notifyDataSetChanged on the adapter.
        getStickTopList();
        // The empty view depends only on IM sessions and on the first query having finished.
        boolean empty = items.isEmpty() && msgLoaded;
        emptyBg.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * One switch registers and unregisters the same set, so initData and onDestroy stay matched.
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
        // Read receipts are observed only when the UI kit options ask for receipt handling.
        if (NimUIKitImpl.getOptions().shouldHandleReceipt) {
            service.observeMessageReceipt(messageReceiptObserver, register);
        }
        registerTeamUpdateObserver(register);
        registerTeamMemberUpdateObserver(register);
        NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
        // The user-info observer is created lazily, so it has its own register and unregister
        // path.
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }
    }

    /**
     * Team data changes only repaint through teamDataChangedObserver.
     */
    private void registerTeamUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(teamDataChangedObserver, register);
    }

    private void registerTeamMemberUpdateObserver(boolean register) {
        NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver, register);
    }

    /**
     * The drop listener is added to or removed from the DropManager singleton.
     */
    private void registerDropCompletedListener(boolean register) {
        if (register) {
            DropManager.getInstance().addDropCompletedListener(dropCompletedListener);
        } else {
            DropManager.getInstance().removeDropCompletedListener(dropCompletedListener);
        }
    }

    /**
     * Orders IM entries with tag bit 0 set first, then newer before older. If either entry has no
     * IM session the two compare equal. Example: times 200 and 100 give a difference of 100, which
     * returns -1, so 200 comes first.
     */
    private static Comparator<IntervalMessageBean> comp = (o1, o2) -> {
        // cannot be completely consistent with compareTo
        // so just check null.
        RecentContact recent1 = o1.getImMsg();
        RecentContact recent2 = o2.getImMsg();
        if (recent1 == null || recent2 == null) {
            return 0;
        }

        // Only the lowest tag bit is kept, so the other tag bits do not change the order.
        long tag1 = (o1.getImMsg().getTag() & 0x0000000000000001);
        long tag2 = (o2.getImMsg().getTag() & 0x0000000000000001);
        if (tag1 != tag2) {
            return tag1 > tag2 ? -1 : 1;
        } else {
            // The time difference is reduced to -1, 0 or 1, so large differences cannot overflow
            // an int result.
            long time = (o1.getImMsg().getTime() - o2.getImMsg().getTime());
            return time == 0 ? 0 :
                    (time > 0 ? -1 : 1);
        }
    };

    /**
     * Orders by time alone, newest first; both entries must hold an IM session.
     */
    private static Comparator<IntervalMessageBean> comp1 = (o1, o2) -> {
        long time = (o1.getImMsg().getTime() - o2.getImMsg().getTime());
        return time == 0 ? 0 :
                (time > 0 ? -1 : 1);
    };

    /**
     * 查找页签，用于的RecentContact与index转换
     */
    private int getItemIndex(String uuid) {
        // Linear search by latest-message id; returns -1 when no session has that message last.
        for (int i = 0; i < items.size(); i++) {
            RecentContact item = items.get(i);
            if (TextUtils.equals(item.getRecentMessageId(), uuid)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 界面刷新
     */
    protected void refreshViewHolderByIndex(final int index) {
        // Posts the repaint to the UI thread and looks up nothing itself; getActivity must be
        // non-null when this runs.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleTypeAdapter.notifyItemChanged(index);
            }
        });
    }

    /**
     * 设置最近联系人列表的点击事件响应，不设置则会使用默认的点击处理逻辑
     */
    public void setCallback(RecentContactsCallback callback) {
        // Must be called before initCallBack runs, which creates a default only when none is set.
        this.callback = callback;
    }

    private void registerUserInfoObserver() {
        // Built once, so unregisterUserInfoObserver can remove the same instance.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    refreshMessages(false);
                }
            };
        }

        // Any user info change rebuilds the list without recounting unread.
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    private void updateOfflineContactAited(RecentContact contact) {
        // Only team sessions with unread messages can hold unseen @-mentions; others return at
        // once.
        if (contact == null || contact.getSessionType() != SessionTypeEnum.Team) {
            return;
        }
        final RecentContact r = contact;
        if (r.getUnreadCount() <= 0) {
            return;
        }

        List<String> uuids = new ArrayList<>(1);
        uuids.add(r.getRecentMessageId());
        // Loads the latest message by uuid synchronously; it is the anchor for the query of older
        // messages.
        List<IMMessage> messages = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
        if (messages == null || messages.size() < 1) {
            return;
        }

        final IMMessage anchor = messages.get(0);

        // Fetches the remaining unread messages older than the anchor. Example: 4 unread means the
        // anchor plus 3 older are scanned.
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, r.getUnreadCount() - 1, false).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> messages, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS || messages == null) {
                    return;
                }
                // 把锚点消息加回列表头部
                messages.add(0, anchor);
                // Stays null when no @-mention is found, so the session and list are left
                // unchanged.
                Set<IMMessage> cacheSet = null;
                for (IMMessage msg : messages) {
                    if (TeamMemberAitHelper.isAitMessage(msg)) {
                        if (cacheSet == null) {
                            cacheSet = new HashSet<>();
                        }
                        cacheSet.add(msg);
                    }
                }

                // Marks the session as mentioned and rebuilds so the row shows it.
                if (cacheSet != null) {
                    TeamMemberAitHelper.setRecentContactAited(r, cacheSet);
                    notifyDataSetChanged();
                }

            }
        });
    }

    private void onMessageIncoming(List<IMMessage> messages) {
        // An empty or null batch changes nothing.
        if (CommonUtil.isEmpty(messages)) {
            return;
        }

        notifyDataSetChanged();
    }


    /**
     * 发送消息
     */
    @Override
    public boolean sendMessage(IMMessage message) {
        // The send pipeline runs in a fixed order: @-member push options, robot conversion, then
        // push config on the possibly new message. A blacklist failure is handled afterwards.
        if (isAllowSendMessage(message)) {

            // Must run before changeToRobotMsg, which may return a new message that would lose the
            // push option.
            appendTeamMemberPush(message);
            IMMessage msg = changeToRobotMsg(message);
            // send message to server and save to db
            appendPushConfig(msg);
            NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {

                }

                @Override
                public void onFailed(int code) {
                    sendFailWithBlackList(code, msg);
                }

                @Override
                public void onException(Throwable exception) {

                }
            });

        } else {
            // A blocked send is replaced by a local tip in the same session, saved with status
            // success.
            IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message
                    .getSessionType());
            tip.setContent(getString(R.string.not_be_sent));
            tip.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
        }

        // The @-state is reset after every send attempt, successful or blocked.
        if (aitManager != null) {
            aitManager.reset();
        }

        // True is returned in every case, including blocked sends.
        return true;
    }

    private void sendFailWithBlackList(int code, IMMessage msg) {
        // Only the blacklist code is handled; other failure codes change nothing here.
        if (code == ResponseCode.RES_IN_BLACK_LIST) {
            // 被对方拉入黑名单后，发送的消息会被拒收
            msg.setStatus(MsgStatusEnum.success);
            // The rejected message is saved as successful and the list redrawn, then a tip about
            // the rejection is inserted locally.
            NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
            messageListPanel.refreshMessageList();

            // 同时向本地插入被对方拒收的tip消息
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getActivity().getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            // The tip does not raise the unread count.
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    private void appendTeamMemberPush(IMMessage message) {
        if (aitManager == null) {
            return;
        }
        // Only team messages with at least one @-member get forced push for those members, using
        // the message text.
        if (sessionType == SessionTypeEnum.Team) {
            // 群消息被@解析
            List<String> pushList = aitManager.getAitTeamMember();
            if (pushList == null || pushList.isEmpty()) {
                return;
            }

            // The message text is forced to the listed @-members even when they would not
            // otherwise get a push.
            MemberPushOption pushOption = new MemberPushOption();
            pushOption.setForcePush(true); // 被@的人会强制收到推送
            pushOption.setForcePushContent(message.getContent());
            pushOption.setForcePushList(pushList);
            message.setMemberPushOption(pushOption);
        }
    }

    /**
     * 如果是ait机器人，则生成一条机器人消息
     **/

    private IMMessage changeToRobotMsg(IMMessage message) {
        // Without an @-manager, or for a message that is already a robot message, the original is
        // returned.
        if (aitManager == null) {
            return message;
        }

        // Robot messages pass through unchanged.
        if (message.getMsgType() == MsgTypeEnum.robot) {
            return message;
        }

        // In a robot chat a text message becomes a robot message to the session account; in other
        // chats only a message that @-mentions a robot is converted.
        if (isChatWithRobot()) {
            if (message.getMsgType() == MsgTypeEnum.text && message.getContent() != null) {
                // Empty text is sent as a single space.
                String text = !message.getContent().equals("") ? message.getContent() : " ";
                message = MessageBuilder.createRobotMessage(message.getSessionId(), message.getSessionType(), message.getSessionId(), text, "01", text, null, null);
            }

        } else {
            // A non-empty @-robot account turns the message into a robot message with the mention
            // stripped from the sent text.
            String aitRobot = aitManager.getAitRobot();

            if (!TextUtils.isEmpty(aitRobot)) {
                String aitText = message.getContent();
                // An empty remainder after stripping is replaced by one space, like the direct
                // robot chat case.
                String text = aitManager.removeRobotAitString(aitText, aitRobot);
                text = text.equals("") ? " " : text;
                message = MessageBuilder.createRobotMessage(message.getSessionId(), message.getSessionType(), aitRobot, aitText, "01", text, null, null);

            }
        }

        return message;
    }

    private boolean isChatWithRobot() {
        // A chat counts as a robot chat when the robot provider knows the session account.
        return NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null;
    }

    private void appendPushConfig(IMMessage message) {
        // Without a push content provider the message keeps its defaults.
        CustomPushContentProvider customConfig = NimUIKitImpl.getCustomPushContentProvider();
        if (customConfig == null) {
            return;
        }

        String content = customConfig.getPushContent(message);
        Map<String, Object> payload = customConfig.getPushPayload(message);
        // Empty push content and a null payload are skipped, so defaults are only replaced by real
        // values.
        if (!TextUtils.isEmpty(content)) {
            message.setPushContent(content);
        }
        if (payload != null) {
            message.setPushPayload(payload);
        }
    }

    @Override
    public void onInputPanelExpand() {
        // Keeps the latest message visible when the input panel opens.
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

    @Override
    public void onItemFooterClick(IMMessage message) {
        if (aitManager == null) {
            return;
        }

        // The footer of a robot reply inserts an @ for that robot at the cursor, but only in
        // session mode.
        if (messageListPanel.isSessionMode()) {
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            NimRobotInfo robotInfo = NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(attachment.getFromRobotAccount());
            aitManager.insertAitRobot(robotInfo.getAccount(), robotInfo.getName(), inputPanel.getEditSelectionStart());
        }
    }

    protected List<BaseAction> getActionList() {
        // Image, video and location always come first; customization actions are appended after
        // them.
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        actions.add(new LocationAction());
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    protected boolean isAllowSendMessage(final IMMessage message) {
        // Always true here; subclasses can override it to route messages to the tip branch of
        // sendMessage.
        return true;
    }

    private void buildScheduleNotification(AcceptSchedule acceptSchedule) {
        // Title is the notice title, text and ticker are the schedule title; lights, vibration and
        // sound use system defaults.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(mContext).setContentTitle(acceptSchedule.getNotice_title())//设置内容标题
                .setContentText(acceptSchedule.getTitle())//设置内容信息
                .setSmallIcon(R.mipmap.login_icon)//设置小的icon图标
                .setTicker(acceptSchedule.getTitle())//设置launch时菜单栏的滚动信息
                .setPriority(0)//设置优先级
                .setAutoCancel(true)//设置点击消息项后，自动取消
                .setWhen(System.currentTimeMillis())
                .setTicker(acceptSchedule.getTitle())
                .setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_SOUND);

        // Tapping opens the schedule detail for the notice's p_id; SINGLE_TOP reuses a detail
        // screen already on top.
        Intent intent = new Intent();
        intent.setClass(mContext, ScheduleDetailActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("p_id", acceptSchedule.getP_id());
        // FLAG_UPDATE_CURRENT with the fixed request code replaces the extras of the existing
        // PendingIntent, so a tap opens the newest schedule.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext, SCHEDULE_NOTIFY_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(pendingIntent);
        Notification notification = mBuilder.build();
        // The icon and auto-cancel flag are set on the built notification as well as in the
        // builder.
        notification.icon = R.mipmap.login_icon;
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The fixed id replaces an earlier schedule notification.
        notificationManager.notify(SCHEDULE_NOTIFY_ID, notification);
    }

    private LinearLayout llShowPart;

    private Bitmap largeIconId() {
        // Returns the app icon as a bitmap only when it is a BitmapDrawable; any other drawable
        // type or a missing icon gives null.
        PackageManager packageManager = mContext.getPackageManager();
        Drawable d = mContext.getApplicationInfo().loadIcon(packageManager);
        if (d == null) {
            return null;
        } else if (d instanceof BitmapDrawable) {
            return ((BitmapDrawable) d).getBitmap();
        }
        return null;
    }

    private void onRecentContactChanged(List<RecentContact> recentContacts) {
        // Merges changed sessions into items: an existing entry with the same contact id and
        // session type is replaced, new ones are appended; the sort in notifyDataSetChanged fixes
        // the order.
        int index;
        for (RecentContact r : recentContacts) {
            index = -1;
            // Matching needs both id and type, so a P2P and a team session with the same id stay
            // separate.
            for (int i = 0; i < items.size(); i++) {
                if (r.getContactId().equals(items.get(i).getContactId()) && r.getSessionType() == (items.get(i).getSessionType())) {
                    index = i;
                    break;
                }
            }

            if (index >= 0) {
                items.remove(index);
            }

            // Appended at the end; MessageSort decides the final position.
            items.add(r);

            // @-mentions collected by messageReceiverObserver are applied to a team session when
            // its update arrives.
            if (r.getSessionType() == SessionTypeEnum.Team && cacheMessages.get(r.getContactId()) != null) {
                TeamMemberAitHelper.setRecentContactAited(r, cacheMessages.get(r.getContactId()));
            }

        }

        // The whole cache is cleared after each batch, including sessions that were not in it,
        // then the list is rebuilt with a badge recount.
        cacheMessages.clear();
        refreshMessages(true);
    }

    /**
     * *************************** 置顶功能 ****************************
     */
    public void messageStickTop(final IntervalMessageBean intervalMessageBean) {
        // Toggles stick-top on the server; on success the entry's flag is updated and the list
        // reordered, failures show the error code.
        if (intervalMessageBean == null) {
            return;
        }
        // The entry's own flag, not the server list, decides whether to add or remove.
        if (!intervalMessageBean.isStickToped()) {
            NIMClient.getService(MsgService.class)
                    .addStickTopSession(intervalMessageBean.getImMsg().getContactId(), intervalMessageBean.getImMsg().getSessionType(), "")
                    .setCallback(new RequestCallback<StickTopSessionInfo>() {

                        @Override
                        public void onSuccess(StickTopSessionInfo param) {
                            intervalMessageBean.setStickToped(true);
                            getStickTopList();
                        }

                        @Override
                        public void onFailed(int code) {
                            Toast.makeText(getActivity(), getString(R.string.fail2) + code, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.e(TAG, "pull server message exception:" + exception);
                        }
                    });
        } else {
            // Removal also shows a confirmation toast; adding does not.
            NIMClient.getService(MsgService.class).removeStickTopSession(intervalMessageBean.getImMsg().getContactId(), intervalMessageBean.getImMsg().getSessionType(), "").setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    intervalMessageBean.setStickToped(false);
                    getStickTopList();
                    Toast.makeText(getActivity(), getString(R.string.delete_top), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFailed(int i) {
                    Toast.makeText(getActivity(), getString(R.string.fail2) + i, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onException(Throwable throwable) {
                    Log.e(TAG, "pull server message exception:" + throwable);
                }
            });
        }
    }

    public void getStickTopList() {
        // With an empty list there is nothing to reorder and the adapter is not notified.
        if (messageBeanList.size() == 0) return;
        // Stick-top sessions are queried synchronously on every rebuild; the list is reversed
        // before matching.
        List<StickTopSessionInfo> stickTopSessionInfos = NIMClient.getService(MsgService.class).queryStickTopSessionBlock();
        final List<IntervalMessageBean> topItems = new ArrayList<>();

        if (stickTopSessionInfos != null && stickTopSessionInfos.size() > 0) {
            Collections.reverse(stickTopSessionInfos);
            StickTopSessionInfo stickTopSessionInfo = null;
            for (int i = 0; i < stickTopSessionInfos.size(); i++) {
                stickTopSessionInfo = stickTopSessionInfos.get(i);
                // Each stick-top session marks and collects only the first entry with that contact
                // id, so topItems follows the reversed server order.
                for (int j = 0; j < messageBeanList.size(); j++) {
                    IntervalMessageBean intervalMessageBean = messageBeanList.get(j);
                    if (intervalMessageBean.getImMsg() == null) continue;
                    if (stickTopSessionInfo.getSessionId().equals(intervalMessageBean.getImMsg().getContactId())) {
                        intervalMessageBean.setStickToped(true);
                        topItems.add(intervalMessageBean);
                        break;
                    }
                }
            }
        }

        //置顶
        List<IntervalMessageBean> SPtopItems = new ArrayList<>();
        // Stick-top entries that also have a key in SPUtils are moved to the front of topItems,
        // newest SP time first.
        for (int i = 0; i < topItems.size(); i++) {
            IntervalMessageBean intervalMessageBean = topItems.get(i);
            // The loop stops at the first entry with no IM session.
            if (intervalMessageBean.getImMsg() == null) break;
            if (SPUtils.getInstance(mContext).contains(intervalMessageBean.getImMsg().getContactId())) {
                SPtopItems.add(intervalMessageBean);
            }
        }
        // bubbleSort orders by the time stored in SPUtils; sort1 then moves those entries to the
        // front of topItems in that order.
        bubbleSort(SPtopItems);
        sort1(SPtopItems, topItems);

        //非置顶
        List<IntervalMessageBean> toBeSortList = new ArrayList<>();
        // Collects entries with an SPUtils key that are not already in SPtopItems; it also stops
        // at the first entry with no IM session.
        for (int i = 0; i < messageBeanList.size(); i++) {
            IntervalMessageBean intervalMessageBean = messageBeanList.get(i);
            if (intervalMessageBean.getImMsg() == null) break;
            if (SPUtils.getInstance(mContext).contains(intervalMessageBean.getImMsg().getContactId())) {
                boolean flag = false;
                // Matching by contact id keeps an entry from being put in both lists.
                for (int j = 0; j < SPtopItems.size(); j++) {
                    IntervalMessageBean intervalMessageBean1 = SPtopItems.get(j);
                    if (intervalMessageBean.getImMsg().getContactId().equals(intervalMessageBean1.getImMsg().getContactId())) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    toBeSortList.add(intervalMessageBean);
                }
            }
        }
        // These entries go after the stick-top ones, ordered by their SP time.
        bubbleSort(toBeSortList);
        topItems.addAll(toBeSortList);

        // messageBeanList is reordered so every entry of topItems leads in that order; the other
        // entries keep their relative order behind them.
        sort1(topItems, messageBeanList);

        titleTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 按toBeSort中的先后顺序把对应条目排到sortedList前面
     */
    private static void sort1(final List<IntervalMessageBean> toBeSort, List<IntervalMessageBean> sortedList) {
        // List.sort needs API 24 (N); on older devices the list keeps its order.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // An entry at index k of toBeSort gets the key size minus k, and entries not in it get
            // -1; sorting by higher key moves toBeSort entries to the front in their own order.
            // Example: size 10 and toBeSort [X, Y] give X 10, Y 9, others -1. List.sort is stable,
            // so the others keep their order.
            sortedList.sort((item1, item2) -> {
                int index1 = toBeSort.indexOf(item1);
                index1 = index1 == -1 ? index1 : sortedList.size() - index1;
                int index2 = toBeSort.indexOf(item2);
                index2 = index2 == -1 ? index2 : sortedList.size() - index2;
                return index2 - index1;
            });
        }
    }

    /**
     * 冒泡排序，按SP中记录的时间降序
     */
    private void bubbleSort(List<IntervalMessageBean> array) {
        // Classic bubble sort by the number after ";" in each entry's SPUtils value, larger first;
        // any pair where either value is empty is left as it is.
        for (int i = 0; i < array.size() - 1; i++) {
            for (int j = 0; j < array.size() - i - 1; j++) {
                String cd1 = SPUtils.getInstance(mContext).getString(array.get(j + 1).getImMsg().getContactId());
                String cd2 = SPUtils.getInstance(mContext).getString(array.get(j).getImMsg().getContactId());
                if (!StringUtils.isEmpty(cd1) && !StringUtils.isEmpty(cd2)) {
                    // The stored value must have a numeric second field; otherwise split or
                    // parseLong throws. Example: values ending in 300 and 500 are swapped so 500
                    // comes first.
                    long item1 = Long.parseLong(cd1.split(";")[1]);
                    long item2 = Long.parseLong(cd2.split(";")[1]);
                    if (item1 > item2) {
                        IntervalMessageBean sss = array.get(j);
                        array.set(j, array.get(j + 1));
                        array.set(j + 1, sss);
                    }
                }


            }
        }

    }


    private void sortRecentStickTop(List<IntervalMessageBean> items) {
        // Sorts newest first with comp1; an empty list returns at once.
        if (items.size() == 0) {
            return;
        }
        Collections.sort(items, comp1);
    }

    public void setOnlineMeetingShow(boolean isHistory) {
        // The room id sent to the server is the one MeetingContact holds at this time; the state
        // check then decides whether to query the banner.
        String roomId = "";
        if (TextUtils.isEmpty(launchMeetingParams.getMeetingId())) {
            roomId = MeetingContact.getInstance().getMeetingID();
        } else {
            roomId = launchMeetingParams.getMeetingId();
        }
        roomId = MeetingContact.getInstance().getMeetingID();
        Log.i("meetingID:", roomId);
        // Only when the user is still online in that meeting is the banner queried, in history
        // mode, so no join starts; failures and empty answers do nothing.
        AVChatMeetingRequestManager.checkIInMeetingState(getActivity(), roomId, false, new BaseIntnetCallBack<IInMeetingStateEntity>() {
            @Override
            public void doSuccessData(List<IInMeetingStateEntity> list) {
                if (list != null && list.size() > 0) {
                    IInMeetingStateEntity iInMeetingStateEntity = list.get(0);
                    if (1 == iInMeetingStateEntity.getIs_online()) {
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
     * 服务端获取获取会议信息
     */
    public void showMeetingInfo(boolean isHistory) {
        // Asks the server for this user's online meetings. The first one fills roomId,
        // MeetingContact and launchMeetingParams and shows the banner; an empty answer hides the
        // banner. With isHistory false, setVoiceView joins at once.
        AVChatMeetingRequestManager.getOnlineMeeting(getActivity(), UserData.getInstance().getUserCode(getActivity()), 0, new BaseIntnetCallBack<QueryMeetingEntity>() {
            @Override
            public void doSuccessData(List<QueryMeetingEntity> list) {
                if (list != null && list.size() > 0) {
                    voice_ll.setVisibility(View.VISIBLE);
                    QueryMeetingEntity queryMeetingEntity = list.get(0);
                    // roomId is the IM room id, while MeetingContact and launchMeetingParams get
                    // the server meeting id; the two ids are kept apart.
                    roomId = queryMeetingEntity.getIm_meeting_id();

                    MeetingContact.getInstance().setMeetingID(queryMeetingEntity.getMeeting_id());
                    launchMeetingParams.setMeetingId(queryMeetingEntity.getMeeting_id());
                    launchMeetingParams.setRoomId(queryMeetingEntity.getIm_meeting_id());
                    // Meeting type 1 is video; any other value is treated as audio.
                    if (queryMeetingEntity.getMeeting_type() == 1) {
                        launchMeetingParams.setAvChatType(AVChatType.VIDEO);
                    } else {
                        launchMeetingParams.setAvChatType(AVChatType.AUDIO);
                    }
                    launchMeetingParams.setMeetingName(queryMeetingEntity.getMeeting_name());
                    launchMeetingParams.setFromAccount(queryMeetingEntity.getInitiator_accid());
                    launchMeetingParams.setEmcee(queryMeetingEntity.getInitiator_accid());
                    // The initiator is both caller and emcee; name and avatar come from the local
                    // contact cache and stay unset when it has no entry.
                    UsersCacheEntity usersCacheEntity = ContactsUsersHelper.getUserCacheEntityByAccid(getActivity(), queryMeetingEntity.getInitiator_accid());
                    if (usersCacheEntity != null) {
                        launchMeetingParams.setFromName(usersCacheEntity.getUser_name());
                        launchMeetingParams.setFromAvator(usersCacheEntity.getUser_img());
                    }
                    MeetingContact.getInstance().setComingMeetingHeadimg(launchMeetingParams.getFromAvator());
                    MeetingContact.getInstance().setComingMeetingName(launchMeetingParams.getFromName());
                    MeetingContact.getInstance().setMeetingName(launchMeetingParams.getMeetingName());
                    MeetingContact.getInstance().setEmcee(launchMeetingParams.getEmcee());

                    // The banner text depends on the MeetingContact values set just above, so this
                    // call comes last.
                    setVoiceView(isHistory, launchMeetingParams);
                } else {
                    // No online meeting means no banner.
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

    public void setVoiceView(boolean isHistory, LaunchMeetingParams launchMeetingParams) {
        // The banner is shown and labelled by media type; a type that is neither video nor audio
        // gets the generic meeting label.
        voice_ll.setVisibility(View.VISIBLE);
        String name = "";
        if (launchMeetingParams.getAvChatType() == AVChatType.VIDEO) {
            name = getString(R.string.video_conferencing);
            ContactLocalMeeting.getInstance().setAvChatType(AVChatType.VIDEO);
        } else if (launchMeetingParams.getAvChatType() == AVChatType.AUDIO) {
            name = getString(R.string.audio_conference);
            ContactLocalMeeting.getInstance().setAvChatType(AVChatType.AUDIO);
        } else {
            name = getString(R.string.meeting);
        }
        AVChatProfile.getInstance().isStarted();
        // The text names the inviter and the meeting kind, and invites a tap to join.
        voice_name.setText("与" + MeetingContact.getInstance().getComingMeetingName() + "的" + name + "，点击加入");
        // Only non-history calls join at once; history calls just show the banner.
        if (!isHistory) {
            joinMeeting(true);
        }
    }

    /**
     * 加入会议
     */
    public void joinMeeting(boolean b) {
        // The multi-device switch flag is reset before every join attempt.
        MeetingContact.getInstance().setMultideviceswitch(false);

        // Without a room id there is nothing to join and nothing happens.
        if (roomId != null && !"".equals(roomId)) {
            ArrayList<String> accounts = new ArrayList<>();
            accounts.add(AVChatKit.getAccount());
            // Start settings for the call screen: silence off, camera off, loudspeaker on; the
            // participants detail is added after the query.
            final com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            try {
                jsonObject.put("KEY_SILENCE", false);
                jsonObject.put("KEY_CAMERA", false);
                jsonObject.put("KEY_LOADSPEAKER", true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Loads the meeting detail by room id and opens the video or audio call screen; an
            // empty result throws on get(0) and is caught, so nothing opens.
            AVChatMeetingRequestManager.getMeetingDetailByRoomName(getActivity(), roomId, new BaseIntnetCallBack<QueryAllPaticipantsDetailInfoEntity>() {
                @Override
                public void doSuccessData(List<QueryAllPaticipantsDetailInfoEntity> list) {
                    try {
                        // Meeting type 0 maps to 1, any other value to 2; the result is compared
                        // with the numeric values of AVChatType.VIDEO and AUDIO, and a value
                        // matching neither opens no screen.
                        avchattype = list.get(0).getMeeting_type() == 0 ? 1 : 2;
                        jsonObject.put("KEY_PATICIPANTS", list.get(0));
                        // b is passed on unchanged to the call screen; the team name comes from
                        // the caller account.
                        if (avchattype == AVChatType.VIDEO.getValue()) {
                            TeamAVChatActivity.startActivity(getContext(), b, launchMeetingParams.getFromAccount(), launchMeetingParams.getRoomId(), accounts, TeamHelper.getTeamName(launchMeetingParams.getFromAccount()), jsonObject);
                        } else if (avchattype == AVChatType.AUDIO.getValue()) {
                            TeamAChatActivity.startActivity(getContext(), b, launchMeetingParams.getFromAccount(), launchMeetingParams.getRoomId(), accounts, TeamHelper.getTeamName(launchMeetingParams.getFromAccount()), jsonObject);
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
     * 更新会议用户变成忙状态
     */
    public void updateMeetingBusy(String meetingid, long uid) {
        // Reports this participant's status for the given meeting with the fixed values shown; the
        // result is ignored.
        AVChatMeetingRequestManager.updateParticipantsStatus(getActivity(), meetingid, uid, "3", 0, 1, new BaseIntnetCallBack<Void>() {
            @Override
            public void doSuccessData(List<Void> list) {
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
     * 显示会议来电通知
     */
    public void NotificationNotDisplay(String name, String caller) {
        // Clears the started flag before posting a system notification for the incoming call.
        AVChatProfile.getInstance().setStarted(false);
        NotificationManager mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(getActivity());
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle(caller);
        builder.setContentText("发起的" + name);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);
        Intent aIntent = new Intent(getActivity(), AVChatKit.getAvChatOptions().entranceActivity);
        // FLAG_CANCEL_CURRENT drops an earlier PendingIntent, so a tap always uses this one and
        // opens the call entrance activity.
        PendingIntent pendingIntent = PendingIntent.getActivities(getActivity(), 0, new Intent[]{aIntent}, PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Id 1 replaces any earlier call notification posted here.
        mNotificationManager.notify(1, notification);
    }

    public void scrolled(int dy) {
        // Estimates the scroll offset as first visible position times row height minus that row's
        // top, which assumes equal row heights.
        if (linearLayoutManager != null) {
            int pos = linearLayoutManager.findFirstVisibleItemPosition();
            View view = linearLayoutManager.findViewByPosition(pos);
            Log.i("DDDDYYYY:", "11dy:" + dy);
            if (dy > 0) {
                int height = view.getHeight();
                // Scrolling down hides the search box once past one row and only for small steps
                // under 100. Example: height 120, position 2, top -30 gives 270, so a dy of 50
                // hides it.
                int currentScrollY = pos * height - view.getTop();
                if (currentScrollY >= height) {
                    // Big flings above 100 pixels leave the search box as it is.
                    if (Math.abs(dy) < 100) {
                        search_view.setVisibility(View.GONE);
                    }
                }
            }
            if (dy < 0) {
                int height = view.getHeight();
                int currentScrollY = pos * height - view.getTop();
                // Scrolling up within the first row shows the search box again for steps under
                // 300.
                if (currentScrollY < height) {
                    if (Math.abs(dy) < 300) {
                        search_view.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }
}
