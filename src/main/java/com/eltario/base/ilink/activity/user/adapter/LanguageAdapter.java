/*
 * Lists language choices by title and shows the selection marker only on items whose select flag
 * is set.
 */
package com.eltario.base.ilink.activity.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.model.LanguageModel;

import java.util.List;

public class LanguageAdapter extends BaseQuickAdapter<LanguageModel, BaseViewHolder> {


    public LanguageAdapter(int layoutResId, @Nullable List<LanguageModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LanguageModel item) {
        helper.setText(R.id.tv_language, item.getTitle());
        // Both branches set visibility, so a recycled row that was bound to the selected language
        // loses its marker.
        if (item.isSelect()){
            helper.setVisible(R.id.iv_select, true);
        }else {
            helper.setVisible(R.id.iv_select, false);
        }
    }
}
