/*
 * Binds personnel record types to rows. Each row loads the item's icon into its image with Glide
 * and shows the type string as its name. The context given at construction is the one Glide uses
 * for the loads.
 */
package com.eltario.base.ilink.activity.user.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserRecordInfoModel;

import java.util.List;

public class RecordListAdapter extends BaseQuickAdapter<UserRecordInfoModel,BaseViewHolder> {

    private Context context;

    public RecordListAdapter(int layoutResId, @Nullable List<UserRecordInfoModel> data,Context context) {
        super(layoutResId,data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRecordInfoModel item) {
        // Loading into a view replaces any earlier request on that recycled view, so fast
        // scrolling does not leave a previous item's icon showing.
        Glide.with(context).load(item.getIcon()).into((ImageView) helper.getView(R.id.record_icon_iv));
        ((TextView)helper.getView(R.id.item_record_name_tv)).setText(item.getType());

    }
}
