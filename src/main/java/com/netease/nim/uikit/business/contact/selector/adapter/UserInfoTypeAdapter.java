/*
 * Binds employee rows for the contact picker. A row shows an avatar with a text fallback, the
 * name, the job, a marker icon, inactive and admin badges, and the checkbox state. Everything
 * comes from the DepartmentModel; the adapter keeps no selection state of its own.
 */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;
import com.netease.nim.uikit.R;

import java.util.List;

public class UserInfoTypeAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    private Context context;

    public UserInfoTypeAdapter(int layoutResId, @Nullable List<DepartmentModel> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel model) {
        try {
            HeadPortraitUtils.setTextHeadPortrait(context, model.getImg_url(), model.getName(), (ImageView) helper.getView(R.id.persion_icon_iv));
            ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(model.getName());
            ((TextView) helper.getView(R.id.jitem_persion_ob_tv)).setText(model.getJob());
            // The jian icon shows only when the label is exactly "0".
            if ("0".equals(model.getLabel())){
                ((ImageView) helper.getView(R.id.jian)).setVisibility(View.VISIBLE);
            } else {
                ((ImageView) helper.getView(R.id.jian)).setVisibility(View.GONE);
            }
            // Any value other than 0 hides the not-activated badge.
            helper.getView(R.id.no_activate).setVisibility(model.getIs_activate() == 0 ? View.VISIBLE : View.GONE);  // 0未激活
            // Both conditions must hold. For example, manage_flag 1 with is_activate 0 shows only
            // the inactive badge, not the admin badge.
            helper.getView(R.id.is_manage).setVisibility(model.getManage_flag() == 1 && model.getIs_activate() == 1 ? View.VISIBLE : View.GONE);// 1 拥有管理员权限
            // Employees already chosen before are locked: the row stops responding and the
            // checkbox shows the lock drawable. The else branch resets both for reused holders.
            if (model.isOldDataSelected()) {
                ((LinearLayout) helper.getView(R.id.ll_list_item)).setClickable(false);
                ((CheckBox) helper.getView(R.id.select_checkbox)).setBackground(context.getDrawable(R.drawable.icon_list_checkbox_lock));
            } else {
                ((LinearLayout) helper.getView(R.id.ll_list_item)).setClickable(true);
                ((CheckBox) helper.getView(R.id.select_checkbox)).setBackground(context.getDrawable(R.drawable.select_selector));
            }
            // The checkbox is set from isSelected on every bind, so a recycled holder never keeps
            // another row's check.
            if (model.isSelected()) {
                ((CheckBox) helper.getView(R.id.select_checkbox)).setChecked(true);
            } else {
                ((CheckBox) helper.getView(R.id.select_checkbox)).setChecked(false);
            }
        } catch (Exception e) {
            // The exception is only printed, leaving the remaining views as the recycled holder
            // had them.
            e.printStackTrace();
        }
    }
}
