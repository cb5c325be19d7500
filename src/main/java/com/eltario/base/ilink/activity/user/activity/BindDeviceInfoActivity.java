/*
 * Shows the app version name and the device's Android ID in rows of the activity_user_about
 * layout, and has a row that opens DeviceListActivity. initView looks up the rows, initListener
 * sets the title and the click handler, and initData writes the values into the rows that initView
 * bound, so the views must be bound before initData runs.
 */
package com.eltario.base.ilink.activity.user.activity;

import com.eltario.base.ilink.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.core.Device.DeviceData;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.view.list.ListItem;

public class BindDeviceInfoActivity extends DPBaseActivity {

    private ListItem mListitemAppVersion;
    private ListItem mListitemAppImei;
    private ListItem mListitemEquipment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_about;
    }

    @Override
    protected void initView() {
        mListitemAppVersion = findViewById(R.id.listitem_app_version);
        mListitemAppImei = findViewById(R.id.listitem_app_imei);
        mListitemEquipment = findViewById(R.id.listitem_equipment);//设备信息
    }

    @Override
    protected void initListener() {
        setTitleBarText("绑定设备信息");
        mListitemEquipment.setOnClickListener(view -> jumpToActivity(DeviceListActivity.class));
    }

    @Override
    protected void initData() {
        mListitemAppVersion.setTvValue(String.valueOf(AppData.getInstance().getAppVersionName(BindDeviceInfoActivity.this)));
        // The row with id listitem_app_imei shows the Android ID from DeviceData. String.valueOf
        // turns a null value into the text "null".
        mListitemAppImei.setTvValue(String.valueOf(DeviceData.getInstance().getAndroidId(BindDeviceInfoActivity.this)));
    }

}
