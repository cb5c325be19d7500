/*
 * Passes network setup and service lookup to the NetAbilityService singleton, which is fetched
 * through getInstance on every call. The initService and getService methods mirror initService2
 * and getService2 and go to the matching methods of the singleton. The class itself holds only the
 * three strings reported by getCapListModel.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;

import java.util.HashMap;

public class NetAbility implements CapListAbility {
    private String name = "网络能力";
    private String ver = "1002";
    private String code = "Net";

    public NetAbility()
    {
        super();
    }
    /**
     * The ver parameter hides the ver field, so the version reported by getCapListModel stays at
     * its initial value.
     */
    public void initService(String ver) {

        NetAbilityService.getInstance().initService(ver);
    }

    public void initService2(String ver) {

        NetAbilityService.getInstance().initService2(ver);
    }

    /**
     * The returned object has the type requested by the service class argument, as produced by the
     * singleton.
     */
    public <T> T getService(Class<T> service) {
        return NetAbilityService.getInstance().getService(service);

    }

    public <T> T getService2(Class<T> service) {
        return NetAbilityService.getInstance().getService2(service);

    }

    public void generateExtraJson(Context context,HashMap<String, String> extra){
        NetAbilityService.getInstance().generateExtraJson( context, extra);
    }


    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }
}
