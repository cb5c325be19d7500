/*
 * Declares the sharing capability. getCapListModel reports its fields, and regist passes the
 * Application to the init method of the UMengService singleton.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.app.Application;

import com.eltario.baseabilitysdk.abilitypresenterservice.UMengService.UMengService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

public class ShareAbility implements CapListAbility {
    private String name = "分享能力";

    private String ver = "1000";

    private String code = "ShareAbility";

    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }

    public void regist(Application application){
        UMengService.getInstance().init(application);
    }

}
