/*
 * Retrofit interface for the other-services requests. Every method POSTs a string map body to the
 * same "invoke" path, so the map's entries choose the backend operation, as the getZhiBoInfo
 * Javadoc shows with businessLabel and methodLabel.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.OhtersService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.OthersServiceImpl.model.OKRselfModel;
import com.eltario.baseabilitysdk.entity.imentity.GroupPermissionEntity;
import com.eltario.baseabilitysdk.entity.others.ZhiBoEntity;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Method names here do not match OthersService one for one, so match them by role. The three team
 * calls are typed NetResponse<Void> and declare no payload model.
 */
public interface INetOther {
    /**
     * 获取直播信息列表
     * "invokeType":"cgi",
     * "businessLabel":"mobile.uc.uc_Live_Bean",
     * "methodLabel":"queryAll"
     *
     * @param params
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<ZhiBoEntity>> getZhiBoInfo(@Body Map<String, String> params);

    /**
     * 查询入群申请列表
     * @param params
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<GroupPermissionEntity>> queryIntoGroupPermitList(@Body Map<String,String> params);

    /**
     * 开启讨论组
     * @param params
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<Void>> appply2Team(@Body Map<String,String> params);

    /**
     * 同意加入
     * @param params
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<Void>> agree2Team(@Body Map<String,String> params);

    /**
     * 拒绝加入
     * @param params
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<Void>> refuse2Team(@Body Map<String,String> params);

    /**
     * 数据传输
     * @param params
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<OKRselfModel>> oneselfOKR(@Body Map<String,String> params);
}
