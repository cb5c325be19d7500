/*
 * Shows who has accepted, declined or not answered a schedule entry and lets the viewer act on
 * that list. onCreate reads the schedule id, date, type and status flags from the launch intent.
 * initData builds three tabs backed by three fragments. Every onResume calls getJoinPersonInfo,
 * whose callback resets shared state, appends head counts to the tab titles, hands each status
 * group to its fragment through RxBus and collects every participant into selectedAccounts,
 * selectContacts and persons. Those lists feed the group-chat button, the video-meeting flow
 * through SelectedPersonActivity and onActivityResult, and the add-person contact selector, while
 * the ModuleProxy methods carry NIM UIKit message sending with robot and push handling.
 */
package com.eltario.base.ilink.activity.schedule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.eltario.android.im.team.TeamCreateHelper;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.im.IMManage;
import com.eltario.base.ilink.activity.schedule.event.AcceptedPersonEvent;
import com.eltario.base.ilink.activity.schedule.event.RejectPersonEvent;
import com.eltario.base.ilink.activity.schedule.event.UnacceptedPersonEvent;
import com.eltario.base.ilink.activity.schedule.fragment.AcceptedSchedulePersonFragment;
import com.eltario.base.ilink.activity.schedule.fragment.RejectedScheduleFragment;
import com.eltario.base.ilink.activity.schedule.fragment.UnAcceptedScheduleFragment;
import com.eltario.baseabilitysdk.ability.sdkability.ScheduleAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.callback.GetJoinPersonInfoCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.JoinPersonInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.config.AVChatType;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.AitManager;
import com.netease.nim.uikit.business.contact.selector.activity.SelectedReceiveActivity;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.actions.ImageAction;
import com.netease.nim.uikit.business.session.actions.VideoAction;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.input.InputPanel;
import com.netease.nim.uikit.business.session.module.list.MessageListPanelEx;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.robot.model.NimRobotInfo;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own click listener for the two bottom buttons and as the ModuleProxy for the NIM
 * message panels.
 */
public class JoinPersonsActivity extends DPBaseActivity implements ModuleProxy, View.OnClickListener {

    private String p_id = "";//日程id
    private boolean isCancel;//日程是否取消
    private boolean overDue;//日程是否过期
    private boolean isOwner;//当前登陆用户是否是创建人
    private boolean notShareSchedule;//日程是否不共享
    private int scheduleType;//日程类型
    private String scheduleDate;//日程时间
    /**
     * The four KEY_INTENT_ constants name extras read in onCreate; the schedule id, date and type
     * use the literal keys "p_id", "KEY_INTENT_SCHEDULE_DATE" and "KEY_INTENT_SCHEDULE_TYPE"
     * instead.
     */
    public static final String KEY_INTENT_OVERDUE = "KEY_INTENT_OVERDUE";
    public static final String KEY_INTENT_IS_OWNER = "KEY_INTENT_IS_OWNER";
    public static final String KEY_INTENT_CANCEL = "KEY_INTENT_CANCEL";
    public static final String KEY_INTENT_NOT_SHARE = "KEY_INTENT_NOT_SHARE";
    private static final String TAG = "JoinPersonsActivity";

    private ViewPager message_vp;
    private TabLayout mTabLayout;
    private AcceptedSchedulePersonFragment acceptedSchedulePersonFragment;
    private RejectedScheduleFragment rejectedScheduleFragment;
    private UnAcceptedScheduleFragment unAcceptedScheduleFragment;
    /**
     * Each base title must stay exactly three characters long, because restoreState cuts every
     * title back to its first three characters to drop the "(n)" count added by the previous load.
     */
    private String acceptedTitle = "已接受";
    private String unacceptedTitle = "已拒绝";
    private String rejectedTitle = "未响应";
    /**
     * Order is fixed by initFragment: rejected, accepted, unaccepted, matching tab positions 0, 1
     * and 2 and the cases in getPageTitle.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Holds every participant from the last load across all statuses; it is sent to
     * SelectedPersonActivity for the meeting flow.
     */
    private List<DepartmentModel> persons = new ArrayList<>();

    /**
     * Contacts built from the same participants; final because addPersons passes this very list to
     * the selector as both the disabled and the filtered accounts.
     */
    private final List<Contact> selectContacts = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private JoinPersonInfoModel joinPersonInfoModelAccepted;
    private JoinPersonInfoModel joinPersonInfoModelRejected;
    private JoinPersonInfoModel joinPersonInfoModelUnAccepted;

    FragmentPagerAdapter fragmentPagerAdapter;

    //UIKit集成
    protected String sessionId; // 联系人accid
    protected SessionTypeEnum sessionType; // 聊天类型：群聊、单聊
    protected InputPanel inputPanel; // 输入面板，包括文本编辑，语音，表情、更多等
    protected MessageListPanelEx messageListPanel; // 消息展示列表
    /**
     * IM account ids of all loaded participants, used to create a group; onActivityResult replaces
     * it with the meeting selection, and the next load clears and refills it.
     */
    private ArrayList<String> selectedAccounts = new ArrayList<>();

    /**
     * Returns true for every message here, so sendMessage always takes its send path and never
     * stores the "cannot send" tip.
     */
    protected boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    private SessionCustomization customization;
    protected AitManager aitManager;

    @Override
    protected void onCreate(Bundle bundle) {
        // Extras are read before super.onCreate so the flags already hold the caller's values when
        // the base activity's setup begins. overDue and isCancel default to true, so a caller that
        // omits them hides the add-person button; scheduleDate and scheduleType fall back to their
        // field defaults, null and 0.
        this.p_id = getIntent().getExtras().getString("p_id");
        this.isOwner = getIntent().getExtras().getBoolean(KEY_INTENT_IS_OWNER);
        this.notShareSchedule = getIntent().getExtras().getBoolean(KEY_INTENT_NOT_SHARE);
        this.overDue = getIntent().getExtras().getBoolean(KEY_INTENT_OVERDUE, true);
        this.isCancel = getIntent().getExtras().getBoolean(KEY_INTENT_CANCEL, true);
        this.scheduleDate = getIntent().getExtras().getString("KEY_INTENT_SCHEDULE_DATE", scheduleDate);
        this.scheduleType = getIntent().getExtras().getInt("KEY_INTENT_SCHEDULE_TYPE", scheduleType);
        super.onCreate(bundle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_joinpersons;
    }

    @Override
    protected void initView() {
        message_vp = (ViewPager) findViewById(R.id.message_vp);
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
    }

    @Override
    protected void initListener() {
        setTitleBarText("参与详情");

        // The add-person text is set only for a non-shared schedule that is neither past nor
        // cancelled: notShareSchedule true, overDue false and isCancel false show it, and any
        // other combination skips setting it.
        if (notShareSchedule && !overDue && !isCancel) {
            setExtendButtonText(getResources().getString(R.string.add_person));
        }

        findViewById(R.id.tv_create_group).setOnClickListener(this);
        findViewById(R.id.tv_create_meeting).setOnClickListener(this);

        // Disabled until the first load succeeds, so addPersons cannot open the selector before
        // selectContacts holds the current participants.
        onExtendButtonEnabled(false);

        onExtendTextClick(view -> {
            // The same three-flag check is repeated in the click handler, so a click does nothing
            // when the conditions fail.
            if (notShareSchedule && !overDue && !isCancel) {
                addPersons();
            }
        });

    }

    @Override
    protected void initData() {
        // titles only seeds the first three tabs; setupWithViewPager below rebuilds the tabs from
        // the adapter's getPageTitle.
        titles.add(rejectedTitle);
        titles.add(acceptedTitle);
        titles.add(unacceptedTitle);

        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(titles.get(2)));

        initFragment();
        // The adapter reads the fragments list and the title fields live, so later title changes
        // show up whenever the tabs are rebuilt from it.
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public
            @Nullable
            CharSequence getPageTitle(int position) {
                // Any position outside 0 to 2 gets an empty title.
                String pageTitle = "";
                switch (position) {
                    case 0:
                        pageTitle = rejectedTitle;
                        break;

                    case 1:
                        pageTitle = acceptedTitle;
                        break;

                    case 2:
                        pageTitle = unacceptedTitle;
                        break;
                }
                return pageTitle;
            }
        };
        message_vp.setAdapter(fragmentPagerAdapter);
        // A limit of 3 with only three pages keeps every fragment attached while the user swipes,
        // so none is destroyed and recreated between tabs.
        message_vp.setOffscreenPageLimit(3);
        mTabLayout.setupWithViewPager(message_vp);
        message_vp.setCurrentItem(0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counts after returning from the selector, the
        // group creator or the meeting screens.
        getJoinPersonInfo();
    }

    public void getJoinPersonInfo() {

        ScheduleAbility ability = (ScheduleAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.SCHEDULE);
        // The request carries the schedule id and date; the result arrives in the callback below
        // as one model per status group.
        ability.getJoinPersonInfo(this,
                "/ilink-schedule/getJoinPersonInfo",
                "YOUR_NETWORK_KEY",
                true,
                p_id,
                scheduleDate,
                new GetJoinPersonInfoCallBack() {
                    @Override
                    public void doSuccess(List<JoinPersonInfoModel> joinPersonInfoModels) {
                        try {
                            // Clearing first keeps repeated loads from stacking counts or
                            // duplicating participants: without it a second resume would turn
                            // "(5)" into "(5)(5)" and add every account twice.
                            restoreState();
                            for (JoinPersonInfoModel joinPersonInfoModel : joinPersonInfoModels) {
                                // Status 2 goes to the accepted tab, 1 to the unaccepted tab and 0
                                // to the rejected tab; for example a model with status 2 and
                                // person_num 5 makes acceptedTitle end in "(5)" and is posted as
                                // an AcceptedPersonEvent for its fragment.
                                if (joinPersonInfoModel.getPerson_status() == 2) {
                                    acceptedTitle += "(" + joinPersonInfoModel.getPerson_num() + ")";
                                    joinPersonInfoModelAccepted = joinPersonInfoModel;
                                    RxBus.getInstance().postSticky(new AcceptedPersonEvent(joinPersonInfoModel));
                                } else if (joinPersonInfoModel.getPerson_status() == 1) {
                                    unacceptedTitle += "(" + joinPersonInfoModel.getPerson_num() + ")";
                                    joinPersonInfoModelUnAccepted = joinPersonInfoModel;
                                    RxBus.getInstance().postSticky(new UnacceptedPersonEvent(joinPersonInfoModel));
                                } else if (joinPersonInfoModel.getPerson_status() == 0) {
                                    rejectedTitle += "(" + joinPersonInfoModel.getPerson_num() + ")";
                                    joinPersonInfoModelRejected = joinPersonInfoModel;
                                    RxBus.getInstance().postSticky(new RejectPersonEvent(joinPersonInfoModel));
                                }

                                // Participants of every model are collected here whatever their
                                // status, including models whose status matches none of the three
                                // branches.
                                for (DepartmentModel model : joinPersonInfoModel.getPersons()) {
                                    selectedAccounts.add(model.getIm_accid());
                                    selectContacts.add(SelectorHelper.convertToContact(model));
                                }
                                persons.addAll(joinPersonInfoModel.getPersons());
                            }
                            // Any exception in the loop skips this and the tab updates, leaving
                            // the button disabled and the titles without counts.
                            onExtendButtonEnabled(true);
                            mTabLayout.getTabAt(0).setText(rejectedTitle);
                            mTabLayout.getTabAt(1).setText(acceptedTitle);
                            mTabLayout.getTabAt(2).setText(unacceptedTitle);
                            // Rebuilding the tabs from the adapter reapplies the titles, now with
                            // counts, and the pager is reset to the first tab.
                            mTabLayout.setupWithViewPager(message_vp);
                            message_vp.setCurrentItem(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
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
     * Called once from initData; a second call would append three more fragments and the adapter
     * would report six pages.
     */
    public void initFragment() {
        rejectedScheduleFragment = new RejectedScheduleFragment();
        acceptedSchedulePersonFragment = new AcceptedSchedulePersonFragment();
        unAcceptedScheduleFragment = new UnAcceptedScheduleFragment();
        fragments.add(rejectedScheduleFragment);
        fragments.add(acceptedSchedulePersonFragment);
        fragments.add(unAcceptedScheduleFragment);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_create_group:
                // The viewer's own account is added if missing so the new group includes them; it
                // stays in selectedAccounts until the next load clears it.
                String myAccount = UserData.getInstance().getIMAccount(getActivity());
                if (!selectedAccounts.contains(myAccount)) {
                    selectedAccounts.add(myAccount);
                }
                TeamCreateHelper.createAdvancedTeam(getActivity(), selectedAccounts);
                break;

            case R.id.tv_create_meeting:
                Intent in = new Intent();
                // The cast relies on persons being an ArrayList, which is Serializable; request
                // code 1 is matched in onActivityResult.
                in.putExtra("persons", (Serializable) persons);
                in.setClass(this, SelectedPersonActivity.class);
                startActivityForResult(in, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1 && resultCode == RESULT_OK) {

            // A null list becomes an empty one, so the toast branch covers both nothing returned
            // and nothing selected. Because onActivityResult runs before onResume, the reload
            // started on resume later clears this list and refills it with all participants.
            ArrayList<String> returnedAccounts = data.getStringArrayListExtra("data");
            selectedAccounts = returnedAccounts != null ? returnedAccounts : new ArrayList<>();
            if (selectedAccounts != null && selectedAccounts.size() > 0) {

                MeetingContact.getInstance().setMeetingType(MeetingContact.MEETINGTYPE.VIDEO_MEETING_GROUP);

                // Meeting options start with the loudspeaker on and the silence and camera flags
                // off.
                JSONObject matchOptions = new JSONObject();
                try {
                    matchOptions.put("KEY_SILENCE", false);
                    matchOptions.put("KEY_CAMERA", false);
                    matchOptions.put("KEY_LOADSPEAKER", true);
                } catch (Exception e) {
                    e.printStackTrace();
                }


                // The caller's own IM account is passed separately from the chosen participants.
                IMManage.startMeetingGroup(UserData.getInstance().getIMAccount(getActivity()), selectedAccounts, (Activity) getActivity(), this, AVChatType.VIDEO, matchOptions);

            } else {
                ToastComponent.info(getActivity(), getString(R.string.toast_no_participants));
            }

        }
    }


    Observer<List<IMMessage>> incomingMessageObserver =
            new Observer<List<IMMessage>>() {
                @Override
                public void onEvent(List<IMMessage> messages) {
                    onMessageIncoming(messages);
                }
            };

    private void onMessageIncoming(List<IMMessage> messages) {
        if (CommonUtil.isEmpty(messages)) {
            return;
        }
    }

    private Observer<List<MessageReceipt>> messageReceiptObserver =
            new Observer<List<MessageReceipt>>() {
                @Override
                public void onEvent(List<MessageReceipt> messageReceipts) {
                }
            };

    /**
     * Sending runs three steps in order: forced push for @-mentioned team members, possible
     * conversion to a robot message, then custom push content and payload on the message actually
     * sent. The @-mention state is reset afterwards whether or not sending was allowed, and true
     * is returned in every case.
     */
    @Override
    public boolean sendMessage(IMMessage msg) {

        if (isAllowSendMessage(msg)) {
            appendTeamMemberPush(msg);
            IMMessage message = changeToRobotMsg(msg);
            appendPushConfig(message);

            NIMClient.getService(MsgService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                }

                @Override
                public void onFailed(int code) {
                    // Failures are only acted on for the blacklist code; other codes and
                    // exceptions leave the message as the SDK reports it.
                    sendFailWithBlackList(code, message);
                }

                @Override
                public void onException(Throwable exception) {
                }
            });
        } else {
            // When sending is refused, a local tip with status success is stored in the same
            // session instead of the message.
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent("该消息无法发送");
            tip.setStatus(MsgStatusEnum.success);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, false);
        }

        if (aitManager != null) {
            aitManager.reset();
        }
        return true;
    }

    private void sendFailWithBlackList(int code, IMMessage msg) {
        // 7101: 被对方拉入黑名单
        if (code == 7101) {
            // Marking the message as success keeps it from showing as failed; the tip saved below
            // tells the sender instead, and unread counting is off so the tip adds no unread
            // badge.
            msg.setStatus(MsgStatusEnum.success);
            // 拉入黑名单后，通知消息不成功，通过一条tip消息来告知发送者。
            NIMClient.getService(MsgService.class).updateIMMessageStatus(msg);
            messageListPanel.refreshMessageList();
            IMMessage tip = MessageBuilder.createTipMessage(msg.getSessionId(), msg.getSessionType());
            tip.setContent(getActivity().getString(R.string.black_list_send_tip));
            tip.setStatus(MsgStatusEnum.success);
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tip.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tip, true);
        }
    }

    /**
     * Only team sessions with at least one @-mentioned member get a forced push; the push text is
     * the message's own content and the push list is those members.
     */
    private void appendTeamMemberPush(IMMessage message) {
        if (aitManager == null) {
            return;
        }

        if (sessionType == SessionTypeEnum.Team) {
            List<String> list = aitManager.getAitTeamMember();
            if (list == null || list.isEmpty()) {
                return;
            }

            MemberPushOption memberPushOption = new MemberPushOption();
            memberPushOption.setForcePush(true);
            memberPushOption.setForcePushContent(message.getContent());
            memberPushOption.setForcePushList(list);
            message.setMemberPushOption(memberPushOption);
        }
    }

    /**
     * Returns the message unchanged when there is no @-mention manager or it is already a robot
     * message.
     */
    private IMMessage changeToRobotMsg(IMMessage message) {
        if (aitManager == null) {
            return message;
        }

        if (message.getMsgType() == MsgTypeEnum.robot) {
            // 已经是robot消息了，不需要再做转换
            return message;
        }

        if (isChatWithRobot()) {
            // In a one-to-one chat with a robot, sessionId serves as the robot account; non-text
            // or null-content messages pass through unconverted.
            if (message.getMsgType() == MsgTypeEnum.text && message.getContent() != null) {
                // Empty text is replaced with a single space, so "" becomes " " and the robot
                // message never carries empty content; the same rule applies to the stripped
                // content below.
                String text = !message.getContent().equals("") ? message.getContent() : " ";
                message = MessageBuilder.createRobotMessage(message.getSessionId(), message.getSessionType(),
                        message.getSessionId(), text, "01", text, null, null);
            }
        } else {
            // 到这里判断是否需要转成真正的robot消息
            String robotAccount = aitManager.getAitRobot();
            if (TextUtils.isEmpty(robotAccount)) {
                return message;
            }

            // The raw text keeps the @robot mention, while the content sent to the robot has it
            // removed by removeRobotAitString; a message that @-mentions no robot is returned as
            // is.
            String text = message.getContent();
            String content = aitManager.removeRobotAitString(text, robotAccount);
            content = content.equals("") ? " " : content;
            // 生成robot消息，rawContent需要用户发出的文本，去除@xxx
            message = MessageBuilder.createRobotMessage(message.getSessionId(), message.getSessionType(),
                    robotAccount, text, "01", content, null, null);
        }

        return message;
    }

    /**
     * True when the current session id belongs to a known robot account.
     */
    private boolean isChatWithRobot() {
        return NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(sessionId) != null;
    }

    /**
     * Without a provider the message keeps its own push settings; an empty content or a null
     * payload from the provider leaves that setting untouched.
     */
    private void appendPushConfig(IMMessage message) {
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
        // Long clicks on messages are off while voice recording is in progress.
        return !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
        if (aitManager == null) {
            return;
        }

        // Only in session mode is a robot reply's footer turned into an @robot mention, inserted
        // at the current cursor position of the input field.
        if (messageListPanel.isSessionMode()) {
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            NimRobotInfo robot = NimUIKitImpl.getRobotInfoProvider().getRobotByAccount(attachment.getFromRobotAccount());
            aitManager.insertAitRobot(robot.getAccount(), robot.getName(), inputPanel.getEditSelectionStart());
        }
    }


    /**
     * Image and video actions always come first, followed by any actions from the session
     * customization.
     */
    protected List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        actions.add(new VideoAction());
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        return actions;
    }

    /**
     * Opens the contact selector with request code 200, where current participants are both
     * disabled and filtered out and the viewer is excluded; the schedule id, date and type travel
     * in stringMap as strings.
     */
    private void addPersons() {
        SelectorBuilder.Option option = new SelectorBuilder.Option();
        option.disableSelectedAccounts = option.filterSelectedAccounts = selectContacts;
        option.containMyself = false;
        option.stringMap.put("p_id", p_id);
        option.stringMap.put("scheduleDate", scheduleDate);
        option.stringMap.put("scheduleType", String.valueOf(scheduleType));
        option.funSource = "FUN_SOURCE_SCHEDULE_ADD_CONTACT_DIRT";
        SelectorBuilder.startContactSelector(this, option, 200);
    }

    private void updatePerson() {
        // Every current contact is marked selected before being shown in SelectedReceiveActivity,
        // which is opened with the same request code 200 as addPersons.
        for (Contact c : selectContacts) {
            c.setSelected(true);
        }
        SelectedReceiveActivity.start(this, selectContacts, false, true, "FUN_SRC_SCHEDULE_UPDATE_CONTACT", 200);

    }

    /**
     * Only the first three characters of each title survive, so "已接受(5)" becomes "已接受" and the
     * next load can append a fresh count.
     */
    private void restoreState() {
        selectedAccounts.clear();
        selectContacts.clear();
        persons.clear();
        acceptedTitle = acceptedTitle.substring(0, 3);
        rejectedTitle = rejectedTitle.substring(0, 3);
        unacceptedTitle = unacceptedTitle.substring(0, 3);
    }
}
