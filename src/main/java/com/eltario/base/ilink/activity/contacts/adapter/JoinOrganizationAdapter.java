/*
 * Shows each organization found by a search as a row with its logo, or a portrait built from its
 * tenant name, and the organization's name. The join button is registered as a child click, so the
 * owning screen handles joining for the tapped row's position.
 */
package com.eltario.base.ilink.activity.contacts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.SearchOrgInfoModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class JoinOrganizationAdapter extends BaseQuickAdapter<SearchOrgInfoModel, BaseViewHolder> {
    private Context context;

    public JoinOrganizationAdapter(Context context, int layoutResId, @Nullable List<SearchOrgInfoModel> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchOrgInfoModel item) {

        HeadPortraitUtils.setTextHeadPortrait(context, item.getLogo_url(), item.getTenant_name(), (ImageView) helper.getView(R.id.tv_item_org_icon));
        ((TextView) helper.getView(R.id.tv_item_org_name)).setText(item.getTenant_name());

        // Without this registration, the owner's item-child click listener would never fire for
        // the join button.
        helper.addOnClickListener(R.id.tv_item_join_org);
    }
}
