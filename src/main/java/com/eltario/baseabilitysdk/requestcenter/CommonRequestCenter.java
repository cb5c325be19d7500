package com.eltario.baseabilitysdk.requestcenter;

import android.content.Context;

import com.eltario.baseabilitysdk.ability.baseability.MessageAbility;
import com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility;
import com.eltario.baseabilitysdk.ability.sdkability.ContactAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;

public class CommonRequestCenter {

    /**
     * 待办消息列表
     */
    public static void getTodoNoticeList(Context context, int page) {
        // The cast assumes the gateway holds a MessageAbility under MESSAGESERVICE; any other
        // registered type throws ClassCastException here.
        MessageAbility messageAbility = (MessageAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.MESSAGESERVICE);
        // The app ID is written inline and matches none of the OperUrlAppIDContant constants; the
        // last argument is fixed to true.
        messageAbility.getTodoNoticeList(context, "/ilink-msg/bus/getTodoNoticeList", "DD74F408961466C2F2EA563A77885228", page, true);
    }

    /**
     * 待办消息数量
     */
    public static void initTodoNum(Context context, boolean isShowDialog) {
        MessageAbility messageAbility = (MessageAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.MESSAGESERVICE);
        messageAbility.getTodoNoticeNum(context, "/ilink-msg/bus/getTodoNoticeNum", "DD74F408961466C2F2EA563A77885228", isShowDialog);
    }

    /**
     * 获取最近点击应用列表
     */
    public static void getLastClickAppList(Context context, boolean isShowDialog) {
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        // Reading and recording the latest apps share the APPSGET ID and differ only in path and
        // ability method.
        netServiceAbility.getLastClickApps(context, "/ilink-version/bus/getLatestApp", OperUrlAppIDContant.APPSGET, isShowDialog);
    }

    /**
     * 记录最近点击应用列表
     */
    public static void setLastClickAppList(Context context, String appId, boolean isShowDialog) {
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        netServiceAbility.setLastClickApps(context, "/ilink-version/bus/recordLatestApp", OperUrlAppIDContant.APPSGET, appId, isShowDialog);
    }

    /**
     * 获得人员简历
     */
    public static void initPersionResumeList(Context context, String personId) {
        ContactAbility cabilty = (ContactAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.CONTACT);
        // There is no isShowDialog parameter here; the last argument is always true.
        cabilty.getPersonResume(context, "/ilink-user/bus/getPersonResume", OperUrlAppIDContant.LOGINBUS, personId, true);
    }

    /**
     * 获得全部应用列表
     */
    public static void initH5AppList(Context context, boolean isShowDialog, int page, InitH5AppListCallBack callBack) {
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        // page is forwarded as given, with no range check, and callBack is the only way this
        // request's result reaches the caller.
        netServiceAbility.initH5AppList(context, "/ilink-version/bus/getAppList", OperUrlAppIDContant.APPSGET, isShowDialog, page, callBack);
    }

    /**
     * 获得用户应用列表
     */
    public static void initUserH5AppList(Context context, boolean isShowDialog, int page, InitH5AppListCallBack callBack) {
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        // This has the same ability method and arguments as initH5AppList; only the path differs,
        // and it selects the user's own list instead of all apps.
        netServiceAbility.initH5AppList(context, "/ilink-version/bus/getUserAppList"
                , OperUrlAppIDContant.APPSGET, isShowDialog, page, callBack);
    }

    /**
     * 记录用户应用列表
     */
    public static void updateUserAppList(Context context, boolean isShowDialog, String appIds, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        NetServiceAbility netServiceAbility = (NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY);
        // appIds goes as a single string. With BaseIntnetCallBack<Void>, any parsed list can only
        // hold null elements.
        netServiceAbility.updateUserAppList(context, "/ilink-version/manage/updateMyApp", OperUrlAppIDContant.APPSGET, isShowDialog, appIds, baseIntnetCallBack);
    }
}
