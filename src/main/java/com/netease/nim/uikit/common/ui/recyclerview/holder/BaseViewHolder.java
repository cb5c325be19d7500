/*
 * Row holder that caches child views by id and carries the binder that RecyclerViewHolder.attach
 * sets and of() reads back.
 */
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

/**
 * 列表行：缓存按 id 查到的子 View，并带着为它绑定数据的 RecyclerViewHolder
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    /**
     * Package-private, so only RecyclerViewHolder's static helpers in this package set and read
     * it.
     */
    RecyclerViewHolder binder;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id is cached as null too, so the next lookup for it searches again.
            views.put(viewId, view);
        }
        return (T) view;
    }
}
