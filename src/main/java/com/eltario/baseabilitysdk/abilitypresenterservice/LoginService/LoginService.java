package com.eltario.baseabilitysdk.abilitypresenterservice.LoginService;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.LoginServiceImpl;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.AuthUserEntity;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckVCodeCallBack;
import com.eltario.baseabilitysdk.event.LoginEvent.SendSMSVervificationCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.CheckSessionCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

/**
 * 登录服务外观
 */
public class LoginService {

    /**
     * 用户登录
     * @param esrcAxis
     * @param account
     * @param password
     * @param isEncode
     * @param createDate
     */
    public static void login(Context context,String esrcAxis, String account, String password, String isEncode, boolean createDate){
         // This method takes no callback and returns nothing, so the login result does not come
         // back through this call. Here isEncode is a String, while the password and verification
         // methods further down take it as a boolean.
         LoginServiceImpl.getInstance().login(context,esrcAxis,account,password,isEncode,createDate);
    }
    /**
     * 账号注册并登录
     * @param esrcAxis
     * @param account
     * @param password
     * @param isEncode
     * @param createDate
     */
    public static void registeAndLogin(Context context,String esrcAxis, String account, String password, String isEncode, boolean createDate){
         // Takes the same arguments as login and calls the register-then-login method on the impl.
         LoginServiceImpl.getInstance().registeAndLogin(context,esrcAxis,account,password,isEncode,createDate);
    }
    /**
     * 手机单点登录
     * @param esrcAxis
     * @param account
     * @param password
     * @param isEncode
     * @param createDate
     */
    public static void loginByPhone(Context context,String esrcAxis, String account, String password, String isEncode, boolean createDate){
         // Takes the same arguments as login and calls the phone login method on the impl.
         LoginServiceImpl.getInstance().loginByPhone(context,esrcAxis,account,password,isEncode,createDate);
    }

    /**
     * 检测服务器session是否失效
     * @param context
     * @param sessionId
     * @param UIMToken
     */
    public static void checkSession(Context context,String sessionId,String UIMToken,boolean isCheckSession, CheckSessionCallBack checkSessionCallBack){
         // isCheckSession is forwarded as given, and nothing is decided from it at this level. The
         // outcome arrives through checkSessionCallBack.
         LoginServiceImpl.getInstance().checkSession(context,sessionId,UIMToken,isCheckSession,checkSessionCallBack);
    }

    /**
     * 获取UIM Token
     * @param userName
     * @param password
     * @param oauthSecret
     */
    public static void getUIMToken(Context context, String userName, String password, String oauthSecret, boolean createDate) {
        // Unlike most methods here, this one takes no esrcAxis. userName, password and oauthSecret
        // go to the impl unchanged.
        LoginServiceImpl.getInstance().getUIMToken(context,userName,password,oauthSecret,createDate);
    }

    /**
     * 忘记密码 发送短信验证码
     * @param mobile
     * @param createDate
     */
    public static void sendSMSVerificationCode(Context context, String esrcAxis,String eid,String domain,String mobile, boolean createDate, SendSMSVervificationCallBack callBack) {
        // The outcome is reported through callBack. sendVCode reuses the same callback type.
        LoginServiceImpl.getInstance().sendSMSVerificationCode(context,esrcAxis,eid,domain,mobile,createDate, callBack);
    }

    /**
     * 使用二维码登录PC
     * @param id
     * @param userUuid
     * @param createDate
     * @param date
     */
    public static void loginForPCByQR(Context context, String id, String userUuid, boolean createDate, String date, BaseIntnetCallBack<Void> baseIntnetCallBack) {
        // The callback is typed Void, so success carries no data, only completion or failure.
        LoginServiceImpl.getInstance().loginForPCByQR(context,id,userUuid,createDate,date,baseIntnetCallBack);
    }

    /**
     * 修改密码 验证旧密码
     * @param accId
     * @param eSRCAxis
     * @param isEncode
     * @param createDate
     * @param oldPass
     */
    public static void checkPwd(Context context,String accId,String eSRCAxis,boolean isEncode,String createDate,String oldPass){
         // Here accId comes before eSRCAxis, which is the reverse of login. In this group
         // createDate is a String and isEncode is a boolean.
         LoginServiceImpl.getInstance().checkPwd(context,accId,eSRCAxis,isEncode,createDate,oldPass);
    }

    /**
     * 修改密码提交
     * @param accId
     * @param eSRCAxis
     * @param isEncode
     * @param createDate
     * @param newPwd
     * @param oldPwd
     */
    public static void changPwd(Context context,String accId,String eSRCAxis,boolean isEncode,String createDate, String newPwd, String oldPwd){
         // newPwd comes before oldPwd. Both are Strings, so swapping them at a call site still
         // compiles.
         LoginServiceImpl.getInstance().changPwd(context,accId,eSRCAxis,isEncode,createDate,newPwd,oldPwd);
    }

    /**
     * 发送语音验证码
     * @param userUuId
     * @param accId
     * @param eSRCAxis
     * @param phone
     * @param isEncode
     * @param callBack
     */
    public static void sendVCode(Context context,String userUuId,String accId,String eSRCAxis,String phone, boolean isEncode,
                          SendSMSVervificationCallBack callBack){
         LoginServiceImpl.getInstance().sendVCode(context,userUuId,accId,eSRCAxis,phone,isEncode,callBack);
    }

    /**
     * 核实语音验证码
     * @param userUuId
     * @param accId
     * @param eSRCAxis
     * @param phone
     * @param vcode
     * @param isEncode
     * @param callBack
     */
    public static void checkVCode(Context context, String userUuId, String accId, String eSRCAxis, String phone, String vcode, boolean isEncode,
                                  CheckVCodeCallBack callBack){
         // Takes the same leading arguments as sendVCode plus the entered vcode, and reports
         // through CheckVCodeCallBack.
         LoginServiceImpl.getInstance().checkVCode(context,userUuId,accId,eSRCAxis,phone,vcode,isEncode,callBack);
    }

    /**
     * 修改密码 根据证书信息
     * @param accId
     * @param eSRCAxis
     * @param createDate
     * @param userName
     * @param userCode
     * @param certNo
     * @param isEncode
     */
    public static void changePwdByCert(Context context, String accId, String eSRCAxis, String createDate, String userName, String userCode,
                                       String certNo, boolean isEncode){
         LoginServiceImpl.getInstance().changePwdByCert(context,accId,eSRCAxis,createDate,userName,userCode,certNo,isEncode);
    }

    /**
     * 注册账号前检查重名
     * @param accId
     * @param eSRCAxis
     * @param account
     * @param createDate
     */
    public static void registerCheck(Context context, String accId, String eSRCAxis, String account, boolean createDate){
         LoginServiceImpl.getInstance().registerCheck(context,accId,eSRCAxis,account,createDate);
    }


    /**
     * 通过会议id查看当前账号是否入会 并返回手机号和accountId
     * @param eid
     * @param esrcAxis
     * @param meetingUuid
     * @param createDate
     */
    public static void checkPhoneJoinMeeting(Context context,String eid, String esrcAxis, String meetingUuid, boolean createDate){
         // Here eid is the first argument after context, ahead of esrcAxis.
         LoginServiceImpl.getInstance().checkPhoneJoinMeeting(context,eid,esrcAxis,meetingUuid,createDate);
    }

    /**
     * 接受入会邀请后 注册新用户 并返回账号accountCode密码base64PassWords uuid
     * @param esrcAxis
     * @param eSUN
     * @param eid
     * @param domain
     * @param meetinguuid
     * @param createDate
     */
    public static void registerByJoinMeeting(Context context, String esrcAxis, String eSUN, String eid, String domain, String meetinguuid, boolean createDate){
         LoginServiceImpl.getInstance().registerByJoinMeeting(context,esrcAxis,eSUN,eid,domain,meetinguuid,createDate);
    }

    /**
     * 注册账号 提交
     * @param eid
     * @param eSUN
     * @param esrcAxis
     * @param account
     * @param password
     * @param certNo
     * @param veryCode
     * @param phone
     * @param createDate
     */
    public static void registerSubmit(Context context, String eid, String eSUN, String esrcAxis, String account, String password, String certNo,
                               String veryCode, String phone, boolean createDate){
         // The order starts eid, eSUN, esrcAxis, while registerByJoinMeeting starts esrcAxis,
         // eSUN, eid. All of these are Strings, so a misordered call still compiles.
         LoginServiceImpl.getInstance().registerSubmit(context,eid,eSUN,esrcAxis,account,password,certNo,veryCode,phone,createDate);
    }

    /**
     * 根据AuthCode 获取用户信息 并返回账号accountCode密码base64PassWords
     * @param httpsKey
     * @param esrcAxis
     * @param eSUN
     */
    public static void getUserInfoByAuthCode(Context context, boolean httpsKey, String esrcAxis, String eSUN, BaseIntnetCallBack<AuthUserEntity> baseIntnetCallBack){
         // httpsKey is forwarded as a boolean flag. The user data arrives as AuthUserEntity
         // through baseIntnetCallBack.
         LoginServiceImpl.getInstance().getUserInfoByAuthCode(context,httpsKey,esrcAxis,eSUN,baseIntnetCallBack);
    }
}
