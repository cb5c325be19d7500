/*
 * Builds workbench requests for the current user's cards and tenant. Each method fills a params
 * map with ums_appId, ums_operUrl, a json string holding user_code plus one method-specific value,
 * and an extra string from NetAbilityService, then sends it through INetWrokBench. Responses go
 * through ResponseTransformer and SchedulerProvider, and results reach a BaseIntnetCallBack as
 * doSuccessData, doSuccess or doFailed. The three request maps are instance fields that every
 * method clears and refills, so all calls on one instance share them.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.WorkBenchServiceImpl;

import android.content.Context;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterservice.WorkBench.WorkBenchService;
import com.eltario.baseabilitysdk.abilitypresenterservice.WorkBench.netinterface.INetWrokBench;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;

public class WorkBenchServiceImpl implements WorkBenchService {
    /**
     * Cleared at the start of each method, so no key from an earlier request carries into the
     * next; json and extra end up in params as serialized JSON strings.
     */
    HashMap<String,String> params =new HashMap<>();//请求参数
    HashMap<String,String> jsonParams =new HashMap<>();//请求json
    HashMap<String,String> extraParams =new HashMap<>();//请求extra
    /**
     * Asks for all of the user's cards filtered by data_flag and delivers them only when at least
     * one card is returned.
     */
    @Override
    public void queryUserAllCardsInfo(final Context context,String ums_operUrl,String str_UMSAPPID,final boolean isShowError, String data_flag, final BaseIntnetCallBack<MyCardModel> baseIntnetCallBack) {
        params.clear();
        jsonParams.clear();
        extraParams.clear();
        /*1.封装网络请求参数*/
        params.put("ums_appId",str_UMSAPPID);
        params.put("ums_operUrl", ums_operUrl);
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("data_flag",data_flag);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        // Gson turns the map into a JSON object string with the user_code and data_flag keys.
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        /*2.调用网络请求*/
        NetAbilityService.getInstance().getService(INetWrokBench.class).queryUserAllCardsInfo(params)
                .compose( new ResponseTransformer(context,isShowError).<MyCardModel>handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<MyCardModel>>() {
                    @Override
                    public void accept(List<MyCardModel> list) throws Exception {
                        // A null or empty list counts as failure with the message 数据为空, so
                        // doSuccessData is never called with an empty list.
                        if(list ==null || list.isEmpty()){
                            baseIntnetCallBack.doFailed("数据为空");
                        }else {
                            baseIntnetCallBack.doSuccessData(list);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Sends the new card order as sort_data; sortData is passed on as given and not checked here.
     */
    @Override
    public void updateMyCardsSort(final Context context, String ums_operUrl, String str_UMSAPPID, final boolean isShowError, String sortData, final BaseIntnetCallBack<Void> baseIntnetCallBack) {
        params.clear();
        jsonParams.clear();
        extraParams.clear();
        /*1.封装网络请求参数*/
        params.put("ums_appId",str_UMSAPPID);
        params.put("ums_operUrl", ums_operUrl);
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("sort_data",sortData);
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        /*2.调用网络请求*/
        NetAbilityService.getInstance().getService(INetWrokBench.class).updateMyCardsSort(params)
                .compose( new ResponseTransformer(context,isShowError).<Void>handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> list) throws Exception {
                        // The List<Void> carries no data, so success is reported with the fixed
                        // text 成功 whatever the list holds.
                        baseIntnetCallBack.doSuccess("成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * Reports the tenant code UserData holds at call time for this user; no tenant is passed in,
     * so the stored value decides what is sent.
     */
    @Override
    public void reportChangeTenant(final Context context, String ums_operUrl, String str_UMSAPPID, final boolean isShowError, final BaseIntnetCallBack<Void> baseIntnetCallBack) {
        params.clear();
        jsonParams.clear();
        extraParams.clear();
        /*1.封装网络请求参数*/
        params.put("ums_appId",str_UMSAPPID);
        params.put("ums_operUrl", ums_operUrl);
        jsonParams.put("user_code", UserData.getInstance().getUserCode(context));
        jsonParams.put("tenant_code",UserData.getInstance().getCurrentTanentCode(context));
        NetAbilityService.getInstance().generateExtraJson(context, extraParams);
        params.put("json", new Gson().toJson(jsonParams));
        params.put("extra", new Gson().toJson(extraParams));
        /*2.调用网络请求*/
        NetAbilityService.getInstance().getService(INetWrokBench.class).reportChangeTenant(params)
                .compose( new ResponseTransformer(context,isShowError).<Void>handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> list) throws Exception {
                        baseIntnetCallBack.doSuccess("成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the chain, including one thrown by ResponseTransformer,
                        // is passed on as the throwable's message, which may be null.
                        baseIntnetCallBack.doFailed(throwable.getMessage());
                    }
                });
    }
}
