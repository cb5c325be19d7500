/*
 * Shows each selected DepartmentModel as a BaseQuickAdapter row holding an avatar, drawn by
 * HeadPortraitUtils from the image URL and name, and the name as text.
 */
package com.eltario.base.ilink.activity.schedule.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class SelectedUserAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    private Context mContext;

    public SelectedUserAdapter(Context context, int layoutResId, @Nullable List<DepartmentModel> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel item) {
        // Any exception during binding is printed and swallowed, so one bad entry leaves its row
        // partly filled instead of crashing the list; if the avatar call throws, the name is not
        // set either.
        try {

            HeadPortraitUtils.setTextHeadPortrait(mContext,item.getImg_url(),item.getName(),((ImageView)helper.getView(R.id.iv_headimg)));

            ((TextView)helper.getView(R.id.tv_headtext)).setText(item.getName());

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
