/*
 * Fetches the devices registered to the current user and this device, then reports the outcome as
 * a DeviceListEvent on the RxBus and returns nothing. The request posts a ums map with app id and
 * operation URL, plus JSON strings for a json map (Android ID and stored user code) and an extra
 * map. A held singleton serves every call.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.DeviceSeviceImpl;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.netinterface.IDeviceRegister;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.DeviceModel;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.DeviceListEvent;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class DeviceServiceImpl {
    private static DeviceServiceImpl deviceServiceImpl = new DeviceServiceImpl();

    private DeviceServiceImpl() {
    }

    public static DeviceServiceImpl getInstance() {
        return deviceServiceImpl;
    }

    public void getMessage(Context context, String operUrl, String appId) {
        HashMap<String, String> ums = new HashMap<>();
        HashMap<String, String> json = new HashMap<>();
        HashMap<String, String> extra = new HashMap<>();
        ums.put("ums_appId", appId);
        ums.put("ums_operUrl", operUrl);
        json.put("imei", DeviceBaseInfoService.getInstance().getAndroidId(context));
        // The user code is read from UserData for this context, so nothing is passed in.
        json.put("user_code", UserData.getInstance().getUserCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, extra);
        String jsonStr = new Gson().toJson(json);
        String extraStr = new Gson().toJson(extra);
        ums.put("json", jsonStr);
        ums.put("extra", extraStr);
        NetAbilityService.getInstance().getService(IDeviceRegister.class)
                .getDeviceList(ums)
                .compose(new ResponseTransformer(context, true).handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<DeviceModel>>() {
                    @Override
                    public void accept(List<DeviceModel> deviceList) throws Exception {
                        // A null or empty list posts no event at all, so listeners waiting for
                        // DeviceListEvent hear nothing in that case; only a list with at least one
                        // device posts success.
                        if (deviceList != null && !deviceList.isEmpty()) {
                            RxBus.getInstance().post(new DeviceListEvent(true, deviceList));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // String.valueOf turns a null message into the text "null" for the log,
                        // and the failure event always carries a null list.
                        Log.i("xxxx", String.valueOf(throwable.getMessage()));
                        RxBus.getInstance().post(new DeviceListEvent(false, null));
                    }
                });
    }
}
