package com.eltario.baseabilitysdk.api.imAbilityApi;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.IMServieImpl.entity.MsgReceiveInfoData;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import java.util.Map;

/**
 * Message receive-status calls. Each one takes an HTTPS switch, a query map and a callback; the
 * Void callbacks return no result data.
 */
public interface ImAbilityApi {
    /**
     * 添加信息接收保持知情状态
     * @param context
     * @param isHttps
     * @param addReceiveQuery
     * @param baseIntnetCallBack
     */
    void addMsgReceiveStatus(Context context, boolean isHttps, Map addReceiveQuery, BaseIntnetCallBack<Void> baseIntnetCallBack);

    /**
     * 添加信息接收撤回知情知悉状态
     * @param context
     * @param isHttps
     * @param addReceiveQuery
     * @param baseIntnetCallBack
     */
    void revokeMsgReceiveStatus(Context context, boolean isHttps, Map addReceiveQuery, BaseIntnetCallBack<Void> baseIntnetCallBack);

    /**
     * 同步信息接收状态
     * @param context
     * @param https
     * @param addReceiveQuery
     * @param msgReceiveInfoDataBaseIntnetCallBack
     */
    void syncMsgReceiveStatusInfo(Context context, boolean https, Map addReceiveQuery, BaseIntnetCallBack<MsgReceiveInfoData> msgReceiveInfoDataBaseIntnetCallBack);
}
