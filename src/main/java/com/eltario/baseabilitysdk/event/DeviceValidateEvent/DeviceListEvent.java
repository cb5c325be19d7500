package com.eltario.baseabilitysdk.event.DeviceValidateEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.DeviceModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

/**
 * Carries the bound-device list along with a success flag that is passed to BaseEvent. isB returns
 * that same inherited isSuccess field, and the list is stored without a copy.
 */
public class DeviceListEvent extends BaseEvent {
    private List<DeviceModel> data;

    public DeviceListEvent(boolean b, List<DeviceModel> data) {
        super(b);
        this.data = data;
    }

    public boolean isB() {
        return isSuccess;
    }

    public List<DeviceModel> getData() {
        return data;
    }
}
