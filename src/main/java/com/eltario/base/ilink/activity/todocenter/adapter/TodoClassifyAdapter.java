/*
 * Binds category menu rows with an icon, the category name and a selected marker. The icon is
 * chosen in steps, and each later step overrides the earlier one. Any exception while binding is
 * caught and printed.
 */
package com.eltario.base.ilink.activity.todocenter.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.core.H5AppManager;
import com.eltario.baseabilitysdk.utils.imgs.HeadPortraitUtils;

import java.util.List;

public class TodoClassifyAdapter extends BaseQuickAdapter<TodoClassifyDataModel, BaseViewHolder> {
    private Context mContext;
    public TodoClassifyAdapter(Context mContext, int layoutResId, @Nullable List<TodoClassifyDataModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodoClassifyDataModel item) {
        try {
            ((ImageView) helper.getView(R.id.trm_menu_item_icon)).setImageDrawable(null);
            // The category whose name equals the all_type string gets a built-in icon. An image
            // address on the item still overrides it.
            if(mContext.getString(R.string.all_type).equals(item.getName())){
                HeadPortraitUtils.setResouceImag(mContext, R.mipmap.icon_quanbudaiban, (ImageView) helper.getView(R.id.trm_menu_item_icon), HeadPortraitUtils.getOptionsCorner8());
            }
            if(!TextUtils.isEmpty(item.getImgUrl())){
                HeadPortraitUtils.setTextHeadPortrait(mContext, item.getImgUrl(), "",(ImageView) helper.getView(R.id.trm_menu_item_icon), HeadPortraitUtils.getOptionsCorner8());
            }else if(!TextUtils.isEmpty(item.getAppID())){
                String appIcon= H5AppManager.getAppIcon(mContext,item.getAppID());
                if(!TextUtils.isEmpty(appIcon)){
                   HeadPortraitUtils.setTextHeadPortrait(mContext, appIcon, "",(ImageView) helper.getView(R.id.trm_menu_item_icon), HeadPortraitUtils.getOptionsCorner8());
                }
            }
            helper.setText(R.id.trm_menu_item_text, item.getName());
            if (item.isSelected()) {
                helper.getView(R.id.selected).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.selected).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
