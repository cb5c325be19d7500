/*
 * Renders a chain of department entries as text labels. Every label uses the theme color except
 * the label for the last entry in the list, which turns gray. The side image is hidden for the
 * contacts root entry or an entry with no name.
 */
package com.eltario.base.ilink.activity.contacts.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;

import java.util.ArrayList;
import java.util.List;

public class AutoTextAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {
    /**
     * Holds the same list reference given to the base adapter, so the last-item check in convert
     * sees the adapter's current last entry as long as that list is changed in place.
     */
    List<DepartmentModel> data = new ArrayList<>();
    private Context mContext;

    public AutoTextAdapter(Context mineContext, int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        this.data = data;
        this.mContext=mineContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel item) {
        if (item==null){
          return;
        }
        ((TextView) helper.getView(R.id.tv_autotext)).setText(item.getName());
        ((TextView) helper.getView(R.id.tv_autotext)).setTextColor(mContext.getResources().getColor(R.color.theme_primary));
        if ("联系人".equals(item.getName())||item.getName()==null){
            helper.getView(R.id.img_autotext).setVisibility( View.GONE);
        } else {
            helper.getView(R.id.img_autotext).setVisibility(View.VISIBLE);
        }
        // The comparison is by reference, so only the exact object at the end of the list turns
        // gray, even when an earlier entry has the same name.
        if (data.get(data.size() - 1) == item) {
            ((TextView) helper.getView(R.id.tv_autotext)).setTextColor(mContext.getResources().getColor(R.color.org_name_gray));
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
