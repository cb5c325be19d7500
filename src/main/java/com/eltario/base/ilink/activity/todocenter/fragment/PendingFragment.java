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
import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Fragment.DPBaseFragment;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.netease.nim.uikit.common.ToastHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//待处理
public class PendingFragment extends DPBaseFragment {

    public final static int PROTYPE_PENDING = 0;

    private SmartRefreshLayout smart_refresh;
    private RecyclerView todo_recyclerview;
    private LinearLayout ll_nothing;
    private TextView tv_nothing;

    private LinearLayoutManager linearLayoutManager;
    /**
     * Rows given to the adapter; the click handlers read them by position, and the removal
     * callback searches them by pendingId.
     */
    private List<TodoResultModel> datas = new ArrayList();
    /**
     * Created together with the fragment, so it already exists when initView and initListener use
     * it.
     */
    private TodoAdapter todoAdapter = new TodoAdapter(R.layout.item_todo_card, getActivity(), datas, PROTYPE_PENDING);

    /**
     * 1-based page number of the latest request; reloads reset it to 1, and it is stepped back
     * when a later page fails or is empty.
     */
    private int pageIndex = 1;
    /**
     * Rows per page; a shorter page turns load-more off.
     */
    private int pageSize = 10;
    /**
     * True after a successful status change removed a row locally, and false again after the next
     * successful list load; while it is true, FreshTodoNumEvent does not trigger a reload.
     */
    private boolean isDel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        setTopMargin = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_todo;
    }

    @Override
    protected void initView() {

        todo_recyclerview = mBaseView.findViewById(R.id.todo_recyclerview);
        ll_nothing = mBaseView.findViewById(R.id.ll_nothing);
        tv_nothing = mBaseView.findViewById(R.id.tv_nothing);
        tv_nothing.setText(getContext().getResources().getString(R.string.no_process));
        linearLayoutManager = new LinearLayoutManager(getActivity());


        todo_recyclerview.setLayoutManager(linearLayoutManager);
        todo_recyclerview.setAdapter(todoAdapter);

        smart_refresh = mBaseView.findViewById(R.id.smart_refresh);
        // Pull-down refresh is off, so paging works through pull-up load-more.
        smart_refresh.setEnableRefresh(false);
        smart_refresh.setEnableLoadMore(true);
        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex++;
                queryTodoData(false);
                smart_refresh.setEnableLoadMore(true);
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before querying; the callback steps it back on failure or an empty
                // page, and passing false appends instead of replacing.
                pageIndex++;
                queryTodoData(false);
                refreshLayout.finishLoadMore(1000);
            }
        });


    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        if (((TodoCenterActivity) getActivity()).getCurrentFragment() == null){
            super.onResume();
            return;
        }
        // Only the page the activity reports as current reloads from page 1.
        if (((TodoCenterActivity) getActivity()).getCurrentFragment() instanceof PendingFragment) {
            pageIndex = 1;
            queryTodoData(true);
        }
        super.onResume();
    }

    /**
     * 可见时刷新数据
     *
     * @param isVisibleToUser true is show false is hidden
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reloads page 1 each time the page becomes visible, replacing the rows it showed.
        if (isVisibleToUser) {
            pageIndex = 1;
            queryTodoData(true);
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

        todoAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Records the pressed position in the adapter and redraws every row so the change
                // shows; returning true consumes the long press.
                todoAdapter.setPos(position);
                todoAdapter.notifyDataSetChanged();
                return true;
            }
        });

        todoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // Nothing changes until the user confirms; cancelling does nothing.
                DialogComponent.setDialogCustomDouble(getContext(), "确定暂不处理该待办？", getString(R.string.cancel), getString(R.string.ok), new DialogComponent.CallBackDoubleButton() {
                    @Override
                    public void doConfirm() {

                        // Version "1" items only get a toast and stay; version "2" sends status 1
                        // for the row's pendingId; any other version does nothing.
                        switch (datas.get(position).getVersion()) {
                            case "1":
                                ToastHelper.showToastCenter(getContext(), "该待办属于重要流程信息无法操作");

                                break;
                            case "2":
                                // pendingId is read at confirm time, and the success callback
                                // finds the row by this id rather than by position.
                                String pendingId = datas.get(position).getPendingId();
                                updatePendingNowDealStatus(1, pendingId, position);
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void doCancel() {

                    }
                });


            }
        });

    }

    //设置待办暂不处理状态
    private void updatePendingNowDealStatus(int status, String pendingId, int pos) {

        TodoCenterAbility todoCenterAbility = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        todoCenterAbility.updatePendingNowDealStatus(getContext(), status, pendingId, false, new BaseIntnetCallBack<Void>() {

            @Override
            public void doSuccess(String msg) {

            }

            @Override
            public void doSuccessData(List<Void> list) {

                // Set before the removal, so a FreshTodoNumEvent that arrives before the next list
                // load does not reload and refill the list.
                isDel = true;
                // -1 clears the long-press mark before the row is removed.
                todoAdapter.setPos(-1);
                // Look the row up by pendingId, since a reload may have replaced the list while
                // the request was in flight.
                int index = -1;
                for (int i = 0; i < datas.size(); i++) {
                    if (Objects.equals(pendingId, datas.get(i).getPendingId())) {
                        index = i;
                        break;
                    }
                }
                if (index >= 0) {
                    todoAdapter.remove(index);
                }
                ToastHelper.showToastCenter(getContext(), getString(R.string.callback_success));
            }

            // On failure the message is shown; the row and the mark stay, and isDel is left as it was.
            @Override
            public void doFailed(String msg) {
                ToastHelper.showToastCenter(getContext(), msg);
            }
        });

    }

    /**
     * When typeData is true, datas is replaced with the page. When it is false, the page is
     * appended, and a failed or empty page steps pageIndex back.
     */
    private void queryTodoData(boolean typeData) {

        ToDoDataProvider.queryTodoDataNew(getActivity(), PROTYPE_PENDING, pageSize, pageIndex, TodoCenterActivity.selectedClassify
                , "", new BaseIntnetCallBack<TodoDataEntity<TodoResultModel>>() {

                    @Override
                    public void doSuccess(String msg) {

                    }

                    @Override
                    public void doSuccessData(List<TodoDataEntity<TodoResultModel>> list) {

                        // Any successful response, even an empty one, clears isDel so refresh
                        // events reload again.
                        isDel = false;
                        if (null != list && list.size() != 0 && null != list.get(0).getDataRow() && list.get(0).getDataRow().size() != 0) {
                            // Load-more stays on only for a full page: 10 rows keep it on, while 6
                            // rows turn it off.
                            smart_refresh.setEnableLoadMore(list.get(0).getDataRow().size() >= pageSize);
                            // A page beyond getPages() is ignored; for example, pageIndex 4 with 3
                            // pages leaves datas as it was.
                            if (pageIndex <= list.get(0).getPages()) {
                                if (typeData) {
                                    datas.clear();
                                }
                                datas.addAll(list.get(0).getDataRow());
                                todoAdapter.notifyDataSetChanged();

                                ll_nothing.setVisibility(View.GONE);
                            }
                        } else {
                            // An empty first page means no pending items: clear and show the empty
                            // view. An empty later page keeps existing rows and steps the page back.
                            if (pageIndex == 1) {
                                datas.clear();
                                todoAdapter.notifyDataSetChanged();
                                ll_nothing.setVisibility(View.VISIBLE);
                            } else if (!typeData) {
                                pageIndex--;
                            }
                        }
                    }

                    @Override
                    public void doFailed(String msg) {
                        // On failure the empty view is shown and a load-more page is stepped back;
                        // existing rows stay in datas.
                        if (!typeData) {
                            // Example: a load-more request for page 3 fails, pageIndex returns to
                            // 2, and the next pull asks for page 3 again.
                            pageIndex--;
                        }
                        ll_nothing.setVisibility(View.VISIBLE);
                    }

                });
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {

        if (baseEvent instanceof SwitchTodoClassifyEvent) {
            if (((TodoCenterActivity) getActivity()).getCurrentFragment() == null){
                return;
            }
            if (((TodoCenterActivity) getActivity()).getCurrentFragment() instanceof PendingFragment) {

                // Only the current page reacts to a classify switch and clears the sticky event;
                // other pages leave it in place.
                RxBus.getInstance().removeStickyEvent(SwitchTodoClassifyEvent.class);
                if (((SwitchTodoClassifyEvent) baseEvent).isSuccess()) {
                    pageIndex = 1;
                    queryTodoData(true);
                }
            }
        }

        // A refresh event is handled whether or not this page is current, and the page that
        // handles it removes the sticky copy.
        if (baseEvent instanceof FreshTodoNumEvent) {
            RxBus.getInstance().removeStickyEvent(FreshTodoNumEvent.class);
            if (((FreshTodoNumEvent) baseEvent).isSuccess()) {
                // Skipped while isDel is true, so the list trimmed by a local removal stays until
                // a reload comes from another path.
                if (!isDel) {
                    pageIndex = 1;
                    queryTodoData(true);
                }
            }
        }
    }
}
