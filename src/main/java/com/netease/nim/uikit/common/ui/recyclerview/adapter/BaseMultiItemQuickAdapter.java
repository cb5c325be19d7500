/*
 * Multi-type adapter. Subclasses register a layout and a binder class for each view type and map
 * each item to a type. Creating a row inflates that type's layout, builds a binder by reflection
 * and attaches it to the row. Binding then delegates to that attached binder. Every type that
 * getViewType can return must be registered before rows are created.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 多类型列表：每种类型登记一个布局和一个 RecyclerViewHolder 类，每行建一个该类的实例负责绑定
 */
public abstract class BaseMultiItemQuickAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();

    public BaseMultiItemQuickAdapter(RecyclerView recyclerView, List<T> data) {
        // The layout id 0 passed here is never used, because getLayoutId is overridden to look up
        // each type's layout.
        super(recyclerView, 0, data);
    }

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolder) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolder);
    }

    protected abstract int getViewType(T item);

    protected abstract String getItemKey(T item);

    @Override
    public int getItemViewType(int position) {
        return getViewType(mData.get(position));
    }

    @Override
    protected int getLayoutId(int viewType) {
        // An unregistered type yields 0 from SparseIntArray, which is not a layout that can be
        // inflated.
        return layouts.get(viewType);
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        K holder = super.onCreateViewHolder(parent, viewType);
        RecyclerViewHolder.attach(holder, newBinder(holderClasses.get(viewType)));
        return holder;
    }

    private RecyclerViewHolder newBinder(Class<? extends RecyclerViewHolder> clazz) {
        try {
            for (Constructor<?> c : clazz.getConstructors()) {
                Class<?>[] params = c.getParameterTypes();
                // Takes the first public one-argument constructor whose parameter type accepts
                // this adapter. For example, a binder whose constructor takes
                // BaseMultiItemFetchLoadAdapter works for any subclass of it.
                if (params.length == 1 && params[0].isAssignableFrom(getClass())) {
                    return (RecyclerViewHolder) c.newInstance(this);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + clazz.getName(), e);
        }
        throw new IllegalStateException(clazz.getName() + " has no constructor taking this adapter");
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        RecyclerViewHolder.of(holder).convert(holder, item, position, isScrolling);
    }
}
