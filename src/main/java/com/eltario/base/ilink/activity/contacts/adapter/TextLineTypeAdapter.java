/*
 * Binds each department to a menu-item row whose text is its name followed by its count in
 * parentheses; a name Sales with count 12 shows Sales (12).
 */
package com.eltario.base.ilink.activity.contacts.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.view.list.MenuItem;

import java.util.List;

public class TextLineTypeAdapter extends BaseQuickAdapter<DepartmentModel, BaseViewHolder> {

    public TextLineTypeAdapter( int layoutResId, @Nullable List<DepartmentModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartmentModel item) {
        // Any exception during binding, such as the view not being a menu item, is printed and the
        // row keeps its old text.
        try {
            ((MenuItem) helper.getView(R.id.organization)).setText(item.getName() + " " + "(" + item.getNum() + ")");//设置名称和数量
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
