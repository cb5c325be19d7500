/*
 * Pairs an Android Context with one H5AppModel; unlike the sibling events, it sets neither a
 * success flag nor a message.
 */
package com.eltario.baseabilitysdk.event.TodoCenterEvent;

import android.content.Context;

import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class MsgViewHolderWorkNotifyEvent extends BaseEvent {
    /**
     * Holds the Context reference as given, so the Context stays reachable for as long as this
     * event is referenced.
     */
    private Context mcontext;
    private H5AppModel h5AppModel;
    public MsgViewHolderWorkNotifyEvent(Context context,H5AppModel h5AppModel) {
        this.mcontext=context;
        this.h5AppModel=h5AppModel;
    }

    public Context getMcontext() {
        return mcontext;
    }

    public void setMcontext(Context mcontext) {
        this.mcontext = mcontext;
    }

    public H5AppModel getH5AppModel() {
        return h5AppModel;
    }

    public void setH5AppModel(H5AppModel h5AppModel) {
        this.h5AppModel = h5AppModel;
    }
}
