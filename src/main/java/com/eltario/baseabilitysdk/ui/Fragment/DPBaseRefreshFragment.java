/*
 * Base fragment whose layout wraps subclass content in a SmartRefreshLayout with a material header
 * and an optional footer. Pulling down calls refresh() and clears the "no more data" state.
 * HAS_FOOTER and CAN_REFRESH are read in initView, which runs during onCreateView, so subclasses
 * must set them before the view is created.
 */
package com.eltario.baseabilitysdk.ui.Fragment;

import android.view.View;

import com.eltario.baseabilitysdk.R;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 功能：带刷新、加载更多功能的Fragment
 * 【架构时必看】
 * 一、 需要刷新功能的fragment继承该基类
 */
public abstract class DPBaseRefreshFragment extends DPBaseFragment implements OnRefreshListener {

    protected boolean HAS_FOOTER = true; //是否拥有上拉更多功能
    protected boolean CAN_REFRESH = true;
    protected RefreshLayout mRefreshLayout; //刷新Layout

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dprefreshfragment;
    }

    /**
     * 获取当前刷新控件
     * @return 刷新控件
     */
    protected RefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * 获取子类RefreshFragment的layoutId
     * @return 该fragment的layoutId
     */
    protected abstract int getRefreshLayoutId();

    /**
     * 执行刷新操作
     *
     * 在onRefresh被调用
     */
    protected abstract void refresh();

    /**
     * 子类监听器
     *
     * 在initListener被调用
     */
    protected abstract void listener();



    @Override
    protected void initView() {

        // The base fragment has already inflated fragment_dprefreshfragment into mBaseView by the
        // time initView runs, so refreshLayout is found there.
        mRefreshLayout = (RefreshLayout) mBaseView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setRefreshHeader(new MaterialHeader(mContext));
        if (HAS_FOOTER) mRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        if (!CAN_REFRESH) mRefreshLayout.setEnableRefresh(false);// 去掉刷新控件
        // The subclass layout is inflated without a parent and handed to the refresh layout as its
        // scrolling content.
        mRefreshLayout.setRefreshContent(View.inflate(mContext, getRefreshLayoutId(), null));
    }

    @Override
    protected void initListener() {
        // setChildRootView calls initListener after initView, so mRefreshLayout is never null
        // here. The subclass listener() hook runs after the refresh listener is attached.
        mRefreshLayout.setOnRefreshListener(this);
        listener();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        refresh();
        // Clearing the "no more data" state after each refresh lets the footer load more again,
        // even if an earlier load-more had reached the end.
        mRefreshLayout.setNoMoreData(false);
    }
}
