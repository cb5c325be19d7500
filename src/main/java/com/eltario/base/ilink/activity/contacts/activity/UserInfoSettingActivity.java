/*
 * Settings screen for another contact: set a remark, add or delete the friend, open a complaint
 * page, and toggle the NIM blacklist. initView reads the extras and hides the blacklist and
 * complaint rows on the user's own profile. initData requests the contact's details through
 * ContactAbility and seeds the switch and friend state from local NIM data. The reply arrives in
 * onNextNew, which stores contactUserInfoModel and overwrites isMyFriend. Adding or deleting
 * always goes to the server through IMAbility first, and NIM is updated only after the server
 * reports success. isMyFriend, invite, receive and contactUserInfoModel are shared between the
 * click handlers, the callbacks and refreshState, which redraws the friend button from isMyFriend.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kyleduo.switchbutton.SwitchButton;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.im.activity.FriendRequestActivity;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.AddFriendCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.Friend;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetContactUserInfoEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

public class UserInfoSettingActivity extends DPBaseActivity {
    private SwitchButton sw_show_telnumber,sw_blacklist;
    private RelativeLayout rl_blacklist,rl_complaint;
    private TextView tv_myfriend;
    /**
     * Set from NIM in initData, then replaced by the server's is_friend in onNextNew and by add or
     * delete successes. It decides both the button action and what refreshState shows.
     */
    boolean isMyFriend;
    boolean black;
    String account;
    /**
     * The IM account used for every NIM call here (blacklist, add, delete) and passed to the
     * remark screen. account, by contrast, is the user code.
     */
    String imaccid;
    String name;
    String headimg;
    /**
     * Stays null until the user info event arrives. Until then the add or delete button returns
     * early and does nothing.
     */
    ContactUserInfoModel contactUserInfoModel;
    /**
     * When the extra is missing the default is true. It chooses between a direct NIM add and
     * handing off to FriendRequestActivity after the server add succeeds.
     */
    private boolean isInsideUser = true; //是否为内部用户
    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo_setting;
    }

    @Override
    protected void initView() {
        // account and imaccid are read without a hasExtra check, so a missing extra leaves them
        // null. name, headimg and isInsideUser only change from their defaults when their extras
        // are present.
        account = getIntent().getStringExtra("account");
        imaccid = getIntent().getStringExtra("imaccid");
        if (getIntent().hasExtra("name")) {
            name = getIntent().getStringExtra("name");
        }
        if (getIntent().hasExtra("headimg")) {
            headimg = getIntent().getStringExtra("headimg");
        }
        if (getIntent().hasExtra("isInsideUser")) {
            isInsideUser = getIntent().getBooleanExtra("isInsideUser", true);
        }
        sw_show_telnumber = (SwitchButton) findViewById(R.id.sw_show_telnumber);
        sw_blacklist = (SwitchButton) findViewById(R.id.sw_blacklist);
        tv_myfriend = (TextView) findViewById(R.id.tv_myfriend);
        rl_blacklist = (RelativeLayout) findViewById(R.id.rl_blacklist);
        rl_complaint = (RelativeLayout) findViewById(R.id.rl_complaint);
        // The empty check comes first, so equals is never called on a null account. An empty or
        // null account shows both rows.
        if (!TextUtils.isEmpty(account)&&account.equals(UserData.getInstance().getUserCode(this))) {///如果是自己，没有可选项
            rl_blacklist.setVisibility(View.GONE);
            rl_complaint.setVisibility(View.GONE);
        } else {
            rl_blacklist.setVisibility(View.VISIBLE);
            rl_complaint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initListener() {
        //备注
        findViewById(R.id.rl_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // The remark screen takes the IM account under the key "account", because it uses
                // that value as the NIM friend id.
                intent.putExtra("account",imaccid);
                intent.setClass(UserInfoSettingActivity.this, UserInfoRemarkActivity.class);
                startActivity(intent);
            }
        });
        //加为好友
        findViewById(R.id.rl_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // invite and receive are rebuilt on each click and stored in fields, because the
                // delete confirmation callback later reads them from there.
                invite = new Friend();
                invite.setUser_code(UserData.getInstance().getUserCode(UserInfoSettingActivity.this));
                invite.setUser_name(UserData.getInstance().getUserName(UserInfoSettingActivity.this));
                invite.setIm_accid(UserData.getInstance().getIMAccount(UserInfoSettingActivity.this));

                receive = new Friend();
                if (contactUserInfoModel==null) {
                    return;
                }
                receive.setIm_accid(contactUserInfoModel.getIm_accid());
                receive.setUser_code(contactUserInfoModel.getUser_code());
                receive.setUser_name(contactUserInfoModel.getUser_name());
                if ("".equals(receive.getIm_accid())) {///判断是否为IM用户
                    ToastComponent.info(UserInfoSettingActivity.this, 
                            getString(R.string.toast_cannot_support_im_msg));
                } else {
                    // A non-friend is added and the add event is recorded. A friend instead gets a
                    // confirmation dialog, and only its confirming callback performs the delete.
                    if (!isMyFriend) {
                        addFriend(invite,receive);//加入好友
                        BehaviorRequestCenter.getInstance(getActivity());
                        BehaviorRequestCenter.collectAcion("event_address_addfriend");
                    } else {
                        DialogComponent.showInfo(UserInfoSettingActivity.this, "删除好友",
                                "您确定删除该好友吗？", deleteFriendSingleButtonCallback);
                    }
                }
            }
        });
        //投诉举报
        rl_complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserInfoSettingActivity.this, WebPageActivityEx.class);
                intent.putExtra("visibility",true);
                intent.putExtra("transfer", "url");
                intent.putExtra("appname", "投诉举报");
                String ts=SPUtils.getInstance(UserInfoSettingActivity.this).getString("BASE_URL");
                // The BASE_URL value from preferences is cut at the index StringUtils.getIndexOf
                // returns for "/" and 3. The complaint path and query are then appended to that
                // prefix.
                String url=ts.substring(0, StringUtils.getIndexOf(ts,"/",3));
                String jumpurlstr = url + "/add_complaint/?" + "user_code=@usercode&" + "@user_name=@user_name";
                intent.putExtra("jump_url", jumpurlstr);
                intent.putExtra("showTitle",0);
                startActivity(intent);
            }
        });
        //显示联系方式
        sw_show_telnumber.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

            }
        });
        //黑名单
        boolean inBlackList = NIMClient.getService(FriendService.class).isInBlackList(imaccid);
        sw_blacklist.setChecked(inBlackList);
        sw_blacklist.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, final boolean b) {
                // b is the new switch state: true adds imaccid to the NIM blacklist and false
                // removes it.
                if (b) {
                    NIMClient.getService(FriendService.class).addToBlackList(imaccid).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            ToastComponent.info(UserInfoSettingActivity.this, 
                                    getString(R.string.toast_add_blacklist_success));
                        }

                        @Override
                        public void onFailed(int code) {
                            // A failure code of 408 shows the network-unavailable message, and any
                            // other code is shown raw in the toast.
                            if (code == 408) {
                                ToastHelper.showToast(UserInfoSettingActivity.this, R.string.network_is_not_available);
                            } else {
                                ToastHelper.showToast(UserInfoSettingActivity.this, "on failed：" + code);
                            }
                            // The switch goes back to its previous state. setCheckedNoEvent keeps
                            // the listener from firing, which would otherwise start the opposite
                            // request.
                            sw_blacklist.setCheckedNoEvent(!b);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastHelper.showToast(UserInfoSettingActivity.this, "on exception：" + exception.getMessage());
                            sw_blacklist.setCheckedNoEvent(!b);
                        }
                    });
                } else {
                    NIMClient.getService(FriendService.class).removeFromBlackList(imaccid).setCallback(new RequestCallback<Void>() {
                        @Override
                        public void onSuccess(Void param) {
                            ToastComponent.info(UserInfoSettingActivity.this,
                                    getString(R.string.toast_remove_blacklist_success));
                        }

                        @Override
                        public void onFailed(int code) {
                            if (code == 408) {
                                ToastHelper.showToast(UserInfoSettingActivity.this, R.string.network_is_not_available);
                            } else {
                                ToastHelper.showToast(UserInfoSettingActivity.this, "on failed：" + code);
                            }
                            // Same revert as in the add branch, so a failed removal leaves the
                            // switch checked without a new request.
                            sw_blacklist.setCheckedNoEvent(!b);
                        }

                        @Override
                        public void onException(Throwable exception) {
                            ToastHelper.showToast(UserInfoSettingActivity.this, "on exception：" + exception.getMessage());
                            sw_blacklist.setCheckedNoEvent(!b);
                        }
                    });
                }
            }
        });
    }
    public void addFriend(final Friend friend, Friend receive) {
        // The server-side add runs first, and NIM is only touched inside doSuccess. A server
        // failure leaves both isMyFriend and the NIM friend list as they were.
        IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        imAbility.addFriend(this,"/ilink-im/addfriend","IM_SERVICE_APP_ID_PLACEHOLDER",true,
                friend,receive, new AddFriendCallBack() {
                    @Override
                    public void doSuccess(String message) {
                        // Inside users are added in NIM directly with no verification step. Other
                        // users are handed to FriendRequestActivity, and this screen closes.
                        if (isInsideUser) {
                            VerifyType verifyType = VerifyType.DIRECT_ADD; // 直接添加好友，不需要验证
                            String msg = getString(R.string.request_tips1);
                            // isMyFriend becomes true only when the NIM add succeeds.
                            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(imaccid, verifyType, msg))
                                    .setCallback(new RequestCallback<Void>() {
                                        @Override
                                        public void onSuccess(Void param) {
                                            isMyFriend = true;
                                            refreshState();
                                        }

                                        @Override
                                        public void onFailed(int code) {
                                            ToastHelper.showToast(UserInfoSettingActivity.this, "on failed：" + code);
                                        }

                                        @Override
                                        public void onException(Throwable exception) {
                                            ToastHelper.showToast(UserInfoSettingActivity.this, "on exception：" + exception.getMessage());
                                        }
                                    });
                        } else {
                            // A local model that shadows the field, built from the intent extras
                            // rather than the fetched user info, so name and headimg are null when
                            // those extras were not passed.
                            ContactUserInfoModel contactUserInfoModel = new ContactUserInfoModel();
                            contactUserInfoModel.setUser_code(account);
                            contactUserInfoModel.setUser_name(name);
                            contactUserInfoModel.setIm_accid(imaccid);
                            contactUserInfoModel.setUser_img(headimg);
                            Intent intent = new Intent(UserInfoSettingActivity.this, FriendRequestActivity.class);
                            intent.putExtra("obj", contactUserInfoModel);
                            startActivity(intent);
                            finish();
                        }
                    }
                    @Override
                    public void doFailed(String message) {
                        // The server's message is shown in a single-button dialog, and nothing
                        // else changes.
                        DialogComponent.setDialogCustomSingle(UserInfoSettingActivity.this, message, getString(R.string.iknow), null);
                    }
                });
    }
    // 删除好友
    public void deletefriend(final Friend friend, Friend receive) {
        // On server success the dialog shows the message, isMyFriend is cleared and the button is
        // redrawn before the NIM delete is issued. The NIM call gets a null callback, so its
        // outcome does not affect the screen.
        IMAbility imAbility = (IMAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.IM);
        imAbility.deletefriend(this,"/ilink-im/deletefriend","IM_SERVICE_APP_ID_PLACEHOLDER",true,
                friend,receive, new BaseCallBack() {
                    @Override
                    public void doSuccess(String message) {
                        DialogComponent.setDialogCustomSingle(UserInfoSettingActivity.this, message, getString(R.string.iknow), null);
                        isMyFriend = false;
                        refreshState();
                        NIMClient.getService(FriendService.class).deleteFriend(imaccid, true).setCallback(null);
                    }
                    @Override
                    public void doFailed(String message) {
                        DialogComponent.setDialogCustomSingle(UserInfoSettingActivity.this, message, getString(R.string.iknow), null);
                    }
                });
    }
    // 删除好友回调
    private MaterialDialog.SingleButtonCallback deleteFriendSingleButtonCallback = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // This dialog only opens from the add/delete button after receive is filled, so invite
            // and receive hold the values from that click.
            deletefriend(invite, receive);
            BehaviorRequestCenter.getInstance(getActivity());
            BehaviorRequestCenter.collectAcion("event_address_deletefriend");
        }
    };
    @SuppressLint("ResourceType")
    @Override
    protected void initData() {
        setTitleBarText(getString(R.string.data_set));
        // The request returns through onNextNew. Meanwhile the lines below show local NIM state,
        // so the button is drawn before the server reply arrives.
        initContactUserInfoList(account);

        black = NIMClient.getService(FriendService.class).isInBlackList(imaccid);
        sw_blacklist.setChecked(black);
        // A first value from the local NIM friend list. The server's is_friend replaces it when
        // the user info event arrives.
        isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(imaccid);
        refreshState();
    }
    Friend invite; //发起人
    Friend receive;//接受人
    @SuppressLint("ResourceType")
    public void refreshState() {
        // Friends get red "delete" text and a visible phone-number row. Non-friends get blue "add"
        // text and the row hidden.
        if (isMyFriend) {
            tv_myfriend.setText(getString(R.string.delete_friend));
            tv_myfriend.setTextColor(Color.parseColor("#E64C4C"));
            findViewById(R.id.rl_show_telnumber).setVisibility(View.VISIBLE);
        } else {
            tv_myfriend.setText(getString(R.string.add_friend));
            tv_myfriend.setTextColor(Color.parseColor("#196EFF"));
            findViewById(R.id.rl_show_telnumber).setVisibility(View.GONE);
        }
    }

    // 通讯用户基本信息
    public void initContactUserInfoList(String string) {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // The result is delivered as a GetContactUserInfoEvent to onNextNew, not returned here.
        contactAbility.getUserInfoList(this, "/ilink-address-book/getUserInfo", "CONTACT_SERVICE_APP_ID_PLACEHOLDER", string, true);
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof GetContactUserInfoEvent) {
            GetContactUserInfoEvent getContactUserInfoEvent = (GetContactUserInfoEvent) event;
            // Only events tagged with this class are handled. The sticky event of this type is
            // removed before the success check, so a failed event is removed too.
            if (getContactUserInfoEvent.getaClass() == UserInfoSettingActivity.class) {
                RxBus.getInstance().removeStickyEvent(GetContactUserInfoEvent.class);
                if (getContactUserInfoEvent.isSuccess()) {
                    // The first entry of the list is taken as this contact. is_friend equal to 1
                    // means friend, and any other value means not a friend.
                    contactUserInfoModel = getContactUserInfoEvent.getList().get(0);
                    isMyFriend = contactUserInfoModel.getIs_friend()==1?true:false;
                    refreshState();
                }
            }
        }
    }
}
