/*
 * Exposes the workbench card requests. Every method except getCapListModel builds a new
 * WorkBenchServiceImpl and forwards its arguments unchanged, and results come back only through
 * the BaseIntnetCallBack. All three requests take loginName, companyCode and showLoading in the
 * same order, so one set of user values can be reused across them.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.WorkBenchServiceImpl.WorkBenchServiceImpl;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

public class WorkBenchAbility implements CapListAbility {

    /**
     * getCapListModel reports these three values for this capability; the request methods do not
     * read them.
     */
    private String name = "登录";

    private String ver = "1000";

    private String code = "Login";

    // 查询用户所有卡片（我的工作台）
    public void queryUserAllCardsInfo(Context context, String loginName, String companyCode, boolean showLoading, String queryType, BaseIntnetCallBack<MyCardModel> callBack){
        new WorkBenchServiceImpl().queryUserAllCardsInfo(context, loginName, companyCode, showLoading, queryType, callBack);
    }

    // 上传自定义名称，用来更新卡片位置
    public void updateMyCardsSort(Context context, String loginName, String companyCode, boolean showLoading, String orderSort, BaseIntnetCallBack<Void> callback){
        // orderSort is one String forwarded as given, and the Void callback carries no payload.
        new WorkBenchServiceImpl().updateMyCardsSort(context, loginName, companyCode, showLoading, orderSort, callback);
    }

    // 切换租户信息
    public void reportChangeTenant(Context context, String loginName, String companyCode, boolean showLoading, BaseIntnetCallBack<Void> callBack) {
        new WorkBenchServiceImpl().reportChangeTenant(context, loginName, companyCode, showLoading, callBack);
    }

    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);
    }
}
