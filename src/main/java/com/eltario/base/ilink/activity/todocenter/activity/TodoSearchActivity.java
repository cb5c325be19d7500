/*
 * Searches to-do items across all categories and shows them in a paged list with pull-to-refresh
 * and load-more. Typing, submitting a search, refreshing and loading more all set key and
 * pageIndex and then call queryTodoData. Its callback writes into datas, the same list the adapter
 * draws from, and switches the empty view and load-more. Tapping a row opens TipsToPCActivity when
 * the item's mobile link is "/", and otherwise launches that link as an H5 app.
 */
package com.eltario.base.ilink.activity.todocenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.todocenter.ToDoDataProvider;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoAdapter;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.baseabilitysdk.entity.todo.TodoDataEntity;
import com.eltario.baseabilitysdk.entity.todo.TodoResultModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.apputils.AppUtils;
import com.eltario.baseabilitysdk.view.search.CustomSreachViewNoImg;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TodoSearchActivity extends DPBaseActivity {
    private RecyclerView todo_recyclerview;
    private ImageButton back_ib;
    private SmartRefreshLayout smart_refresh;
    private LinearLayout ll_nothing,ll_search_record;
    private LinearLayout ll_title_bar;
    private CustomSreachViewNoImg search_view_custom;
    private TodoAdapter todoAdapter;
    public static final int PROTYPE_ALL = 4;

    private List<TodoResultModel> datas = new ArrayList<TodoResultModel>();
    /**
     * One-based page number. It is reset to 1 for every new search or refresh, and stepped back
     * when a later page fails or comes back empty.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Current search text. Refresh and load-more reuse it, and it is stored on each result row so
     * the adapter can highlight it.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate runs, so any code in the base onCreate already sees false.
        ALLOW_TITLEBAR_SHOW = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_todosearch;
    }

    @Override
    protected void initView() {
        todo_recyclerview = findViewById(R.id.todo_recyclerview);
        smart_refresh = findViewById(R.id.smart_refresh);
        ll_title_bar = findViewById(R.id.ll_title_bar);
        ll_nothing = findViewById(R.id.ll_nothing);
        back_ib = findViewById(R.id.back_ib);
        search_view_custom=findViewById(R.id.search_view_custom);
        search_view_custom.setRightIconVisibility(true);
        // On screens with a notch, the custom title bar gets a top margin equal to the status bar
        // height, which keeps it below the status bar area.
        if(AppUtils.hasNotchInScreen(this)){
           int height= getStatusBarHeight(this);
           LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams)ll_title_bar.getLayoutParams();
            layoutParams.topMargin=height;
            ll_title_bar.setLayoutParams(layoutParams);
        }
        todoAdapter= new TodoAdapter(R.layout.item_todo_card,this,datas, PROTYPE_ALL);
        todo_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        todo_recyclerview.setAdapter(todoAdapter);
        smart_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        smart_refresh.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageIndex = 1;
                datas.clear();
                queryTodoData(key);
                smart_refresh.setEnableLoadMore(true);
                // Closes the refresh header after 1000 ms, whether or not the query has answered
                // by then.
                refreshLayout.finishRefresh(1000);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before the request is sent. The callback steps it back if the page is
                // empty or fails, so the next load-more asks for the same page again. Example:
                // pageIndex 2 becomes 3, page 3 comes back empty, and it returns to 2.
                pageIndex++;
                queryTodoData(key);
                refreshLayout.finishLoadMore(1000);
            }
        });

    }

    @Override
    protected void initListener() {
        search_view_custom.setAddTextChangeLisner(new CustomSreachViewNoImg.AddTextChangeLisner() {
            @Override
            public void addTextChangeLisner(String name) {
            // Each text change starts a fresh first-page search. The old rows stay on screen until
            // the callback clears them.
            key=name;
            pageIndex = 1;
              queryTodoData(key);
            }
        });
        search_view_custom.setRightIconClickListener(new CustomSreachViewNoImg.RightIconClickListener() {
            @Override
            public void onRightClickListener() {
                search_view_custom.clear();
            }
        });
        search_view_custom.setOnSearchListener(new CustomSreachViewNoImg.OnSearchListener() {
            @Override
            public void onInputSearch(String name) {
                key=name;
                pageIndex = 1;
                queryTodoData(key);
            }
        });
        todoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                  // A mobile link equal to "/" opens TipsToPCActivity with the app name. Any other
                  // link is handed to H5AppLaunchModule together with the app name.
                  if(datas.get(position).getMobileLink().equals("/")){
                      Intent intent=new Intent();
                      intent.putExtra("appName",datas.get(position).getAppName());
                      intent.setClass(Objects.requireNonNull(getActivity()), TipsToPCActivity.class);
                      startActivity(intent);
                  }  else{
                      H5AppLaunchModule.startH5App(getActivity(), datas.get(position).getAppName(), datas.get(position).getMobileLink());
                  }
            }
        });
    }
    public void onBack(View view) {
        onBackPressed();
    }
    /**
     * Requests one page of pageSize rows at pageIndex for key under PROTYPE_ALL. The callback
     * reads pageIndex when the answer arrives, not the value it had when the request was sent.
     */
    private void queryTodoData(String key){
        ToDoDataProvider.queryTodoDataSearch(getActivity(), PROTYPE_ALL, pageSize, pageIndex,"",key, new BaseIntnetCallBack<TodoDataEntity<TodoResultModel>>() {
            @Override
            public void doSuccessData(List<TodoDataEntity<TodoResultModel>> data) {
                // The first page replaces the list contents; later pages are appended to it.
                if(pageIndex == 1){
                    datas.clear();
                    smart_refresh.setEnableLoadMore(true);
                }
                // A null or empty first page, or a first entry with no rows, shows the empty view.
                if(data==null||data.size()==0||data.get(0).getDataRow()==null||data.get(0).getDataRow().size() ==0){
                    todoAdapter.notifyDataSetChanged();
                    // On page 1 an empty answer means no matches, so the cleared list and the
                    // empty view are shown. On later pages the empty view is left as it was.
                    if(pageIndex == 1){
                        ll_nothing.setVisibility(View.VISIBLE);
                    }else{
                        pageIndex--;
                    }
                    return;
                }
                // Load-more is switched off when fewer than pageSize rows come back. This
                // counts the rows held by the first entry of the response.
                if(data.get(0).getDataRow().size()<pageSize){
                    // Example: with pageSize 10, a page of 7 rows turns load-more off. A full page
                    // of 10 leaves it on, and the next request may come back empty.
                    smart_refresh.setEnableLoadMore(false);
                }
                for (TodoResultModel model : data.get(0).getDataRow()){
                    // The key is stored on each row for the adapter, which colours its first
                    // occurrence in the title.
                    model.setSearchKey(key);
                    datas.add(model);
                }
                todoAdapter.notifyDataSetChanged();
                ll_nothing.setVisibility(View.GONE);
            }
            @Override
            public void doFailed(String errMsg) {
                // On failure only the empty view is shown and a later page is stepped back. The
                // list is not touched.
                ll_nothing.setVisibility(View.VISIBLE);
                if(pageIndex > 1){
                    pageIndex--;
                }
            }
            @Override
            public void doSuccess(String listString) {
            }
        });
    }

}
