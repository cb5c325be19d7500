/*
 * Shows a grid of items scrolled horizontally a page at a time, where each page is spanRow rows by
 * spanColumn columns. setPageSize() sets up a horizontal GridLayoutManager, PageAdapter sizes each
 * item to one column of the view's width, setAdapter() counts the pages, and
 * onScrollStateChanged() snaps to the nearest page when scrolling stops and tells the
 * PageIndicatorView. setIndicator() and setPageSize() need to be called before setAdapter() for
 * the page count and the indicator to be right.
 */
package com.eltario.base.ilink.activity.work.fragment.view.horizontalrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 横向分页的 RecyclerView：每页 spanRow 行 x spanColumn 列，滑动停下时对齐到整页并更新指示点
 */
public class PageRecyclerView extends RecyclerView {
    /**
     * The row and column counts default to 1 and are never below 1 after setPageSize(), so the
     * divisions in this class never divide by zero.
     */
    private int spanRow = 1;
    private int spanColumn = 1;
    private int pageMargin = 0;
    private int totalPage = 0;
    private int currentPage = 0;
    private PageIndicatorView mIndicatorView;

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicator(PageIndicatorView indicatorView) {
        this.mIndicatorView = indicatorView;
    }

    public void setPageSize(int spanRow, int spanColumn) {
        // Values of zero or less are raised to 1.
        this.spanRow = spanRow <= 0 ? 1 : spanRow;
        this.spanColumn = spanColumn <= 0 ? 1 : spanColumn;
        // In horizontal orientation, the span count is the number of rows. The number of columns
        // comes from PageAdapter making each item one spanColumn-th of the width.
        setLayoutManager(new GridLayoutManager(getContext(), this.spanRow, GridLayoutManager.HORIZONTAL, false));
    }

    public void setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        currentPage = 0;
        // The page count rounds up: 10 items at 2×4 per page give ceil(10/8) = 2, and 0 items give
        // 0.
        totalPage = (int) Math.ceil(adapter.getItemCount() / (double) (spanRow * spanColumn));
        if (mIndicatorView != null) {
            mIndicatorView.initIndicator(totalPage);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Snapping runs only when scrolling has stopped and the width left after both margins is
        // positive.
        if (state == SCROLL_STATE_IDLE && getWidth() > pageMargin * 2) {
            // The page width is rounded down to a multiple of spanColumn so it equals spanColumn
            // item widths: a width of 1081 with 4 columns gives 270·4 = 1080.
            int pageWidth = (getWidth() - pageMargin * 2) / spanColumn * spanColumn;
            // The page nearest the current offset is chosen: an offset of 1700 at a width of 1080
            // gives 1.57, which rounds to page 2.
            int page = Math.round(computeHorizontalScrollOffset() / (float) pageWidth);
            // The page is clamped to the last page. With 0 pages, min gives −1 and max raises it
            // to 0.
            currentPage = Math.max(0, Math.min(page, totalPage - 1));
            // Continuing the example, page 2 at a width of 1080 lies at 2160, so dx = 2160 − 1700
            // = 460.
            int dx = currentPage * pageWidth - computeHorizontalScrollOffset();
            if (dx != 0) {
                // The smooth scroll ends in another idle state, where dx is now 0, so the snapping
                // stops there.
                smoothScrollBy(dx, 0);
            }
            if (mIndicatorView != null) {
                mIndicatorView.setSelectedPage(currentPage);
            }
        }
    }

    public interface CallBack {
        RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

        void onItemClickListener(View view, int position);

        void onItemLongClickListener(View view, int position);
    }

    /**
     * This is an inner class, so it reads the enclosing view's width, margin and spanColumn when
     * it creates holders.
     */
    public class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<?> dataList;
        private CallBack mCallBack;

        public PageAdapter(List<?> dataList, CallBack callBack) {
            this.dataList = dataList;
            this.mCallBack = callBack;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = mCallBack.onCreateViewHolder(parent, viewType);
            int width = getWidth() - pageMargin * 2;
            if (width > 0) {
                // Each item takes one column's share of the width inside the margins, for example
                // 1080/4 = 270. While the view is not yet laid out (a width of 0), the holder
                // keeps its own width.
                holder.itemView.getLayoutParams().width = width / spanColumn;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            mCallBack.onBindViewHolder(holder, position);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so it stays correct after items
                    // move without being rebound.
                    mCallBack.onItemClickListener(v, holder.getAdapterPosition());
                }
            });
            holder.itemView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mCallBack.onItemLongClickListener(v, holder.getAdapterPosition());
                    // Returning true consumes the long press, so no normal click follows it.
                    return true;
                }
            });
        }

        @Override
        public int getItemCount() {
            return dataList == null ? 0 : dataList.size();
        }
    }
}
