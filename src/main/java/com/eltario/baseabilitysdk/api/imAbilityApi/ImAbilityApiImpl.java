/*
 * Implements the message-receive-status interface by sending each request to the IM ability from
 * the ability gateway. Each method adds a fixed endpoint path and a fixed identifier string and
 * passes the caller's context, HTTPS flag, query map and callback through unchanged. The three
 * methods differ only in the path and in the callback's result type.
 */
package com.eltario.baseabilitysdk.api.imAbilityApi;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.sdkability.IMAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MsgReceiveInfoData;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.Map;

public class ImAbilityApiImpl implements ImAbilityApi{

    /**
     * Looked up once, when the object is built, and reused by all three methods, so each instance
     * keeps the IM ability it found at construction.
     */
    IMAbility imAbility = AbilityGateWay.getInstance()
            .getAbility(AbilityAbscractModuleConstants.IM);

    @Override
    public void addMsgReceiveStatus(Context context, boolean isHttps, Map addReceiveQuery, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        // The query map goes through as given; the Void callback means the caller only learns
        // success or failure.
        imAbility.addMsgReceiveStatus(context,
                "/ilink-im/msg/addReceive",
                "DD74F408961466C2F2EA563A77885217",
                isHttps,
                addReceiveQuery,
                baseIntnetCallBack);
    }

    @Override
    public void revokeMsgReceiveStatus(Context context, boolean isHttps, Map addReceiveQuery, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        // Same identifier string as the add call; only the path differs.
        imAbility.revokeMsgReceiveStatus(context,
                "/ilink-im/msg/revokeReceivey",
                "DD74F408961466C2F2EA563A77885217",
                isHttps,
                addReceiveQuery,
                baseIntnetCallBack);
    }

    @Override
    public void syncMsgReceiveStatusInfo(Context context, boolean isHttps, Map addReceiveQuery, BaseIntnetCallBack<MsgReceiveInfoData> baseIntnetCallBack) {
        // Same identifier string again; unlike the other two, the callback is typed to return
        // receive-status data.
        imAbility.syncMsgReceiveStatusInfo(context,
                "/ilink-im/msg/syncReceiveInfo",
                "DD74F408961466C2F2EA563A77885217",
                isHttps,
                addReceiveQuery,
                baseIntnetCallBack);
    }


}
