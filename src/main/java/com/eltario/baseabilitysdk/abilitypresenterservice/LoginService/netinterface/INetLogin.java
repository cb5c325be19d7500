package com.eltario.baseabilitysdk.abilitypresenterservice.LoginService.netinterface;

import com.eltario.baseabilitysdk.NetWork.NetResponse;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.AuthUserEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.CheckPhoneJoinMeetingEntily;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.CheckVCodeEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.RegisterByMeetingEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.ApkUpDateServiceModel.ApkModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.entity.netresponsemodel.UPFileServiceModel.UpFileModel;
import com.eltario.baseabilitysdk.event.message.ContentMessageBean;
import com.eltario.baseabilitysdk.event.message.TodoNumModel;
import com.eltario.baseabilitysdk.event.message.TodoNumMoreModel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Many methods share the same path, body type and sometimes return type, so the Java method name
 * does not pick the server operation. The map contents the caller supplies do that, and calling
 * the wrong method with a valid map still compiles.
 */
public interface INetLogin {
    //登录
    @POST("invoke")
    Observable<NetResponse<UserInfoModel>> login(@Body Map<String, String> body);

    //单点登录
    @POST("invoke")
    Observable<NetResponse<UserInfoModel>> loginByPhone(@Body Map<String, String> body);

    //创建上报服务
    @POST("invoke")
    Observable<NetResponse<Object>> createLogFile(@Body Map<String, String> body);

    @Multipart
    @POST("base/uploadFiles")
    Observable<NetResponse<UpFileModel>> upFile(@Part List<MultipartBody.Part> files);

    /**
     * 上报个推client_id 到服务器admin
     * @param body
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<Object>> upFileId(@Body Map<String, String> body);

    /**
     * messageBean 撤回接口
     * @param body
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<ContentMessageBean>> getMessage(@Body Map<String, String> body);

    /**
     * @param body
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<Object>> sendUpNumber(@Body Map<String, String> body);

    /**
     * EUI获取待办角标
     * @param body
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<TodoNumModel>> getTodoNum(@Body Map<String, String> body);

    /**
     * EUI获取待办通知列表
     * @param body
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<TodoNumMoreModel>> getTodoNoticeList(@Body Map<String, String> body);

    /**
     * 检测服务器session是否失效
     * @param body
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<UserInfoModel>> checkSession(@Body Map<String, String> body);

    /**
     * 获取UIM Token
     */
    @POST("invoke")
    Observable<NetResponse<UserInfoModel>> getUIMToken(@Body Map<String, String> body);

    /**
     * 获取应用更新信息
     * @param body
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<ApkModel>> update(@Body Map<String, String> body);

    /**
     * 发送短信验证码
     * @param body
     * @return
     */
   @POST("invoke")
    Observable<NetResponse<Void>> sendSMSVerficationCode(@Body Map<String, String> body);

    /**
     * 扫描二维码登录PC
     * @param body
     * @return
     */
    @POST("invoke")
    Observable<NetResponse<Void>> loginPCbyqr(@Body Map<String, String> body);

    /*
    忘记密码修改
    密码检测
     */
    @POST("invoke")
    Observable<NetResponse<Void>> checkPwd(@Body Map<String, String> body);

    /*
    密码修改
     */
    @POST("invoke")
    Observable<NetResponse<Void>> changPwd(@Body Map<String, String> body);

    /*
    发送语音验证码
     */
    @POST("invoke")
    Observable<NetResponse<Void>> sendVCode(@Body Map<String, String> body);

    /*
    核实语音验证码输入是否正确
     */
    @POST("invoke")
    Observable<NetResponse<CheckVCodeEntity>> checkVCode(@Body Map<String, String> body);

    /*
    修改密码 根据证书信息
     */
    @POST("invoke")
    Observable<NetResponse<Void>> changePwdByCert(@Body Map<String, String> body);

    /*
    注册账号前检查重名
     */
    @POST("invoke")
    Observable<NetResponse<Void>> registerCheck(@Body Map<String, String> body);

    /*
    通过会议id查看当前账号是否入会 并返回手机号和accountId
     */
    @POST("invoke")
    Observable<NetResponse<CheckPhoneJoinMeetingEntily>> checkPhoneJoinMeeting(@Body Map<String, String> body);

    /*
    接受入会邀请后 注册新用户 并返回账号accountCode密码base64PassWords uuid
     */
    @POST("invoke")
    Observable<NetResponse<RegisterByMeetingEntity>> registerByJoinMeeting(@Body Map<String, String> body);

    /*
    注册账号 提交
     */
    @POST("invoke")
    Observable<NetResponse<Void>> registerSubmit(@Body Map<String, String> body);

    /*
    根据AuthCode 获取用户信息 并返回账号accountCode密码base64PassWords
     */
    @POST("invoke")
    Observable<NetResponse<AuthUserEntity>> getUserInfoByAuthCode(@Body Map<String, String> body);
}
