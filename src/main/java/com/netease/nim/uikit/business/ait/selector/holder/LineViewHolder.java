/*
 * Row binder for selector items that carry a String payload. It is built around the shared
 * adapter, and its convert method leaves the row exactly as the layout inflated it, with no data
 * bound.
 */
package com.netease.nim.uikit.business.ait.selector.holder;

import com.netease.nim.uikit.business.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

public class LineViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, AitContactItem<String>> {

    public LineViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }


    @Override
    public void convert(BaseViewHolder holder, AitContactItem<String> item, int position, boolean isScrolling) {

    }
}
