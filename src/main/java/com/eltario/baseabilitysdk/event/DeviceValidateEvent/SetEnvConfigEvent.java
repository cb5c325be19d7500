/*
 * Event carrying a list of EnvConfigModel; unlike the other events here, its constructor sets no
 * success flag or message and leaves those inherited fields untouched.
 */
package com.eltario.baseabilitysdk.event.DeviceValidateEvent;

import com.eltario.baseabilitysdk.entity.netresponsemodel.DeviceServiceModel.EnvConfigModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class SetEnvConfigEvent extends BaseEvent {
    private List<EnvConfigModel> list;

    public SetEnvConfigEvent(List<EnvConfigModel> list) {
        this.list = list;
    }

    public List<EnvConfigModel> getList() {
        return list;
    }

    public void setList(List<EnvConfigModel> list) {
        this.list = list;
    }
}
