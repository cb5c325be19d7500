/*
 * Binds each AreaCode in the country area-code list to one row of the given layout, writing its
 * name and code into two text views.
 */
package com.eltario.base.ilink.activity.login.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.others.AreaCode;

import java.util.List;

/**
 * 国家区号列表适配器
 *
 */
public class AreaCodeAdapter extends BaseQuickAdapter<AreaCode, BaseViewHolder> {

    public AreaCodeAdapter(int layoutResId,  @Nullable List<AreaCode> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCode item) {
        // The code is shown exactly as stored. Only the login fragments strip a leading plus, and
        // only when a selection comes back to them.
        helper.setText(R.id.area_name, item.getName()).setText(R.id.area_code, item.getCode());
    }
}
