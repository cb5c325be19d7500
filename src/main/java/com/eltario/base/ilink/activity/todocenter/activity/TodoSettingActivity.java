package com.eltario.base.ilink.activity.todocenter.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.todocenter.adapter.TodoAppListAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.todo.TodoAppModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 待办事项设置活动
 */
public class TodoSettingActivity extends DPBaseActivity {


    private RecyclerView rv_todo_app_list;

    /**
     * Passed by reference to the adapter, so rows added here appear after notifyDataSetChanged.
     */
    private List<TodoAppModel> todoAppModelList = new ArrayList<>();
    private TodoAppListAdapter todoAppListAdapter;

    private final static String INTENT_EXTRA_DATA = "INTENT_EXTRA_DATA";


    /**
     * 设置
     */
    public static void start(Context context, String data) {
        // No new-task flag is added to the intent, so context is expected to be an Activity.
        Intent intent = new Intent();
        intent.putExtra(INTENT_EXTRA_DATA, data);
        intent.setClass(context, TodoSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // Loads once per creation. The list is only appended to, so a second call would show every
        // row twice.
        getPendingNumAppList();


    }

    @Override
    protected void initView() {

        setTitleBarText(getString(R.string.setting));
        rv_todo_app_list = findViewById(R.id.rv_todo_app_list);
        todoAppListAdapter = new TodoAppListAdapter(this, R.layout.item_todo_app_setting, todoAppModelList);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Adds a divider drawn from shape_divider. The 76 dp value is converted to pixels with
        // dip2px before it is passed to CustomDecoration.
        rv_todo_app_list.addItemDecoration(new CustomDecoration(this, DividerItemDecoration.VERTICAL, R.drawable.shape_divider, true, SimpleUtils.dip2px(this, 76), 0));
        rv_todo_app_list.setLayoutManager(linearLayoutManager);
        rv_todo_app_list.setAdapter(todoAppListAdapter);


    }

    @Override
    protected void initListener() {
        todoAppListAdapter.setSwitchChangeListener(new TodoAppListAdapter.OnSwitchListener() {
            @Override
            public void onChange(CompoundButton buttonView, boolean isChecked, int position) {
                // position is the adapter's layout position at the moment of the toggle, so it
                // indexes the same list the rows were drawn from.
                TodoAppModel todoAppModel = todoAppModelList.get(position);
                String app_id = todoAppModel.getApp_id();
                // The checked state becomes 1 for on and 0 for off, and type is always passed as
                // 3.
                int be_opened = isChecked ? 1 : 0;
                updatePendingNumConfig(app_id, be_opened, 3);
            }
        });

    }

    /**
     * 渲染待办事项列表
     */
    private void getPendingNumAppList() {
        TodoCenterAbility todoCenterAbility = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        todoCenterAbility.getPendingNumAppList(this, false, new BaseIntnetCallBack<TodoAppModel>() {
            @Override
            public void doSuccess(String msg) {

            }

            @Override
            public void doSuccessData(List<TodoAppModel> data) {
                // Appends rather than replaces, then redraws every row.
                todoAppModelList.addAll(data);
                todoAppListAdapter.notifyDataSetChanged();
            }

            @Override
            public void doFailed(String msg) {
                // On failure the server message is shown as a short toast and the list stays as it
                // was.
                Toast.makeText(TodoSettingActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 设置待办通知方式接口
     */
    private void updatePendingNumConfig(String appId, int be_opened, int type) {
        TodoCenterAbility todoCenterAbility = (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
        todoCenterAbility.setPendingNumConfig(this, appId, be_opened, type, false, new BaseIntnetCallBack() {
            @Override
            public void doSuccessData(List data) {

            }

            @Override
            public void doFailed(String msg) {

            }

            @Override
            public void doSuccess(String msg) {


            }
        });


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_todosetting;
    }

}
