/*
 * Shows the devices returned by a device list request in a vertical list. initView builds the list
 * and adapter around one shared ArrayList, and initData asks DeviceAbility for the devices. The
 * answer arrives later as a DeviceListEvent in onNext, which refills that same list and refreshes
 * the adapter.
 */
package com.eltario.base.ilink.activity.user.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.user.adapter.DeviceListAdapter;
import com.eltario.baseabilitysdk.ability.sdkability.DeviceAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.DeviceModel;
import com.eltario.baseabilitysdk.event.BaseEvent;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.DeviceListEvent;
import com.eltario.baseabilitysdk.ui.Activity.DPBaseActivity;
import com.eltario.baseabilitysdk.utils.utl.SimpleUtils;
import com.eltario.baseabilitysdk.view.view.CustomDecoration;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends DPBaseActivity {
    private RecyclerView mDeviceListRv;
    /**
     * The adapter holds this same instance, so the list is changed in place rather than replaced.
     */
    private List<DeviceModel> listDevice;
    private DeviceListAdapter deviceListAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_list;
    }


    @Override
    protected void initView() {
        setTitleBarText(getString(R.string.login_equipment));
        mDeviceListRv = findViewById(R.id.device_list_rv);
        // Vertical list. The divider added next draws shape_divider with an inset of 14 dp
        // converted to pixels for the current screen density.
        mDeviceListRv.setLayoutManager(new LinearLayoutManager(this));
        //列表分割线
        mDeviceListRv.addItemDecoration(new CustomDecoration(this,LinearLayoutManager.VERTICAL,R.drawable.shape_divider,false,
                SimpleUtils.dip2px(this,14),0));
        listDevice = new ArrayList<DeviceModel>();
        deviceListAdapter=new DeviceListAdapter(R.layout.item_list_device,listDevice,this);
        mDeviceListRv.setAdapter(deviceListAdapter);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The gateway returns a generic ability that is cast to DeviceAbility. The request only
        // starts here, and its result is delivered through onNext.
        DeviceAbility deviceAbility= (DeviceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_LIST);
        deviceAbility.getDeviceList(this, "/ilink-device/bus/getOtherUserBindDevice","YOUR_APP_ID");
    }


    @Override
    public void onNext(BaseEvent baseEvent) {
        if (baseEvent instanceof DeviceListEvent) {
            DeviceListEvent deviceListEvent = (DeviceListEvent) baseEvent;
                boolean b = deviceListEvent.isB();
                // Clearing before checking the result means a failed request leaves the list empty
                // instead of showing older devices.
                listDevice.clear();
            if (b) {
                    List<DeviceModel> array=deviceListEvent.getData();
                // On success the list ends with exactly the returned devices; for example, three
                // models in getData give three rows.
                listDevice.addAll(array);
            }
            // Needed because the adapter's list was changed in place.
            deviceListAdapter.notifyDataSetChanged();
        }
    }



}
