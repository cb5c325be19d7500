/*
 * Abstract quick adapter over recent contacts; subclasses supply the row binding, while the layout
 * resource and backing list go straight to BaseQuickAdapter.
 */
package com.netease.nim.uikit.business.recent.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 最近联系人列表的适配器，行的绑定由消息页给出
 */
public abstract class RecentContactAdapter extends BaseQuickAdapter<RecentContact, BaseViewHolder> {
    public RecentContactAdapter(int layoutResId, List<RecentContact> data) {
        super(layoutResId, data);
    }
}
