/*
 * Draws a breadcrumb-style path with one row per DepartmentModel. Each row shows the trimmed name
 * in the theme color with a trailing image. The image is hidden when the name is null or equals
 * "联系人", and the final entry of the list passed to the constructor is drawn in gray.
 */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.List;

public class AutoTextAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    private Context mContext;
    /**
     * Holds the same list that is handed to the base adapter, so convert can compare each item
     * with its last element.
     */
    List<DepartmentModel> data = new ArrayList<>();

    public AutoTextAdapter(Context context, int layoutResId, @Nullable List<DepartmentModel> data) {
        super(layoutResId, data);
        this.data = data;
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel item) {
        if (item == null) {
            return;
        }
        ((TextView) helper.getView(R.id.tv_autotext)).setText(item.getName() == null ? "" : item.getName().trim());
         // Image visibility and text color are reset on every bind because holders are recycled;
         // otherwise a row that once hid its image or was once last would keep that look.
         helper.getView(R.id.img_autotext).setVisibility(View.VISIBLE);
        ((TextView) helper.getView(R.id.tv_autotext)).setTextColor(mContext.getResources().getColor(R.color.themecolor));
        if ("联系人".equals(item.getName()) || item.getName() == null) {
            helper.getView(R.id.img_autotext).setVisibility(View.GONE);
        }
        // This is an identity check rather than equals, so only the exact object at the tail turns
        // gray.
        if (data.get(data.size() - 1) == item) {
            ((TextView) helper.getView(R.id.tv_autotext)).setTextColor(mContext.getResources().getColor(R.color.gray));
        }
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return super.getRecyclerView();
    }

    @Nullable
    @Override
    public DepartmentModel getItem(int position) {
        return super.getItem(position);
    }
}
