package com.eltario.baseabilitysdk.abilitypresenterservice.WorkBench;

import android.content.Context;

import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

/**
 * Workbench card operations. Each result arrives through the BaseIntnetCallBack. The sort update
 * and the tenant report return no payload, so their callbacks are typed Void.
 */
public interface WorkBenchService {

    /**
     * 查询用户已有卡片信息
     * @param context
     * @param currModule
     * @param currAction
     * @param showError
     * @param tenant
     */
    void queryUserAllCardsInfo(Context context, String currModule,String currAction,boolean showError,
                               String tenant, BaseIntnetCallBack<MyCardModel> baseIntnetCallBack);

    /**
     * 更新我的卡片顺序
     * @param context
     * @param currModule
     * @param currAction
     * @param showError
     * @param json
     */
    void updateMyCardsSort(Context context, String currModule,String currAction,boolean showError,
                           String json, BaseIntnetCallBack<Void> baseIntnetCallBack);

    /**
     * 切换租户,上报租户信息
     * @param context
     * @param currModule
     * @param currAction
     * @param showError
     */
    void reportChangeTenant(Context context, String currModule, String currAction, boolean showError,
                            BaseIntnetCallBack<Void> baseIntnetCallBack);
}
