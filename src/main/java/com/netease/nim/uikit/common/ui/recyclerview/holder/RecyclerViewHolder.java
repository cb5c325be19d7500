/*
 * Abstract per-type row binder. The static attach and of methods store and fetch it on a
 * BaseViewHolder, which is how the multi-type adapter finds the binder for a row at bind time.
 */
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import android.support.v7.widget.RecyclerView;

/**
 * 为一种列表项绑定数据；由多类型适配器按登记的类为每一行创建一个
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends BaseViewHolder, K> {
    /** 适配器由需要它的子类自己保存 */
    public RecyclerViewHolder(T adapter) {
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);

    /** 把绑定者挂到行上，供适配器绑定时取回 */
    public static void attach(BaseViewHolder holder, RecyclerViewHolder binder) {
        holder.binder = binder;
    }

    public static RecyclerViewHolder of(BaseViewHolder holder) {
        return holder.binder;
    }
}
