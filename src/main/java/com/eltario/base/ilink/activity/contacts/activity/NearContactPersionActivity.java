/*
 * Shows the people the current user contacted most recently and opens a person's profile when a
 * row is tapped. initData asks ContactService for the list. The result comes back as a
 * GetNearPersionEvent through onNextNew, which replaces data and switches between the list and the
 * no-data image. Tapping a row also records that person as a common contact, unless the row is the
 * logged-in user.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.adapter.UserInfoTypeAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearPersionEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 最近操作的联系人
 */
public class NearContactPersionActivity extends DPBaseActivity {
    private RecyclerView organization_rv;
    private ImageView no_persiondata;
    /**
     * Handed to the adapter below; it is only cleared and refilled, never reassigned, so the
     * adapter keeps seeing the same list.
     */
    private List<DepartmentModel> data = new ArrayList<>();
    /**
     * Built during field initialization with the activity as context, before initView attaches it
     * to the RecyclerView.
     */
    private UserInfoTypeAdapter userInfoTypeAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion, data, this);


    @Override
    protected void initView() {
        no_persiondata = findViewById(R.id.no_persiondata);
        organization_rv = findViewById(R.id.nearcontactpersion_rv);
        organization_rv.setLayoutManager(new LinearLayoutManager(this));
        organization_rv.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, true, SimpleUtils.dip2px(this,55),0));
        organization_rv.setAdapter(userInfoTypeAdapter);
    }

    @Override
    protected void initListener() {
        setTitleBarText("最近联系人 ");
        userInfoTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // The model travels in the intent under "obj" through a cast to Serializable, so
                // DepartmentModel must be serializable for the cast to succeed.
                intent.putExtra("obj", (Serializable) data.get(position));
//                表示不是登录用户
                if (!data.get(position).getCode().equals(UserData.getInstance().getUserCode(NearContactPersionActivity.this))) {
                    initRecordCommodUser(data.get(position));
                }
                intent.setClass(NearContactPersionActivity.this, UserInfoActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        initNearPersion();
    }

    public void initNearPersion() {
        // Nothing is returned here; the list arrives later as a GetNearPersionEvent handled in
        // onNextNew.
        ContactService.topThirtyByUser(getActivity(),true);
    }

    public void initRecordCommodUser(DepartmentModel model) {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // Sends the tapped person to the record-common-user endpoint; no callback is passed, so
        // this screen does not use the result.
        contactAbility.recordCommonUser(this, "/ilink-address-book/recordCommonUser", "APP_KEY_PLACEHOLDER", model,false);
    }

    @Override
    protected void onNextNew(BaseEvent messageEvent) {
        if (messageEvent instanceof GetNearPersionEvent) {
            GetNearPersionEvent temp = (GetNearPersionEvent) messageEvent;
            // Failed events leave the screen unchanged. A successful one empties data first, so an
            // empty reply leaves no stale rows behind the no-data image.
            if (temp.isSuccess()) {
                data.clear();
                if (!temp.getList().isEmpty()) {
                    data.addAll(temp.getList());
                    organization_rv.setVisibility(View.VISIBLE);
                    no_persiondata.setVisibility(View.GONE);
                    userInfoTypeAdapter.notifyDataSetChanged();
                } else {
                    no_persiondata.setVisibility(View.VISIBLE);
                    organization_rv.setVisibility(View.GONE);
                }


            }
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearcontactpersion;
    }
}
