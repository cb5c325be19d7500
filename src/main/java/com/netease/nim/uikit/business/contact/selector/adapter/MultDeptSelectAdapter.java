/*
 * Lists the user's organizations, one row per OrgInfoModel, with the department name, the company
 * name and the company logo. Tapping the row opens ContactSelectedActivity for the whole company
 * and posts a sticky FreshNumEvent(true) on the event bus. Tapping only the department name resets
 * the shared OrganizationNavigator and opens CurrentDeptSelectActivity for that department. Both
 * launches use request code 666, so the host's onActivityResult must tell the two screens apart by
 * other means. The type and groupType values from the constructor are passed on as extras.
 */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.constant.OrganizationNavigator;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectedActivity;
import com.netease.nim.uikit.business.contact.selector.activity.CurrentDeptSelectActivity;
import com.netease.nim.uikit.business.contact.selector.event.FreshNumEvent;

import java.util.List;

public class MultDeptSelectAdapter extends BaseQuickAdapter<OrgInfoModel, BaseViewHolder> {

    private String type;
    private String groupType;
    /**
     * This must be an Activity rather than a plain Context because both click paths call
     * startActivityForResult on it.
     */
    private Activity context;

    public MultDeptSelectAdapter(int layoutResId, List<OrgInfoModel> data, Activity context, String type, String groupType) {
        super(layoutResId, data);
        this.context = context;
        this.type = type;
        this.groupType = groupType;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrgInfoModel item) {
        ((TextView) helper.getView(R.id.tv_user_org)).setText(item.getDept_name());
        ((TextView) helper.getView(R.id.tv_user_company_name)).setText(item.getCompany_name());
        // With no logo URL the image view is cleared.
        if (!TextUtils.isEmpty(item.getLogo_url()))
            Glide.with(context).load(item.getLogo_url()).into((ImageView) helper.getView(R.id.iv_user_company_logo));
        else
            Glide.with(context).load((String) null).into((ImageView) helper.getView(R.id.iv_user_company_logo));
        // The company path wraps company_id and company_name in a DepartmentModel with flag 1 and
        // sends it as the "obj" extra. Only this path adds "TYPE_GROUP".
        helper.getView(R.id.ll_org).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DepartmentModel companyModel = new DepartmentModel();
                companyModel.setId(item.getCompany_id());
                companyModel.setName(item.getCompany_name());
                companyModel.setFlag(1);
                Intent intent = new Intent(context, ContactSelectedActivity.class);
                intent.putExtra("obj", companyModel);
                intent.putExtra("type", type);
                intent.putExtra("TYPE_GROUP", groupType);
                context.startActivityForResult(intent, 666);
                // Because the post is sticky, a subscriber that registers after this call still
                // receives the event.
                RxBus.getInstance().postSticky(new FreshNumEvent(true));
            }
        });
        helper.getView(R.id.tv_user_org).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigator is a shared singleton. Its label list and back flag are reset
                // before launching, so state left by earlier navigation is not carried into this
                // department path.
                OrganizationNavigator.getInstance().getLableNameList().clear();
                OrganizationNavigator.getInstance().setIsBack(false);
                DepartmentModel companyModel = new DepartmentModel();
                companyModel.setId(item.getDept_id());
                companyModel.setName(item.getDept_name());
                // This path sends dept_id and dept_name instead of the company values. It adds no
                // "TYPE_GROUP" extra and posts no FreshNumEvent.
                companyModel.setFlag(1);
                Intent intent = new Intent();
                intent.putExtra("type", type);
                intent.putExtra("obj", companyModel);
                intent.setClass(context, CurrentDeptSelectActivity.class);
                context.startActivityForResult(intent, 666);
            }
        });
    }
}
