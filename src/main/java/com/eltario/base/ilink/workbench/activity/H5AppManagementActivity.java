/*
 * Lists the H5 app packages stored locally for the current user and lets the user uninstall them.
 * initData picks the release or debug database from the app's environment flag, queries records
 * whose user code matches the current user, converts each record to H5AppInfo and replaces the
 * adapter's data. Tapping the unload button asks for confirmation and hands the tapped item to
 * H5AppUnloadModule. When an H5AppUnloadEvent arrives through onNext, the unloaded app is removed
 * from h5Apps and the list is redrawn.
 */
package com.eltario.base.ilink.workbench.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.adapter.H5AppManagementAdapter;
import com.eltario.base.ilink.workbench.core.H5AppUnloadModule;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.ReleaseH5AppDbManager;
import com.eltario.base.ilink.workbench.event.H5AppUnloadEvent;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.DebugH5AppDao;
import com.eltario.baseabilitysdk.core.datebase.autogenerate.ReleaseH5AppDao;
import com.eltario.baseabilitysdk.entity.dbEntity.DebugH5App;
import com.eltario.baseabilitysdk.entity.dbEntity.ReleaseH5App;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * H5应用包管理
 */
public class H5AppManagementActivity extends DPBaseActivity{

    H5AppManagementAdapter mH5AppManagementAdapter;
    private List<H5AppInfo> h5Apps;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so the value is already set when the base class's
        // onCreate runs.
        ALLOW_TITLEBAR_SHOW = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.commen_list;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.app_manage));
        RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        h5Apps = new ArrayList<>();
        // h5Apps is the list handed to the adapter here, and onNext later removes unloaded apps
        // from it.
        mH5AppManagementAdapter = new H5AppManagementAdapter(R.layout.item_app_management, h5Apps);
        recyclerView.addItemDecoration(new CustomDecoration(this, 1, R.drawable.shape_divider, true, SimpleUtils.dip2px(this,0),0));
        recyclerView.setAdapter(mH5AppManagementAdapter);
    }

    @Override
    protected void initListener() {
        mH5AppManagementAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            switch (view.getId()){
                // Only the unload button is handled; clicks on any other child view fall through
                // the switch with no effect.
                case R.id.tv_unload:
                    DialogComponent.setDialogCustomDouble(this,"确定要卸载吗?","取消","确定", new DialogComponent.CallBackDoubleButton() {
                                @Override
                                public void doConfirm() {
                                    // The item is looked up at the position captured when the
                                    // button was tapped, and unLoad is called with true.
                                    // Cancelling the dialog does nothing.
                                    new H5AppUnloadModule(H5AppManagementActivity.this,(H5AppInfo)mH5AppManagementAdapter.getItem(position)).unLoad(true);
                                }

                                @Override
                                public void doCancel() {

                                }
                            }
                    );
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        // A true environment flag selects the release table and false selects the debug table.
        // Both branches filter by the same user code and convert each record with the matching
        // Trans method.
        if (AppData.getInstance().getEnv_typeB(H5AppManagementActivity.this)) {
            //获取数据
            ReleaseH5AppDbManager releaseH5AppDbManager = new ReleaseH5AppDbManager();
            List<H5AppInfo> dateList = new ArrayList<>();
            List<ReleaseH5App> releaseH5AppList = releaseH5AppDbManager.getQueryBuilder().where(ReleaseH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(this))).list();
            // A null or empty query result leaves dateList empty, so replaceData empties the list
            // on screen.
            if (releaseH5AppList != null && releaseH5AppList.size() > 0) {
                for (ReleaseH5App releaseH5App : releaseH5AppList) {
                    H5AppInfo item = Trans.transfR2(releaseH5App);
                    dateList.add(item);
                }
            }

            mH5AppManagementAdapter.replaceData(dateList);
        }else {
            //获取数据
            DebugH5AppDbManager debugH5AppDbManager = new DebugH5AppDbManager();
            List<H5AppInfo> dateList = new ArrayList<>();
            List<DebugH5App> debugH5AppList = debugH5AppDbManager.getQueryBuilder().where(DebugH5AppDao.Properties.User_code.eq(UserData.getInstance().getUserCode(this))).list();
            if (debugH5AppList != null && debugH5AppList.size() > 0) {
                for (DebugH5App debugH5App : debugH5AppList) {
                    H5AppInfo item = Trans.transfD2(debugH5App);
                    dateList.add(item);
                }
            }

            mH5AppManagementAdapter.replaceData(dateList);
        }
    }

    @Override
    protected void onNext(BaseEvent event){
        if (event instanceof H5AppUnloadEvent){
            H5AppUnloadEvent h5AppUnloadEvent = (H5AppUnloadEvent)event;
            h5Apps.remove(h5AppUnloadEvent.mH5App);
            mH5AppManagementAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Multiplies by screen density and adds 0.5 before the int cast truncates, which rounds
     * positive results to the nearest pixel. For example, 3 dp at density 1.5 gives 4.5 + 0.5 =
     * 5.0, cast to 5, and 10 dp at density 1.5 gives 15.5, cast to 15.
     */
    public int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
