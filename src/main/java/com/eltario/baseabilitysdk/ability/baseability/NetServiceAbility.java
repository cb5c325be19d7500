package com.eltario.baseabilitysdk.ability.baseability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.NetService.NetService;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.event.NetCallBack.InitH5AppListCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.RecommendForYouCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

/**
 * des 消息中心网络服务类
 */

public class NetServiceAbility {
    /**
     *
     * @param context
     * @param userId
     * @param token
     * @param isShowLoading
     * @param type
     * @param intnetCallBack
     */
    public void initH5AppList(Context context, String userId, String token, boolean isShowLoading, int type, InitH5AppListCallBack intnetCallBack)
    {
        // Every method in this class passes its arguments unchanged to static NetService calls.
        // Only some take a callback; the rest return nothing to the caller and deliver results
        // through NetService.
        NetService.initH5AppList(context,userId,token,isShowLoading,type,intnetCallBack);
    }

    /**
     * 画面圈APP信息
     * @param context
     * @param userId
     * @param token
     * @param isShowLoading
     */
    public void getAppMessageList(Context context, String userId, String token, boolean isShowLoading)
    {
        NetService.getAppMessageList(context,userId,token,isShowLoading);
    }

            /**
            * des 获取bannerList
            *
                    * @param context
            * @param sid
            * @param token
            * @param isShowLoading
            */
           public void getBannerList(Context context, String sid, String token, boolean isShowLoading)
           {
               // This overload has no callback.
               NetService.getBannerList(context,sid,token,isShowLoading);
           }

    /**
     *
     * des 获取bannerList
     * @param context
     * @param sid
     * @param token
     * @param isShowLoading
     * @param callback
     */
    public void getBannerList(Context context, String sid, String token, boolean isShowLoading, BaseIntnetCallBack<BannerModel> callback)
    {
        // This overload reports its result through the given callback, typed to BannerModel.
        NetService.getBannerList(context,sid,token,isShowLoading,callback);
    }

            /**
             * des 取出带有待审批信息的APP界面
             *
                     * @param context
             * @param userId
             * @param token
             * @param isShowLoading
             */
            public void getWaitingAppList(Context context, String userId, String token, boolean isShowLoading)
            {
                NetService.getWaitingAppList(context,userId,token,isShowLoading);
            }

        /**
         * des 获取用户代办APP信息
         * @param context
         * @param sid
         * @param token
         * @param isShowLoading
         */
        public void getUserTodoAppInfo(Context context, String sid, String token, String type,boolean isShowLoading)
        {
            NetService.getUserTodoAppInfo(context,sid,token,type,isShowLoading);
        }

            /**
             * 获得常用应用id
             *
                     * @param context
             * @param userId
             * @param isShowLoading
             */
            public void  getLastClickApps(Context context, String userId, String token, boolean isShowLoading)
            {
                NetService.getLastClickApps(context,userId,token,isShowLoading);
            }

            /**
             * 把常用的应用ID传入到服务器里面
             *
                     * @param context
             * @param userId
             * @param token
             * @param appIds
             * @param isShowLoading
             */
            public void  setLastClickApps(Context context, String userId, String token, String appIds, boolean isShowLoading)
            {
                // appIds is sent as the single string it is given.
                NetService.setLastClickApps(context,userId,token,appIds,isShowLoading);
            }


    /**
     * des 获取您可能感兴趣的人--推荐给您的好友
     *
     * @param context
     */
    public void getRecommendedForYou(final Context context, final String sid, final String token, final String groupid, final boolean isShowLoading, final RecommendForYouCallBack callBack) {
        // Results come back through callBack.
        NetService.getRecommendedForYou(context, sid,token, groupid, isShowLoading, callBack);
    }

    /**
     *  des获取推荐好友信息
     * @param context
     * @param sid
     * @param token
     * @param isShowLoading
     */
    public void getRecommededForYouInfo(final Context context, final String sid, final String token, final boolean isShowLoading){
        NetService.getRecommededForYouInfo(context,sid,token,isShowLoading);
    }

    /**
     *  用户一键添加APP到底桌
     * @param context
     * @param userid
     * @param token
     * @param isShowLoading
     * @param appId
     * @param callBack
     */
    public static void updateUserAppList(final Context context, final String userid, final String token, final boolean isShowLoading, String appId, BaseIntnetCallBack<Void> callBack){
        // Static, unlike the other methods here, so it can be called without an instance. The
        // callback carries no payload, only success or failure.
        NetService.updateUserAppList(context,userid,token,isShowLoading,appId,callBack);
    }
}
