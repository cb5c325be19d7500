/*
 * Shows one contact's profile in one of two layouts, chosen by whether the contact's IM account
 * belongs to an inside tenant, and offers calls, chat, email, friend management and an OKR list.
 * Identity comes from intent extras read in parseInit and from the ARouter injection in initView;
 * onResume then asks the contact service for the profile, and the reply arrives in onNextNew.
 * onNextNew fills the shared models and starts the phone number request, whose callback starts the
 * OKR query. Friend state lives in two fields: is_friend from the server for inside users and
 * isMyFriend from the local NIM friend list for outside users.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.barlibrary.ImmersionBar;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.BottomMenu;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.base.ilink.activity.home.adapter.OKRTargetRecyclerViewAdapter;
import com.eltario.base.ilink.activity.im.activity.FriendRequestActivity;
import com.eltario.base.ilink.activity.im.activity.StartMeetingActivity;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.ability.sdkability.OthersAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback.ShowPhoneNum;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback.ShowPhoneNumCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.CallBack.AddFriendCallBack;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.Friend;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.NewFriendEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model.OKRselfModel;
import com.eltario.baseabilitysdk.cache.TanentHelper;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.AddNewFriendCallBack;
import com.eltario.baseabilitysdk.event.ContactEvent.GetContactUserInfoEvent;
import com.eltario.baseabilitysdk.event.NetCallBack.RecommendForYouCallBack;
import com.eltario.baseabilitysdk.net.NetWorkUtils;
import com.eltario.baseabilitysdk.requestcenter.BaseCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.Watermark;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.utils.tracepoint.TracePointManager;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.list.MenuItem2;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.ilink.avchatkit.AVChatKit;
import com.eltario.ilink.avchatkit.teamavchat.activity.MeetingContact;
import com.eltario.ilink.avchatkit.teamavchat.module.MeetingParams;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Registered under this route path so ARouter can open it. Implements OnLimitClickListener so that
 * its onClick switch handles every view registered through the OnLimitClickHelper in initListener.
 */
@Route(path = "/eltario/base/ilink/activity/contacts/activity")
public class UserInfoActivity extends DPBaseActivity implements OnLimitClickListener {
    /**
     * Filled by ARouter injection in initView, not at construction. A non-empty value replaces
     * parentOrganizationModel with a model holding only this code, and that code is what onResume
     * then loads.
     */
    @Autowired(name = "userCode")
    public String userCode = "";
    /**
     * Also injected. When true, a chat tap sets RESULT_OK and finishes this screen as the P2P
     * session opens.
     */
    @Autowired(name = "isFromIM")
    public boolean isFromIM = false;
    private RelativeLayout no_content;
    private RelativeLayout haveContent;
    private TextView no_activate;
    private TextView tv_user_username;
    private TextView tv_user_usercode;
    private FrameLayout insideLayout;
    private FrameLayout outLayout;
    private RecyclerView rv_okr_target;
    private ImageButton ibtn_titlebar_goback;
    private ImageButton ibtn_titlebar_goback11;
    private ImageButton ibtn_titlebar_right;
    private ImageView iv_user_portraits;
    private ImageView outside_iv_user_portraits;
    private ImageView iv_imglable;
    private MenuItem2 organization_mi2;
    private MenuItem2 job_mi2;
    private MenuItem2 email_mi2;
    private MenuItem2 phone_mi2;
    private MenuItem2 workphone_mi2;
    private MenuItem2 workplace_mi2;
    private MenuItem2 workno;
    private MenuItem2 workposition;
    private MenuItem2 workplace;
    private MenuItem2 sheet_mi2;
    private LinearLayout ll_send_msg;
    private MenuItem2 organization_mi2_out;
    private MenuItem2 phone_mi2_out;
    private TextView tv_user_usercode_out;
    private LinearLayout ll_adfriend;
    private LinearLayout ll_call;
    private LinearLayout ll_not_friend;
    private LinearLayout ll_is_friend;
    /**
     * Recreated each time initData or freshInsideOrOutUser(false) runs for an inside user; initOKR
     * notifies whichever adapter is current.
     */
    private OKRTargetRecyclerViewAdapter okrTargetRecyclerViewAdapter;
    private RelativeLayout rl_bg_img;
    private FrameLayout part_ll;
    private ImageView ibtn_titlebar_goback12;
    private ImageView ibtn_titlebar_goback1;
    private ImageView iv_add_friend;
    private ImageView iv_chatting;
    private LinearLayout ork_ll;

    /**
     * Backing list shared with every OKR adapter created here. initOKR refills it in place, so the
     * current adapter sees the new rows without being replaced.
     */
    private List<OKRselfModel> list = new ArrayList<>();

    /**
     * Starts as an empty model so reads made before the first profile reply, such as the image
     * check in freshInsideOrOutUser, do not hit null. onNextNew replaces it with the first entry
     * of the reply.
     */
    ContactUserInfoModel contactUserInfoModel = new ContactUserInfoModel();
    /**
     * Carries the contact's code for the profile request and, after a reply, the department id
     * used to open the organization screen. When it is null, onResume sends no profile request.
     */
    DepartmentModel parentOrganizationModel;

    /**
     * Recomputed from im_accid on every freshInsideOrOutUser call, and decides which of the two
     * layouts is visible.
     */
    private boolean isInsideUser = true;

    /**
     * Filled from the profile reply and passed to the record sheet screen; it stays empty until a
     * reply arrives.
     */
    private String idCard = "";

    /**
     * The contact's IM account. parseInit sets it from the obj, employeeModel and newFriendEntity
     * extras in that order, so the last extra present wins. The profile reply replaces it later.
     */
    private String im_accid = "";

    /**
     * Number used for dialing and as the key of the OKR query. It is set from the extra, then from
     * the profile reply, and last from the showPhoneNumber callback.
     */
    private String phoneNum = "";

    /**
     * Server friend flag for inside users: 1 is treated as friend and 0 as not friend. It starts
     * at 1, so the add-friend row stays hidden until a reply says otherwise.
     */
    private int is_friend = 1;

    /**是否需要发送通用化埋点信息*/
    private boolean hasNotSendCommon = true;
    /**
     * 手机号码是否是点击获取的
     */
    private boolean fetchPhoneNum = false;

    private String phoneNum_out = "";

    /**
     * Friend flag for outside users: 1 means friend and 0 means not friend, read from the NIM
     * friend list in freshInsideOrOutUser. The value stays -1 when neither that method nor the
     * extra has set it.
     */
    private int isMyFriend = -1;

    /**
     * Kept in step with the profile reply; reportState reads its id, message, code, image and
     * name.
     */
    private NewFriendEntity newFriendEntity = new NewFriendEntity();
    /**
     * Replaced by the employeeModel extra when that extra is present, possibly with null.
     * onNextNew writes the contact's IM account, name and code into it.
     */
    private EmployeeModel employeeModel = new EmployeeModel();
    /**
     * Portrait URL from the extras, used by initData only when parentOrganizationModel has no
     * image URL.
     */
    private String imgUrl;
    /**
     * Set on each onResume; onDestroy reports the time elapsed since the most recent resume.
     */
    private long onEnterTime;
    /**
     * Handles the sub-app lookup started by toOKR. A null app or a failure shows the no-access
     * dialog. Otherwise the app is recorded as last clicked and then launched.
     */
    public RecommendForYouCallBack recommendForYouCallBack = new RecommendForYouCallBack() {

        @Override
        public void doSuccess(H5AppModel appModel) {
            if (appModel == null) {
                DialogComponent.setDialogCustomSingle(getActivity(), "无权限访问", "确认", null);
            } else {
                CommonRequestCenter.setLastClickAppList(getActivity(), appModel.getApp_code(), false);
                H5AppLaunchModule.getInstance().launchApp(getActivity(), appModel, "1", 0);
            }
        }

        @Override
        public void doFail(String msg) {
            DialogComponent.setDialogCustomSingle(getActivity(), "无权限访问", "确认", null);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both steps run before super.onCreate, so anything the base class runs during its
        // onCreate already sees the title bar flag and the fields filled from the extras.
        ALLOW_TITLEBAR_SHOW = false;
        parseInit();
        super.onCreate(savedInstanceState);
        TracePointManager.getInstance().tracePoint(1, "APP06", "APP06_005", "APP06_005_001");
    }

    @Override
    protected void initTheme() {
        if (ImmersionBar.hasNavigationBar(this)) {//是否有虚拟按键
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .keyboardEnable(false)    //解决软键盘与底部输入框冲突问题，默认为false
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)   //单独指定软键盘模式
                    .navigationBarEnable(true)   //是否可以修改导航栏颜色，默认为true
                    .navigationBarColor(R.color.white)  //指定导航栏背景颜色
                    .navigationBarDarkIcon(true).init();

            // Only this branch sets the title background; the other branch makes the status bar
            // transparent instead.
            setTitleBackgroundColor(getResources().getColor(R.color.white));
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .keyboardEnable(false)    //解决软键盘与底部输入框冲突问题，默认为false
                    .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)   //单独指定软键盘模式
                    .transparentStatusBar().navigationBarEnable(true)   //是否可以修改导航栏颜色，默认为true
                    .navigationBarColor(R.color.white)  //指定导航栏背景颜色
                    .navigationBarDarkIcon(true).init();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_userinfo2;
    }

    @Override
    protected void initView() {
        // getInstance is called with this activity before each static collectAcion call in this
        // file.
        BehaviorRequestCenter.getInstance(getActivity());
        BehaviorRequestCenter.collectAcion("event_address_open_userdetail");

        // Runs the generated injector, which sets userCode and isFromIM from the intent. Because
        // this comes after parseInit, a non-empty userCode below overrides the model taken from
        // the obj extra.
        ARouter.getInstance().inject(this);

        if (!TextUtils.isEmpty(userCode)) {
            parentOrganizationModel = new DepartmentModel();
            parentOrganizationModel.setCode(userCode);
        }

        insideLayout = findViewById(R.id.layout_inside_userinfo);
        outLayout = findViewById(R.id.layout_out_userinfo);
        // Passes true because the non-init branch uses views that are only looked up after this
        // line, such as rv_okr_target, tv_user_usercode_out, phone_mi2_out and ll_adfriend. Here
        // the call only picks the layout and isMyFriend.
        freshInsideOrOutUser(true);

        // Inner views are looked up inside insideLayout and outer views inside outLayout, because
        // both layouts reuse ids such as iv_user_portraits, tv_user_usercode and phone_mi2.
        no_content = insideLayout.findViewById(R.id.no_content);
        haveContent = insideLayout.findViewById(R.id.haveContent);
        tv_user_username = insideLayout.findViewById(R.id.tv_user_username);
        tv_user_usercode = insideLayout.findViewById(R.id.tv_user_usercode);
        organization_mi2 = insideLayout.findViewById(R.id.organization_mi2);
        iv_user_portraits = insideLayout.findViewById(R.id.iv_user_portraits);
        outside_iv_user_portraits = outLayout.findViewById(R.id.iv_user_portraits);
        // Field names and ids are crossed: ibtn_titlebar_goback holds goback1 and
        // ibtn_titlebar_goback11 holds goback12. onClick switches on the ids, not on the fields.
        ibtn_titlebar_goback = insideLayout.findViewById(R.id.ibtn_titlebar_goback1);
        ibtn_titlebar_goback11 = insideLayout.findViewById(R.id.ibtn_titlebar_goback12);
        ibtn_titlebar_right = insideLayout.findViewById(R.id.ibtn_titlebar_right);
        no_activate = insideLayout.findViewById(R.id.no_activate);
        iv_imglable = insideLayout.findViewById(R.id.iv_imglable);
        part_ll = insideLayout.findViewById(R.id.part_ll);
        rl_bg_img = insideLayout.findViewById(R.id.rl_bg_img);
        ll_send_msg = insideLayout.findViewById(R.id.ll_send_msg);
        ll_adfriend = insideLayout.findViewById(R.id.ll_adfriend);
        ll_call = insideLayout.findViewById(R.id.ll_call);

        job_mi2 = insideLayout.findViewById(R.id.job_mi2);
        phone_mi2 = insideLayout.findViewById(R.id.phone_mi2);
        email_mi2 = insideLayout.findViewById(R.id.email_mi2);
        workphone_mi2 = insideLayout.findViewById(R.id.workphone_mi2);
        workplace_mi2 = insideLayout.findViewById(R.id.workplace_mi2);
        sheet_mi2 = insideLayout.findViewById(R.id.sheet_mi2);
        workno = insideLayout.findViewById(R.id.workno);
        workposition = insideLayout.findViewById(R.id.workposition);
        workplace = insideLayout.findViewById(R.id.workplace);
        iv_add_friend = insideLayout.findViewById(R.id.iv_add_friend);
        iv_chatting = insideLayout.findViewById(R.id.iv_chatting);
        rv_okr_target = insideLayout.findViewById(R.id.rv_okr_target);

        ork_ll = insideLayout.findViewById(R.id.ork_ll);

        phone_mi2.setLableBackground(getResources().getDrawable(R.drawable.shape_label_bg));

        // The content view is shown from the start; nothing in this file ever makes no_content
        // visible.
        no_content.setVisibility(View.GONE);
        haveContent.setVisibility(View.VISIBLE);

        ll_not_friend = outLayout.findViewById(R.id.ll_not_friend_out);
        tv_user_usercode_out = outLayout.findViewById(R.id.tv_user_usercode);
        ibtn_titlebar_goback1 = outLayout.findViewById(R.id.ibtn_titlebar_goback1_out);
        phone_mi2_out = outLayout.findViewById(R.id.phone_mi2);
        ll_is_friend = outLayout.findViewById(R.id.ll_is_friend);
        phone_mi2.setLableBackground(getResources().getDrawable(R.drawable.shape_label_bg));
    }


    /**
     * Reads the optional extras. When an extra is present but its value is null, the matching
     * field becomes null and im_accid keeps its earlier value.
     */
    public void parseInit() {
        if (getIntent().hasExtra("obj")) {
            parentOrganizationModel = (DepartmentModel) getIntent().getSerializableExtra("obj");
            if (parentOrganizationModel != null) {
                im_accid = parentOrganizationModel.getIm_accid();
            }
        }

        if (getIntent().hasExtra("employeeModel")) {
            employeeModel = (EmployeeModel) getIntent().getSerializableExtra("employeeModel");
            if (employeeModel != null) {
                im_accid = employeeModel.getIm_accid();
            }
        }

        if (getIntent().hasExtra("phoneNum")) {
            phoneNum = (String) getIntent().getSerializableExtra("phoneNum");
        }

        if (getIntent().hasExtra("isMyFriend")) {
            // The default 0 is never used because the key is checked first. For outside users,
            // freshInsideOrOutUser overwrites this value anyway.
            isMyFriend = getIntent().getIntExtra("isMyFriend", 0);
        }
        if (getIntent().hasExtra("newFriendEntity")) {
            newFriendEntity = (NewFriendEntity) getIntent().getSerializableExtra("newFriendEntity");
            if (newFriendEntity != null) {
                im_accid = newFriendEntity.getImAccid();
            }
        }
        if (getIntent().hasExtra("imgUrl")) {
            imgUrl = (String) getIntent().getSerializableExtra("imgUrl");
        }
    }

    @Override
    public void onClick(View view) {
        // Some ids here belong to the outer layout (ibtn_titlebar_right_out, ll_call_out,
        // ll_send_msg_out); the rest belong to the inner one.
        switch (view.getId()) {
            case R.id.email_mi2:
                TracePointManager.getInstance().tracePoint(1, "APP06", "APP06_005", "APP06_005_003");
                if (!StringUtils.isEmpty(contactUserInfoModel.getUser_email())) {
                    // Builds a mailto URI with a fixed subject and body and lets the user choose a
                    // mail app through a chooser.
                    String uriString = "mailto:" + contactUserInfoModel.getUser_email() + "?subject=邮件的标题&body=邮件的内容";
                    Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
                    mailIntent.setData(Uri.parse(uriString));
                    startActivity(Intent.createChooser(mailIntent, "Send email tips"));
                } else {
                    DialogComponent.setDialogCustomSingle(this, "暂无邮箱", getString(R.string.iknow), null);
                }
                break;
            // Both inner back buttons go through onBackPressed; the outer back button has its own
            // listener, which calls finish.
            case R.id.ibtn_titlebar_goback1:
                UserInfoActivity.this.onBackPressed();
                break;
            case R.id.ibtn_titlebar_goback12:
                UserInfoActivity.this.onBackPressed();
                break;
            case R.id.ibtn_titlebar_right://设置图标
                // Sends the IM account, code, name and image from the latest profile reply, plus
                // the layout flag. Before any reply, these come from the empty model.
                Intent intent = new Intent(this, UserInfoSettingActivity.class);
                intent.putExtra("imaccid", contactUserInfoModel.getIm_accid());
                intent.putExtra("account", contactUserInfoModel.getUser_code());
                intent.putExtra("name", contactUserInfoModel.getUser_name());
                intent.putExtra("headimg", contactUserInfoModel.getUser_img());
                intent.putExtra("isInsideUser", isInsideUser);
                startActivity(intent);
                break;
            case R.id.ibtn_titlebar_right_out://设置图标  外部人员

                // Returns when the employeeModel extra set the field to null; the extras sent
                // below still come from contactUserInfoModel.
                if (employeeModel == null) {
                    return;
                }
                Intent intentOut = new Intent(this, UserInfoSettingActivity.class);
                intentOut.putExtra("imaccid", contactUserInfoModel.getIm_accid());
                intentOut.putExtra("account", contactUserInfoModel.getUser_code());
                intentOut.putExtra("name", contactUserInfoModel.getUser_name());
                intentOut.putExtra("headimg", contactUserInfoModel.getUser_img());
                intentOut.putExtra("isInsideUser", isInsideUser);
                startActivity(intentOut);
                break;
            case R.id.iv_add_friend:
                // The first Friend is the signed-in user, taken from UserData; the second is the
                // contact. Both go to either the add request or the delete request.
                Friend accounts = new Friend();

                accounts.setUser_code(UserData.getInstance().getUserCode(UserInfoActivity.this));
                accounts.setUser_name(UserData.getInstance().getUserName(UserInfoActivity.this));
                accounts.setIm_accid(UserData.getInstance().getIMAccount(UserInfoActivity.this));

                Friend oppositeFriend = new Friend();
                oppositeFriend.setIm_accid(contactUserInfoModel.getIm_accid());
                oppositeFriend.setUser_code(contactUserInfoModel.getUser_code());
                oppositeFriend.setUser_name(contactUserInfoModel.getUser_name());

                // An empty IM account on the contact means neither request is sent and a toast is
                // shown instead.
                if ("".equals(oppositeFriend.getIm_accid())) {
                    ToastComponent.info(UserInfoActivity.this, getString(R.string.toast_cannot_support_im_msg));
                } else {
                    // is_friend 0 adds and 1 deletes; any other value does nothing. Each branch
                    // also records a behaviour event.
                    if (is_friend == 0) {
                        addFriend(accounts, oppositeFriend);
                        BehaviorRequestCenter.getInstance(getActivity());
                        BehaviorRequestCenter.collectAcion("event_address_addfriend");
                    } else if (is_friend == 1) {
                        deletefriend(accounts, oppositeFriend);
                        BehaviorRequestCenter.getInstance(getActivity());
                        BehaviorRequestCenter.collectAcion("event_address_deletefriend");
                    }
                }
                break;
            case R.id.iv_chatting:
                TracePointManager.getInstance().tracePoint(1, "APP06", "APP06_005", "APP06_005_002");
                //点击在线聊天
                if (!TextUtils.isEmpty(im_accid)) {
                    // finish only schedules the close, so startP2PSession below still runs while
                    // the caller receives RESULT_OK.
                    if (isFromIM) {
                        setResult(RESULT_OK);
                        finish();
                    }
                    NimUIKit.startP2PSession(getActivity(), im_accid);
                } else {
                    ToastComponent.info(UserInfoActivity.this, getString(R.string.toast_no_im_msg));
                }
                break;
            case R.id.ll_call:
                //点击音视频通话
                if (contactUserInfoModel == null || TextUtils.isEmpty(contactUserInfoModel.getIm_accid())) {
                    return;
                }
                // A two-member list holding the local AV account and the contact. It is
                // effectively final so the menu listener can capture it.
                ArrayList<String> accountsList = new ArrayList<>();
                accountsList.add(AVChatKit.getAccount());
                accountsList.add(contactUserInfoModel.getIm_accid());

                // These are static fields, so the values stay set for anything that reads them
                // after this tap.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;

                BottomMenu.build(this)
                        .setTitle("发起会议")
                        .setMenuTextList(new String[]{"语音会议", "视频会议"})
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                // Index 0 starts an audio meeting and index 1 a video meeting.
                                // Both use the multi-meeting type with the same two accounts and
                                // pass the params to StartMeetingActivity under the key params.
                                switch (index) {
                                    case 0:
                                        Bundle bundle = new Bundle();
                                        MeetingParams params = new MeetingParams();
                                        params.setAvchattype("AUDIO");
                                        params.setStartMeetingType(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE);
                                        params.setAccounts(accountsList);
                                        bundle.putSerializable("params", params);
                                        jumpToActivity(StartMeetingActivity.class, bundle);
                                        break;
                                    case 1:
                                        Bundle bundle2 = new Bundle();
                                        MeetingParams params2 = new MeetingParams();
                                        params2.setAvchattype("VIDEO");
                                        params2.setStartMeetingType(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE);
                                        params2.setAccounts(accountsList);
                                        bundle2.putSerializable("params", params2);
                                        jumpToActivity(StartMeetingActivity.class, bundle2);
                                        break;
                                }
                            }
                        }).setShowCancelButton(true).show();
                break;
            case R.id.ll_call_out:
                //点击音视频通话  外部人员
                if (!isInsideUser && isMyFriend == 0) {
                    ToastComponent.info(this, getString(R.string.out_avchat));
                    return;
                }

                // Uses employeeModel's IM account, which onNextNew keeps in step with the profile
                // reply.
                if (employeeModel == null || TextUtils.isEmpty(employeeModel.getIm_accid())) {
                    return;
                }

                ArrayList<String> accountsListOut = new ArrayList<>();
                accountsListOut.add(AVChatKit.getAccount());
                accountsListOut.add(employeeModel.getIm_accid());

                DialogSettings.style = DialogSettings.STYLE.STYLE_MIUI;
                DialogSettings.theme = DialogSettings.THEME.LIGHT;

                BottomMenu.build(this)
                        .setTitle("发起会议")
                        .setMenuTextList(new String[]{"语音会议", "视频会议"})
                        .setOnMenuItemClickListener(new OnMenuItemClickListener() {
                            @Override
                            public void onClick(String text, int index) {
                                switch (index) {
                                    case 0:
                                        Bundle bundle = new Bundle();
                                        MeetingParams params = new MeetingParams();
                                        params.setAvchattype("AUDIO");
                                        params.setStartMeetingType(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE);
                                        params.setAccounts(accountsListOut);
                                        bundle.putSerializable("params", params);
                                        jumpToActivity(StartMeetingActivity.class, bundle);
                                        break;
                                    case 1:
                                        Bundle bundle2 = new Bundle();
                                        MeetingParams params2 = new MeetingParams();
                                        params2.setAvchattype("VIDEO");
                                        params2.setStartMeetingType(MeetingContact.MEETINGTYPE.MULTI_MEETING_TYPE);
                                        params2.setAccounts(accountsListOut);
                                        bundle2.putSerializable("params", params2);
                                        jumpToActivity(StartMeetingActivity.class, bundle2);
                                        break;
                                }
                            }
                        }).setShowCancelButton(true).show();
                break;
            case R.id.ll_send_msg_out:
                //点击发消息  外部人员
                if (!isInsideUser && isMyFriend == 0) {
                    ToastComponent.info(this, getString(R.string.out_sendmsg));
                    return;
                }

                // A non-null employeeModel with an empty IM account does nothing; only a null
                // employeeModel shows the no-IM toast.
                if (employeeModel != null) {
                    if (!TextUtils.isEmpty(employeeModel.getIm_accid())) {
                        NimUIKit.startP2PSession(getActivity(), employeeModel.getIm_accid());
                    }
                } else {
                    ToastComponent.info(getActivity(), getString(R.string.toast_no_im_msg));
                }
                break;

            case R.id.organization_mi2:
                // Resets the navigator's shared label list and back flag before opening the
                // department view for this contact's model.
                OrganizationNavigator.getInstance().getLableNameList().clear();
                OrganizationNavigator.getInstance().setIsBack(false);
                if (parentOrganizationModel != null) {
                    Intent contentIntent = new Intent();
                    contentIntent.putExtra("obj", parentOrganizationModel);
                    contentIntent.putExtra("way", "department");
                    contentIntent.setClass(this, OrganizationContentActivity.class);
                    startActivity(contentIntent);
                }
                break;
            case R.id.phone_mi2:
                TracePointManager.getInstance().tracePoint(1, "APP06", "APP06_005", "APP06_005_004");
                // Dials only once fetchPhoneNum is true, which only the label tap in initListener
                // sets. The automatic fetch after the profile reply leaves it false, so the number
                // in phoneNum alone is not enough.
                if (!StringUtils.isEmpty(phoneNum) && fetchPhoneNum) {
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                    intentPhone.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intentPhone);
                } else {
                    DialogComponent.setDialogCustomSingle(this, getString(R.string.no_phonenumber), getString(R.string.iknow), null);
                }
                break;
            case R.id.sheet_mi2:
                Intent sheetIntent = new Intent();
                // idCard stays empty until a profile reply arrives; the row is shown only when the
                // leader flag is not "0".
                sheetIntent.putExtra("idCard", idCard);
                sheetIntent.setClass(this, RecordSheetActivity.class);
                startActivity(sheetIntent);
                break;
            case R.id.workphone_mi2:
                // Dials the office number from the profile; onNextNew hides this row when the
                // number is empty.
                if (!StringUtils.isEmpty(contactUserInfoModel.getOffice_number())) {
                    Intent intentworkphone = new Intent(Intent.ACTION_DIAL);
                    intentworkphone.setData(Uri.parse("tel:" + contactUserInfoModel.getOffice_number()));
                    startActivity(intentworkphone);
                } else {
                    DialogComponent.setDialogCustomSingle(this, getString(R.string.no_phonenumber), getString(R.string.iknow), null);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // Watermarks part_ll with the signed-in user's name and code.
        Watermark.getInstance().show(this, UserData.getInstance().getUserName(getActivity()) + " " + UserData.getInstance().getUserCode(getActivity()), part_ll);
        // One helper built around this activity is shared by the inner views below and by three
        // outer views further down; the onClick switch handles their ids.
        OnLimitClickHelper helper = new OnLimitClickHelper(this);
        ibtn_titlebar_goback.setOnClickListener(helper);
        ibtn_titlebar_goback11.setOnClickListener(helper);
        ibtn_titlebar_right.setOnClickListener(helper);
        phone_mi2.setOnClickListener(helper);
        workphone_mi2.setOnClickListener(helper);
        email_mi2.setOnClickListener(helper);
        sheet_mi2.setOnClickListener(helper);
        iv_chatting.setOnClickListener(helper);
        iv_add_friend.setOnClickListener(helper);
        ll_call.setOnClickListener(helper);
        organization_mi2.setOnClickListener(helper);

        // The action icon applies the same dialing rule as the phone_mi2 case in onClick.
        phone_mi2.setActionImg(new MenuItem2.ActionImg() {
            @Override
            public void action() {
                if (!StringUtils.isEmpty(phoneNum) && fetchPhoneNum) {
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                    intentPhone.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intentPhone);
                } else {
                    DialogComponent.setDialogCustomSingle(UserInfoActivity.this, getString(R.string.no_phonenumber), getString(R.string.iknow), null);
                }
            }
        });

        // The label tap is what reveals the number. showPhoneNumber with flag true displays the
        // returned number and sets fetchPhoneNum, which enables dialing. Exceptions are printed
        // and swallowed.
        phone_mi2.setLableAction(new MenuItem2.LableAction() {
            @Override
            public void lableAction() {
                TracePointManager.getInstance().tracePoint(1, "APP06", "APP06_005", "APP06_005_003");

                try {
                    showPhoneNumber(true, contactUserInfoModel.getUser_code(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
        // Same behaviour as the sheet_mi2 case in onClick.
        sheet_mi2.setActionImg(new MenuItem2.ActionImg() {
            @Override
            public void action() {
                Intent sheetIntent = new Intent();
                sheetIntent.putExtra("idCard", idCard);
                sheetIntent.setClass(UserInfoActivity.this, RecordSheetActivity.class);
                startActivity(sheetIntent);
            }
        });

        outLayout.findViewById(R.id.ll_send_msg_out).setOnClickListener(helper);
        outLayout.findViewById(R.id.ll_call_out).setOnClickListener(helper);
        outLayout.findViewById(R.id.ibtn_titlebar_right_out).setOnClickListener(helper);

        // 添加好友
        ll_not_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Does nothing when employeeModel is null or isMyFriend is not 0. Otherwise it
                // copies code, name, IM account and image into a new model for
                // FriendRequestActivity and closes this screen.
                if (employeeModel == null) {
                    return;
                }

                if (isMyFriend == 0) {
                    ContactUserInfoModel friendInfo = new ContactUserInfoModel();
                    friendInfo.setUser_code(employeeModel.getCode());
                    friendInfo.setUser_name(employeeModel.getName());
                    friendInfo.setIm_accid(employeeModel.getIm_accid());
                    friendInfo.setUser_img(employeeModel.getImg_url());
                    Intent intentRequest = new Intent(UserInfoActivity.this, FriendRequestActivity.class);
                    intentRequest.putExtra("obj", friendInfo);
                    startActivity(intentRequest);

                    finish();
                }
            }
        });

        // The outer back button finishes directly instead of going through onBackPressed.
        ibtn_titlebar_goback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        phone_mi2_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outer dialing needs only a non-empty phoneNum, with no label tap first.
                if (!StringUtils.isEmpty(phoneNum)) {
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                    intentPhone.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intentPhone);
                } else {
                    DialogComponent.setDialogCustomSingle(UserInfoActivity.this, getString(R.string.no_phonenumber), getString(R.string.iknow), null);
                }
            }
        });

        phone_mi2_out.setActionImg(new MenuItem2.ActionImg() {
            @Override
            public void action() {
                if (!StringUtils.isEmpty(phoneNum)) {
                    Intent intentPhone = new Intent(Intent.ACTION_DIAL);
                    intentPhone.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(intentPhone);
                } else {
                    DialogComponent.setDialogCustomSingle(UserInfoActivity.this, getString(R.string.no_phonenumber), getString(R.string.iknow), null);
                }
            }
        });

        //获取手机号
        phone_mi2_out.setLableAction(new MenuItem2.LableAction() {
            @Override
            public void lableAction() {
                // The outer label just shows the current phoneNum; no server request is made.
                phone_mi2_out.setText2(phoneNum);
            }
        });

    }

    @Override
    protected void initData() {
        // Sets up the layout chosen in initView: an OKR adapter on the shared list for inside
        // users, or the name, organization row and friend rows for outside users.
        if (isInsideUser) {
            rv_okr_target.setLayoutManager(new LinearLayoutManager(getActivity()));
            okrTargetRecyclerViewAdapter = new OKRTargetRecyclerViewAdapter(rv_okr_target, R.layout.item_recyclerview_okrtarget, list);
            rv_okr_target.setAdapter(okrTargetRecyclerViewAdapter);
        }
        if (!isInsideUser) {
            tv_user_usercode_out.setText(employeeModel.getName());
            // The outer organization row always shows the same fixed text.
            MenuItem2 organization_mi2_out = outLayout.findViewById(R.id.organization_mi1);
            organization_mi2_out.setText2("智悦轻舟");
            setInitAddF();
        }
        // The portrait comes from the organization model's image URL when present, else from the
        // imgUrl extra. pic_bg is shown while loading and on error.
        if (parentOrganizationModel != null && !StringUtils.isEmpty(parentOrganizationModel.getImg_url())) {
            Glide.with(this).load(parentOrganizationModel.getImg_url()).apply(new RequestOptions().placeholder(R.mipmap.pic_bg).error(R.mipmap.pic_bg)).into(iv_user_portraits);
        } else {
            Glide.with(this).load(imgUrl).apply(new RequestOptions().placeholder(R.mipmap.pic_bg).error(R.mipmap.pic_bg)).into(iv_user_portraits);
        }
        findViewById(R.id.v_user_layer).setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on each resume, so the duration reported in onDestroy covers only the time since
        // the last resume.
        onEnterTime = System.currentTimeMillis();
        TracePointManager.getInstance().tracePoint(2, 0, 0L, "APP06", "APP06_005");
        // When offline, the screen keeps its current content and sends no request.
        if (!NetWorkUtils.isNetConnected(this)) {
            return;
        }
        // Re-picks the layout and rebuilds the adapter for the current im_accid before the
        // refreshed profile comes back.
        freshInsideOrOutUser(false);
        if (parentOrganizationModel != null) {
            // getUserInfoList takes no callback; this screen handles the GetContactUserInfoEvent
            // result in onNextNew.
            initContactUserInfoList(parentOrganizationModel.getCode());
        }
    }

    public void setInitAddF() {
        // isMyFriend 1 shows the friend row and -1 shows the add row; 0 leaves both rows as they
        // are. The first child of ll_not_friend must be a TextView, because both branches cast it
        // and relabel it.
        if (isMyFriend == 1) {
            ll_not_friend.setVisibility(View.GONE);
            ll_is_friend.setVisibility(View.VISIBLE);
            TextView textView = (TextView) ll_not_friend.getChildAt(0);
            textView.setText(R.string.confim_add_friend);
        } else if (isMyFriend == -1) {
            ll_not_friend.setVisibility(View.VISIBLE);
            ll_is_friend.setVisibility(View.GONE);
            TextView textView = (TextView) ll_not_friend.getChildAt(0);
            textView.setText(R.string.add_friend);
        }

    }

    /**
     * @应答是否同意好友请求
     */
    public void reportState(NewFriendEntity newFriendEntity) {
        ((ContactAbility) AbilityGateWay
                .getInstance()
                .getAbility(AbilityAbscractModuleConstants.CONTACT))
                .addFriend(this, "/ilink-small-function/ly/smallfunction/addFriend", "asda23fslw208102sw2390shr7865888",
                newFriendEntity.getImAccid(), UserData.getInstance().getUserCode(this),
                UserData.getInstance().getUserName(this),
                newFriendEntity.getId(), UserData.getInstance().getIMAccount(this),
                newFriendEntity.getMsg(), 3, newFriendEntity.getUserCode(),
                newFriendEntity.getUserImgUrl(), newFriendEntity.getUserName(), true, new AddNewFriendCallBack() {
                    @Override
                    public void doSuccess(List<Void> list) {
                        // On success the entity is marked agreed, the outside friend flag becomes
                        // 1 and the rows switch to the friend row. A failure changes nothing.
                        newFriendEntity.setIsAgree(2);
                        isMyFriend = 1;
                        setInitAddF();
                    }

                    @Override
                    public void doFail(String s) {
                    }
                }
        );
    }

    /**
     * @返回结果
     */
    @Override
    protected void onNextNew(BaseEvent successEvent) {
        // Only GetContactUserInfoEvent is handled here. A successful event must carry at least one
        // entry, because only the first entry is read.
        if (successEvent instanceof GetContactUserInfoEvent) {
            GetContactUserInfoEvent getContactUserInfoEvent = (GetContactUserInfoEvent) successEvent;
            if (getContactUserInfoEvent.isSuccess()) {
                no_content.setVisibility(View.GONE);
                haveContent.setVisibility(View.VISIBLE);
                contactUserInfoModel = getContactUserInfoEvent.getList().get(0);
                /**发送通用化埋点信息*/
                if(hasNotSendCommon){
                    sendCommonUserMutualData();
                    // Cleared after the first send, so later resumes of the same screen do not
                    // send the data again.
                    hasNotSendCommon = false;
                }

                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.img_login_bg)
                        .error(R.drawable.img_login_bg)
                        .override(40)
                        .centerInside();

                idCard = contactUserInfoModel.getIdcard();

                // An empty image URL keeps the portrait already shown; the inner layout also gets
                // the v_user_layer overlay.
                if (!StringUtils.isEmpty(contactUserInfoModel.getUser_img())) {
                    if (isInsideUser) {
                        Glide.with(this).load(contactUserInfoModel.getUser_img()).apply(new RequestOptions().placeholder(R.mipmap.pic_bg).error(R.mipmap.pic_bg)).into(iv_user_portraits);
                        findViewById(R.id.v_user_layer).setVisibility(View.VISIBLE);
                    } else {
                        Glide.with(this).load(contactUserInfoModel.getUser_img()).apply(new RequestOptions().placeholder(R.mipmap.pic_bg).error(R.mipmap.pic_bg)).into(outside_iv_user_portraits);
                    }
                }

                // Starts the phone request with flag false, so the number is not revealed and
                // dialing stays off. Its callback sets phoneNum and then starts initOKR; the
                // request code is passed through as given.
                showPhoneNumber(false, contactUserInfoModel.getUser_code(), "939d03d592c711eba0dc00505688a6d9");

                // The title line shows the name, and the line under it shows the position.
                tv_user_username.setText(contactUserInfoModel.getUser_name());
                tv_user_usercode.setText(contactUserInfoModel.getPosition());

                //点击事件用到
                im_accid = contactUserInfoModel.getIm_accid();

                // employeeModel and newFriendEntity are kept in step with the profile so the outer
                // layout, the call and message buttons and reportState all use the fetched
                // identity.
                employeeModel.setIm_accid(im_accid);
                employeeModel.setName(contactUserInfoModel.getUser_name());
                employeeModel.setCode(contactUserInfoModel.getUser_code());

                // Set now from the profile; the showPhoneNumber callback overwrites it when it
                // returns.
                phoneNum = contactUserInfoModel.getUser_phone();

                newFriendEntity.setUserCode(contactUserInfoModel.getUser_code());
                newFriendEntity.setUserName(contactUserInfoModel.getUser_name());
                newFriendEntity.setImAccid(im_accid);
                newFriendEntity.setUserImgUrl(contactUserInfoModel.getUser_img());
                // Re-decided with the fetched IM account. This can switch between the inside and
                // outside layouts, and it rebuilds the OKR adapter.
                freshInsideOrOutUser(false);

                // The badge image appears only when the profile has a badge URL.
                if (!TextUtils.isEmpty(contactUserInfoModel.getBadge_img_url())) {
                    iv_imglable.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).load(contactUserInfoModel.getBadge_img_url()).into(iv_imglable);
                } else {
                    iv_imglable.setVisibility(View.GONE);
                }
                // An is_activate value of 0 shows the not-activated mark.
                if (contactUserInfoModel.getIs_activate() == 0) {
                    no_activate.setVisibility(View.VISIBLE);
                } else {
                    no_activate.setVisibility(View.GONE);
                }

                organization_mi2.setText2(contactUserInfoModel.getOrg_hierarchy());
                job_mi2.setText2(contactUserInfoModel.getPosition());
                phone_mi2.setText2(contactUserInfoModel.getUser_phone());  //手机号
                email_mi2.setText2(contactUserInfoModel.getUser_email());

                //更多信息
                if (StringUtils.isEmpty(contactUserInfoModel.getEmp_no())) {
                    workno.setVisibility(View.GONE);
                }
                workno.setText2(contactUserInfoModel.getEmp_no());
                if (StringUtils.isEmpty(contactUserInfoModel.getWork_area())) {
                    workposition.setVisibility(View.GONE);
                }
                workposition.setText2(contactUserInfoModel.getWork_area());

                if (StringUtils.isEmpty(contactUserInfoModel.getJob_station())) {
                    workplace.setVisibility(View.GONE);
                }
                workplace.setText2(contactUserInfoModel.getJob_station());
                // parentOrganizationModel is non-null here because the profile request is only
                // sent when it is. The department id set now goes with it to the organization
                // screen.
                parentOrganizationModel.setId(contactUserInfoModel.getDept_id());
                if (StringUtils.isEmpty(contactUserInfoModel.getOffice_number())) {
                    workphone_mi2.setVisibility(View.GONE);
                }
                workphone_mi2.setText2(contactUserInfoModel.getOffice_number());

                if (StringUtils.isEmpty(contactUserInfoModel.getOffice())) {
                    workplace_mi2.setVisibility(View.GONE);
                }
                workplace_mi2.setText2(contactUserInfoModel.getOffice());

                // Stored before refreshState below so the add-friend row follows the server flag.
                is_friend = contactUserInfoModel.getIs_friend();

                Glide.with(UserInfoActivity.this).asBitmap().load(contactUserInfoModel.getUser_img()).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 5))).into(new SimpleTarget<Bitmap>() { //当图片下载完成后，BlurTransformation子线程会处理好bicture，然后在主线程回调
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        new BitmapDrawable(resource);
                    }
                });

                // A user viewing their own profile never gets the add row. For other users it is
                // shown, and refreshState then hides it again when is_friend is 1.
                if (UserData.getInstance().getUserCode(this).equals(contactUserInfoModel.getUser_code())) {
                    //用户是自己
                    ll_adfriend.setVisibility(View.GONE);
                } else {
                    //用户是他人，根据是否为好友，显示加好友还是取消
                    ll_adfriend.setVisibility(View.VISIBLE);
                }

                refreshState();

                //企业
                MenuItem2 organization_mi2_c = findViewById(R.id.organization_mi1);
                organization_mi2_c.setText2(contactUserInfoModel.getCompany_name());

                String leader_flag = contactUserInfoModel.getLeader_flag();
                // A leader flag of "0" hides the record sheet row; any other value shows it.
                if (leader_flag.equals("0")) {
                    sheet_mi2.setVisibility(View.GONE);
                } else {
                    sheet_mi2.setVisibility(View.VISIBLE);
                }

            } else {
                // A failed reply shows a no-data dialog and leaves all current fields unchanged.
                DialogComponent.setDialogCustomSingle(this, "当前用户没有数据", getString(R.string.iknow), null);
            }
        }
    }

    /**
     * Decides inside versus outside from im_accid. With isInit false it also fills whichever
     * layout is visible: a new OKR adapter on the shared list, or the outer name, organization
     * text, phone, portrait and friend rows. It then calls refreshState.
     */
    public void freshInsideOrOutUser(boolean isInit) {
        isInsideUser = TanentHelper.isInsideUserTanent(im_accid);
        if (!isInsideUser) {
            // Reads the NIM SDK's local friend list synchronously as 1 or 0; for inside contacts
            // isMyFriend keeps its earlier value.
            isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(im_accid) ? 1 : 0;
        }
        if (isInsideUser) {
            insideLayout.setVisibility(View.VISIBLE);
            outLayout.setVisibility(View.GONE);
        } else {
            insideLayout.setVisibility(View.GONE);
            outLayout.setVisibility(View.VISIBLE);
            // Skipped while the contact model has no image URL, as is the case before the first
            // profile reply.
            if (contactUserInfoModel.getUser_img() != null){
                Glide.with(this).load(contactUserInfoModel.getUser_img()).apply(new RequestOptions().placeholder(R.mipmap.pic_bg).error(R.mipmap.pic_bg)).into(outside_iv_user_portraits);
            }
        }
        if (!isInit) {
            if (isInsideUser) {
                rv_okr_target.setLayoutManager(new LinearLayoutManager(getActivity()));
                okrTargetRecyclerViewAdapter = new OKRTargetRecyclerViewAdapter(rv_okr_target, R.layout.item_recyclerview_okrtarget, list);
                rv_okr_target.setAdapter(okrTargetRecyclerViewAdapter);
            }
            if (!isInsideUser) {
                tv_user_usercode_out.setText(employeeModel.getName());
                MenuItem2 organization_mi2_out = outLayout.findViewById(R.id.organization_mi1);
                organization_mi2_out.setText2("智悦轻舟");
                phone_mi2_out.setText2(phoneNum);
                // Glide replaces the earlier request on the same view, so when both URLs exist the
                // employee image is the one that ends up shown.
                if (!StringUtils.isEmpty(employeeModel.getImg_url())) {
                    Glide.with(this).load(employeeModel.getImg_url()).apply(new RequestOptions().placeholder(R.mipmap.pic_bg).error(R.mipmap.pic_bg)).into(outside_iv_user_portraits);
                }
                setInitAddF();
            }
            refreshState();
        }
    }

    public void refreshState() {
        // is_friend 1 hides the add row. Any other value sets the row's label and icon to the
        // add-friend state without changing its visibility.
        if (is_friend == 1) {//已经是好友
            ll_adfriend.setVisibility(View.GONE);
        } else {
            TextView tv_addorcancel_friend = findViewById(R.id.tv_addorcancel_friend);
            tv_addorcancel_friend.setText(getResources().getString(R.string.add_friend));
            Glide.with(this).load(R.mipmap.icon_jiahaoyou).into(iv_add_friend);
        }
    }

    /**
     * Records the friendship on the server first. Only on success does it flip is_friend and send
     * a direct NIM add for the contact's IM account id, and the NIM result is not observed.
     */
    public void addFriend(Friend accounts, Friend oppositeFriend) {
        ((IMAbility) AbilityGateWay
                .getInstance()
                .getAbility(AbilityAbscractModuleConstants.IM))
                .addFriend(UserInfoActivity.this, "/ilink-im/addfriend", "DD74F408961466C2F2EA563A77885217", true, accounts, oppositeFriend, new AddFriendCallBack() {
                    @Override
                    public void doSuccess(String info) {
                        DialogComponent.setDialogCustomSingle(UserInfoActivity.this, info, getString(R.string.iknow), null);

                        // Set before refreshState so the add row is hidden right away.
                        is_friend = 1;
                        refreshState();
                        // 请求添加好友
                        VerifyType type = VerifyType.DIRECT_ADD;
                        String msg = "请求添加你为好友";
                        NIMClient.getService(FriendService.class)
                                .addFriend(new AddFriendData(contactUserInfoModel.getIm_accid(), type, msg))
                                .setCallback(null);
                    }

                    @Override
                    public void doFailed(String info) {
                        DialogComponent.setDialogCustomSingle(UserInfoActivity.this, info, getString(R.string.iknow), null);
                    }
                });
    }

    /**
     * Mirrors addFriend. The server delete runs first, and only on success does is_friend become
     * 0, the add-friend label and icon return, and the NIM friend entry get removed without its
     * result being observed.
     */
    public void deletefriend(Friend accounts, Friend oppositeFriend) {
        ((IMAbility) AbilityGateWay
                .getInstance()
                .getAbility(AbilityAbscractModuleConstants.IM))
                .deletefriend(this, "/ilink-im/deletefriend", "DD74F408961466C2F2EA563A77885217", true, accounts, oppositeFriend, new BaseCallBack() {
                    @Override
                    public void doSuccess(String info) {
                        DialogComponent.setDialogCustomSingle(UserInfoActivity.this, info, getString(R.string.iknow), null);

                        is_friend = 0;
                        refreshState();

                        // 删除好友
                        NIMClient.getService(FriendService.class)
                                .deleteFriend(contactUserInfoModel.getIm_accid(), true)
                                .setCallback(null);
                    }

                    @Override
                    public void doFailed(String info) {
                        DialogComponent.setDialogCustomSingle(UserInfoActivity.this, info, getString(R.string.iknow), null);
                    }
                });
    }

    /**
     * Sends the profile request by user code with no callback; the reply is handled in onNextNew.
     */
    public void initContactUserInfoList(String userCode) {
        ((ContactAbility) AbilityGateWay
                .getInstance()
                .getAbility(AbilityAbscractModuleConstants.CONTACT))
                .getUserInfoList(this,
                        "/ilink-address-book/getUserInfo",
                        "DD74F408961466C2F2EA563A77885215",
                        userCode,
                        true);
    }

    /**
     * Fetches the contact's number. flag true (the label tap) shows the number and enables
     * dialing; flag false (from onNextNew) only stores it. Either way phoneNum is overwritten and
     * initOKR follows. A failure only shows a toast, so no OKR query runs.
     */
    public void showPhoneNumber(final boolean flag, String userCode, String requestCode) {
        ((ContactAbility) AbilityGateWay
                .getInstance()
                .getAbility(AbilityAbscractModuleConstants.CONTACT))
                .showPhoneNumber(this, "/ilink-address-book/showPhoneNumber",
                        "DD74F408961466C2F2EA563A77885215",
                        userCode,
                        requestCode,
                        true,
                        new ShowPhoneNumCallBack() {
                            @Override
                            public void doSuccessData(ShowPhoneNum model) {
                                phoneNum = model.getUser_phone();

                                if (flag) {
                                    fetchPhoneNum = true;
                                    phone_mi2.setText2(model.getUser_phone());
                                } else {
                                    fetchPhoneNum = false;
                                }

                                initOKR();
                            }

                            @Override
                            public void doFailed(String info) {
                                // Failure leaves phoneNum and fetchPhoneNum unchanged.
                                ToastComponent.info(UserInfoActivity.this, info);
                            }

                            @Override
                            public void doSuccess(String info) {

                            }
                        });
    }

    public void initOKR() {
        // The OKR query is keyed on the phone number; with no number, the section keeps its
        // current state and no request is sent.
        if (TextUtils.isEmpty(phoneNum)) {
            return;
        }
        ((OthersAbility) AbilityGateWay.getInstance().
                getAbility(AbilityAbscractModuleConstants.OTHERS_SERVICE))
                .oneselfOKR(getActivity(), "/ilink-3rdparty/okr/query",
                        "320df8d2887f11eb8514005056851b14", false, phoneNum, new BaseIntnetCallBack<OKRselfModel>() {
                            @Override
                            public void doSuccessData(List<OKRselfModel> listEvent) {
                                // The list is cleared before the check. An empty reply drops the
                                // old rows from the shared list and hides the section; a non-empty
                                // reply refills the list and notifies the current adapter.
                                list.clear();
                                if (listEvent == null || listEvent.size() == 0) {
                                    ork_ll.setVisibility(View.GONE);

                                    return;
                                } else {
                                    ork_ll.setVisibility(View.VISIBLE);
                                    list.addAll(listEvent);
                                    okrTargetRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void doSuccess(String info) {
                            }

                            // A failure leaves the list and the section as they were.
                            @Override
                            public void doFailed(String info) {
                            }
                        });
    }

    /**
     * Takes a View so it can serve as a click handler. ButtonUtils.isFastDoubleClick on the view
     * id drops repeated taps, and any exception is printed.
     */
    public void toOKR(View view) {
        try {
            if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                recommendedForYou("PolarisOKR", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * description：获取注册应用并授权应用
     */
    private void recommendedForYou(String productcode, boolean needLogin) {


        ((NetServiceAbility) AbilityGateWay
                .getInstance()
                .getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY))
                .getRecommendedForYou(getActivity(), "/ilink-version/bus/getSubAppInfo",
                        "DD74F408961466C2F2EA563A77885220", productcode, needLogin, recommendForYouCallBack);

    }

    /**
     * 发送共同好友或共同群组的数据
     */
    private  void sendCommonUserMutualData(){
        // Sends the contact's user and tenant codes with the VIEWINFO type; both outcomes are
        // ignored.
        ContactService.sendMutualData(this,false,contactUserInfoModel.getUser_code(),
                contactUserInfoModel.getTenant_code(),"VIEWINFO", new BaseCallBack(){
                    @Override
                    public void doSuccess(String info) {

                    }

                    @Override
                    public void doFailed(String info) {

                    }
                });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the milliseconds since the last onResume, as recorded in onEnterTime.
        TracePointManager.getInstance().tracePoint(2, 1, System.currentTimeMillis() - onEnterTime, "APP06", "APP06_005");
    }
}
