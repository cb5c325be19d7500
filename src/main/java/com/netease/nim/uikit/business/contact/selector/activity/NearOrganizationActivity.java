/*
 * Lists the departments the user has used recently and opens a chosen one for browsing. initData
 * requests them from the contact ability taken from the gateway. The reply arrives as a
 * GetNearOtganizationEvent in onNextNew, which refills data and switches between the list and an
 * empty-state image. Tapping a row resets the shared OrganizationNavigator breadcrumb state and
 * starts OrganizationContentActivity with that department and the NEARORG marker, which makes that
 * screen hide its search bar, its shortcut block and its breadcrumb row.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearOtganizationEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.adapter.TextLineTypeAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NearOrganizationActivity extends DPBaseActivity {
    private RecyclerView organization_rv;
    /**
     * Value sent as the "type" extra; OrganizationContentActivity compares its own type against it
     * to enter the reduced mode, and forwards it to deeper levels.
     */
    public static String NEARORG = "nearorg";

    /**
     * Rows for textLineTypeAdapter; onNextNew only clears and refills this instance, so the
     * adapter and the click handler index the same list.
     */
    private List<DepartmentModel> data = new ArrayList<>();

    private TextLineTypeAdapter textLineTypeAdapter;

    private ImageView no_data;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearorganization;
    }

    @Override
    protected void initView() {
        no_data = findViewById(R.id.no_data);
        organization_rv = findViewById(R.id.organization_rv);
        textLineTypeAdapter = new TextLineTypeAdapter(getActivity(), R.layout.item_chechboxorganization_recyclview, data);

        organization_rv.setLayoutManager(new LinearLayoutManager(this));
        organization_rv.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 14), 0));
        organization_rv.setAdapter(textLineTypeAdapter);
    }


    @Override
    protected void initListener() {
        setTitleBarText("最近组织");
        textLineTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clearing the shared breadcrumb list gives the opened screen a fresh trail,
                // because its initData seeds a root entry only when the list is empty. Setting
                // isBack to false keeps its onResume from starting a multi-level unwind.
                OrganizationNavigator.getInstance().getLableNameList().clear();
                OrganizationNavigator.getInstance().setIsBack(false);
                Intent intent = new Intent();
                // DepartmentModel is cast to Serializable for the extra;
                // OrganizationContentActivity reads it back under the same "obj" key.
                intent.putExtra("obj", (Serializable) data.get(position));
                intent.putExtra("type", NEARORG);
                intent.setClass(NearOrganizationActivity.this, OrganizationContentActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        initNearOrganization();
    }


    /**
     * Starts the fetch on the common-department path; the result is delivered later to onNextNew
     * rather than returned here.
     */
    public void initNearOrganization() {
        ((ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT)).getNearOrganization(this, "/ilink-address-book/getCommonDept", "YOUR_APP_TOKEN", true);
    }


    @Override
    protected void onNextNew(BaseEvent event) {
        // Only a successful GetNearOtganizationEvent updates the screen; a failure leaves the rows
        // and visibility unchanged.
        if (event instanceof GetNearOtganizationEvent) {
            GetNearOtganizationEvent getNearOtganizationEvent = ((GetNearOtganizationEvent) event);
            if (getNearOtganizationEvent.isSuccess()) {
                // Rows are replaced, not appended; with an empty result the list is hidden and
                // no_data is shown instead.
                data.clear();
                if (!getNearOtganizationEvent.getList().isEmpty()) {
                    data.addAll(getNearOtganizationEvent.getList());
                    organization_rv.setVisibility(View.VISIBLE);
                    no_data.setVisibility(View.GONE);
                    textLineTypeAdapter.notifyDataSetChanged();
                } else {
                    no_data.setVisibility(View.VISIBLE);
                    organization_rv.setVisibility(View.GONE);
                }
            }
        }
    }
}
