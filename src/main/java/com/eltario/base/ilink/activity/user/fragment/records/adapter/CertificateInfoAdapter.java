/*
 * Backs a list of CertificateInfoModel entries with BaseQuickAdapter; rows use the layout given to
 * the constructor, and convert is invoked for each row with its holder and item.
 */
package com.eltario.base.ilink.activity.user.fragment.records.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CertificateInfoModel;

import java.util.List;

/**
 * 证书信息适配器
 */
public class CertificateInfoAdapter extends BaseQuickAdapter<CertificateInfoModel, BaseViewHolder> {

    public CertificateInfoAdapter(int layoutResId, @Nullable List<CertificateInfoModel> data) {
        super(layoutResId, data);
    }

    /**
     * Called by the base class while it binds a row.
     */
    @Override
    protected void convert(BaseViewHolder helper, CertificateInfoModel item) {
    }
}
