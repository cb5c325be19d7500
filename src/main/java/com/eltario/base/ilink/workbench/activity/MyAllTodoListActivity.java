package com.eltario.base.ilink.workbench.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.adapter.ToDoListAdapter;
import com.eltario.base.ilink.workbench.model.ToDoListModel;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAllTodoListActivity extends DPBaseActivity {
    private RecyclerView all_mytodolist_rv;
    private ToDoListAdapter toDoListAdapter;
    /**
     * Created at construction and never replaced, so the list handed to the adapter in initView is
     * the same one initData appends to later.
     */
    private List<ToDoListModel> dataList = new ArrayList<>();

    //初始化控件
    @Override
    protected void initView() {
       all_mytodolist_rv = findViewById(R.id.all_mytodolist_rv);
        all_mytodolist_rv.setLayoutManager(new LinearLayoutManager(this));
        // dataList is still empty at this point, so the list shows no rows until initData adds
        // entries and calls notifyDataSetChanged.
        toDoListAdapter = new ToDoListAdapter(this,R.layout.item_recyclerview_todolist,dataList);
        all_mytodolist_rv.setAdapter(toDoListAdapter);
    }

    //添加监听
    @Override
    protected void initListener() {
       setTitleBarText("我的待办");   //设置标题内容
    }

    //数据初始化
    @Override
    protected void initData() {
        // Each entry carries three values: an application label, the to-do text and the initiator.
        // They are added in a fixed order that becomes the row order.
        ToDoListModel  toDoListModel = new ToDoListModel();
        toDoListModel.setAppName("OA审批");
        toDoListModel.setToDoContent("李明关于出差广州费用申请");
        toDoListModel.setInitialtor("李明");
        dataList.add(toDoListModel);

         // A fresh object is needed for every entry. If the one instance were reused, all six list
         // slots would hold the same object and every row would show the last values set.
         toDoListModel=new ToDoListModel();
        toDoListModel.setAppName("公文管理");
        toDoListModel.setToDoContent("李明发出文件");
        toDoListModel.setInitialtor("李明");
        dataList.add(toDoListModel);

        toDoListModel=new ToDoListModel();
        toDoListModel.setAppName("督办管理");
        toDoListModel.setToDoContent("李明监督赵刚出差");
        toDoListModel.setInitialtor("李明");
        dataList.add(toDoListModel);

        toDoListModel=new ToDoListModel();
        toDoListModel.setAppName("新闻中心");
        toDoListModel.setToDoContent("李明发布新车");
        toDoListModel.setInitialtor("李明");
        dataList.add(toDoListModel);

        toDoListModel=new ToDoListModel();
        toDoListModel.setAppName("补卡申请");
        toDoListModel.setToDoContent("李明发起补卡申请");
        toDoListModel.setInitialtor("李明");
        dataList.add(toDoListModel);

        toDoListModel=new ToDoListModel();
        toDoListModel.setAppName("财务报销");
        toDoListModel.setToDoContent("李明出差报销");
        toDoListModel.setInitialtor("李明");
        dataList.add(toDoListModel);

         // Called once, after all six additions, so the adapter redraws a single time and shows
         // six rows.
         toDoListAdapter.notifyDataSetChanged();
    }

    //布局管理
    @Override
    protected int getLayoutId() {
        // This layout must contain all_mytodolist_rv. Otherwise findViewById returns null and
        // initView fails on setLayoutManager.
        return R.layout.activity_myalltotolist;
    }
}
