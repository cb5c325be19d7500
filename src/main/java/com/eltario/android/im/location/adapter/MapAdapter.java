/*
 * Binds each AddressBean to one row of the map pick list; BaseQuickAdapter calls convert for every
 * row it shows.
 */
package com.eltario.android.im.location.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.android.im.R;
import com.eltario.android.im.location.model.AddressBean;

import java.util.List;

/**
 * 地图选点列表：名称（首项标"[位置]"）、地址，选中项打勾
 */
public class MapAdapter extends BaseQuickAdapter<AddressBean, BaseViewHolder> {

    public MapAdapter(int layoutResId, @Nullable List<AddressBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressBean item) {
        // The prefix is added only to the item marked top, so the title "Office" shows as "[位置]
        // Office".
        helper.setText(R.id.tv_title, item.isTop() ? "[位置] " + item.getTitle() : item.getTitle());
        helper.setText(R.id.tv_address, item.getSnippet());
        // INVISIBLE rather than GONE keeps the tick's space reserved, so rows line up whether or
        // not they are selected.
        helper.getView(R.id.iv_right).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
    }
}
