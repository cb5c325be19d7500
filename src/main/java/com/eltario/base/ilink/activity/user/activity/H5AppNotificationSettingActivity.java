package com.eltario.base.ilink.activity.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.adapter.H5AppNotificationAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.TodoCenterAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppNotificationModule;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.H5AppNotificationEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.kongzue.dialog.v3.BottomMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用通知设置：已接入待办的应用，每个应用的工作通知与点对点通知开关
 */
@Route(path = "/app/activity/user/activity/H5AppNotificationSettingActivity")
public class H5AppNotificationSettingActivity extends DPBaseActivity {
    /**
     * Both request paths are built by appending an endpoint name to this prefix.
     */
    private static final String PENDING_MSG = "/ly-ilink-wfpending/ly/cloud/ilink/pengdingmsg/";
    private static final String APP_ID = "YOUR_UMS_APP_ID";
    /**
     * The same list instance is handed to the adapter, so it is only ever cleared and refilled in
     * place, followed by notifyDataSetChanged(), and never reassigned.
     */
    private final List<H5AppNotificationModule> apps = new ArrayList<>();
    private H5AppNotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ALLOW_TITLEBAR_SHOW = true;
        ALLOW_GOBACK = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5app_notification_setting;
    }

    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.app_notification_setting));
        RecyclerView recyclerView = findViewById(R.id.rv_app_notification);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new H5AppNotificationAdapter(R.layout.item_h5app_notification, apps, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        // The adapter reports the tapped row only through getClickPosition(), which is read when
        // the listener fires.
        adapter.setOnAppClickListener(() -> {
            H5AppNotificationModule app = apps.get(adapter.getClickPosition());
            BottomMenu.build(this)
                    .setTitle(app.getApp_name())
                    .setMenuTextList(new String[]{"工作通知", "点对点通知"})
                    .setOnMenuItemClickListener((text, index) -> {
                        // msgType 1 工作通知，2 点对点通知；所选一项取反
                        int enabled;
                        // The flag flips between 1 and 0: a stored 1 becomes 0, and any other
                        // value, including 0, becomes 1.
                        if (index == 0) {
                            enabled = app.getWork_notice_flag() == 1 ? 0 : 1;
                            app.setWork_notice_flag(enabled);
                        } else {
                            enabled = app.getUtu_msg_flag() == 1 ? 0 : 1;
                            app.setUtu_msg_flag(enabled);
                        }
                        // The menu index plus one gives the message type (0 becomes work notice 1,
                        // 1 becomes point-to-point 2). The local model is already changed and the
                        // list redraws at once, without waiting for the request's result.
                        todoCenterAbility().setPendingMsgConfig(this, PENDING_MSG + "setpendingmsgconfig", APP_ID,
                                app.getApp_id(), enabled, index + 1, false);
                        adapter.notifyDataSetChanged();
                    })
                    .show();
        });
    }

    @Override
    protected void initData() {
        // The response comes back as an event handled in onNextNew(), not as a return value.
        todoCenterAbility().getAccessPendingAppList(this, PENDING_MSG + "getaccesspendingapplist", APP_ID, false);
    }

    /**
     * The ability is looked up from the gateway on every call instead of being kept in a field.
     */
    private TodoCenterAbility todoCenterAbility() {
        return (TodoCenterAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.TODOCENTER);
    }

    @Override
    protected void onNextNew(BaseEvent baseEvent) {
        if (baseEvent instanceof H5AppNotificationEvent) {
            H5AppNotificationEvent event = (H5AppNotificationEvent) baseEvent;
            // The list is cleared before the success check, so a failed or empty reply leaves the
            // page with no rows.
            apps.clear();
            if (event.isSuccess() && event.getAppList() != null) {
                apps.addAll(event.getAppList());
            }
            adapter.notifyDataSetChanged();
        }
    }
}
