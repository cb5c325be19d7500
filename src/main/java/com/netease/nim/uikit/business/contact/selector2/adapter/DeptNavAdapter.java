/*
 * Renders a department breadcrumb path, each entry showing its trimmed name in the theme color
 * with a separator icon. The icon is hidden for the first entry, for an entry named "联系人" and for
 * a null name, and the last entry of datas is drawn gray.
 */
package com.netease.nim.uikit.business.contact.selector2.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class DeptNavAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {
    private Context mContext;
    List<DepartmentModel> datas = new ArrayList<>();

    public DeptNavAdapter(Context mContext, int layoutResId, @Nullable List<DepartmentModel> data) {
        super(layoutResId, data);
        this.datas = data;
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel item) {
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.tv_autotext)).setText(item.getName() == null ? "" : item.getName().trim());
        // Icon visibility and text color are reset on every bind so a recycled view does not keep
        // another position's hidden icon or gray color.
        helper.getView(R.id.img_autotext).setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.tv_autotext)).setTextColor(mContext.getResources().getColor(R.color.themecolor));
        // The first-entry check uses mData, the list the base adapter displays.
        if ("联系人".equals(item.getName()) || item.getName() == null || mData.indexOf(item) == 0) {

            helper.getView(R.id.img_autotext).setVisibility(View.GONE);
        }
        // The last entry is found by reference in datas, the list passed to the constructor.
        if (datas.get(datas.size() - 1) == item) {
            ((TextView) helper.getView(R.id.tv_autotext)).setTextColor(mContext.getResources().getColor(R.color.gray));

        }

    }
}
