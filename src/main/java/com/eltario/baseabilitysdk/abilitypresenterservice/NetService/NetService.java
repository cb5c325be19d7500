package com.eltario.baseabilitysdk.abilitypresenterservice.NetService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.NetServiceImpl.NetServiceImpl;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.RecommendForYouCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

/**
 * 网络服务 对外接口
 */

public class NetService {
    /**
     * 获取消息中心-消息列表应用分类
     *
     * @param context      当前界面
     * @param userId       当前用户
     * @param employeeId   员工编号
     * @param isDialogShow 是否显示Dialog
     */
    public static void getAppMessageList(Context context, String userId, String employeeId, boolean isDialogShow) {
        // Every method in this class is a static pass-through to the NetServiceImpl singleton.
        // Dialog display, threading and error handling are all decided there.
        NetServiceImpl.getInstance().getAppMessageList(context, userId, employeeId, isDialogShow);
    }

    /**
     * 获取首页应用列表、按应用名称模糊搜索
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param isDialogShow
     * @param from
     * @param initH5AppListCallBack
     */
    public static void initH5AppList(Context context, String userId, String employeeId, boolean isDialogShow, int from,
                                     final InitH5AppListCallBack initH5AppListCallBack) {
        // The callback is the only way the result reaches the caller. from is forwarded as given.
        NetServiceImpl.getInstance().initH5AppList(context, userId, employeeId, isDialogShow, from, initH5AppListCallBack);
    }

    /**
     * 获取首页上方banner图片(广告)
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param isDialogShow
     */
    public static void getBannerList(Context context, String userId, String employeeId, boolean isDialogShow) {
        // This overload takes no callback, so the caller gets no BannerModel back from it. Use the
        // overload below to receive the result.
        NetServiceImpl.getInstance().getBannerList(context, userId, employeeId, isDialogShow);
    }

    /**
     * 获取首页上方banner图片(广告)
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param isDialogShow
     * @param baseRequestCallBack
     */
    public static void getBannerList(Context context, String userId, String employeeId, boolean isDialogShow, BaseIntnetCallBack<BannerModel> baseRequestCallBack) {
        // This sends the same request as the overload above, but the BannerModel result or failure
        // is delivered to baseRequestCallBack.
        NetServiceImpl.getInstance().getBannerList(context, userId, employeeId, isDialogShow, baseRequestCallBack);
    }

    /**
     * 获取首页待办事项语音自动播报列表
     *
     * @param context      当前界面
     * @param userId       当前用户
     * @param employCode   员工Code
     * @param isDialogShow 是否显示Dialog
     */
    public static void getWaitingAppList(Context context, String userId, String employCode, boolean isDialogShow) {
        // The second identifier is named employCode here, not employeeId, yet it sits in the same
        // position. Both are plain Strings, so a mix-up still compiles.
        NetServiceImpl.getInstance().getWaitingAppList(context, userId, employCode, isDialogShow);
    }

    /**
     * 获取首页待办事项数量
     *
     * @param context      当前界面
     * @param userId       当前用户
     * @param identityId   身份ID
     * @param employeeId   员工Id
     * @param isDialogShow 是否显示Dialog
     */
    public static void getUserTodoAppInfo(Context context, String userId, String identityId, String employeeId, boolean isDialogShow) {
        // The argument order is userId, identityId, employeeId. Swapping the last two still
        // compiles because both are String.
        NetServiceImpl.getInstance().getUserTodoAppInfo(context, userId, identityId, employeeId, isDialogShow);
    }

    /**
     * 获取首页最近点击
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param isDialogShow
     */
    public static void getLastClickApps(Context context, String userId, String employeeId, boolean isDialogShow) {
        NetServiceImpl.getInstance().getLastClickApps(context, userId, employeeId, isDialogShow);
    }


    /**
     * 设置首页最近点击
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param appId
     * @param isDialogShow
     */
    public static void setLastClickApps(Context context, String userId, String employeeId, String appId, boolean isDialogShow) {
        NetServiceImpl.getInstance().setLastClickApps(context, userId, employeeId, appId, isDialogShow);
    }

    /**
     * 获取为你推荐应用列表
     */
    public static void getRecommendedForYou(Context context, String userId, String employeeId, String waitingId, boolean isDialogShow, RecommendForYouCallBack callBack) {
        // Of the two recommendation calls, only this one carries waitingId and a callback.
        // getRecommededForYouInfo below takes neither.
        NetServiceImpl.getInstance().getRecommendedForYou(context, userId, employeeId, waitingId, isDialogShow, callBack);
    }

    /**
     * 获取首页推荐应用
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param isDialogShow
     */
    public static void getRecommededForYouInfo(Context context, String userId, String employeeId, boolean isDialogShow) {
        NetServiceImpl.getInstance().getRecommededForYouInfo(context, userId, employeeId, isDialogShow);
    }

    /**
     * 改变应用是否添加于首页
     *
     * @param context
     * @param userId
     * @param employeeId
     * @param isDialogShow
     * @param fId
     * @param baseRequestCallBack
     */
    public static void updateUserAppList(Context context, String userId, String employeeId, boolean isDialogShow, String fId, BaseIntnetCallBack<Void> baseRequestCallBack) {
        // The callback is typed Void, so it learns only success or failure. fId is forwarded
        // unchanged.
        NetServiceImpl.getInstance().updateUserAppList(context, userId, employeeId, isDialogShow, fId, baseRequestCallBack);
    }
}
