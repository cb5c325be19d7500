package com.eltario.base.ilink.activity.todocenter.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.todocenter.ToDoDataProvider;
import com.eltario.base.ilink.activity.todocenter.activity.TipsToPCActivity;
import com.eltario.base.ilink.activity.todocenter.activity.TodoCenterActivity;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoAdapter;
import com.eltario.base.ilink.activity.todocenter.event.FreshTodoNumEvent;
import com.eltario.base.ilink.activity.todocenter.event.SwitchTodoClassifyEvent;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//暂不处理
public class DoNotHandleFragment extends DPBaseFragment {

    public final static  int PROTYPE_donthandle = 5;

    private SmartRefreshLayout smart_refresh;
    private RecyclerView todo_recyclerview;
    private LinearLayout ll_nothing;
    private TextView tv_nothing;

    private TodoAdapter todoAdapter;
    private LinearLayoutManager linearLayoutManager;
    private List<TodoResultModel> datas = new ArrayList();

    /**
     * 1-based page number of the latest request; reloads reset it to 1, and it is stepped back
     * when a later page fails or is empty.
     */
    private int pageIndex = 1;
    /**
     * Rows per page; a page shorter than this turns load-more off, so 7 rows out of 10 means there
     * are no more pages.
     */
    private int pageSize = 10;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_todo;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTopMargin = false;
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initView() {

        todo_recyclerview = mBaseView.findViewById(R.id.todo_recyclerview);
        ll_nothing = mBaseView.findViewById(R.id.ll_nothing);
        tv_nothing = mBaseView.findViewById(R.id.tv_nothing);
        tv_nothing.setText(getContext().getResources().getString(R.string.no_dont_handle));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        todoAdapter = new TodoAdapter(R.layout.item_todo_card, getActivity(), datas, PROTYPE_donthandle);
        todo_recyclerview.setLayoutManager(linearLayoutManager);
        todo_recyclerview.setAdapter(todoAdapter);

        smart_refresh = mBaseView.findViewById(R.id.smart_refresh);
        //如果不支持下拉刷新
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(true);
        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Restarts from page 1 with an emptied list and turns load-more back on, in case a
                // short last page had turned it off.
                pageIndex = 1;
                datas.clear();
                queryTodoDataNew(true);
                smart_refresh.setEnableLoadMore(true);
                // finishRefresh(1000) ends the spinner after a fixed delay, not when the request
                // returns.
                refreshlayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Advances before querying; the callback steps it back if this page fails or comes
                // back empty, and passing false keeps the rows already loaded.
                pageIndex++;
                queryTodoDataNew(false);
                refreshlayout.finishLoadMore(1000);
            }
        });


    }

    @Override
    protected void initData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        if (((TodoCenterActivity)getActivity()).getCurrentFragment() == null){
            return;
        }
        if (((TodoCenterActivity)getActivity()).getCurrentFragment() instanceof DoNotHandleFragment) {
            pageIndex = 1;
            queryTodoDataNew(true);
        }
    }

    /**
     * 可见时刷新数据
     *
     * @param isVisibleToUser true is show false is hidden
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads from page 1, replacing the rows it showed.
        if (isVisibleToUser) {
            pageIndex = 1;
            queryTodoDataNew(true);
        }
    }

    @Override
    protected void initListener() {


        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A mobile link of exactly "/" opens TipsToPCActivity with the app name; any other
                // link launches the H5 app with that link.
                if (datas.get(position).getMobileLink().equals("/")) {
                    Intent intent = new Intent();
                    intent.putExtra("appName", datas.get(position).getAppName());
                    intent.setClass(Objects.requireNonNull(getActivity()), TipsToPCActivity.class);
                    startActivity(intent);
                } else {
                    H5AppLaunchModule.startH5App(getActivity(), datas.get(position).getAppName(), datas.get(position).getMobileLink());
                }
            }
        });

    }


    /**
     * When isLoadMore is true, datas is cleared before the page is added. When it is false, the
     * page is appended, and a failed or empty page steps pageIndex back.
     */
    private void queryTodoDataNew(boolean isLoadMore) {

        ToDoDataProvider.queryTodoDataNew(getActivity(), PROTYPE_donthandle, pageSize, pageIndex, TodoCenterActivity.selectedClassify
                , "", new BaseIntnetCallBack<TodoDataEntity<TodoResultModel>>() {

                    @Override
                    public void doFailed(String msg) {

                        // Example: a load-more request for page 3 fails, pageIndex goes back to 2,
                        // and the next load-more asks for page 3 again. The empty view is shown
                        // even if earlier rows remain.
                        if (!isLoadMore) {
                            pageIndex--;
                        }
                        ll_nothing.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void doSuccess(String msg) {

                    }

                    @Override
                    public void doSuccessData(List<TodoDataEntity<TodoResultModel>> list) {

                        //如果为空，则相当于数据都加载完毕
                        if (null != list && list.size() != 0 && null != list.get(0).getDataRow() && list.get(0).getDataRow().size() != 0) {
                            // A full page of 10 rows keeps load-more on; a shorter page means this
                            // is the last one.
                            if (list.get(0).getDataRow().size() < pageSize) {
                                smart_refresh.setEnableLoadMore(false);
                            } else {
                                smart_refresh.setEnableLoadMore(true);
                            }
                            // Rows are used only if pageIndex is within the reported page count;
                            // for example, pageIndex 4 with getPages() 3 changes nothing.
                            if (pageIndex <= list.get(0).getPages()){
                                if (isLoadMore){
                                    datas.clear();
                                }
                                datas.addAll(list.get(0).getDataRow());
                                todoAdapter.notifyDataSetChanged();
                                ll_nothing.setVisibility(View.GONE);
                            }
                        }else{
                            // An empty first page means there are no items, so clear and show the
                            // empty view. An empty later page only marks the end: existing rows
                            // are kept and the page is stepped back.
                            if (pageIndex == 1) {
                                datas.clear();
                                todoAdapter.notifyDataSetChanged();
                                ll_nothing.setVisibility(View.VISIBLE);

                            } else if (!isLoadMore) {
                                pageIndex--;
                            }
                        }
                    }
        });
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {

        if (baseEvent instanceof SwitchTodoClassifyEvent) {

            if (((TodoCenterActivity) getActivity()).getCurrentFragment() == null){
                return;
            }
            //设置只能收到当前fragment页面的事件触发
            if (((TodoCenterActivity) getActivity()).getCurrentFragment() instanceof DoNotHandleFragment) {

                // The current page handles the classify switch and clears the sticky event; a page
                // that is not current leaves it in place.
                RxBus.getInstance().removeStickyEvent(SwitchTodoClassifyEvent.class);

                if (((SwitchTodoClassifyEvent) baseEvent).isSuccess()) {
                    pageIndex = 1;
                    queryTodoDataNew(true);
                }

            }
        }

        // Unlike the classify switch, a refresh event is handled whether or not this page is
        // current, and the page that handles it removes the sticky copy.
        if (baseEvent instanceof FreshTodoNumEvent) {
            RxBus.getInstance().removeStickyEvent(FreshTodoNumEvent.class);
            if (((FreshTodoNumEvent) baseEvent).isSuccess()) {
                pageIndex = 1;
                queryTodoDataNew(true);
            }
        }
    }
}
