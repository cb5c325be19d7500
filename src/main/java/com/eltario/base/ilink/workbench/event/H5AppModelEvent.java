/*
 * Event carrying a list of H5AppModel entries to its receivers; the constructor stores the list
 * reference exactly as it is given.
 */
package com.eltario.base.ilink.workbench.event;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

import java.util.List;

public class H5AppModelEvent extends BaseEvent{

    public List<H5AppModel> data;

    public H5AppModelEvent(List<H5AppModel> data) {
        this.data = data;
    }
}
