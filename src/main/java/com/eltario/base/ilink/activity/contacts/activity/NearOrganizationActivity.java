/*
 * Lists the organizations the user used most recently and opens one in OrganizationContentActivity
 * when tapped. initData requests the list through the contact ability. The result comes back as a
 * GetNearOtganizationEvent in onNextNew, which replaces data and switches between the list and the
 * no-data image. Before each open, the shared OrganizationNavigator's label list is cleared and
 * its back flag set to false.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.adapter.TextLineTypeAdapter;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.ContactEvent.GetNearOtganizationEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 最近组织
 */
public class NearOrganizationActivity extends DPBaseActivity {
    private RecyclerView organization_rv;
    private ImageView no_data;
    /**
     * Handed to the adapter in initView; it is only cleared and refilled, never reassigned, so the
     * adapter keeps the same list.
     */
    private List<DepartmentModel> data = new ArrayList<>();
    /**
     * Created in initView, so initListener, which sets its click listener, depends on initView
     * having run first.
     */
    private TextLineTypeAdapter textLineTypeAdapter;
    /**
     * Sent as the "type" extra when this screen opens OrganizationContentActivity.
     */
    public static String NEARORG = "nearorg";

    @Override
    protected void initView() {
        no_data = findViewById(R.id.no_data);
        organization_rv = findViewById(R.id.organization_rv);
        textLineTypeAdapter = new TextLineTypeAdapter(R.layout.item_organization_recyclview, data);
        organization_rv.setLayoutManager(new LinearLayoutManager(this));
        organization_rv.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 14),0));
        organization_rv.setAdapter(textLineTypeAdapter);

    }

    @Override
    protected void initListener() {
        setTitleBarText("最近组织");
        textLineTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The navigator is a singleton reached through getInstance, so its label list and
                // back flag are reset here rather than carried over from an earlier browse.
                OrganizationNavigator.getInstance().getLableNameList().clear();
                OrganizationNavigator.getInstance().setIsBack(false);

                Intent intent = new Intent();
                // The row's model is cast to Serializable for the intent, so DepartmentModel must
                // be serializable for this cast to succeed.
                intent.putExtra("obj", (Serializable) data.get(position));
                intent.putExtra("type", NEARORG);
                intent.putExtra("way", "organization");
                intent.setClass(NearOrganizationActivity.this, OrganizationContentActivity.class);
                startActivity(intent);

            }
        });
    }

    @Override
    protected void initData() {
        initNearOrganization();
    }

    public void initNearOrganization() {
        ContactAbility contactAbility = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // Nothing is returned here; the list is delivered later as a GetNearOtganizationEvent to
        // onNextNew.
        contactAbility.getNearOrganization(this, "/ilink-address-book/getCommonDept", "APP_KEY_PLACEHOLDER",true);
    }

    @Override
    protected void onNextNew(BaseEvent messageEvent) {
        if (messageEvent instanceof GetNearOtganizationEvent) {
            GetNearOtganizationEvent temp = (GetNearOtganizationEvent) messageEvent;
            // Only successful events touch the list. data is emptied first, so an empty reply
            // shows the no-data image with no leftover rows.
            if (temp.isSuccess()) {
                data.clear();
                if (!temp.getList().isEmpty()) {
                    data.addAll(temp.getList());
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nearorganization;
    }
}
