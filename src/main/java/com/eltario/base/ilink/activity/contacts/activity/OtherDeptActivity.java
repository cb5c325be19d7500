/*
 * Shows the organizations from the user's org hierarchy that do not belong to the current tenant,
 * in a vertical list with a count in the title. initData reads the hierarchy from UserData and
 * copies the matching entries into datas. It then hands that list to OtherOrgAdapter and attaches
 * the adapter to the RecyclerView that initView looked up.
 */
package com.eltario.base.ilink.activity.contacts.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.adapter.OtherOrgAdapter;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

import java.util.ArrayList;
import java.util.List;

public class OtherDeptActivity extends DPBaseActivity {
    private RecyclerView otherorg_recyclerview;
    /**
     * Filled once in initData and handed to the adapter, so it holds only the organizations that
     * pass the tenant filter.
     */
    private List<OrgInfoModel> datas = new ArrayList<>();
    private OtherOrgAdapter otherOrgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_other_dept;
    }

    @Override
    protected void initView() {
        otherorg_recyclerview = (RecyclerView) findViewById(R.id.otherorg_recyclerview);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // With a null or empty hierarchy the screen shows a toast, goes back and returns before
        // any list or adapter is set up.
        if (UserData.getInstance().getOrg_hierarchy_data(this) == null
                || UserData.getInstance().getOrg_hierarchy_data(this).size() <= 0) {
            ToastComponent.info(this, getString(R.string.toast_no_other_organizations));
            onBackPressed();
            return;
        }
        for (OrgInfoModel o : UserData.getInstance().getOrg_hierarchy_data(this)) {
            // An organization is kept when its tenant code is empty, when the current tenant code
            // is empty, or when the two differ. For example, with current tenant "A",
            // organizations "A", "B" and "" keep "B" and "". If the current code is empty, every
            // organization is kept. The empty checks come first, so equals is never called on an
            // empty tenant code.
            if ((TextUtils.isEmpty(o.getTenantCode()))||(TextUtils.isEmpty(UserData.getInstance().getCurrentTanentCode(this)))||(!o.getTenantCode().equals(UserData.getInstance().getCurrentTanentCode(this)))) {
                datas.add(o);
            }
        }
        otherOrgAdapter = new OtherOrgAdapter(this, R.layout.item_recyclerview_otherorg, datas);
        otherorg_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        otherorg_recyclerview.setAdapter(otherOrgAdapter);
        // The count is the size of datas, the organizations shown in the list. For example, 4
        // organizations with one matching the current tenant give "其他组织(3)".
        setTitleBarText(String.format("其他组织(%s)", datas.size()));
    }

}
