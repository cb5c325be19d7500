/*
 * Binds file entries to rows that show the name, the logo resource and the checked state. It
 * registers child clicks for the delete and choose views, so the owner's child-click listener
 * receives taps on them. Each row shows exactly one of the delete button or the choose checkbox,
 * depending on the item's showDelete flag.
 */
package com.eltario.base.ilink.activity.user.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.model.FileManageModel;

import java.util.List;

public class FileManageAdapter extends BaseQuickAdapter<FileManageModel, BaseViewHolder> {

    public FileManageAdapter(int layoutResId, @Nullable List<FileManageModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FileManageModel item) {
        helper.setText(R.id.tv_file_name, item.getFileName())
                .setImageResource(R.id.iv_file_logo, item.getLogo())
                .setChecked(R.id.iv_choose,item.isChoose())
                .addOnClickListener(R.id.tv_delete)
                .addOnClickListener(R.id.iv_choose);
        // Both branches set both views, so a recycled row never shows both controls or neither.
        if (item.isShowDelete()){
            helper.setVisible(R.id.tv_delete,true)
                    .setVisible(R.id.iv_choose,false);
        }else {
            helper.setVisible(R.id.tv_delete,false)
                    .setVisible(R.id.iv_choose,true);
        }
    }
}
