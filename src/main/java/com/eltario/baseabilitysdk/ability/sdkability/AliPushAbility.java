/*
 * Wraps the push-service singleton: initCloudChannel hands the Application to
 * AliPushService.getInstance(), and getCapListModel reports this ability's fixed name, version and
 * code.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.app.Application;

import com.eltario.baseabilitysdk.abilitypresenterservice.AliPushService.AliPushService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

public class AliPushAbility implements CapListAbility {



    private  String name ="阿里推送";
    private  String  ver ="1000";
    private String code = "AliPushService";



    public void initCloudChannel(Application applicationContext) {
        AliPushService.getInstance().initCloudChannel(applicationContext);
    }

    @Override
    public CapListModel getCapListModel() {
        // A new CapListModel is built on every call from the three fields, which nothing here
        // reassigns.
        return new CapListModel(name, ver, code);
    }
}
