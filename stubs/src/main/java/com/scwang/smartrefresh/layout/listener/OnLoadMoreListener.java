// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), not served in the v1 package:
// called when the user pulls the content up at its end far enough to load more.
package com.scwang.smartrefresh.layout.listener;

import android.support.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
