/*
 * Shows the signed-in user's company and contact details on a screen with a title bar and a back
 * action. initData loads the stored company image into the header view and asks the contact
 * ability for the user info of the stored user code. The reply is expected as a
 * GetContactUserInfoEvent in onNextNew, which fills the text views from the first model in its
 * list. The views must be bound in initView before that reply arrives, because onNextNew writes to
 * them.
 */
package com.eltario.base.ilink.activity.home.slide;

import android.os.Bundle;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetContactUserInfoEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.view.CustomImgeView;

public class CompanyInfoActivity extends DPBaseActivity {
    private CustomImgeView company_head;
    private TextView tv_name;
    private TextView tv_phone;
    private TextView tv_email;
    private TextView tv_dept;
    private TextView tv_position;
    private TextView company_name;
    /**
     * Starts as an empty model and is replaced only when a successful reply is handled, so a
     * failed reply leaves both it and the screen unchanged.
     */
    ContactUserInfoModel contactUserInfoModel = new ContactUserInfoModel();
    private TextView tv_workno;
    private TextView tv_workposition;

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both flags are assigned before super.onCreate, so they already hold these values when
        // the base class's creation code runs.
        ALLOW_GOBACK = true;
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.company_information));
        company_head = (CustomImgeView) findViewById(R.id.company_head);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_email = (TextView) findViewById(R.id.tv_email);
        tv_dept = (TextView) findViewById(R.id.tv_dept);
        tv_position = (TextView) findViewById(R.id.tv_position);
        company_name = (TextView) findViewById(R.id.company_name);
        tv_workno = (TextView) findViewById(R.id.tv_workno);
        tv_workposition = (TextView) findViewById(R.id.tv_workposition);
    }


    @Override
    protected void initData() {
        // The image source comes from UserData for this activity's context, and Glide loads it
        // asynchronously into company_head.
        Glide.with(this).load(UserData.getInstance().getCompany_img(CompanyInfoActivity.this)).into(company_head);
        initContactUserInfoList(UserData.getInstance().getUserCode(getActivity()));
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        if (event instanceof GetContactUserInfoEvent) {
            GetContactUserInfoEvent getContactUserInfoEvent = (GetContactUserInfoEvent) event;
            // Clears the sticky copy of this event type from RxBus once it is received, so a later
            // subscriber is not handed it again; this happens whether or not the request
            // succeeded.
            RxBus.getInstance().removeStickyEvent(GetContactUserInfoEvent.class);
            if (getContactUserInfoEvent.isSuccess()) {
                // Only the first entry of the returned list is displayed.
                contactUserInfoModel = getContactUserInfoEvent.getList().get(0);
                company_name.setText(contactUserInfoModel.getCompany_name());
                tv_name.setText(contactUserInfoModel.getUser_name());
                tv_email.setText(contactUserInfoModel.getUser_email());
                tv_position.setText(contactUserInfoModel.getPosition());
                tv_phone.setText(contactUserInfoModel.getUser_phone());
                tv_dept.setText(contactUserInfoModel.getDept_name());
                tv_workno.setText(contactUserInfoModel.getEmp_no());
                tv_workposition.setText(contactUserInfoModel.getJob_station());
            }
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_info;
    }


    /**
     * Although the parameter is named userId, initData passes the stored user code here. The
     * method looks up the contact ability through AbilityGateWay and hands it this activity, the
     * endpoint path, this id and the remaining fixed arguments.
     */
    private void initContactUserInfoList(String userId) {
        ContactAbility mContactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        mContactAbility.getUserInfoList(CompanyInfoActivity.this, "/ilink-address-book/getUserInfo", "DD74F408961466C2F2EA563A77885215", userId, true);
    }
}
