/*
 * Retrofit service interface in which every method POSTs a string map as the JSON body to the same
 * relative path "invoke". The backend operation is therefore chosen by entries inside the map, as
 * the type's Javadoc example shows with businessLabel and methodLabel, not by the URL. Each call
 * returns an RxJava Observable of NetResponse wrapping the model type.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.NetService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.BannerModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.RecommededForYouModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 获取新版首页应用列表接口 （UserPortalService2）
 * {"invokeType":"cgi",
 * "businessLabel":"mobile.ucdev.uc_userportal2_Bean",
 * "methodLabel":"getTopPicList2",
 * "tenantId", "userId", "employeeId"}
 */
public interface IWork {

    /**
     * Returns the banner model used for the top picture list.
     */
    @POST("invoke")
    Observable<NetResponse<BannerModel>> getTopPicList(@Body Map<String, String> params);

    /**
     * This and the next three methods share one signature and the H5AppModel type, so only the map
     * contents tell them apart.
     */
    @POST("invoke")
    Observable<NetResponse<H5AppModel>> getWaitingAppList(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<H5AppModel>> getUserTodoAppInfo(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<H5AppModel>> getLastClickApps(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<H5AppModel>> getRecommendedForYou(@Body Map<String, String> params);

    /**
     * The only method here whose payload type is RecommededForYouModel instead of H5AppModel.
     */
    @POST("invoke")
    Observable<NetResponse<RecommededForYouModel>> getRecommededForYouInfo(@Body Map<String, String> params);
}
