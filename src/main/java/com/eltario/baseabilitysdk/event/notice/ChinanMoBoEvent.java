/*
 * Event that carries a ChinanMoBoModel together with an Activity reference, both stored as given
 * and exposed through getters and setters.
 */
package com.eltario.baseabilitysdk.event.notice;

import android.app.Activity;

import com.eltario.baseabilitysdk.entity.notice.ChinanMoBoModel;
import com.eltario.baseabilitysdk.event.BaseEvent;

public class ChinanMoBoEvent extends BaseEvent {
    private ChinanMoBoModel chinanMoBo;
    /**
     * Holds an Activity instance, not a Class, and subscribers get it back from getaClass.
     */
    private Activity aClass;
    public ChinanMoBoEvent(ChinanMoBoModel data , Activity aClass){
        this.chinanMoBo=data;
        this.aClass=aClass;
    }

    public Activity getaClass() {
        return aClass;
    }

    public void setaClass(Activity aClass) {
        this.aClass = aClass;
    }

    public ChinanMoBoModel getChinanMoBo() {
        return chinanMoBo;
    }

    public void setChinanMoBo(ChinanMoBoModel chinanMoBo) {
        this.chinanMoBo = chinanMoBo;
    }
}
