/*
 * Wraps the "others" ability from the gateway around a stored context, so callers of its request
 * method pass only the HTTPS flag and a callback.
 */
package com.eltario.baseabilitysdk.api.othersapi;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.OthersAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.others.ZhiBoEntity;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

public class OthersApi {

    private Context mContext;
    private OthersAbility othersAbility;
    public static OthersApi othersApi;

    /**
     * Builds a new instance on every call and stores it in the static field, replacing any earlier
     * one, so no instance is reused across calls.
     */
    public static OthersApi getInstance(Context context) {
        othersApi = new OthersApi(context);
        return othersApi;
    }


    public OthersApi(Context context) {
        // Both fields are set here and never change, so every later request uses this context and
        // this ability.
        mContext = context;
        othersAbility = AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.OTHERS_SERVICE);
    }

    public void getZhiBoInfo(boolean https, BaseIntnetCallBack<ZhiBoEntity> baseIntnetCallBack) {
        // Forwards the context saved at construction rather than taking one per call.
        othersAbility.getZhiBoInfo(mContext, https, baseIntnetCallBack);
    }
}
