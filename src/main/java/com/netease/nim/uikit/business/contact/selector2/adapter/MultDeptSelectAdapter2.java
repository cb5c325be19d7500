/*
 * Lists the user's organization memberships with department name, company name and company logo,
 * and reports taps through OnOrgClickListener. A tap on the ll_org area calls onClick(item, true)
 * and a tap on the ll_user_org area calls onClick(item, false), so the listener tells the two
 * areas apart only by the flag.
 */
package com.netease.nim.uikit.business.contact.selector2.adapter;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.OrgInfoModel;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.contact.selector2.callback.OnOrgClickListener;

import java.util.List;

public class MultDeptSelectAdapter2 extends
        BaseQuickAdapter<OrgInfoModel, BaseViewHolder> {
    private OnOrgClickListener onOrgClickListener;
    private Activity context;
    FragmentManager fragmentManager;
    private String type;
    private String groupType;

    /**
     * Glide loads are bound to this Activity, so they follow its lifecycle and are stopped when it
     * is destroyed.
     */
    public MultDeptSelectAdapter2(int layoutResId, List<OrgInfoModel> list, Activity context,String type,String groupType) {
        super(layoutResId, list);
        this.context = context;
        this.type = type;
        this.groupType = groupType;
    }

    public void setOnOrgClickListener(OnOrgClickListener onOrgClickListener) {
        this.onOrgClickListener = onOrgClickListener;
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final OrgInfoModel item) {
        ((TextView) baseViewHolder.getView(R.id.tv_user_org)).setText(item.getDept_name());
        ((TextView) baseViewHolder.getView(R.id.tv_user_company_name)).setText(item.getCompany_name());
        // With an empty logo URL, Glide clears the image view and any load still pending on it.
        if (!TextUtils.isEmpty(item.getLogo_url())) {
            Glide.with(context).load(item.getLogo_url()).into(((ImageView) baseViewHolder.getView(R.id.iv_user_company_logo)));
        } else {
            Glide.with(context).clear((ImageView) baseViewHolder.getView(R.id.iv_user_company_logo));
        }
        // Listeners are set on every bind and capture the final item, so a recycled row reports
        // the organization it currently shows; they are called without a null check, so
        // setOnOrgClickListener must run before rows can be tapped.
        baseViewHolder.getView(R.id.ll_org).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrgClickListener.onClick(item, true);
            }
        });
        baseViewHolder.getView(R.id.ll_user_org).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOrgClickListener.onClick(item, false);
            }
        });
    }
}
