/*
 * A RecyclerView that shows either itself or a separate empty view, depending on whether its
 * adapter has any items. setAdapter moves one shared observer from the old adapter to the new one.
 * The observer callbacks, setAdapter and setEmptyView all end in checkIfEmpty, which makes one
 * view VISIBLE and the other GONE. The check does nothing until both an empty view and an adapter
 * are set, so the two setters can be called in either order.
 */
package com.eltario.baseabilitysdk.view.empty;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class EmptyRecyclerView extends RecyclerView {
    /**
     * Null until setEmptyView is called; while it is null, neither view's visibility is ever
     * changed.
     */
    private View emptyView;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * A single instance is kept so that setAdapter can unregister the same object from the
     * outgoing adapter that it registered earlier.
     */
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        // A full data-set change, an insertion or a removal re-checks emptiness; the other range
        // callbacks below leave visibility untouched.
        @Override
        public void onChanged() {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        }
    };

    /**
     * Example: 0 items makes the empty view VISIBLE and this list GONE, while 3 items does the
     * reverse. GONE rather than INVISIBLE means the hidden view takes no layout space.
     */
    private void checkIfEmpty() {
        if (emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Unregistering first stops later changes in the replaced adapter from toggling these
        // views.
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // With a null adapter the check skips, so both views keep whatever visibility they had
        // before.
        checkIfEmpty();

    }

    public void setEmptyView(View emptyView) {
        // Checking at once applies the current item count if an adapter was attached first.
        this.emptyView = emptyView;
        checkIfEmpty();
    }
}
