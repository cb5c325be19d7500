/*
 * Lists the area codes that AppData holds in a vertical RecyclerView. Tapping a row posts an
 * AreaCodeEvent with that row's AreaCode on RxBus and closes the screen. The base activity drives
 * setup: onCreate sets the title-bar flags and then calls super, and initView builds the list.
 * initListener and initData are left empty.
 */
package com.eltario.base.ilink.activity.login;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.login.adapter.AreaCodeAdapter;
import com.eltario.base.ilink.activity.login.events.AreaCodeEvent;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.entity.others.AreaCode;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 国家和地区区号：列出启动时服务器下发的区号（AppData.getAreaCodeList），选中一项后发出
 * AreaCodeEvent 给登录表单并返回。
 */
public class AreaCodeActivity extends DPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title-bar flags are set before super.onCreate runs, so they already hold these
        // values during the base class's own setup.
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_area_code;
    }

    @Override
    protected void initView() {
        setTitleBarText("选择国家和地区");
        List<AreaCode> codes = AppData.getInstance().getAreaCodeList();
        // A null list from AppData becomes an empty list, so the screen shows no rows instead of
        // handing null to the adapter.
        final AreaCodeAdapter adapter = new AreaCodeAdapter(R.layout.item_area_code, codes == null ? new ArrayList<AreaCode>() : codes);
        RecyclerView rv = findViewById(R.id.rv_area_code);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // getItem(position) picks the tapped AreaCode and the event is marked successful.
                // The activity finishes right after posting, so one tap selects one code and
                // returns.
                RxBus.getInstance().post(new AreaCodeEvent(true, adapter.getItem(position)));
                finish();
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
    }
}
