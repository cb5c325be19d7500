/*
 * Declares the Retrofit HTTP API behind the contact features. Every method sends a POST to the
 * same relative path, invoke, resolved against the Retrofit instance's base URL, with the String
 * map as the request body, serialized by whatever converter that instance uses. Because the path
 * never changes, the map's contents are the only thing the server can use to tell one operation
 * from another. Each call returns a cold RxJava Observable of NetResponse, so no request goes out
 * until something subscribes, and every new subscription sends it again.
 */
package com.eltario.baseabilitysdk.abilitypresenterservice.ContactService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ContactServiceImpl.callback.ShowPhoneNum;
import com.eltario.baseabilitysdk.entity.dbEntity.UsersCacheEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.ContactUserInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.CurrentDeptModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.DepartmentModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.NewMemberModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.PagingDataEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.SearchOrgInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserRecordInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.UserResumeInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ContactServiceModel.WorkStatusModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.AddressInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.AwardInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.BeforeWorkExperienceModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CertificateInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.CompanyAndEmploeesModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.EmployeeModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.FamilyAndSocialRelationsModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.HeTongInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.OnlyChildInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.PoliticalInformationModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.PostAppointmentModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.RelativeInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SchoolingInfoModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.SyncContactsUserModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.VocationalQualificationModel;
import com.eltario.baseabilitysdk.entity.recordworkinfomodel.WorkInfoModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 联系人框架
 */

public interface INetContact {
    /**
     * 获取指定父组织下人员信息列表
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<DepartmentModel>> getDeptList(@Body Map<String, String> params);
    /**
     * 获取指定父组织下部门信息列表
     *
     * @param params 参数表
     */

    @POST("invoke")
    Observable<NetResponse<Object>> getDeptListType(@Body Map<String, String> params);

    /**
     * 获取当前组织为"用户编码" 下某人员详细信息
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<ContactUserInfoModel>> getUserInfoList(@Body Map<String, String> params);

    /**
     * 获取用户基本信息接口
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<UsersCacheEntity>> getUserInfoByUserCode(@Body Map<String, String> params);


    /**
     * 获取人员简历信息
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<UserResumeInfoModel>> getResumeList(@Body Map<String, String> params);

    /**
     * 获取附近的组织
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<DepartmentModel>> getNearOrganization(@Body Map<String, String> params);

    /**
     * 人员登录检查
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<DepartmentModel>> checkPersion(@Body Map<String, String> params);
    /**
     * With Void as the data type, no payload is mapped to a model, so only NetResponse's own
     * fields report whether the save worked. The body map holds only Strings, so structured input
     * such as a model object has to be turned into text before this call.
     */
    @POST("invoke")
    Observable<NetResponse<Void>> recordCommonUser(@Body Map<String, String> params);

    /**
     * 获取个人档案
     *
     * @param params 参数表,key 为请求参数，inVaild为是否允许缓存本地连接读取
     */
    @POST("invoke")
    Observable<NetResponse<UserRecordInfoModel>> getRecordList(@Body Map<String, String> params);

    /**
     * key 为请求参数，inVaild为是否允许缓存本地连接读取
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<WorkInfoModel>> getRecordInfo1(@Body Map<String, String> params);

    /**
     * getRecordInfo1 through getRecordInfo13 all post the same kind of map to the same path. They
     * differ only in the model the payload is parsed into, here HeTongInfoModel, so picking the
     * wrong variant for a request still compiles.
     */
    @POST("invoke")
    Observable<NetResponse<HeTongInfoModel>> getRecordInfo2(@Body Map<String, String> params);

    /**
     * Same request shape as the other numbered variants; only the parsed payload model differs.
     */
    @POST("invoke")
    Observable<NetResponse<SchoolingInfoModel>> getRecordInfo3(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<VocationalQualificationModel>> getRecordInfo4(@Body Map<String, String> params);

    /**
     * The variant is chosen by which method is called, not by any argument, so the caller decides
     * the response type before the request is sent.
     */
    @POST("invoke")
    Observable<NetResponse<BeforeWorkExperienceModel>> getRecordInfo5(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<PoliticalInformationModel>> getRecordInfo6(@Body Map<String, String> params);

    /**
     * Like every numbered variant, this one carries no fixed key in its signature, so the map the
     * caller builds must hold whatever tells the server which record section is wanted.
     */
    @POST("invoke")
    Observable<NetResponse<AddressInfoModel>> getRecordInfo7(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<FamilyAndSocialRelationsModel>> getRecordInfo8(@Body Map<String, String> params);

    /**
     * Same path, same body type and same wrapper as its neighbours; only the payload class
     * changes.
     */
    @POST("invoke")
    Observable<NetResponse<CertificateInfoModel>> getRecordInfo9(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<OnlyChildInfoModel>> getRecordInfo10(@Body Map<String, String> params);

    /**
     * Subscribing twice sends two requests, as with every method in this interface.
     */
    @POST("invoke")
    Observable<NetResponse<PostAppointmentModel>> getRecordInfo11(@Body Map<String, String> params);

    @POST("invoke")
    Observable<NetResponse<AwardInfoModel>> getRecordInfo12(@Body Map<String, String> params);

    /**
     * This is the last numbered variant. Because the response type is fixed by the declared return
     * type, a new record section needs its own method here.
     */
    @POST("invoke")
    Observable<NetResponse<RelativeInfoModel>> getRecordInfo13(@Body Map<String, String> params);

    /**
     * 获取当前组织下第页数据
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<CurrentDeptModel>> getCurrentDeptList(@Body Map<String, String> params);

    /**
     * 组织下搜索
     *
     * @param params 参数表,参数中必须保证orgCode不为空，否则不允许搜索
     */
    @POST("invoke")
    Observable<NetResponse<CompanyAndEmploeesModel>> search(@Body Map<String, String> params);

    /**
     * 查看手机号码
     *
     * @param params 参数表,参数中必须保证orgCode不为空，否则不允许搜索
     */
    @POST("invoke")
    Observable<NetResponse<ShowPhoneNum>> showPhoneNumber(@Body Map<String, String> params);

    /**
     * 获取组织下人员集合
     *
     * @param params 参数表,当前用户的orgCode
     */
    @POST("invoke")
    Observable<NetResponse<DepartmentModel>> getDeptMemberListByOrgIds(@Body Map<String, String> params);

    /**
     * Returns no payload, so success can only be read from the NetResponse envelope. Any boolean
     * or number meant for the server must be written into the map as text.
     */
    @POST("invoke")
    Observable<NetResponse<Void>> customMadeUserCard(@Body Map<String, String> params);

    /**
     * The body map holds only String values, while the facade's work-status methods accept
     * HashMap<String, Object>. Object values must become Strings before they can go into this map.
     */
    @POST("invoke")
    Observable<NetResponse<WorkStatusModel>> getWorkStatusList(@Body Map<String, String> params);

    /**
     * The response has no payload, so after a successful update the caller gets back only the
     * NetResponse envelope. If the new state is needed, it has to be fetched again, for example
     * with getWorkStatusList.
     */
    @POST("invoke")
    Observable<NetResponse<Void>> updateWorkStatus(@Body Map<String, String> params);

    /**
     * 通过IM id获取用户信息
     *
     * @param params 参数表,参数中必须保证orgCode不为空，否则不允许搜索
     */
    @POST("invoke")
    Observable<NetResponse<EmployeeModel>> getUserInfoByIMId(@Body Map<String, String> params);

    /**
     * 同步用户信息整个包圈标准读取
     *
     * @param params 参数表,当前用户的orgCode
     */
    @POST("invoke")
    Observable<NetResponse<SyncContactsUserModel>> syncContactsUsers(@Body Map<String, String> params);

    /**
     * 根据手机号查询用户接口
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<EmployeeModel>> getUserInfoByPhone(@Body Map<String, String> params);
    /**
     * Everything travels in one String map, so typed values such as the facade's boxed Integer
     * type have to be written in as text. A null has no String form unless it is dealt with before
     * insertion.
     */
    @POST("invoke")
    Observable<NetResponse<Void>> addFriend(@Body Map<String, String> param);

    /**
     * 同步用户自己相关的数据
     *
     * @param params 参数表,当前用户的orgCode
     */
    @POST("invoke")
    Observable<NetResponse<Void>> sendMutualData(@Body Map<String, String> params);

    /**
     * 获取最近常用的三十个联系人
     *
     * @param params 参数表,当前用户的orgCode
     */
    @POST("invoke")
    Observable<NetResponse<DepartmentModel>> topThirtyByUser(@Body Map<String, String> params);

    /**
     * 根据名称查询组织
     *
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<SearchOrgInfoModel>> getTenantByName(@Body Map<String, String> params);

    /**
     * The response has no payload. Because every method here shares the invoke path, the map alone
     * must identify which join request is being answered and how.
     */
    @POST("invoke")
    Observable<NetResponse<Void>> replyJoinOrg(@Body Map<String, String> param);

    /**
     * 获取加入组织的申请列表
     * @param params  参数表
     */
    @POST("invoke")
    Observable<NetResponse<PagingDataEntity<NewMemberModel>>> acceptList(@Body Map<String, String> params);
    /**
     * 接收加入组织的入伍申请
     * @param params  参数项：userCode、tenantCode、result
     */
    @POST("invoke")
    Observable<NetResponse<Void>> acceptJoinOrg(@Body Map<String, String> params);
    /**
     * 清空通讯录接收加入组织成员接口
     * @param params 参数表
     */
    @POST("invoke")
    Observable<NetResponse<Void>> clearAcceptRecord(@Body Map<String,String> params);

}
