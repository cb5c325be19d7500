/*
 * Makes login, registration, password, verification-code and session operations available by
 * forwarding each call to a static method of LoginService, with the arguments in the same order.
 * No method returns a value. The calls that take no callback parameter give the caller nothing
 * back directly, and any result of theirs is produced inside the service. The class holds only the
 * three description strings reported by getCapListModel.
 */
package com.eltario.baseabilitysdk.ability.sdkability;

import android.content.Context;

import com.eltario.baseabilitysdk.abilitypresenterservice.LoginService.LoginService;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.AuthUserEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.CapListModel.CapListModel;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckVCodeCallBack;
import com.eltario.baseabilitysdk.event.LoginEvent.SendSMSVervificationCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.CheckSessionCallBack;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;

public class LoginAbility implements CapListAbility {
    /**
     * These values are returned through getCapListModel and never change.
     */
    private String name = "登录";
    private String ver = "1000";
    private String code = "Login";

    public LoginAbility()
    {
        super();
    }
    /**
     * login, registeAndLogin and loginByPhone take identical parameters and differ only in the
     * service method they reach.
     */
    public void login(Context context, String phoneNum, String deviceid, String password, String logintype,boolean is_return) {
        LoginService.login(context,phoneNum,deviceid,password,logintype,is_return);
    }

    public void registeAndLogin(Context context, String phoneNum, String deviceid, String password, String logintype,boolean is_return) {
        LoginService.registeAndLogin(context,phoneNum,deviceid,password,logintype,is_return);
    }

    public void loginByPhone(Context context, String phoneNum, String deviceid, String password, String logintype,boolean is_return) {
        LoginService.loginByPhone(context,phoneNum,deviceid,password,logintype,is_return);
    }


    /**
     * This is one of the few login calls with a callback, so a session check is reported back
     * through checkSessionCallBack.
     */
    public void checkSession(Context context, String phoneNum, String deviceid,boolean is_return, CheckSessionCallBack checkSessionCallBack) {
        LoginService.checkSession(context,phoneNum,deviceid,is_return,checkSessionCallBack);
    }

    public void getUIMToken(Context mContext, String phoneNum, String deviceid, String token,boolean is_return) {
        LoginService.getUIMToken(mContext, phoneNum, deviceid, token,is_return);
    }

    /**
     * sendSMSVerificationCode and sendVCode share one signature but go to different service
     * methods.
     */
    public void sendSMSVerificationCode(Context mContext, String phoneNum, String deviceid, String mobile, String temp_type, boolean is_return,SendSMSVervificationCallBack confirmCallBack) {
        LoginService.sendSMSVerificationCode(mContext,phoneNum, deviceid, mobile, temp_type,is_return, confirmCallBack);
    }

    /**
     * The code id is forwarded unchanged, and the Void callback carries no payload.
     */
    public void loginForPCByQR(Context mContext, final String phoneNum, final String deviceid, boolean is_return,final String tmp_login_activation_code_id, final BaseIntnetCallBack<Void> confirmCallBack) {
        LoginService.loginForPCByQR(mContext, phoneNum, deviceid,is_return, tmp_login_activation_code_id, confirmCallBack);
    }

    /**
     * initPwd and newPwd are not compared or validated here; changPwd also passes confirmPwd
     * without checking that it matches newPwd.
     */
    public void checkPwd(Context mContext, String phoneNum, String deviceid, boolean is_return, String initPwd, String newPwd) {
        LoginService.checkPwd( mContext, phoneNum, deviceid, is_return, initPwd,  newPwd);
    }

    public void changPwd(final Context mContext, String phoneNum, String deviceid, boolean is_return, String initPwd, String newPwd, String confirmPwd) {
        LoginService.changPwd(mContext,phoneNum,deviceid,is_return,initPwd,newPwd,confirmPwd);
    }

    @Override
    public CapListModel getCapListModel() {
        return new CapListModel(name, ver, code);

    }

    public void sendVCode(Context mContext, String phoneNum, String deviceid, String mobile, String temp_type, boolean is_return, SendSMSVervificationCallBack confirmCallBack) {
        LoginService.sendVCode(mContext,phoneNum,deviceid,mobile,temp_type,is_return,confirmCallBack);

    }

    /**
     * In this method password comes before sms_code, but changePwdByCert takes sms_code before
     * password, so callers must follow each signature separately.
     */
    public void checkVCode(Context mContext, String phoneNum, String deviceid, String mobile, String password, String sms_code, boolean is_return, CheckVCodeCallBack checkVCodeCallBack) {
        LoginService.checkVCode(mContext,phoneNum,deviceid,mobile,password,sms_code,is_return,checkVCodeCallBack);
    }

    public void changePwdByCert(Context mContext, String phoneNum, String deviceid, String mobile, String sms_code, String password, String username, boolean is_return) {
        LoginService.changePwdByCert(mContext,phoneNum,deviceid,mobile,sms_code,password,username,is_return);
    }

    public void registerCheck(Context mContext, String phoneNum, String deviceid, String password, boolean is_return) {
        LoginService.registerCheck(mContext,phoneNum,deviceid,password,is_return);

    }
    public void checkPhoneJoinMeeting(Context mContext, String phoneNum, String deviceid, String password, boolean is_return){
        LoginService.checkPhoneJoinMeeting(mContext,phoneNum,deviceid,password,is_return);
    }
    public void registerByJoinMeeting(Context mContext, String phoneNum, String deviceid, String password, String companyName, String appsource, boolean is_return){

        LoginService.registerByJoinMeeting(mContext,phoneNum,deviceid,password,companyName,appsource,is_return);
    }
    /**
     * Each registration field, isAccept included, is a String and is forwarded by position.
     */
    public void registerSubmit(Context mContext, String phoneNum, String deviceid, String userName,String password, String companyName, String register_type, String isAccept, String name, boolean is_return) {
        LoginService.registerSubmit(mContext,phoneNum,deviceid,userName,password,companyName,register_type,isAccept,name,is_return);
    }
    /**
     * Unlike the other calls, this one needs no phone number or device id, only the two codes and
     * the callback that receives an AuthUserEntity.
     */
    public void getUserInfoByAuthCode(Context mContext, boolean is_return, String authCode, String authorizationCode, final BaseIntnetCallBack<AuthUserEntity> callBack){
        LoginService.getUserInfoByAuthCode(mContext,is_return,authCode,authorizationCode,callBack);
    }
}
