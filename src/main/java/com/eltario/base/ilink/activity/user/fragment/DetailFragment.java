/*
 * Shows the signed-in user's personal details. On initData it asks the contact ability for the
 * current user code's info. The reply arrives later as a GetContactUserInfoEvent in onNextNew,
 * which fills the text views and stores the person ID and ID card number in AppData. The record
 * and resume tabs read those two values from AppData for their own requests, so they use whatever
 * this response last stored.
 */
package com.eltario.base.ilink.activity.user.fragment;

import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetContactUserInfoEvent;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;

public class DetailFragment extends DPBaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        initContactUserInfoList(UserData.getInstance().getUserCode(getActivity()));
    }

    /**
     * 获取用户基本信息
     *
     * @param usercode 用户code
     */
    public void initContactUserInfoList(String usercode) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).getUserInfoList(getActivity(), "/ilink-user/bus/personalPageInfo", "YOUR_API_KEY", usercode, true);
    }


    @Override
    protected void onNextNew(BaseEvent event) {
        //获取用户基本信息
        if (event instanceof GetContactUserInfoEvent) {
            GetContactUserInfoEvent contactUserInfoEvent = (GetContactUserInfoEvent) event;
            // A failed response is ignored, leaving the earlier views and AppData values in place.
            if (contactUserInfoEvent.isSuccess()) {
                // Only the first entry of the list is used; an empty list leaves the views and
                // AppData unchanged.
                if(!contactUserInfoEvent.getList().isEmpty()){
                    ContactUserInfoModel model = contactUserInfoEvent.getList().get(0);
                    // These two values are the keys the record tab and the resume tab send with
                    // their own requests.
                    AppData.getInstance().setPersion_id(model.getPerson_id());
                    AppData.getInstance().setIdCard(model.getIdcard());
                    ((TextView)mBaseView.findViewById(R.id.fd_name_tv)).setText(model.getUser_name());
                    ((TextView)mBaseView.findViewById(R.id.fd_email_tv)).setText(model.getUser_email());
                    ((TextView)mBaseView.findViewById(R.id.fd_usermail_tv)).setText(model.getUser_email());
                    ((TextView)mBaseView.findViewById(R.id.fd_comedate_tv)).setText(model.getJoin_date());
                    ((TextView)mBaseView.findViewById(R.id.fd_workdate_tv)).setText(model.getWork_date());
                    ((TextView)mBaseView.findViewById(R.id.fd_sex_tv)).setText(model.getSex());
                    ((TextView)mBaseView.findViewById(R.id.fd_face_tv)).setText(model.getPolitics());
                    ((TextView)mBaseView.findViewById(R.id.fd_firsteducation_tv)).setText(model.getEducation());
                }
            }
        }

    }
}
