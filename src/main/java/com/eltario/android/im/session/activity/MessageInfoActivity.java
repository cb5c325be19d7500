/*
 * Shows and edits the settings of a one-to-one chat with the account carried by the launching
 * intent. onCreate injects that account through the router before findViews reads it. findViews
 * then loads the peer's avatar and name, reads the current stick-top and notification state from
 * the IM SDK, and wires each control. Each toggle sends an asynchronous SDK request, and when the
 * SDK reports failure the switch is put back, with the revertingStickTop flag or a detached
 * listener keeping that reset from starting another request. Group creation goes through the
 * contact selector, whose result comes back in onActivityResult and is passed, with the peer
 * account added, to TeamCreateHelper.
 */
package com.eltario.android.im.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.eltario.android.im.R;
import com.eltario.android.im.contact.activity.UserProfileActivity;
import com.eltario.android.im.team.TeamCreateHelper;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.constant.ContactSelectedList;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.yunxin.event.AllFreshRecencontactEvent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.selector.event.SelectorUsersEvent;
import com.netease.nim.uikit.business.contact.selector2.SelectorBuilder;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorConfig;
import com.netease.nim.uikit.business.contact.selector2.constant.SelectorHelper;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nim.uikit.business.session.activity.SearchMessageRecordActivity;
import com.netease.nim.uikit.business.session.constant.IMTypeHelper;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.event.NeedFreshMessageListEvent;
import com.netease.nim.uikit.common.ui.imageview.CustomHeadImageView;
import com.netease.nim.uikit.common.ui.widget.SwitchButton;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.pelnelor.common.dialog.QDialog;
import me.pelnelor.common.interfaces.DoubleButtonCallback;

/**
 * 会话体设置
 */

@Route(path = "/im/session/activity/MessageInfoActivity")
public class MessageInfoActivity extends UI {

    private static final String TAG = "MessageInfoActivity";
    private static final int REQUEST_CODE_NORMAL = 1;
    public static int CONTACT_RESULT_CODE = 88;
    public static final int CONTACT_REQUEST_CODE = 666;

    private static final String EXTRA_ACCOUNT = "EXTRA_ACCOUNT";
    /**
     * Filled by ARouter.getInstance().inject in onCreate from the "account" intent extra; the
     * empty-string default holds only until then, and findViews, initCustomSession and all three
     * toggles read this value.
     */
    @Autowired(name = "account")
    public String account ="";

    /**
     * Message-notify toggle inside toggle_layout; checked means notifications are on, mirroring
     * FriendService.isNeedMessageNotify, and it is re-read on every onResume.
     */
    private SwitchButton switchButton;
    /**
     * switchbutton_msgnodisturb shows the inverse of the notify flag (checked means muted), while
     * switchbutton_msgsticktop shows whether account is among the SDK's stick-top sessions.
     */
    private com.eltario.baseabilitysdk.view.view.SwitchButton.SwitchButton switchbutton_msgnodisturb, switchbutton_msgsticktop;
    private LinearLayout clear_msg_record;
    private TextView tv_title;
    /**
     * True only while a failed stick-top request puts its switch back, so that if the reset fires
     * the change listener, the listener skips the messageStickTop call it would otherwise start.
     */
    private boolean revertingStickTop;
    /**
     * Extra key under which onActivityResult reads the contacts chosen in the selector.
     */
    public static final String RESULT_DATA = "RESULT_DATA";

    /**
     * Puts the account under the "account" extra, from which the routed field is filled.
     */
    public static void startActivity(Context context, String account) {
        Intent intent = new Intent();
        intent.setClass(context, MessageInfoActivity.class);
        intent.putExtra("account", account);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_info_activity);
        // Must run after setContentView and before findViews, because findViews and everything it
        // wires read account; calling findViews first would use the empty default.
        ARouter.getInstance().inject(this);
        findViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the notify flag each time the screen returns to the foreground, so a change
        // made elsewhere shows here; switchButton already exists because onCreate ran findViews
        // first.
        updateSwitchBtn();
    }

    private void findViews() {
        // The do-not-disturb row and its divider are hidden when the peer account equals
        // AVChatKit.getAccount().
        if (account.equals(AVChatKit.getAccount())){
            findViewById(R.id.rl_msgnodisturb).setVisibility(View.GONE);
            findViewById(R.id.line_msgnodisturb).setVisibility(View.GONE);
        }
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.message_info));


        // 对方账号
        CustomHeadImageView headImageView = findViewById(R.id.user_layout).findViewById(R.id.imageViewHeader_teammember);
        TextView nameTextView = findViewById(R.id.user_layout).findViewById(R.id.textViewName);

        // Avatar and display name are both looked up by the peer account.
        headImageView.loadBuddyAvatar(account);
        nameTextView.setText(UserInfoHelper.getUserDisplayName(account));

        // Tapping the avatar resolves the IM id to an employee record and opens the contacts page
        // for it.
        headImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getStationByIMId(account);
            }
        });

        // 创建群组
        CustomHeadImageView imageView_createteam = findViewById(R.id.create_team_layout).findViewById(R.id.imageViewHeader_teammember);
        // The create-team slot reuses the member header view, showing the add icon as its
        // background; tapping it opens the contact selector through createTeamMsg.
        imageView_createteam.setBackgroundResource(com.netease.nim.uikit.R.drawable.nim_team_member_add_selector);
        imageView_createteam.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        createTeamMsg();
                    }
                });

        TextView tvNotice = findViewById(R.id.toggle_layout).findViewById(R.id.user_profile_title);
        tvNotice.setText(R.string.msg_notice);

        switchButton = findViewById(R.id.toggle_layout).findViewById(R.id.user_profile_toggle);
        // updateSwitchBtn sets this switch from the SDK, and onChangedListener sends each user
        // change back to the SDK.
        switchButton.setOnChangedListener(onChangedListener); // 提醒

        switchbutton_msgsticktop = findViewById(R.id.switchbutton_msgsticktop);
        // Starts unchecked and becomes checked only if some stick-top session id equals account;
        // the listener is attached after this, so setting the initial state sends no request.
        switchbutton_msgsticktop.setChecked(false);
        List<StickTopSessionInfo> list = NIMClient.getService(MsgService.class).queryStickTopSessionBlock();
        for (StickTopSessionInfo m : list
        ) {
            if (m.getSessionId().equals(account)) {
                switchbutton_msgsticktop.setChecked(true);
            }
        }
        switchbutton_msgsticktop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (!revertingStickTop) {
                    messageStickTop(account, isChecked);
                }
            }
        });

        // Mute is the negation of isNeedMessageNotify, so this switch is the inverse of
        // switchButton; its value is set before the listener is attached, so the initial state
        // sends no request.
        boolean mute = !NIMClient.getService(FriendService.class).isNeedMessageNotify(account);
        switchbutton_msgnodisturb = findViewById(R.id.switchbutton_msgnodisturb);
        switchbutton_msgnodisturb.setChecked(mute);
        switchbutton_msgnodisturb.setOnCheckedChangeListener(onCheckedChangeListener);

        // 清空聊天记录
        findViewById(R.id.clear_msg_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QDialog.show(MessageInfoActivity.this, getString(R.string.clear_msg), new DoubleButtonCallback() {
                    @Override
                    public void doConfirm(String inputContent) {
                        //清除与某人的会话
                        NIMClient.getService(MsgService.class).clearChattingHistory(account, SessionTypeEnum.P2P, false);
                        //清除与某人的会话消息
                        NIMClient.getService(MsgService.class).clearServerHistory(account, SessionTypeEnum.P2P, true, "");
                        // After local and server history are cleared, MessageFragment.isFresh and
                        // a NeedFreshMessageListEvent tell the message list to refresh, then a
                        // toast confirms and the screen closes.
                        MessageFragment.isFresh = true;
                        RxBus.getInstance().postSticky(new NeedFreshMessageListEvent(true));
                        ToastHelper.showToast(MessageInfoActivity.this, R.string.success_clear);
                        finish();
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            }
        });

        findViewById(R.id.ibtn_titlebar_goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageInfoActivity.this.onBackPressed();
                finish();
            }
        });

        findViewById(R.id.ll_notification_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the notification settings page by route path; initCustomSession makes this
                // row visible for helper accounts.
                ARouter.getInstance().build("/app/activity/user/activity/H5AppNotificationSettingActivity").navigation();
            }
        });

        findViewById(com.netease.nim.uikit.R.id.search_msg_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Searches this session's message records, passing the P2P session type as its
                // integer value.
                SearchMessageRecordActivity.start(MessageInfoActivity.this, account, SessionTypeEnum.P2P.getValue());
            }
        });

        // Runs last so its title text and visibility changes override what was set above, for
        // example replacing the message_info title with the setting title.
        initCustomSession(account);
    }

    /**
     * 自定义会话设置
     *
     * @param account
     */
    private void initCustomSession(String account) {
        // Matches any account containing "app_" anywhere, not only as a prefix (e.g. "x_app_1"
        // matches), or listed by IMTypeHelper.getIMHelpers(); other accounts keep the normal
        // layout.
        if (account.contains("app_") || IMTypeHelper.getIMHelpers().contains(account)) {
            //账号为应用小助手
            tv_title.setText(getResources().getString(R.string.setting));

            findViewById(R.id.user_layout).findViewById(R.id.textViewName).setVisibility(View.GONE);
            findViewById(R.id.create_team_layout).setVisibility(View.GONE);
            findViewById(R.id.clear_msg_record).setVisibility(View.GONE);
            findViewById(R.id.tv_session_name).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_notification_settings).setVisibility(View.VISIBLE);

            // The session name comes from UserService.getUserInfo; when that returns null the
            // label is made visible but its text is left unchanged.
            UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(account);
            if (userInfo != null) {
                ((TextView) findViewById(R.id.tv_session_name)).setText(userInfo.getName());
            }
        }
    }

    /**
     * 根据IM账号查询岗位信息
     *
     * @param im_accid
     */
    private void getStationByIMId(final String im_accid) {
        // The contact ability is fetched from the gateway by its module constant and cast; the
        // lookup is asynchronous, and only doSuccessData acts, while doSuccess and doFailed do
        // nothing.
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.getUserInfoByIMId(this, im_accid, false, new BaseIntnetCallBack<EmployeeModel>() {
            @Override
            public void doSuccessData(List<EmployeeModel> list) {
                // When several employee records come back, the first one's code is what gets
                // passed as "userCode" to the contacts route.
                String userCode = list.get(0).getCode();
                Postcard postcard = ARouter.getInstance().build("/eltario/base/ilink/activity/contacts/activity")
                        .withString("userCode", userCode);
                postcard.navigation();
            }

            @Override
            public void doSuccess(String msg) {
            }

            @Override
            public void doFailed(String msg) {
            }
        });
    }


    private void updateSwitchBtn() {
        // true means notifications are on, which is the checked state of switchButton.
        boolean hasMsgNotify = NIMClient.getService(FriendService.class).isNeedMessageNotify(account);
        switchButton.setCheck(hasMsgNotify);
    }

    /**
     * Notify toggle handler: CheckState true requests notifications on.
     */
    private SwitchButton.OnChangedListener onChangedListener = new SwitchButton.OnChangedListener() {
        @Override
        public void OnChanged(View checkSwitchButton, final boolean CheckState) {
            // 判断是否有网络
            if (!NetworkUtil.isNetAvailable(MessageInfoActivity.this)) {
                ToastHelper.showToast(MessageInfoActivity.this, R.string.network_is_not_available);
                switchButton.setCheck(!CheckState);
                return;
            }
            // The new state is sent as-is; onSuccess shows an on or off message, and onFailed and
            // onException both set the switch back to !CheckState.
            NIMClient.getService(FriendService.class).setMessageNotify(account, CheckState).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {
                    if (CheckState) {
                        ToastHelper.showToast(MessageInfoActivity.this, "开启消息提醒成功");
                    } else {
                        ToastHelper.showToast(MessageInfoActivity.this, "关闭消息提醒成功");
                    }
                }

                @Override
                public void onFailed(int code) {
                    // Code 408 gets the same no-network message as the offline check above; any
                    // other code is shown in the toast.
                    if (code == 408) {
                        ToastHelper.showToast(MessageInfoActivity.this, R.string.network_is_not_available);
                    } else {
                        ToastHelper.showToast(MessageInfoActivity.this, "on failed:" + code);
                    }
                    switchButton.setCheck(!CheckState);
                }

                @Override
                public void onException(Throwable exception) {
                    switchButton.setCheck(!CheckState);
                }
            });
        }
    };

    private void openUserProfile() {
        UserProfileActivity.start(this, account);
    }

    /**
     * Do-not-disturb handler: isChecked means muted, so setMessageNotify receives !isChecked, e.g.
     * checking the switch sends false to turn notifications off.
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
            // With no network the switch is flipped back at once and no request is sent.
            if (!NetworkUtil.isNetAvailable(MessageInfoActivity.this)) {
                ToastHelper.showToast(MessageInfoActivity.this, R.string.network_is_not_available);
                switchbutton_msgnodisturb.setChecked(!isChecked);
                return;
            }
            NIMClient.getService(FriendService.class).setMessageNotify(account, !isChecked).setCallback(new RequestCallback<Void>() {
                @Override
                public void onSuccess(Void param) {

                }

                @Override
                public void onFailed(int code) {
                    if (code == 408) {
                        ToastHelper.showToast(MessageInfoActivity.this, R.string.network_is_not_available);
                    } else {
                        ToastHelper.showToast(MessageInfoActivity.this, "on failed:" + code);
                    }
                    // Detaching the listener before setting the switch back, and reattaching it
                    // after, keeps the reset from sending another setMessageNotify request;
                    // onException below does the same.
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(MessageInfoActivity.this.onCheckedChangeListener);
                }

                @Override
                public void onException(Throwable exception) {
                    buttonView.setOnCheckedChangeListener(null);
                    buttonView.setChecked(!isChecked);
                    buttonView.setOnCheckedChangeListener(MessageInfoActivity.this.onCheckedChangeListener);
                }
            });
        }
    };

    private void createTeamMsg() {
        // Both the peer and the current NimUIKit account go into disableSelectedAccounts, so
        // neither can be picked again in the selector.
        List<Contact> mDisableSelecteds = new ArrayList<>();
        Contact contact = new Contact();
        contact.setIm_accid(account);
        mDisableSelecteds.add(contact);
        contact = new Contact();
        contact.setIm_accid(NimUIKit.getAccount());
        mDisableSelecteds.add(contact); // 自己本身

        SelectorBuilder.Option option = new SelectorBuilder.Option();
        //限制人数
        option.maxSelectNum = SelectorHelper.getMaxSelectNum("GROUP_CHAT") - 1;
        option.containMyself = true;
        //不可选的
        option.disableSelectedAccounts = mDisableSelecteds;

        // The chosen contacts come back in onActivityResult under
        // SelectorConfig.CONTACT_REQUEST_SELECT.
        SelectorBuilder.startContactSelector(this, option, SelectorConfig.CONTACT_REQUEST_SELECT);
    }


    /**
     * Subscribes to SelectorUsersEvent through RxBus; only events whose group type is
     * "P2P_CREATE_GROUP" are handled.
     */
    public void onEventReceiveToMainThreadNew() {
        RxBus.getInstance()
                .toObservable(this, SelectorUsersEvent.class)
                .subscribe(new Consumer<SelectorUsersEvent>() {
                    @Override
                    public void accept(SelectorUsersEvent event) throws Exception {
                        if (event.getGroupType().equals("P2P_CREATE_GROUP")) { //创建群组
                            ArrayList<String> list = event.getSelectedAccounts();
                            // Shared selection state in ContactSelectedList and
                            // OrganizationNavigator is cleared before the peer account is added
                            // and the team is created from the event's accounts.
                            ContactSelectedList.getInstance().clear();
                            OrganizationNavigator.getInstance().getLableNameList().clear();
                            ContactSelectedList.getInstance().clear();
                            list.add(account); //添加对方账号
                            if ((list == null || list.isEmpty())) {
                                ToastHelper.showToast(MessageInfoActivity.this, "请选择至少一个联系人！");
                            } else {
                                TeamCreateHelper.createAdvancedTeam(MessageInfoActivity.this, list);
                            }
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying both the selector's request code and its result code is handled;
        // any other result does nothing here.
        if (requestCode == SelectorConfig.CONTACT_REQUEST_SELECT && resultCode == SelectorConfig.CONTACT_RESULT_SELECT) {
            try {
                // The contacts arrive as a serialized list under RESULT_DATA; a null intent raises
                // an exception that the catch below prints.
                List<Contact> list = (List<Contact>) data.getSerializableExtra(RESULT_DATA);
                ArrayList<String> contastIds = new ArrayList<>();
                // A null list yields no selected ids, so the team is created from the peer account
                // alone.
                if (list != null) {
                    for (Contact contact : list
                    ) {
                        contastIds.add(contact.getIm_accid());
                    }
                }
                // The peer is appended after the selected ids, e.g. picking B and C gives [B, C,
                // peer], which is the list createAdvancedTeam receives.
                contastIds.add(account); //添加对方账号
                if ((contastIds == null || contastIds.isEmpty())) {
                    ToastHelper.showToast(MessageInfoActivity.this, "请选择至少一个联系人！");
                } else {
                    TeamCreateHelper.createAdvancedTeam(MessageInfoActivity.this, contastIds);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param sessionId
     * @param isSticky:true 将会话置顶  false:将会话取消置顶
     */
    public void messageStickTop(final String sessionId, boolean isSticky) {
        // A null or empty session id makes this a no-op, so no request is sent.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        // true adds the session to the stick-top list and false removes it; both paths handle
        // results the same way.
        if (isSticky) {
            NIMClient.getService(MsgService.class).addStickTopSession(sessionId, SessionTypeEnum.P2P, "")
                    .setCallback(new RequestCallback<StickTopSessionInfo>() {
                        @Override
                        public void onSuccess(StickTopSessionInfo param) {
                            Toast.makeText(MessageInfoActivity.this, "添加一个置顶会话成功", Toast.LENGTH_SHORT).show();
                            // On success the switch is set to match and an
                            // AllFreshRecencontactEvent carries the session id and the new
                            // stick-top state.
                            switchbutton_msgsticktop.setChecked(true);
                            RxBus.getInstance().postSticky(new AllFreshRecencontactEvent(true, sessionId, true));
                        }

                        @Override
                        public void onFailed(int code) {
                            Toast.makeText(MessageInfoActivity.this, "失败:" + code, Toast.LENGTH_SHORT).show();
                            // The flag is raised only around the reset, so the listener in
                            // findViews skips messageStickTop while the switch is put back;
                            // onException below only logs.
                            revertingStickTop = true;
                            switchbutton_msgsticktop.setChecked(false);
                            revertingStickTop = false;
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.e(TAG, "pull server message exception:" + exception);
                        }
                    });
        } else {
            NIMClient.getService(MsgService.class).removeStickTopSession(sessionId, SessionTypeEnum.P2P, "")
                    .setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            Toast.makeText(MessageInfoActivity.this, "删除一个置顶会话成功", Toast.LENGTH_SHORT).show();
                            // Same as the add path, with the switch and the event's last argument
                            // set to false.
                            switchbutton_msgsticktop.setChecked(false);
                            RxBus.getInstance().postSticky(new AllFreshRecencontactEvent(true, sessionId, false));
                        }

                        @Override
                        public void onFailed(int code) {
                            Toast.makeText(MessageInfoActivity.this, "失败:" + code, Toast.LENGTH_SHORT).show();
                            // The switch is set back to checked inside the same revertingStickTop
                            // guard as the add path.
                            revertingStickTop = true;
                            switchbutton_msgsticktop.setChecked(true);
                            revertingStickTop = false;
                        }

                        @Override
                        public void onException(Throwable exception) {
                            Log.e(TAG, "pull server message exception:" + exception);
                        }
                    });
        }
    }

}
