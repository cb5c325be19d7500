/*
 * Shows the departments already picked as removable entries, each labeled "name(num)", for example
 * "Sales(12)". Tapping the close icon hands that DepartmentModel to the DeleteCallBack given
 * through setDeleteCallBack. The adapter does not remove the item itself, so the callback's owner
 * must update the data and refresh the list.
 */
package com.netease.nim.uikit.business.contact.selector.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.netease.nim.uikit.R;

import java.util.List;

public class SelectedShowOrgAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    private Context mContext;

    public SelectedShowOrgAdapter(Context context,int layoutResId,  @Nullable List<DepartmentModel> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DepartmentModel item) {
        try {
            ((TextView) helper.getView(R.id.item_persion_name_tv)).setText(item.getName()+"("+item.getNum()+")");
            ((ImageView) helper.getView(R.id.iv_close)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so the callback only has to be set before
                    // the first tap, not before binding.
                    deleteCallBack.delete(item);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This field is package-visible and is also exposed through the getter and setter below.
     */
    DeleteCallBack deleteCallBack;

    public DeleteCallBack getDeleteCallBack() {
        return deleteCallBack;
    }

    public void setDeleteCallBack(DeleteCallBack deleteCallBack) {
        this.deleteCallBack = deleteCallBack;
    }

    /**
     * Contract through which one selected department is removed from outside the adapter.
     */
    public interface DeleteCallBack {
        void delete( DepartmentModel obj);
    }
}
