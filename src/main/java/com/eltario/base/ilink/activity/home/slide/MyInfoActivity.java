/*
 * Shows the signed-in user's profile: avatar, name, phone, job station and team remark, plus
 * company and OKR sections when a tenant other than ILINK is selected. The base activity drives
 * setup through getLayoutId, initView, initListener and initData, which find the views, attach
 * click handling and fill the company and OKR parts once. onResume refreshes the user fields on
 * every return. Taps open detail screens or request sub-app info for the OKR app code, and
 * recommendForYouCallBack either launches the returned H5 app or shows a no-access dialog. The OKR
 * query fills a list shared with the RecyclerView adapter.
 */
package com.eltario.base.ilink.activity.home.slide;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.adapter.OKRTargetRecyclerViewAdapter;
import com.eltario.base.ilink.activity.user.activity.BusinessCardActivity;
import com.eltario.base.ilink.activity.user.activity.EditWorkPlaceActivity;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility;
import com.eltario.baseabilitysdk.ability.sdkability.OthersAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model.OKRselfModel;
import com.eltario.baseabilitysdk.constant.UserBehaviorInfoCollection.BehaviorRequestCenter;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.NetCallBack.RecommendForYouCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.ButtonUtils;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.utils.string.StringUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息主页
 */

public class MyInfoActivity extends DPBaseActivity implements OnLimitClickListener {
    private CustomImgeView my_head;
    private LinearLayout ll_company;
    private CircleImageView company_head;
    private ImageView iv_qcode;
    private TextView tv_name, tv_phone, tv_remark;
    private RelativeLayout rl_qcode, rl_edit_work_place;
    private TextView tv_my_work_place;
    private TextView mycompany;
    private RelativeLayout rl_okr;
    private RecyclerView rv_okr_target;
    private OKRTargetRecyclerViewAdapter okrTargetRecyclerViewAdapter;
    /**
     * Backing list handed to the OKR adapter in initData; the query callback appends to it, so the
     * adapter must be built before initOKR runs.
     */
    private List<OKRselfModel> list = new ArrayList<OKRselfModel>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are set before super.onCreate so they already hold when the base class's
        // onCreate runs.
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
        BehaviorRequestCenter.getInstance(getActivity()).collectAcion("event_sys_open_detailinfo");
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.my_profile));
        my_head = (CustomImgeView) findViewById(R.id.my_head);
        company_head = (CircleImageView) findViewById(R.id.company_head);
        iv_qcode = (ImageView) findViewById(R.id.iv_qcode);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        rl_qcode = (RelativeLayout) findViewById(R.id.rl_qcode);
        rl_edit_work_place = (RelativeLayout) findViewById(R.id.rl_edit_work_place);
        tv_my_work_place = (TextView) findViewById(R.id.tv_my_work_place);
        ll_company = (LinearLayout) findViewById(R.id.ll_company);
        mycompany = (TextView) findViewById(R.id.mycompany);
        rv_okr_target = (RecyclerView) findViewById(R.id.rv_okr_target);
        rl_okr = (RelativeLayout) findViewById(R.id.rl_okr);
    }

    @Override
    protected void initListener() {
        // A single helper built around this activity is shared by every clickable view, so all
        // taps end in onClick below.
        OnLimitClickHelper onLimitClickHelper = new OnLimitClickHelper(this);
        rl_qcode.setOnClickListener(onLimitClickHelper);
        rl_edit_work_place.setOnClickListener(onLimitClickHelper);
        my_head.setOnClickListener(onLimitClickHelper);
        ll_company.setOnClickListener(onLimitClickHelper);
        rl_okr.setOnClickListener(onLimitClickHelper);
        findViewById(R.id.head_more).setOnClickListener(onLimitClickHelper);
    }

    @Override
    protected void initData() {
        // An empty tenant code or the ILINK tenant hides the company and OKR sections and skips
        // the OKR query entirely. In that case okrTargetRecyclerViewAdapter stays null.
        if (StringUtils.isEmpty(UserData.getInstance().getCurrentTanentCode(this)) || "ILINK".equals(UserData.getInstance().getCurrentTanentCode(this))){
            findViewById(R.id.ll_my_company_info).setVisibility(View.GONE);
            findViewById(R.id.ll_my_okr_info).setVisibility(View.GONE);
        }else{
            mycompany.setText(UserData.getInstance().getCompany_name(this));
            HeadPortraitUtils.setTextHeadPortraitAndDefault(this, UserData.getInstance().getCompany_img(this),
                    UserData.getInstance().getCompany_name(this), company_head, IAppDefaultConfig.TEAMCHAT_DEFAULT_OPTION);
            // The layout manager, adapter and list are wired before initOKR so the callback's
            // notifyDataSetChanged has an adapter to notify.
            rv_okr_target.setLayoutManager(new LinearLayoutManager(getActivity()));
            okrTargetRecyclerViewAdapter = new OKRTargetRecyclerViewAdapter(rv_okr_target, R.layout.item_recyclerview_okrtarget, list);
            rv_okr_target.setAdapter(okrTargetRecyclerViewAdapter);
            initOKR();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // User fields are set here rather than in initData so values changed while another screen
        // was open show up on return.
        HeadPortraitUtils.setTextHeadPortrait(this, UserData.getInstance().getPortrait(this),
                UserData.getInstance().getUserName(this), my_head,
                HeadPortraitUtils.getOptionsCorner16());
        tv_name.setText(UserData.getInstance().getUserName(this));
        tv_phone.setText(UserData.getInstance().getUser_phone(this));
        String position =UserData.getInstance().getJob_station(this);
        String place;
        // An empty job station shows the placeholder text meaning "not filled in"; any other value
        // is shown as is.
        place = position.equals("")?"未填写":position;
        tv_my_work_place.setText(place);

        // The remark shows the user's name within the team, read again from UserData.
        tv_remark.setText(String.format("我在该团队内的名字：%s", UserData.getInstance().getUserName(getActivity())));
    }

    /**
     * Toggles the OKR empty-state panel: true shows ll_empty with the no-items picture and the
     * empty_okr text, false hides it.
     */
    public void setEmpty(boolean isEmpty){
        if (isEmpty) {
            findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
            ((ImageView) findViewById(R.id.empty).findViewById(R.id.empty_img_iv)).setImageDrawable(getResources().getDrawable(R.mipmap.pic_meiyoudaibanxinxi));
            ((TextView) findViewById(R.id.empty).findViewById(R.id.tv_nothing_detail)).setText(getString(R.string.empty_okr));
        } else {
            findViewById(R.id.ll_empty).setVisibility(View.GONE);
        }
    }

    public void toOKR(View view){
        try {
            // A repeat tap on the same view id within the fast-click window is dropped, so only
            // one app request is sent.
            if (!ButtonUtils.isFastDoubleClick(view.getId()))
                recommendedForYou("PolarisOKR", false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // my_head and head_more both lead to HeadImgActivity; rl_okr requests the same sub-app as
        // toOKR but without the double-click check.
        switch (v.getId()) {
            case R.id.rl_qcode:
                jumpToActivity(BusinessCardActivity.class);
                break;
            case R.id.rl_edit_work_place:
                jumpToActivity(EditWorkPlaceActivity.class);
                break;
            case R.id.my_head:
                jumpToActivity(HeadImgActivity.class);
                break;
            case R.id.ll_company:
                jumpToActivity(CompanyInfoActivity.class);
                break;
            case R.id.rl_okr:
                recommendedForYou("PolarisOKR", false);
                break;
            case R.id.head_more:
                jumpToActivity(HeadImgActivity.class);
                break;
        }

    }

    /**
     * Queries the user's OKR records by phone number; the callback runs only when initData took
     * the tenant branch.
     */
    public void initOKR(){
        ((OthersAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.OTHERS_SERVICE))
                .oneselfOKR(getActivity(), "/ilink-3rdparty/okr/query", "YOUR_OKR_APP_ID", false, UserData.getInstance().getUser_phone(getActivity()),
                        new BaseIntnetCallBack<OKRselfModel>() {
                            @Override
                            public void doSuccessData(List<OKRselfModel> object) {
                                // A null or empty result shows the empty panel; otherwise the
                                // panel is hidden and the records are appended to the shared list.
                                // doSuccess and doFailed do nothing, so a failed query leaves the
                                // section blank with no empty panel.
                                if (object == null || object.size() == 0) {
                                    setEmpty(true);
                                } else {
                                    setEmpty(false);
                                    list.addAll(object);
                                    okrTargetRecyclerViewAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void doSuccess(String message) {

                            }

                            @Override
                            public void doFailed(String errMsg) {

                            }
                        });
    }

    /**
     * Asks the net service for sub-app info under netCode; showCancel is passed through unchanged,
     * and the result arrives in recommendForYouCallBack.
     */
    private void recommendedForYou(String netCode,boolean showCancel){
        ((NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY))
                .getRecommendedForYou(getActivity(), "/ilink-version/bus/getSubAppInfo",
                        "YOUR_APP_KEY", netCode, showCancel, recommendForYouCallBack);
    }

    public RecommendForYouCallBack recommendForYouCallBack = new RecommendForYouCallBack() {

        @Override
        public void doSuccess(H5AppModel model) {
            // A null model is treated as no permission: the no-access dialog is shown and nothing
            // is launched.
            if (model == null) {
                DialogComponent.setDialogCustomSingle(getActivity(), "无权限访问", "确认", null);
                return;
            }
            // The app code is recorded as the last clicked app before the launch.
            CommonRequestCenter.setLastClickAppList(getActivity(), model.getApp_code(), false);

            H5AppLaunchModule.getInstance().launchApp(
                    getActivity(),
                    model, "1", 0);

        }

        @Override
        public void doFail(String errMsg) {
            // Any failure shows the same no-access dialog as a null model.
            DialogComponent.setDialogCustomSingle(getActivity(), "无权限访问", "确认", null);
        }
    };
}
