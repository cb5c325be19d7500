/*
 * Shows the signed-in user's profile panel: portrait, name, job, company, badge and current work
 * status, plus entries that open other screens or web pages. onResume requests the user's info,
 * and onNextNew fills the header from the GetContactUserInfoEvent reply, keeping the status text
 * and icon in strWorkStatus and strWorkStatusImg. Tapping the status row opens a full-screen
 * dialog; its bind callback saves ll_root and requests the status list, and the GetWorkStatusEvent
 * reply fills ll_root with one row per status. Tapping a row sends an update, and
 * UpdateWorkStatusEvent redraws the rows and header through updateSelected and then closes the
 * dialog. The dialog must be bound, so that ll_root is set, before the status list reply arrives.
 */
package com.eltario.base.ilink.activity.home.slide;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.v3.FullScreenDialog;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.activity.CustomStatusActivity;
import com.eltario.base.ilink.activity.home.event.FreshWorkStatusEvent;
import com.eltario.base.ilink.activity.user.activity.BusinessCardActivity;
import com.eltario.base.ilink.activity.user.activity.UserSettingActivity;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefault;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.WorkStatusModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetContactUserInfoEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetWorkStatusEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.UpdateWorkStatusEvent;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.business.session.emoji.EmojiManager;
import com.netease.nim.uikit.business.session.redpacket.activity.RedPacketRecordListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @des 个人首页fragment
 */

public class HomeSlideFragment extends DPBaseFragment implements OnLimitClickListener {
    /**
     * View fields bound in initView; user_state_img shows the status icon and iv_imglable shows
     * the badge.
     */
    private CustomImgeView imageview;
    private ImageView user_state_img, iv_imglable;
    /**
     * Text of the current work status, set from the user-info reply and from updateSelected; both
     * the header and the dialog rows compare against it to mark the chosen entry.
     */
    private String strWorkStatus = "";
    /**
     * Icon code or URL of the current status, used when the current status has to be added to the
     * dialog as a custom row.
     */
    private String strWorkStatusImg = "";
    private LinearLayout state_ll, ll_root, ll_custon;
    /**
     * Rows of the status dialog in display order: server statuses without the "nothing" entry,
     * then an optional custom row with an empty data code, then a final "nothing" row.
     */
    List<WorkStatusModel> statusList = new ArrayList<>();
    /**
     * Holds the most recently shown status dialog so the update result can close it.
     */
    private FullScreenDialog mFullScreenDialog;

    @Override
    protected void initView() {
        imageview = mBaseView.findViewById(R.id.imageview);
        user_state_img = (ImageView) mBaseView.findViewById(R.id.user_state_img);
        iv_imglable = (ImageView) mBaseView.findViewById(R.id.iv_imglable);
        // Runs after the views are bound because it changes visibility inside mBaseView.
        setCurrentTanentCodeState();
    }

    @Override
    protected void initListener() {
        // All clickable entries share one helper built around this fragment, so every tap ends up
        // in onClick below.
        OnLimitClickHelper onLimitClickHelper = new OnLimitClickHelper(this);
        imageview.setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.rl_tab1).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.rl_tab_huhangbang).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.rl_tab5).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.rl_redpacket).setOnClickListener(onLimitClickHelper);//用户红包
        mBaseView.findViewById(R.id.ll_user_info).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.state_ll).setOnClickListener(onLimitClickHelper);
        mBaseView.findViewById(R.id.rl_tab_helpcenter).setOnClickListener(onLimitClickHelper);
    }

    @Override
    protected void initData() {
        // Draws the header from locally stored user data first; the network reply handled in
        // onNextNew later overwrites the name and fills the other fields.
        HeadPortraitUtils.setTextHeadPortraitAndDefault(getActivity(),
                UserData.getInstance().getPortrait(getActivity()), UserData.getInstance().getUserName(getActivity()),
                (CustomImgeView) mBaseView.findViewById(R.id.imageview), IAppDefault.USER_PORTRAIT_OPTIONS);
        ((TextView) mBaseView.findViewById(R.id.tv_name)).setText(UserData.getInstance().getUserName(getActivity()));
    }

    /**
     * 获取用户信息
     *
     * @param userCode
     */
    public void initContactUserInfoList(String userCode) {
        // The contact ability is looked up from the gateway on every call; the reply comes back
        // asynchronously as a GetContactUserInfoEvent handled in onNextNew.
        ContactAbility contactAbility =
                (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        contactAbility.getUserInfoList(getActivity(), "/ilink-address-book/getUserInfo", "DD74F408961466C2F2EA563A77885215", userCode,false);
    }

    /**
     * 获取工作状态列表
     */
    public void getWorkStatusList() {
        ContactAbility contactAbility =
                (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // The class_type parameter selects which dictionary list the server returns; the reply
        // arrives as a GetWorkStatusEvent.
        HashMap<String, Object> parmesMap = new HashMap<>();
        parmesMap.put("class_type","penson_status");
        contactAbility.getWorkStatusList(getActivity(), "/ilink-common/bus/getDataByClassTypeInfo", "DD74F408961466C2F2EA563A77885227", parmesMap,false);
    }

    @Override
    public void onResume() {
        // Re-fetches the profile on every resume, so changes made on other screens appear when the
        // user comes back.
        initContactUserInfoList(UserData.getInstance().getUserCode(getActivity()));
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_user_info:
                jumpToActivity(MyInfoActivity.class);
                break;
            case R.id.imageview:
                jumpToActivity(MyInfoActivity.class);
                break;
            case R.id.rl_redpacket://用户红包
                RedPacketRecordListActivity.start(getActivity());
                break;
            case R.id.state_ll:
                // Assigns the library-wide dialog style field, so it applies to this dialog and to
                // any shown after it.
                DialogSettings.style = DialogSettings.STYLE.STYLE_MATERIAL;
                // The host context is cast to AppCompatActivity, so this fragment must live in
                // one; the dialog inflates dialog_work_state and hands its root to onBind.
                mFullScreenDialog = FullScreenDialog.show((AppCompatActivity) getContext(), R.layout.dialog_work_state, new FullScreenDialog.OnBindView() {
                    @Override
                    public void onBind(FullScreenDialog dialog, View v) {
                        ll_root = v.findViewById(R.id.ll_root);
                        ll_custon = v.findViewById(R.id.ll_custon);
                        // The list is requested only after ll_root is assigned, because the
                        // GetWorkStatusEvent handler adds rows to ll_root.
                        getWorkStatusList();
                        ll_custon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpToActivity(CustomStatusActivity.class);
                            }
                        });
                    }
                }).setOkButton("")
                        .setCancelImage(R.mipmap.icon_arrow_down)
                        .setTitle(getString(R.string.work_status))
                        .setTitleColor(Color.BLACK)
                        .setBackgroundColor(Color.WHITE);
                break;
            case R.id.rl_tab1:
                jumpToActivity(BusinessCardActivity.class);
                break;
            //根据TanentCode隐藏指定功能
            case R.id.rl_tab_huhangbang:
               // The address is passed to startH5App unchanged; no user code is put in place of
               // the @usercode token here.
               startH5App("iLink护航榜","https://app-dev.example/scoreBoard/?user_code=@usercode");
                break;
            case R.id.rl_tab2:
                ToastComponent.info(getActivity(), getString(R.string.toast_under_construction));
                break;
            case R.id.rl_tab3:
                ToastComponent.info(getActivity(), getString(R.string.toast_under_construction));
                break;
            case R.id.rl_tab4:
                ToastComponent.info(getActivity(), getString(R.string.toast_under_construction));
                break;
            case R.id.rl_tab_helpcenter:
                // Keeps the base URL up to "/ilinkGW" and appends "/app-help", e.g.
                // "base/ilinkGW/api" becomes "base/app-help"; the base URL must contain "/ilinkGW"
                // or substring gets -1 and throws.
                String baseUrl = AppData.getInstance().getBaseUrl(getActivity())
                        .substring(0, AppData.getInstance().getBaseUrl(getActivity()).indexOf("/ilinkGW"))
                        + "/app-help";
                startH5App(getString(R.string.menu_main_helpcenter),baseUrl);
                break;
            case R.id.rl_tab5:
                jumpToActivity(UserSettingActivity.class);
                break;
            case R.id.rl_tab6:
                ToastComponent.info(getActivity(), getString(R.string.toast_under_construction));
                break;
        }
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof GetContactUserInfoEvent) {
            // Clears the sticky user-info event from the bus before handling this one.
            RxBus.getInstance().removeStickyEvent(GetContactUserInfoEvent.class);
            GetContactUserInfoEvent listEvent = (GetContactUserInfoEvent) baseEvent;

            // Only the first entry of a successful, non-empty reply is used; a failure or an empty
            // list leaves the header unchanged.
            if (listEvent.isSuccess() && listEvent.getList().size() > 0) {
                ContactUserInfoModel userInfoMOdel = listEvent.getList().get(0);
                ((TextView) mBaseView.findViewById(R.id.tv_job)).setText(userInfoMOdel.getPosition());
                ((TextView) mBaseView.findViewById(R.id.tv_conpmany)).setText(userInfoMOdel.getCompany_name());
                ((TextView) mBaseView.findViewById(R.id.tv_name)).setText(userInfoMOdel.getUser_name());
                // Stored for the dialog, where it decides which row is checked and whether a
                // custom row is needed.
                strWorkStatus = userInfoMOdel.getStatus_desc();
                ((TextView) mBaseView.findViewById(R.id.tv_user_state)).setText(!StringUtils.isEmpty(strWorkStatus) && !strWorkStatus.equals(getString(R.string.nothing)) ? strWorkStatus : "添加工作状态...");
                strWorkStatusImg = userInfoMOdel.getStatus_img();
                // Icon rule: text containing "http" is loaded as an image URL; other non-empty
                // text with an underscore is an emoji code; any other non-empty text is an emoji
                // name; empty text gets the add-status placeholder.
                if (strWorkStatusImg.contains("http")) {
                    Glide.with(getActivity()).load(strWorkStatusImg).into(user_state_img);
                } else if (!StringUtils.isEmpty(strWorkStatusImg)) {
                    if (strWorkStatusImg.contains("_")) {
                        // Takes the part after the first underscore as the emoji code, e.g. "a_12"
                        // gives 12; Integer.parseInt throws if that part is not a number.
                        int code = Integer.parseInt(strWorkStatusImg.split("_")[1]);
                        user_state_img.setImageDrawable(EmojiManager.getDisplayDrawable(getActivity(), code));
                    } else {
                        user_state_img.setImageDrawable(EmojiManager.getDrawable(getActivity(), strWorkStatusImg));
                    }
                }else {
                    user_state_img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add_working_position));
                }
                // The portrait is redrawn from stored UserData, not from the reply's user_img.
                HeadPortraitUtils.setTextHeadPortraitAndDefault(getActivity(),
                        UserData.getInstance().getPortrait(getActivity()), UserData.getInstance().getUserName(getActivity()),
                        (CustomImgeView) mBaseView.findViewById(R.id.imageview), IAppDefault.USER_PORTRAIT_OPTIONS);
                // The badge is shown only when the reply has a badge URL; otherwise it is set GONE
                // so an earlier badge does not stay visible.
                if (!TextUtils.isEmpty(userInfoMOdel.getBadge_img_url())) {
                    iv_imglable.setVisibility(View.VISIBLE);
                    Glide.with(getActivity()).
                            applyDefaultRequestOptions(IAppDefault.USER_PORTRAIT_OPTIONS).
                            load(userInfoMOdel.getBadge_img_url()).
                            into(iv_imglable);
                } else {
                    iv_imglable.setVisibility(View.GONE);
                }
                //如果是登录账号就存入sp
                if (userInfoMOdel.getIm_accid().equals(UserData.getInstance().getIMAccount(getActivity()))) {
                    UserData.getInstance().setJob_station(getActivity(), userInfoMOdel.getJob_station());
                    UserData.getInstance().setMyHeadPic(getActivity(), userInfoMOdel.getUser_img());
                }
            }
        } else if (baseEvent instanceof GetWorkStatusEvent) {
            GetWorkStatusEvent listEvent = (GetWorkStatusEvent) baseEvent;
            if (listEvent.isSuccess() && listEvent.getList().size() > 0) {
                List<WorkStatusModel> staus = listEvent.getList();
                View workStatusView;
                boolean isCurrentType = true;//当前状态是否是系统状态，如果不是则默认在最后条目显示数据
                LayoutInflater mInflater = LayoutInflater.from(getContext());
                // statusList now refers to the same list object getList returned; the removals and
                // additions below change that object.
                statusList = staus;
                for (int i = 0; i < statusList.size(); i++) {
                    // Decrementing i after a removal checks the shifted element again, e.g. for
                    // [A, nothing, B] removing index 1 leaves i at 1 after the loop step, so B is
                    // checked.
                    if (statusList.get(i).getData_value().equals(getString(R.string.nothing))) {
                        statusList.remove(i--);
                    }
                }
                workStatusView = mInflater.inflate(R.layout.item_work_status, null, false);
                // isCurrentType stays true only if the current status matches none of the server
                // statuses.
                for (int i = 0; i < statusList.size(); i++) {
                    if (strWorkStatus.equals(statusList.get(i).getData_value())) {
                        isCurrentType = false;
                    }
                }
                // A current status that is not a server status, not empty and not "nothing" is
                // added as a custom row with an empty data code, before the "nothing" row, the
                // position updateSelected expects.
                if (isCurrentType && !StringUtils.isEmpty(strWorkStatus) && !strWorkStatus.equals(getString(R.string.nothing))) {
                    WorkStatusModel statusModel = new WorkStatusModel();
                    statusModel.setData_code("");
                    statusModel.setData_icon(strWorkStatusImg);
                    statusModel.setData_value(strWorkStatus);
                    statusList.add(statusModel);
                }
                // A "nothing" row is always added last; choosing it clears the status.
                WorkStatusModel statusModel = new WorkStatusModel();//添加无状态
                statusModel.setData_code("");
                statusModel.setData_icon("");
                statusModel.setData_value(getString(R.string.nothing));
                statusList.add(statusModel);
                for (int i = 0; i < statusList.size(); i++) {
                    workStatusView = mInflater.inflate(R.layout.item_work_status, null, false);
                    // Final copies so the row's click listener can use this row's text and icon
                    // after the loop moves on.
                    final String strContent = statusList.get(i).getData_value();
                    final String strImgUrl = statusList.get(i).getData_icon();
                    ((TextView) workStatusView.findViewById(R.id.tv_status_content)).setText(strContent);
                    if (strImgUrl.contains("http")) {
                        Glide.with(getActivity()).load(strImgUrl).into((ImageView) workStatusView.findViewById(R.id.iv_status_img));
                    } else if (!StringUtils.isEmpty(strImgUrl)) {
                        if (strImgUrl.contains("_")) {
                            int code = Integer.parseInt(strImgUrl.split("_")[1]);
                            ((ImageView) workStatusView.findViewById(R.id.iv_status_img)).setImageDrawable(EmojiManager.getDisplayDrawable(getActivity(), code));
                        } else {
                            ((ImageView) workStatusView.findViewById(R.id.iv_status_img)).setImageDrawable(EmojiManager.getDrawable(getActivity(), strImgUrl));
                        }
                    } else {
                        workStatusView.findViewById(R.id.iv_status_img).setVisibility(View.GONE);
                    }

                    // A check mark is shown on the row whose text equals the current status.
                    if (strWorkStatus.equals(strContent)) {
                        ((ImageView) workStatusView.findViewById(R.id.iv_select)).setVisibility(View.VISIBLE);
                    }
                    // The "nothing" row never shows an icon, even if the rule above set one.
                    if (strContent.equals(getString(R.string.nothing))) {
                        ((ImageView) workStatusView.findViewById(R.id.iv_status_img)).setVisibility(View.GONE);
                    }

                    workStatusView.findViewById(R.id.ll_work_status).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            HashMap<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("user_code", UserData.getInstance().getUserCode(getActivity()));
                            // Choosing "nothing" or an empty entry sends an empty status_desc,
                            // which clears the status; the icon value is sent as it is.
                            if (!TextUtils.isEmpty(strContent) && !strContent.equals(getString(R.string.nothing))) {
                                paramsMap.put("status_desc", strContent);
                            } else {
                                paramsMap.put("status_desc", "");
                            }
                            paramsMap.put("status_img", strImgUrl);
                            ContactAbility contactAbility =
                                    (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
                            // The result comes back as an UpdateWorkStatusEvent handled below.
                            contactAbility.updateStatusDesc(getActivity(), "/ilink-address-book/updateStautsDesc", "DD74F408961466C2F2EA563A77885215", paramsMap, true,false);
                        }
                    });
                    // Rows are added to the dialog bound most recently; each opening of the dialog
                    // inflates a new layout and requests the list again.
                    ll_root.addView(workStatusView);
                }
            }
        } else if (baseEvent instanceof UpdateWorkStatusEvent) {
            UpdateWorkStatusEvent event = (UpdateWorkStatusEvent) baseEvent;
            if (event.isSuccess()) {
                // On success the rows and header are redrawn for the returned status, without
                // another user-info request.
                updateSelected(event.getWorkStatus(), event.isSystemType());
            } else {
                Toast.makeText(getContext(), getString(R.string.toast_update_status_fail), Toast.LENGTH_SHORT).show();
            }
            // The dialog is closed after both success and failure.
            if (mFullScreenDialog != null) {
                mFullScreenDialog.doDismiss();
            }
        } else if (baseEvent instanceof FreshWorkStatusEvent) {//刷新工作状态UI
            if (((FreshWorkStatusEvent) baseEvent).isSuccess()) {
                // Re-requests the user info so the header is refilled from the server.
                initContactUserInfoList(UserData.getInstance().getUserCode(getActivity()));
            }
        } else if (baseEvent instanceof FreshCurrentTanentCodeEvent) {//刷新当前TanentCode对应的UI
            // Re-applies the tenant-dependent visibility of the profile entries.
            setCurrentTanentCodeState();
        }
    }

    /**
     * Rebuilds the dialog rows and the header status after an update. Returns without any change,
     * the header included, when no dialog has been bound yet.
     */
    private void updateSelected(String workStatus, boolean isSystemType) {
        if (ll_root == null) {
            return;
        }
        strWorkStatus = workStatus;
        // A non-system status replaces the custom row (empty code) just before the trailing
        // "nothing" row, which is where onNextNew puts a custom status, or is added there.
        if (!isSystemType && !strWorkStatus.equals(getString(R.string.nothing))) {
            // Example: for [Busy, Away, Custom, nothing] index size-2 = 2 is the custom row and
            // only its text is replaced, so its icon stays; for [Busy, nothing] index 0 has a
            // non-empty code, so a new row goes in at index 1, giving [Busy, new, nothing].
            if (statusList.size() > 1 && "".equals(statusList.get(statusList.size() - 2).getData_code())) {
                WorkStatusModel model = statusList.get(statusList.size() - 2);
                model.setData_value(workStatus);
                statusList.set(statusList.size() - 2, model);
            } else {
                WorkStatusModel model = new WorkStatusModel();
                model.setData_code("");
                model.setData_icon("");
                model.setData_value(workStatus);
                // Math.max keeps the insert index at 0 when the list is empty.
                statusList.add(Math.max(statusList.size() - 1, 0), model);
            }
        }
        // Old rows are removed before rebuilding so the dialog does not show every row twice.
        ll_root.removeAllViews();
        View workStatusView;
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        // Takes the icon of the last row whose text matches workStatus; if no row matches, it
        // stays empty and the header shows the placeholder.
        String imgUrl = "";
        for (int i = 0; i < statusList.size(); i++) {
            workStatusView = mInflater.inflate(R.layout.item_work_status, null, false);
            ((TextView) workStatusView.findViewById(R.id.tv_status_content)).setText(statusList.get(i).getData_value());
            if (statusList.get(i).getData_icon().contains("http")) {
                Glide.with(getActivity()).load(statusList.get(i).getData_icon()).into((ImageView) workStatusView.findViewById(R.id.iv_status_img));
            } else if (!StringUtils.isEmpty(statusList.get(i).getData_icon())) {
                if (statusList.get(i).getData_icon().contains("_")) {
                    int code = Integer.parseInt(statusList.get(i).getData_icon().split("_")[1]);
                    ((ImageView) workStatusView.findViewById(R.id.iv_status_img)).setImageDrawable(EmojiManager.getDisplayDrawable(getActivity(), code));
                } else {
                    ((ImageView) workStatusView.findViewById(R.id.iv_status_img)).setImageDrawable(EmojiManager.getDrawable(getActivity(), statusList.get(i).getData_icon()));
                }
            } else {
                workStatusView.findViewById(R.id.iv_status_img).setVisibility(View.GONE);
            }
            if (statusList.get(i).getData_value().equals(workStatus)) {
                ((ImageView) workStatusView.findViewById(R.id.iv_select)).setVisibility(View.VISIBLE);
                imgUrl = statusList.get(i).getData_icon();
            }
            ll_root.addView(workStatusView);
        }
        ((TextView) mBaseView.findViewById(R.id.tv_user_state)).setText(!StringUtils.isEmpty(strWorkStatus) && !strWorkStatus.equals(getString(R.string.nothing)) ? strWorkStatus : "添加工作状态...");
        if (imgUrl.contains("http")) {
            Glide.with(getActivity()).load(imgUrl).into(user_state_img);
        } else if (!StringUtils.isEmpty(imgUrl)) {
            // Only here is an emoji lookup failure caught; the header icon then stays as it was.
            try {
                if (imgUrl.contains("_")) {
                    int code = Integer.parseInt(imgUrl.split("_")[1]);
                    user_state_img.setImageDrawable(EmojiManager.getDisplayDrawable(getActivity(), code));
                } else {
                    user_state_img.setImageDrawable(EmojiManager.getDrawable(getActivity(), imgUrl));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else {
            user_state_img.setImageDrawable(getResources().getDrawable(R.mipmap.icon_add_working_position));
        }
    }

    //用webview打开H5页面
    private void startH5App(String appcode, String baseUrl) {
        // Concatenating with "" gives the same text for a non-null URL; a null URL becomes the
        // text "null".
        String url = baseUrl + "";
        Intent intent = new Intent(mContext, WebPageActivityEx.class);
        intent.putExtra("visibility", true);
        intent.putExtra("transfer", "url");
        // The same value is passed as both the app code and the displayed app name.
        intent.putExtra("appcode", appcode);
        intent.putExtra("appname", appcode);
        intent.putExtra("jump_url", url);
        intent.putExtra("showTitle", 0);
        mContext.startActivity(intent);
    }

    /**
     * Called from initView and on FreshCurrentTanentCodeEvent; whether or not the tenant code is
     * "SZLY", the 护航榜 entry ends up GONE.
     */
    public void setCurrentTanentCodeState() {
        if ("SZLY".equals(UserData.getInstance().getCurrentTanentCode(getActivity()))) {
            mBaseView.findViewById(R.id.rl_tab_huhangbang).setVisibility(View.GONE);
        } else {
            mBaseView.findViewById(R.id.rl_tab_huhangbang).setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_homeslide;
    }
}
