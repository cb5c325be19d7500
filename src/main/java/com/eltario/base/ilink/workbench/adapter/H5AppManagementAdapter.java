/*
 * Shows managed H5 apps, one row each, with name, version label, version description and icon.
 * Taps on the unload button are not handled here; addOnClickListener routes them to the adapter's
 * item-child click listener.
 */
package com.eltario.base.ilink.workbench.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class H5AppManagementAdapter extends BaseQuickAdapter<H5AppInfo, BaseViewHolder> {

    public H5AppManagementAdapter(int layoutResId, List<H5AppInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, H5AppInfo item) {
        // The version is wrapped as "(V" + name + ")", so a ver_name of "1.2" is shown as
        // "(V1.2)".
        helper.setText(R.id.tv_name, item.getApp_name())
                .setText(R.id.tv_app_vername, "(V" + item.getVer_name() + ")")
                .setText(R.id.tv_des, item.getVer_desc())
                .addOnClickListener(R.id.tv_unload);
        // mContext here is the field inherited from BaseQuickAdapter, because this class declares
        // no context of its own.
        HeadPortraitUtils.setTextHeadPortrait(mContext, item.getApp_icon(),item.getApp_name(), (ImageView) helper.getView(R.id.iv_app_icon));
    }
}
