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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProcessedFragment extends DPBaseFragment {

    private RecyclerView todo_recyclerview;
    private LinearLayout ll_nothing;
    private TextView tv_nothing;

    /**
     * The adapter is built on this list, which is never reassigned; it is only cleared and
     * refilled, each time followed by notifyDataSetChanged.
     */
    private List<TodoResultModel> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private TodoAdapter todoAdapter;

    /**
     * One-based number of the page to request: set to 1 for a full reload, raised by load-more,
     * and lowered when an appended page fails or comes back empty.
     */
    private int pageIndex = 1;
    /**
     * Also the load-more threshold: a page of 10 rows keeps load-more on, while a page of 7 turns
     * it off.
     */
    private int pageSize = 10;
    private SmartRefreshLayout smart_refresh;

    public static final int PROTYPE_PROCESSED = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_todo;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before the base onCreate runs, so anything there that reads the flag already
        // sees false.
        setTopMargin = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        todo_recyclerview = mBaseView.findViewById(R.id.todo_recyclerview);
        ll_nothing = mBaseView.findViewById(R.id.ll_nothing);
        tv_nothing = mBaseView.findViewById(R.id.tv_nothing);
        tv_nothing.setText(getContext().getResources().getString(R.string.no_processed));
        linearLayoutManager = new LinearLayoutManager(getActivity());
        todoAdapter = new TodoAdapter(R.layout.item_todo_card,getActivity(),datas,PROTYPE_PROCESSED);
        todo_recyclerview.setLayoutManager(linearLayoutManager);
        todo_recyclerview.setAdapter(todoAdapter);
        smart_refresh = mBaseView.findViewById(R.id.smart_refresh);
        // Pull-to-refresh is off, so the footer's load-more is the only gesture that fetches data.
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(true);
        smart_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Raised before the query so that the request asks for the next page; if that page
                // fails or is empty, the callback lowers it again, for example from 2 back to 1.
                pageIndex++;
                queryTodoDataNew(false);
                // Ends the footer animation after 1000 ms, whether or not the response has
                // arrived.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches only when the activity reports this fragment as its current tab; if there is no
        // current fragment, nothing is loaded.
        if (((TodoCenterActivity)getActivity()).getCurrentFragment() == null) return;
        if (((TodoCenterActivity)getActivity()).getCurrentFragment() instanceof ProcessedFragment) {
            pageIndex = 1;
            queryTodoDataNew(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Each time the tab becomes visible, page 1 is fetched again and replaces the rows.
        if (isVisibleToUser) {
            pageIndex = 1;
            queryTodoDataNew(true);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A mobile link of exactly "/" opens TipsToPCActivity with the app name; any other
                // link is launched as an H5 app.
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
     * true replaces datas with the returned page and false appends it. pageIndex is read when the
     * call is made; a later page that fails or comes back empty steps it back.
     */
    private void queryTodoDataNew(boolean isLoadMore) {
        ToDoDataProvider.queryTodoDataNew(getActivity(), 1, pageSize, pageIndex, TodoCenterActivity.selectedClassify, "",new BaseIntnetCallBack<TodoDataEntity<TodoResultModel>>() {
            @Override
            public void doSuccessData(List<TodoDataEntity<TodoResultModel>> list) {
                if (list == null || list.size() == 0 || list.get(0).getDataRow() == null || list.get(0).getDataRow().size() == 0) {
                    // Only an empty first page clears the list and shows the empty view; an empty
                    // later page leaves the rows already shown.
                    if (pageIndex == 1) {
                        datas.clear();
                        todoAdapter.notifyDataSetChanged();
                        ll_nothing.setVisibility(View.VISIBLE);
                    }
                    if (!isLoadMore && pageIndex > 1) pageIndex--;
                    return;
                }
                // This runs before the page-count check, so load-more is updated even when the
                // rows are then dropped.
                smart_refresh.setEnableLoadMore(list.get(0).getDataRow().size() >= pageSize);
                // A page past the server's page count is dropped, for example pageIndex 4 with 3
                // pages, and pageIndex is not lowered on this path.
                if (pageIndex > list.get(0).getPages()) return;
                if (isLoadMore) datas.clear();
                datas.addAll(list.get(0).getDataRow());
                todoAdapter.notifyDataSetChanged();
                ll_nothing.setVisibility(View.GONE);
            }

            @Override
            public void doSuccess(String msg) {

            }

            @Override
            public void doFailed(String error) {
                // The empty view is shown even if datas still holds rows from earlier pages.
                ll_nothing.setVisibility(View.VISIBLE);
                if (!isLoadMore && pageIndex > 1) pageIndex--;
            }
        });
    }

    @Override
    protected void onNextNew(BaseEvent event) {
        // Only the current tab reacts to a classify switch, and it removes the sticky event so the
        // event is not delivered again.
        if (event instanceof SwitchTodoClassifyEvent && ((TodoCenterActivity)getActivity()).getCurrentFragment() != null && ((TodoCenterActivity)getActivity()).getCurrentFragment() instanceof ProcessedFragment) {
            RxBus.getInstance().removeStickyEvent(SwitchTodoClassifyEvent.class);
            if (((SwitchTodoClassifyEvent)event).isSuccess()){
                pageIndex=1;
                queryTodoDataNew(true);
            }
        }
        if (event instanceof FreshTodoNumEvent) {
            // Removes the sticky copy so it is not handled again. Every tab reloads from
            // page 1.
            RxBus.getInstance().removeStickyEvent(FreshTodoNumEvent.class);
            if (((FreshTodoNumEvent)event).isSuccess()) {
                pageIndex = 1;
                queryTodoDataNew(true);
            }
        }
    }
}
