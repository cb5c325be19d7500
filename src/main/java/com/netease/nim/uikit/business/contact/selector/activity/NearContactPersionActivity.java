/*
 * Shows the user's recent contacts in a vertical list, or an empty-state image when there are
 * none. initData asks ContactService.topThirtyByUser for the list. The result comes back later as
 * a GetNearPersionEvent through onNextNew, which refills the data list that the adapter was built
 * on and switches between showing the list and the image.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.ContactService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearPersionEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.adapter.UserInfoTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近联系人
 *
 */

public class NearContactPersionActivity extends DPBaseActivity {
    private RecyclerView organization_rv;

    /**
     * Rows for userAdapter, which is constructed with this list; onNextNew clears and refills this
     * same instance and never reassigns it.
     */
    private List<DepartmentModel> data = new ArrayList<>();
    private UserInfoTypeAdapter userAdapter = new UserInfoTypeAdapter(R.layout.item_recyclerview_persion, data, this);
    private ImageView no_persiondata;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearcontactpersion;
    }

    @Override
    protected void initView() {
        no_persiondata = findViewById(R.id.no_persiondata);
        organization_rv = findViewById(R.id.nearcontactpersion_rv);
        organization_rv.setLayoutManager(new LinearLayoutManager(this));
        organization_rv.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 55), 0));
        organization_rv.setAdapter(userAdapter);
    }

    @Override
    protected void initListener() {
        setTitleBarText("最近联系人 ");
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    protected void initData() {
        initNearPersion();
    }

    public void initNearPersion() {
        // Only starts the request; the contacts arrive later as a GetNearPersionEvent handled in
        // onNextNew, not as a return value.
        ContactService.topThirtyByUser(getActivity(), true);
    }

    /**
     * Sends the given contact to the recordCommonUser path through the contact ability taken from
     * the gateway, with the final flag false.
     */
    public void initRecordCommodUser(DepartmentModel model) {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).recordCommonUser(this, "/ilink-address-book/recordCommonUser", "YOUR_APP_TOKEN", model, false);
    }


    @Override
    protected void onNextNew(BaseEvent event) {
        // Only a successful GetNearPersionEvent changes the screen; a failed one or any other
        // event type leaves the current rows and visibility as they were.
        if (event instanceof GetNearPersionEvent) {
            GetNearPersionEvent getNearPersionEvent = ((GetNearPersionEvent) event);
            if (getNearPersionEvent.isSuccess()) {
                // Clearing first makes a refreshed result replace the rows instead of appending to
                // them; an empty result hides the list and shows the placeholder image in its
                // place.
                data.clear();
                if (!getNearPersionEvent.getList().isEmpty()) {
                    data.addAll(getNearPersionEvent.getList());
                    organization_rv.setVisibility(View.VISIBLE);
                    no_persiondata.setVisibility(View.GONE);
                    userAdapter.notifyDataSetChanged();
                } else {
                    no_persiondata.setVisibility(View.VISIBLE);
                    organization_rv.setVisibility(View.GONE);
                }
            }
        }
    }
}
