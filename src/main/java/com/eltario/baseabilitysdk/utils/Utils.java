/*
 * Scrolls a RecyclerView so that a target adapter position ends up at the top when it is already
 * on screen, and jumps or smooth-scrolls to it otherwise. The overloads that take a RecyclerView
 * compare the target with the first and last visible positions and, for a visible item, scroll by
 * that child's top offset. The LinearLayoutManager-only overload scrolls with a zero offset and
 * also turns on stack-from-end.
 */
package com.eltario.baseabilitysdk.utils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class Utils {
    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * 滚动到指定位置并设置从底部堆叠，出现异常时忽略
     */
    public static void MoveToPosition(LinearLayoutManager manager, int n) {
        try {
            manager.scrollToPositionWithOffset(n, 0);
            manager.setStackFromEnd(true);
        } catch (Exception e) {

        }

    }

    /**
     * 可见区域内的目标项滚动到顶部，否则直接跳到目标位置
     */
    public static void MoveToPosition(LinearLayoutManager manager, RecyclerView mRecyclerView, int n) {
        int firstItem = manager.findFirstVisibleItemPosition();
        int lastItem = manager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            // Child views are indexed from the first visible item, so target 7 with firstItem 5
            // reads child 2, and scrolling by its top moves it to the top edge.
            int top = mRecyclerView.getChildAt(n - firstItem).getTop();
            mRecyclerView.scrollBy(0, top);
        } else {

            mRecyclerView.scrollToPosition(n);

        }
    }
    /**
     * 实现可见区域的平滑滚动
     */
    public static void smoothMoveToPosition(RecyclerView recyclerView, int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if(position < firstItem){
            recyclerView.smoothScrollToPosition(position);
        }
        else if(position <= lastItem){
            int movePosition=position - firstItem;
            // The range check keeps getChildAt within the attached children.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        }
        else{
            recyclerView.smoothScrollToPosition(position);
        }
    }
}
