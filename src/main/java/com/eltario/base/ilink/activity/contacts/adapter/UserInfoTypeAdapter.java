/*
 * Binds each department member to a person row showing portrait, name, an optional job title, and
 * three indicators driven by the label, activation and manage flag fields. Exceptions during
 * binding are printed, and the row keeps whatever it showed before.
 */
package com.eltario.base.ilink.activity.contacts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class UserInfoTypeAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    private Context context;

    public UserInfoTypeAdapter(int layoutResId, @Nullable List<DepartmentModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel item) {
        try {
            HeadPortraitUtils.setTextHeadPortrait(context, item.getImg_url(), item.getName(), (ImageView) helper.getView(R.id.persion_icon_iv));
            ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName());//名称
            // Hiding the job view when the title is null or empty keeps a recycled row from
            // showing another member's title; a non-empty title is trimmed before it is shown.
            if (item.getJob() != null && !item.getJob().equals("")) {//职称
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.VISIBLE);
                ((TextView) helper.getView(R.id.jitem_persion_ob_tv)).setText((item.getJob().trim()));
            } else {
                helper.getView(R.id.jitem_persion_ob_tv).setVisibility(View.GONE);
            }
            if ("0".equals(item.getLabel())) {
                ((ImageView) helper.getView(R.id.jian)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) helper.getView(R.id.jian)).setVisibility(View.GONE);
            }
            helper.getView(R.id.no_activate).setVisibility(item.getIs_activate() == 0 ? View.VISIBLE : View.GONE);  // 0未激活
            // The admin badge needs both manage flag 1 and activation 1. For a member with manage
            // flag 1 and activation 0, the row shows the inactive badge and no admin badge.
            helper.getView(R.id.is_manage).setVisibility(item.getManage_flag() == 1 && item.getIs_activate() == 1 ? View.VISIBLE : View.GONE);// 1 拥有管理员权限
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
