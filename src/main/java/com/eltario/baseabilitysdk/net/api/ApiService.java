/*
 * Declares the Retrofit endpoints the SDK calls: payment and red-packet operations, task center,
 * schedule, important messages, group announcements, and file preview or edit. Many operations
 * post a form-encoded field map to the same relative path invoke, so anything that tells one
 * operation from another has to travel in the map. Paths that start with a slash replace the base
 * URL's path, paths without one are appended to it, and @Url methods take the whole target address
 * from the caller. Calls return RxJava 2 Flowable or Observable streams. updateGroupAnnouncement
 * is overloaded, and its two forms differ in their fields and in the model they decode.
 */
package com.eltario.baseabilitysdk.net.api;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ImportantMsgServiceImpl.entity.ImportantMsgModel;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.ScheduleServiceImpl.entity.DayScheduleModel;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsEditModel;
import com.eltario.baseabilitysdk.entity.fileEntity.WpsPreviewModel;
import com.eltario.baseabilitysdk.entity.imentity.AddTeamFromQRModel;
import com.eltario.baseabilitysdk.entity.notice.AnnounceBaseModel;
import com.eltario.baseabilitysdk.entity.notice.AnnounceListModel;
import com.eltario.baseabilitysdk.entity.redpacket.AuthRsa2SignModel;
import com.eltario.baseabilitysdk.entity.redpacket.BaseModel;
import com.eltario.baseabilitysdk.entity.redpacket.CheckAlipayModel;
import com.eltario.baseabilitysdk.entity.redpacket.MyRedPacketModel;
import com.eltario.baseabilitysdk.entity.redpacket.ReceiveRedPacketModel;
import com.eltario.baseabilitysdk.entity.redpacket.RedPacketRecordModel;
import com.eltario.baseabilitysdk.entity.redpacket.RedPacketStatusModel;
import com.eltario.baseabilitysdk.entity.redpacket.Rsa2SignResultModel;
import com.eltario.baseabilitysdk.entity.redpacket.SendCompleteModel;
import com.eltario.baseabilitysdk.event.TodoCenterEvent.TodoModel;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

@SuppressWarnings("all")
public interface ApiService {

    /************************************************--------------ilink-ums/open/server/invoke-------------*************************************************/

    /**
     * 验证支付宝用户 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<CheckAlipayModel> checkBindAlipayUer(@FieldMap HashMap<String, String> map);

    /**
     * 支付宝授权登录 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<AuthRsa2SignModel> authRsa2Sign(@FieldMap HashMap<String, String> map);

    /**
     * 生成红包签名订单 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<Rsa2SignResultModel> sendRedEnvelopesRsa2Sign(@FieldMap HashMap<String, String> map);

    /**
     * 批量打开状态回传 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<SendCompleteModel> sendRedEnvelopesComplete(@FieldMap HashMap<String, String> map);

    /**
     * authComplete posts to invoke like the methods around it and decodes into the shared
     * BaseModel. Retrofit encodes each map entry as one form field. A null map, or a null key or
     * value inside it, makes Retrofit throw IllegalArgumentException while building the request,
     * so nothing is sent. The map's iteration order sets the field order in the body, and a
     * HashMap gives no fixed order.
     */
    @POST("invoke")
    @FormUrlEncoded
    Flowable<BaseModel> authComplete(@FieldMap HashMap<String, String> map);

    /**
     * 抢红包 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<ReceiveRedPacketModel> receiveRedEnvelopes(@FieldMap HashMap<String, String> map);

    /**
     * 我的发送红包列表 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<MyRedPacketModel> listMySendRedEnvelopes(@FieldMap HashMap<String, String> map);

    /**
     * 已收到红包记录 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<RedPacketRecordModel> redEnvelopesReceiveRecode(@FieldMap HashMap<String, String> map);

    /**
     * 打开红包 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<RedPacketStatusModel> openRedEnvelope(@FieldMap HashMap<String, String> map);

    /**
     * 领取红包回执 接口
     */

    @POST("invoke")
    @FormUrlEncoded
    Flowable<BaseModel> receiveEnvelopes(@Field("appUserId") String appUserId,
                                         @Field("receiveRedEnvelopesId") String receiveRedEnvelopesId,
                                         @Field("remark") String remark);

    /**
     * removeAlipayBindStatus follows the same invoke pattern. With Retrofit's RxJava 2 call
     * adapter, nothing is sent until something subscribes, and each subscription sends its own
     * request. A 2xx body is decoded into BaseModel and emitted once before completion, while a
     * non-2xx status arrives as an HttpException error. Any failure reported inside a 2xx body
     * therefore has to be read from the model.
     */
    @POST("invoke")
    @FormUrlEncoded
    Flowable<BaseModel> removeAlipayBindStatus(@FieldMap HashMap<String, String> map);


    /***********************************************************ilink-taskcenter**************************************************************/


    @GET
    Observable<TodoModel> getMainList(@Url String url);


    @POST("/ilink-taskcenter/taskcenter/apptype/list")
    Observable<List<TodoModel>> getAppTypeList(@Body Map<String, String> params);


    /***********************************************************ilink-schedule**************************************************************/

    /**
     * 请求日程schedule 接口
     */
    @POST("/ilink-schedule/querySchedule")
    Flowable<List<DayScheduleModel>> querySchedule(@Body HashMap<String,String> params);

    /***********************************************************ilink-importantmessage**************************************************************/

    /**
     * 接收消息并入库
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> newMsg(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 标记为重要消息
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> markMsg2Vital(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 标记为重要消息为已读
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> markMsg2HasRead(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 标记为重要消息为已读（批量）
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> batchMarkMsg2HasRead(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 根据vitalMsgId删除重要消息
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> deleteMsgByVitalId(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 取消重要消息
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> cancelMsgByVitalId(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 根据当前用户查询个人所有的消息
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> msgAllListByAccid(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 根据当前用户查询个人未读的消息
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> msgNotReadListByAccid(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 根据发送者找个人发送消息记录
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> msgSenderListByAccid(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 已经读的记录且已确认的人员列表Info
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> msgReadInfoList(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 根据消息id确认信息
     */
    @FormUrlEncoded
    @POST
    Observable<ImportantMsgModel> msgOptionInfoByMsgIdList(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 第三方使用通过team id加入team group
     */
    @FormUrlEncoded
    @POST("ilink-group-announcement/ly/team/add")
    Observable<NetResponse<AddTeamFromQRModel>> addTeamFromQR(@Field("team_id") String teamId, @Field("accid") String accId,
                                                              @Field("inviter_accid") String inviteAccId);



    /**
     * 修改群公告接口
     */
    @FormUrlEncoded
    @POST("ilink-group-announcement/ly/groupannouncement/updateGroupAnnouncement")
    Flowable<AnnounceBaseModel> updateGroupAnnouncement(@Field("id") String id,
                                                        @Field("userCode") String userCode,
                                                        @Field("userName") String userName,
                                                        @Field("imAccid") String imAccid,
                                                        @Field("groupId") String groupId,
                                                        @Field("message") String message,
                                                        @Field("messageType") int messageType,
                                                        @Field("isRead") int isRead,
                                                        @Field("imgUrl") String imgUrl);


    /**
     * 删除群公告接口
     */
    @FormUrlEncoded
    @POST("ilink-group-announcement/ly/groupannouncement/deleteGroupAnnouncement")
    Flowable<AnnounceBaseModel> deleteGroupAnnouncement(@Field("id") String id);

    /**
     * 创建群公告接口
     */
    @FormUrlEncoded
    @POST("ilink-group-announcement/ly/groupannouncement/createGroupAnnouncement")
    Flowable<AnnounceBaseModel> createGroupAnnouncement(@Field("groupId") String groupId,
                                                        @Field("message") String message,
                                                        @Field("imAccid") String accid,
                                                        @Field("userCode") String userCode);

    /**
     * 修改群公告接口
     */
    @FormUrlEncoded
    @POST("ilink-group-announcement/ly/groupannouncement/updateGroupAnnouncement")
    Flowable<AnnounceListModel> updateGroupAnnouncement(@Field("id") String id,
                                                        @Field("userCode") String userCode);


    /**
     * 查询群公告是否已读接口
     * 请求参数 userCode:string
     */
    @FormUrlEncoded
    @POST("ilink-group-announcement/ly/groupannouncement/queryIsReadGroupAnnouncementList")
    Flowable<AnnounceListModel> queryIsReadGroupAnnouncementList(@Field("groupId") String groupId,
                                                                 @Field("userCode") String getuserCode,
                                                                 @Field("isRead") int isRead);


    /**
     * 查询群公告列表接口
     */
    @FormUrlEncoded
    @POST("ilink-group-announcement/ly/groupannouncement/queryGroupAnnouncementList")
    Flowable<AnnounceListModel> queryGroupAnnouncementList(@Field("id") String id,
                                                           @Field("groupId") String groupId,
                                                           @Field("messageType") String messageType,
                                                           @Field("isRead") String isRead);

    /** WPS工程 文件预览和编辑 */
    /**
     * 获取文件地址 接口
     * 此接口为wps在线预览
     */
    @FormUrlEncoded
    @POST
    Observable<WpsPreviewModel> getWpsFile(@Url String url, @FieldMap HashMap<String, String> params);

    /**
     * 请求wps在线编辑 接口
     */
    @FormUrlEncoded
    @POST
    Observable<WpsEditModel> requestWpsEdit(@Url String url, @FieldMap HashMap<String, String> params);
}
