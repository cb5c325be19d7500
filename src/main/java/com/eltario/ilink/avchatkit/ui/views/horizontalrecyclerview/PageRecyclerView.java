/*
 * Lays items out in horizontal pages of columns × rows cells and keeps an attached
 * PageIndicatorView told the page count and the current page. A GridLayoutManager with rows as its
 * span count fills each column from top to bottom before moving right, so the column count is used
 * only for page arithmetic. The indicator is recomputed on every scroll, on setAdapter and on
 * update, so an indicator attached later shows nothing until one of those happens.
 */
package com.eltario.ilink.avchatkit.ui.views.horizontalrecyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * 横向分页的网格列表：每页 列数 x 行数 个格子，格子按列排列，页下方的指示器显示当前页。
 */
public class PageRecyclerView extends RecyclerView {
    private int columns = 1;
    private int rows = 1;
    private int pageMargin;
    private PageIndicatorView indicator;

    public PageRecyclerView(Context context) {
        this(context, null);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateIndicator();
            }
        });
    }

    public void setPageSize(int columns, int rows) {
        this.columns = Math.max(columns, 1);
        this.rows = Math.max(rows, 1);
        // Replaces any existing layout manager; because both values were raised to at least 1, the
        // page size used in updateIndicator can never be zero.
        setLayoutManager(new GridLayoutManager(getContext(), this.rows, GridLayoutManager.HORIZONTAL, false));
    }

    public void setPageMargin(int margin) {
        pageMargin = margin;
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // Half the margin on every side adds up to a full margin between neighbouring
                // cells; integer division drops odd pixels, so a margin of 5 gives 2 on each side.
                outRect.set(pageMargin / 2, pageMargin / 2, pageMargin / 2, pageMargin / 2);
            }
        });
    }

    public void setIndicator(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        updateIndicator();
    }

    /** 成员变化后刷新页码，needRefresh 时先重绘所有格子 */
    public void update(boolean needRefresh) {
        if (needRefresh && getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicator == null || getAdapter() == null) {
            return;
        }
        int perPage = columns * rows;
        // Ceiling division: 10 items at 4 × 2 per page give (10 + 7) / 8 = 2 pages.
        int pages = (getAdapter().getItemCount() + perPage - 1) / perPage;
        int width = getWidth();
        // The page index is the scroll offset divided by the view width, so an offset of 2160 over
        // a width of 1080 gives 2; before layout the width is 0, and index 0 is sent instead of
        // dividing by zero.
        indicator.setPages(pages, width > 0 ? computeHorizontalScrollOffset() / width : 0);
    }
}
