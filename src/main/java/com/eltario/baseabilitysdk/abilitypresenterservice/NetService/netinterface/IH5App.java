package com.eltario.baseabilitysdk.abilitypresenterservice.NetService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.IntervalMessageBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * H5AppService接口类
 */

public interface IH5App {

    /**
     * 获取消息
     * - 获取消息中心-消息列表
     * - 获取消息中心-消息列表应用分类
     *
     * @param map
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<IntervalMessageBean>> getMessage(@Body Map<String, String> map);

    /**
     * 获取首页应用列表
     *
     * @param map 请求参数Map
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<H5AppModel>> getH5AppList(@Body Map<String, String> map);


    /**
     * 接口名称：更新首页顶部应用列表状态（追加到我的应用、从我的应用移除）
     * 请求方式：POST
     * 接口路径：/rest/invoke
     * 业务类编号：mobile.uc.uc_userportal_Bean
     * 业务方法编号：addUserAppList/removeUserAppList
     * 参数说明：
     * 参数名     	参数类型	参数类须入为否	参数说明	备注
     * tenantId	String	是	租户id
     * userId	String	是	个人用户id
     * appId	String	是	应用id
     * 返回参数：
     * 参数名     	参数类型	参数类须入为否	参数说明	备注
     * succcess  	boolean	是	true/false
     * message  	String	是	提示信息
     */
    @POST("invoke")
    Observable<NetResponse<Void>> updateUserAppList(@Body Map<String, String> map);

}
