/*
 * Static helpers that send workbench and home-page requests through AbilityGateWay. Each looks up
 * the workbench or net-service ability by constant, casts it, and passes a fixed API path, a fixed
 * code string and a boolean flag along with the caller's callback. recommendedForYou fetches a
 * light-app description and hands it to announcementLaunchSmallApp. That method records the click,
 * can point the app at an announcement detail page and then launches it through H5AppLaunchModule.
 */
package com.eltario.base.ilink.workbench;

import android.content.Context;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.baseabilitysdk.ability.baseability.NetServiceAbility;
import com.eltario.baseabilitysdk.ability.sdkability.WorkBenchAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.event.NetCallBack.RecommendForYouCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.requestcenter.CommonRequestCenter;
import com.eltario.baseabilitysdk.view.dialog.DialogComponent;

/**
 * The gateway result is cast without a type check, so an entry of another type registered under
 * these constants fails with ClassCastException.
 */
public class RequestCenter {

    //查询用户所有卡片信息
    public static void queryUserAllCardsInfo(Context context, String servicecode, BaseIntnetCallBack<MyCardModel> baseIntnetCallBack){
        ((WorkBenchAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.WORKBENCH)).
                queryUserAllCardsInfo(context, "/ilink-user/card/getUserCardData", "DD74F408961466C2F2EA563A77885221", false, servicecode, baseIntnetCallBack);
    }
    //更新用户卡片排序
    public static void updateMyCardsSort(Context context, String servicecode, BaseIntnetCallBack<Void> baseIntnetCallBack){
        ((WorkBenchAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.WORKBENCH)).
                updateMyCardsSort(context, "/ilink-user/card/updateSort", "DD74F408961466C2F2EA563A77885221", true, servicecode, baseIntnetCallBack);
    }
    //上报切换租户信息
    public static void reportChangeTenant(Context context, BaseIntnetCallBack<Void> baseIntnetCallBack){
        ((WorkBenchAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.WORKBENCH)).
                reportChangeTenant(context, "/ilink-user/tenant/reportChangeTenant", "DD74F408961466C2F2EA563A77885221", true, baseIntnetCallBack);
    }


    //首页轮播图
    public static void initBanner(Context context, BaseIntnetCallBack<BannerModel> callBack){
        ((NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY)).
                getBannerList(context, "/ilink-common/bus/getTopPicList", "DD74F408961466C2F2EA563A77885227", false, callBack);
    }

    //获取轻应用信息并启动
    public static void recommendedForYou(final Context mContext, String appEntry_no, boolean loadingdialog, final boolean isMore, final String announcement_id){
        ((NetServiceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.NETSERVICEABILITY)).
                getRecommendedForYou(mContext, "/ilink-version/bus/getSubAppInfo", "DD74F408961466C2F2EA563A77885220", appEntry_no, loadingdialog, new RecommendForYouCallBack() {
                    // The model is passed on unchecked; a null model ends in the same unauthorized
                    // dialog inside announcementLaunchSmallApp.
                    @Override
                    public void doSuccess(H5AppModel h5AppModel) {
                        //跳转到轻应用，直接启动
                        announcementLaunchSmallApp(mContext, isMore, h5AppModel, announcement_id);

                    }

                    @Override
                    public void doFail( String errorMsg) {
                        // errorMsg is not shown; every failure produces the same fixed
                        // unauthorized dialog.
                        DialogComponent.setDialogCustomSingle(mContext, mContext.getString(R.string.unauthorized), mContext.getString(R.string.got_it), null);
                    }
                });

    }

    //通知跳转小应用 isMore 是否是更多
    public static void announcementLaunchSmallApp(Context context, boolean isMore, H5AppModel mH5AppModel, String announcement_id) {
        // Returning here also skips recording the click, so only models that can actually be
        // launched reach the recently-clicked list.
        if(mH5AppModel == null){
            DialogComponent.setDialogCustomSingle(context, context.getString(R.string.unauthorized), context.getString(R.string.got_it), null);
            return;
        }
        //记录最近点击的应用
        CommonRequestCenter.setLastClickAppList(context, mH5AppModel.getApp_code(), false);

        // The model is changed in place. Example: jump_url "index.html" with id "42" becomes
        // "index.html#/detail?id=42". A second call with the same model appends the fragment
        // again, and a null announcement_id is appended as the text "null".
        if(!isMore){
            //跳转到通知详情页
            mH5AppModel.setJump_url(mH5AppModel.getJump_url() + "#/detail?id=" + announcement_id);
        }
        //启动小应用
        H5AppLaunchModule.getInstance().launchApp(context, mH5AppModel, "1", 0);
    }

    public static void initMyApps() {

    }
}
