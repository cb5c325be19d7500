/*
 * Lists the other companies the user belongs to, with company name, department name and logo in
 * each row. For each row it builds two department models, one for the company and one for the
 * user's department. It then wires two click targets that reset the shared organization navigator
 * and open the organization content screen with the chosen model. Any exception while binding a
 * row is printed, and the row stays as far as binding got.
 */
package com.eltario.base.ilink.activity.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.activity.OrganizationContentActivity;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;

import java.util.List;

//其他公司适配器
public class OtherOrgAdapter extends BaseQuickAdapter<OrgInfoModel, BaseViewHolder> {

    private Context mContext;
    private List<OrgInfoModel> list;

    public OtherOrgAdapter(Context mContext, int layoutResId, @Nullable List<OrgInfoModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgInfoModel item) {
        try {
            helper.setText(R.id.tv_user_company_name, item.getCompany_name())//公司名称
                    .setText(R.id.tv_user_org, item.getDept_name());
            Glide.with(mContext).load(item.getLogo_url()).into((ImageView) helper.getView(R.id.iv_user_company_logo));
            // The models are built fresh on every bind and captured by the listeners below, so a
            // recycled row always navigates with the current item's ids rather than a previous
            // item's.
            final DepartmentModel parentORG = new DepartmentModel();
            final DepartmentModel userOrg = new DepartmentModel();
            parentORG.setId(item.getCompany_id());
            parentORG.setName(item.getCompany_name());
            parentORG.setFlag(1);
            userOrg.setId(item.getDept_id());
            userOrg.setName(item.getDept_name());
            userOrg.setFlag(1);
            helper.getView(R.id.ll_org).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigator is a shared singleton. Its label list is emptied and its back
                    // flag set to false before each launch, so the opened screen sees no entries
                    // left over from an earlier navigation.
                    OrganizationNavigator.getInstance().getLableNameList().clear();
                    OrganizationNavigator.getInstance().setIsBack(false);
                    //第一项，公司
                    if (parentORG != null) {
                        Log.i("parentORG:", "name:" + parentORG.getName() + ";useror;" + userOrg.getDept());
                        Intent intent = new Intent();
                        // The target screen receives the model under "obj" and the string
                        // "organization" under "way". The department click below sends
                        // "department" and the department model instead, which is the only
                        // difference between the two launches.
                        intent.putExtra("obj", parentORG);
                        intent.putExtra("way", "organization");
                        intent.setClass(mContext, OrganizationContentActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            helper.getView(R.id.user_org).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrganizationNavigator.getInstance().getLableNameList().clear();
                    OrganizationNavigator.getInstance().setIsBack(false);
                    //第二项，部门

                    if (userOrg != null) {
                        Log.i("parentORG:", "name:" + parentORG.getName() + ";useror;" + userOrg.getDept());
                        Intent intent = new Intent();
                        intent.putExtra("obj", userOrg);
                        intent.putExtra("way", "department");
                        intent.setClass(mContext, OrganizationContentActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            Log.i("parentORG:", "name:" + parentORG.getName() + ";useror;" + userOrg.getDept());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
