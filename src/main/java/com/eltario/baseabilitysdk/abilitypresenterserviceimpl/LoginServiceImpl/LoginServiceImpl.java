/*
 * Runs the account flows of the app against one remote login service. These cover sign-in by
 * password, by SMS code and by register-and-login, session checks, token exchange and QR sign-in
 * for a PC client, plus password checks and resets, SMS codes, registration and auth-code lookup.
 * Every public method builds the same request: a map with ums_appId and ums_operUrl, a json entry
 * holding the Gson form of the call's own fields, and an extra entry filled by
 * NetAbilityService.generateExtraJson. It sends that map through an INetLogin call composed with
 * ResponseTransformer.handleResult and SchedulerProvider.applySchedulers. Sign-in replies are
 * unpacked from their first UserInfoModel into UserData, which later calls such as checkSession
 * and loginForPCByQR read back. Methods return at once, and results arrive later as RxBus events
 * or through a callback object passed in, so a listener has to be registered before the call.
 */
package com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl;

import android.content.Context;

import com.google.gson.Gson;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.NetAbilityService;
import com.eltario.baseabilitysdk.NetWork.ResponseTransformer;
import com.eltario.baseabilitysdk.NetWork.SchedulerProvider;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.DeviceService.DeviceBaseInfoService;
import com.eltario.baseabilitysdk.abilitypresenterservice.LoginService.netinterface.INetLogin;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.AuthUserEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.CheckPhoneJoinMeetingEntily;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.CheckVCodeEntity;
import com.eltario.baseabilitysdk.abilitypresenterserviceimpl.LoginServiceImpl.entity.RegisterByMeetingEntity;
import com.eltario.baseabilitysdk.entity.netresponsemodel.LoginServiceModel.UserInfoModel;
import com.eltario.baseabilitysdk.event.LoginEvent.ChangPwdEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckPhoneEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckPhoneJoinMeetingEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckPwdEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.CheckVCodeCallBack;
import com.eltario.baseabilitysdk.event.LoginEvent.GetUIMTokenEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.LoginEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.RegisterSubmintEvent;
import com.eltario.baseabilitysdk.event.LoginEvent.SendSMSVervificationCallBack;
import com.eltario.baseabilitysdk.event.NetCallBack.CheckSessionCallBack;
import com.eltario.baseabilitysdk.event.RegisterByMeetingEvent;
import com.eltario.baseabilitysdk.requestcenter.BaseIntnetCallBack;
import com.eltario.baseabilitysdk.utils.encrypt.DESUtils;
import com.eltario.baseabilitysdk.view.windows.SPUtil;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Single shared entry point for the login requests. Its only field is the static instance, so each
 * call keeps its request data in local maps and reads or writes shared user state only through
 * UserData.
 */
public class LoginServiceImpl {

    /**
     * Built eagerly in the static block, so getInstance can never hand back null and needs no
     * locking.
     */
    private static LoginServiceImpl loginServiceImpl;
    static {
        loginServiceImpl=new LoginServiceImpl();
    }

    /**
     * Private so that the eagerly built instance is the only one; callers go through getInstance.
     */
    private LoginServiceImpl(){
    }

    /**
     * Returns the instance created when the class was loaded; every caller gets the same object.
     */
    public static LoginServiceImpl getInstance(){
        return loginServiceImpl;
    }

    /**
     * 用户登录请求
     */
    public void login(final Context context,String ums_operUrl ,String ums_appId, String user_name, String password, boolean isShowDialog){

        // The typed account and the plain password are written to UserData before the request is
        // sent. The error consumer blanks both again, and on success the account is overwritten
        // with the user_code the server returns, which may differ from what was typed.
        UserData.getInstance().setUserCode(context,user_name);
        UserData.getInstance().setUserPassword(context,password);
        //密码加密
        try {
            // Only the local variable that goes into the JSON is replaced with the output of
            // DESUtils.encrypt; UserData already holds the value as the user typed it.
            password = DESUtils.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Device details are sent with every password sign-in so the server receives the handset
        // type, model, OS, version, brand and an ID. The imei key is filled from getAndroidId.
        DeviceBaseInfoService deviceBaseInfo= DeviceBaseInfoService.getInstance();
        // requestMap is the form actually passed to INetLogin. jsonMap and extraMap are each
        // turned into one JSON string and stored in it under json and extra, so the request has
        // four top-level entries.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("user_name",user_name);//用户名
        jsonMap.put("password",password);//密码
        jsonMap.put("device_type",deviceBaseInfo.getDeviceType());//设备类型
        jsonMap.put("equipment_type",deviceBaseInfo.getPhoneModel());//设备型号
        jsonMap.put("os",deviceBaseInfo.getOS());//操作系统
        jsonMap.put("os_version",deviceBaseInfo.getBuildVersion());//系统版本
        jsonMap.put("manufacturer",deviceBaseInfo.getBuildBRAND());//制造商
        jsonMap.put("imei",deviceBaseInfo.getAndroidId(context));//设备号
        // Lets the network layer put its common fields into extraMap. This has to come before the
        // toJson call a few lines down, because that call serialises the map as it stands at that
        // moment.
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        // Gson writes the HashMap in its iteration order, not the put order, so the server has to
        // read fields by key. For example, a user_name of u01 ends up inside one string such as
        // {"user_name":"u01","password":"…",…} under the json key.
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));

        // Re-points the network service at the base URL stored in AppData before the service is
        // fetched. Of the methods in this class, only login makes this call.
        NetAbilityService.getInstance().initService(AppData.getInstance().getBaseUrl(context));
        // handleResult gets the context and isShowDialog and turns the reply into the data list or
        // an error, and applySchedulers is composed after it. In both cases a failure ends in the
        // Throwable consumer, which posts a failed LoginEvent.
        NetAbilityService.getInstance().getService(INetLogin.class).login(requestMap)
                .compose(new ResponseTransformer<List<UserInfoModel>>(context,isShowDialog).<List<UserInfoModel>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<UserInfoModel>>applySchedulers())
                .subscribe(new Consumer<List<UserInfoModel>>() {
                    @Override
                    public void accept(List<UserInfoModel> userInfoModels) throws Exception {//解析data.get(0)
                        // A null or empty list is treated as nothing to store. No event is posted,
                        // and the account and plain password saved before the request stay in
                        // UserData.
                        if(userInfoModels==null||userInfoModels.isEmpty()){
                            return;
                        }
                        // Only the first model is read; any further entries in the reply are
                        // ignored.
                        UserInfoModel userInfoModel=userInfoModels.get(0);
                        if(userInfoModel!=null) {
                            // All writes and the event post share one try block. If any setter
                            // throws, the remaining writes and the LoginEvent are skipped, and the
                            // exception is only printed, so the error consumer below is not
                            // reached either.
                            try {
                                UserData.getInstance().setUserID(context, userInfoModel.getUser_id());//设置用户ID
                                UserData.getInstance().setUserCode(context, userInfoModel.getUser_code());//设置用户账号
                                // The session ID saved here is what checkSession and
                                // loginForPCByQR later read from UserData and send back to the
                                // server.
                                UserData.getInstance().setSession(context, userInfoModel.getSession_id());//设置sessionId
                                UserData.getInstance().setUserName(context, userInfoModel.getUser_name());//设置用户姓名
                                UserData.getInstance().setPortrait(context, userInfoModel.getUser_img_path());//设置用户头像
                                UserData.getInstance().setLoginCode(context, userInfoModel.getLogin_code());//设置登录码
                                UserData.getInstance().setUser_phone(context, userInfoModel.getUser_phone());//设置电话
                                UserData.getInstance().setUser_email(context, userInfoModel.getUser_email());//设置email
                                UserData.getInstance().setUser_job(context, userInfoModel.getUser_job());//设置用户职业
                                UserData.getInstance().setuID(context, userInfoModel.getU_id());//设置用户uid
                                UserData.getInstance().setJob_station(context,userInfoModel.getJob_station());
                                // Turns the numeric flag into a boolean. A value of 1 gives true,
                                // and any other value, such as 0 or 2, gives false.
                                if (userInfoModel.getIs_leader() == 1){
                                    UserData.getInstance().setIs_leader(context,true);
                                }else {
                                    UserData.getInstance().setIs_leader(context,false);
                                }
                                UserData.getInstance().setIMAccount(context,userInfoModel.getIm_accid());
                                UserData.getInstance().setIMTOKEN(context,userInfoModel.getIm_token());
                                // A null mp_token leaves any token stored earlier in place instead
                                // of overwriting it with null.
                                if(userInfoModel.getMp_token()!=null){
                                    UserData.getInstance().setMpToken(context,userInfoModel.getMp_token());
                                }
                                UserData.getInstance().setAbUserCode(context,userInfoModel.getAb_user_code());
                                UserData.getInstance().setCompany_name(userInfoModel.getCompany_name());
                                UserData.getInstance().setCompany_id(userInfoModel.getCompany_id());
                                UserData.getInstance().setCompany_img(userInfoModel.getCompany_img());
                                UserData.getInstance().setDept_name(userInfoModel.getDept_name());
                                UserData.getInstance().setDept_id(userInfoModel.getDept_id());
                                UserData.getInstance().setOrg_hierarchy(userInfoModel.getOrg_hierarchy());
                                UserData.getInstance().setOrg_hierarchy_data(context,userInfoModel.getOrg_hierarchy_data());
                                UserData.getInstance().setIs_reset_pwd(context,userInfoModel.getIs_reset_pwd());
                                UserData.getInstance().setCurrentTanentCode(context,userInfoModel.getCurr_tenant_code());
                                // Posted only after every field has been stored, so a LoginEvent
                                // listener can read UserData at once and find the new profile.
                                RxBus.getInstance().post(new LoginEvent(userInfoModel, true));
                                // Saves the name as typed under the USERNAME key, separate from
                                // the user_code that replaced the account in UserData a few lines
                                // above.
                                SPUtil.setStringDefault(context, "USERNAME", user_name);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure event carries throwable.getMessage() as returned, which may
                        // be null for some exception types.
                        RxBus.getInstance().post(new LoginEvent(false, throwable.getMessage()));
                        // Blanking both values here undoes the early writes at the top of the
                        // method, so a failed attempt leaves no stored account or password behind.
                        UserData.getInstance().setUserCode(context, "");
                        UserData.getInstance().setUserPassword(context,"");
                    }
                });
    };


    /**
     * 用户注册并登陆
     */
    public void registeAndLogin(final Context context , String ums_operUrl , String ums_appId , String phone , String password ,boolean isShowDialog) {
        // Follows the same local bookkeeping as login. The phone number serves as the account and
        // is stored with the plain password before anything is sent.
        UserData.getInstance().setUserCode(context,phone);
        UserData.getInstance().setUserPassword(context, password);
        //密码加密
        try {
            // As in login, only the copy placed in the JSON is encrypted; the plain value was
            // already saved above.
            password = DESUtils.encrypt(password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceBaseInfoService deviceBaseInfo = DeviceBaseInfoService.getInstance();
        Map<String, String> requestMap = new HashMap<>();
        Map<String, String> jsonMap = new HashMap<>();
        Map<String, String> extraMap = new HashMap<>();
        requestMap.put("ums_appId", ums_appId);//应用ID
        requestMap.put("ums_operUrl", ums_operUrl);//接口地址
        // The phone number is sent under user_name, so this request has exactly the field layout
        // of a password login.
        jsonMap.put("user_name", phone);//用户名
        jsonMap.put("password", password);//密码
        jsonMap.put("device_type", deviceBaseInfo.getDeviceType());//设备类型
        jsonMap.put("equipment_type", deviceBaseInfo.getPhoneModel());//设备型号
        jsonMap.put("os", deviceBaseInfo.getOS());//操作系统
        jsonMap.put("os_version", deviceBaseInfo.getBuildVersion());//系统版本
        jsonMap.put("manufacturer", deviceBaseInfo.getBuildBRAND());//制造商
        jsonMap.put("imei", deviceBaseInfo.getAndroidId(context));//设备号

        // Must run before extraMap is serialised below, so the common fields are part of the extra
        // string.
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        // Uses the same INetLogin.login endpoint as login. No initService call comes before it
        // here, so the service is used as it is currently set up.
        NetAbilityService.getInstance().getService(INetLogin.class).login(requestMap)
                .compose(new ResponseTransformer<List<UserInfoModel>>(context,isShowDialog).<List<UserInfoModel>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<UserInfoModel>>applySchedulers())
                .subscribe(new Consumer<List<UserInfoModel>>() {
                    @Override
                    public void accept(List<UserInfoModel> userInfoModels) throws Exception {
                        if(userInfoModels==null||userInfoModels.isEmpty()){
                            return;
                        }
                        // Only the first entry of the reply is read.
                        UserInfoModel userInfoModel = userInfoModels.get(0);
                        if (userInfoModel != null) {
                            // Stores a smaller set of fields than login: no IM account, tokens,
                            // company, department or org data. There is no try block, and with
                            // RxJava's two-consumer subscribe an exception thrown here goes to the
                            // Throwable consumer below, which posts a failed LoginEvent and blanks
                            // the credentials.
                            UserData.getInstance().setUserID(context, userInfoModel.getUser_id());//设置用户ID
                            UserData.getInstance().setUserCode(context, userInfoModel.getUser_code());//设置用户账号
                            UserData.getInstance().setSession(context, userInfoModel.getSession_id());//设置sessionId
                            UserData.getInstance().setUserName(context, userInfoModel.getUser_name());//设置用户姓名
                            UserData.getInstance().setPortrait(context, userInfoModel.getUser_img_path());//设置用户头像
                            UserData.getInstance().setLoginCode(context, userInfoModel.getLogin_code());//设置登录码
                            UserData.getInstance().setUser_phone(context, userInfoModel.getUser_phone());//设置电话
                            UserData.getInstance().setUser_email(context, userInfoModel.getUser_email());//设置email
                            UserData.getInstance().setUser_job(context, userInfoModel.getUser_job());//设置用户职业
                            UserData.getInstance().setuID(context, userInfoModel.getU_id());//设置用户uid
                            UserData.getInstance().setCurrentTanentCode(context,userInfoModel.getCurr_tenant_code());
                            // Same mapping as in login: 1 becomes true, every other value false.
                            if (userInfoModel.getIs_leader() == 1){
                                UserData.getInstance().setIs_leader(context,true);
                            }else {
                                UserData.getInstance().setIs_leader(context,false);
                            }
                            // Posts the same LoginEvent type as login, so screens listening for
                            // sign-in handle both paths in one place.
                            RxBus.getInstance().post(new LoginEvent(userInfoModel, true));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The failure path mirrors login: post a failed event, then clear the
                        // account and password saved at the top.
                        RxBus.getInstance().post(new LoginEvent(false, throwable.getMessage()));
                        UserData.getInstance().setUserCode(context, "");
                        UserData.getInstance().setUserPassword(context,"");
                    }
                });
    }



    /**
     * session 检测
     */
    public void checkSession(final Context context,String ums_operUrl,String ums_appId,boolean isShowDialog,final CheckSessionCallBack checkSessionCallBack){
        // Depends on an earlier sign-in having stored the user code, user ID and session in
        // UserData, because all three are read back and sent, together with the Android ID.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("user_code", UserData.getInstance().getUserCode(context));//用户名
        jsonMap.put("user_id",UserData.getInstance().getUserID(context));//用户ID
        jsonMap.put("imei",DeviceBaseInfoService.getInstance().getAndroidId(context));//设备ID
        jsonMap.put("session_id",UserData.getInstance().getSession(context));//sessionId
        // Adds the shared extra fields before serialisation, as in every other method here.
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        // Uses the checkSession endpoint. The reply is parsed as the same List of UserInfoModel as
        // a sign-in reply.
        NetAbilityService.getInstance().getService(INetLogin.class).checkSession(requestMap)
                .compose(new ResponseTransformer<List<UserInfoModel>>(context,isShowDialog).<List<UserInfoModel>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<UserInfoModel>>applySchedulers())
                .subscribe(new Consumer<List<UserInfoModel>>() {
                    @Override
                    public void accept(List<UserInfoModel> userInfoModels) throws Exception {//解析data.get(0)
                        // The logged-in flag is raised for any reply that reaches this consumer,
                        // including an empty list, because it is set before the list is checked.
                        // The error path below never clears it.
                        BaseApplication.isLogined = true;
                        // With a null or empty list neither doSuccess nor doFail is called, so
                        // callers waiting on the callback get no answer in that case.
                        if(userInfoModels==null||userInfoModels.isEmpty()){
                            return;
                        }
                        UserInfoModel userInfoModel=userInfoModels.get(0);
                        if(userInfoModel!=null) {
                            try {
                                // Refreshes the profile fields, but leaves the user ID and session
                                // as they were, since they are not rewritten in this consumer.
                                UserData.getInstance().setUserCode(context, userInfoModel.getUser_code());//设置用户账号
                                UserData.getInstance().setUserName(context, userInfoModel.getUser_name());//设置用户姓名
                                UserData.getInstance().setPortrait(context, userInfoModel.getUser_img_path());//设置用户头像
                                UserData.getInstance().setLoginCode(context, userInfoModel.getLogin_code());//设置登录码
                                UserData.getInstance().setUser_phone(context, userInfoModel.getUser_phone());//设置电话
                                UserData.getInstance().setUser_email(context, userInfoModel.getUser_email());//设置email
                                UserData.getInstance().setUser_job(context, userInfoModel.getUser_job());//设置用户职业
                                UserData.getInstance().setuID(context, userInfoModel.getU_id());//设置用户uid
                                if (userInfoModel.getIs_leader() == 1){
                                    UserData.getInstance().setIs_leader(context,true);
                                }else {
                                    UserData.getInstance().setIs_leader(context,false);
                                }
                                UserData.getInstance().setIMAccount(context,userInfoModel.getIm_accid());
                                UserData.getInstance().setIMTOKEN(context,userInfoModel.getIm_token());
                                // As in login, a null mp_token keeps the stored one.
                                if(userInfoModel.getMp_token()!=null){
                                    UserData.getInstance().setMpToken(context,userInfoModel.getMp_token());
                                }
                                UserData.getInstance().setAbUserCode(context,userInfoModel.getAb_user_code());
                                UserData.getInstance().setCompany_name(userInfoModel.getCompany_name());
                                UserData.getInstance().setCompany_img(userInfoModel.getCompany_img());
                                UserData.getInstance().setCompany_id(userInfoModel.getCompany_id());
                                UserData.getInstance().setDept_name(userInfoModel.getDept_name());
                                UserData.getInstance().setDept_id(userInfoModel.getDept_id());
                                UserData.getInstance().setOrg_hierarchy(userInfoModel.getOrg_hierarchy());
                                UserData.getInstance().setOrg_hierarchy_data(context,userInfoModel.getOrg_hierarchy_data());
                                UserData.getInstance().setIs_reset_pwd(context,userInfoModel.getIs_reset_pwd());
                                UserData.getInstance().setCurrentTanentCode(context,userInfoModel.getCurr_tenant_code());
                                UserData.getInstance().setJob_station(context,userInfoModel.getJob_station());
                                // Called last inside the try. If any setter above throws, the
                                // exception is printed and the callback receives neither success
                                // nor failure.
                                checkSessionCallBack.doSuccess(userInfoModel);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only request or reply errors reach doFail; the stored profile and the
                        // logged-in flag are not touched here.
                        checkSessionCallBack.doFail(throwable.getMessage());
                    }
                });
    }
    /**
     获取uim token
     */
    public void getUIMToken(final Context context,String ums_operUrl,String ums_appId,
                            String iamToken,boolean isShowDialog){
        // Sends the stored user code, the Android ID, a fixed app_code and the given iamToken, and
        // refreshes basic identity fields from the reply.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("user_code", UserData.getInstance().getUserCode(context));//用户名
        jsonMap.put("imei",DeviceBaseInfoService.getInstance().getAndroidId(context));//设备ID
        // The app code is a constant in this method rather than a parameter, so every call sends
        // the same value.
        jsonMap.put("app_code","DFBaseApp");//应用编码
        jsonMap.put("iamToken",iamToken);//鉴权token
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).getUIMToken(requestMap)
                .compose(new ResponseTransformer<List<UserInfoModel>>(context,isShowDialog).<List<UserInfoModel>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<UserInfoModel>>applySchedulers())
                .subscribe(new Consumer<List<UserInfoModel>>() {
                    @Override
                    public void accept(List<UserInfoModel> userInfoModels) throws Exception {
                        // An empty or null list posts no event, so a GetUIMTokenEvent listener
                        // hears nothing in that case.
                        if(userInfoModels==null||userInfoModels.isEmpty()){
                            return;
                        }
                        UserInfoModel userInfoModel=userInfoModels.get(0);
                        if(userInfoModel!=null) {
                            // Updates identity fields only; the session, IM, company and
                            // department values stay as stored.
                            UserData.getInstance().setUserID(context, userInfoModel.getUser_id());//设置用户ID
                            UserData.getInstance().setUserCode(context, userInfoModel.getUser_code());//设置用户账号
                            UserData.getInstance().setUserName(context, userInfoModel.getUser_name());//设置用户姓名
                            UserData.getInstance().setPortrait(context, userInfoModel.getUser_img_path());//设置用户头像
                            UserData.getInstance().setLoginCode(context, userInfoModel.getLogin_code());//设置登录码
                            UserData.getInstance().setUser_phone(context, userInfoModel.getUser_phone());//设置电话
                            UserData.getInstance().setUser_email(context, userInfoModel.getUser_email());//设置email
                            UserData.getInstance().setUser_job(context, userInfoModel.getUser_job());//设置用户职业
                            UserData.getInstance().setuID(context, userInfoModel.getU_id());//设置用户uid
                            if (userInfoModel.getIs_leader() == 1){
                                UserData.getInstance().setIs_leader(context,true);
                            }else {
                                UserData.getInstance().setIs_leader(context,false);
                            }
                            // The result is posted as GetUIMTokenEvent, not LoginEvent, so sign-in
                            // listeners are not triggered by it.
                            RxBus.getInstance().post(new GetUIMTokenEvent(userInfoModel,true));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure, unlike the sign-in methods, no stored account or password is
                        // cleared.
                        RxBus.getInstance().post(new GetUIMTokenEvent(false,throwable.getMessage()));
                    }
                });
    }

    /**
     * 发送短信验证码
     */
    public void sendSMSVerificationCode(final Context context, String ums_operUrl, String ums_appId, String user_phone, String area_code, boolean isShowDialog,
                                        final SendSMSVervificationCallBack sendSMSVervificationCallBack) {
        // Sends only the phone number and the area code; no device fields and no stored user data.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("user_phone", user_phone);//用户手机号
        jsonMap.put("area_code", area_code);//国际电话区号
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        // The reply is typed as a List of Void, because only success or failure matters for this
        // call.
        NetAbilityService.getInstance().getService(INetLogin.class).sendSMSVerficationCode(requestMap)
                .compose(new ResponseTransformer<List<Void>>(context, isShowDialog).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> list) throws Exception {
                        // The reply list is ignored, and the callback always receives the same
                        // fixed success string.
                        sendSMSVervificationCallBack.doSuccess("成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the request or from handleResult arrive here and reach the
                        // caller through doFailed.
                        sendSMSVervificationCallBack.doFailed(throwable.getMessage());
                    }
                });
    }


    /**
     * 短信验证码登录
     */
    public void loginByPhone(final Context context, String ums_operUrl, String ums_appId, String user_phone, String v_code, boolean isShowDialog) {
        // Sign-in by phone and SMS code. Nothing is written to UserData before the request, but
        // the error path still blanks the stored account and password like the other sign-in
        // paths.
        Map<String, String> requestMap = new HashMap<>();
        Map<String, String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        DeviceBaseInfoService deviceBaseInfo = DeviceBaseInfoService.getInstance();
        requestMap.put("ums_appId", ums_appId);//应用ID
        requestMap.put("ums_operUrl", ums_operUrl);//接口地址
        jsonMap.put("user_phone", user_phone);//用户手机号
        jsonMap.put("v_code", v_code);//验证码
        // Only the device type and Android ID are sent here, a shorter device section than in a
        // password sign-in.
        jsonMap.put("device_type", deviceBaseInfo.getDeviceType());//设备类型
        jsonMap.put("imei", deviceBaseInfo.getAndroidId(context));//设备号
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json", json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).loginByPhone(requestMap)
                .compose(new ResponseTransformer<List<UserInfoModel>>(context, isShowDialog).<List<UserInfoModel>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<UserInfoModel>>applySchedulers())
                .subscribe(new Consumer<List<UserInfoModel>>() {
                    @Override
                    public void accept(List<UserInfoModel> userInfoModels) throws Exception {
                        // A null or empty list ends the consumer with no event and no stored
                        // change.
                        if(userInfoModels==null||userInfoModels.isEmpty()){
                            return;
                        }
                        UserInfoModel userInfoModel = userInfoModels.get(0);
                        if (userInfoModel != null) {
                            // Stores the same fields as login except job_station, mp_token and the
                            // USERNAME preference, and without a try block. An exception thrown by
                            // a setter is therefore passed by RxJava to the Throwable consumer,
                            // which posts a failed LoginEvent.
                            UserData.getInstance().setUserID(context, userInfoModel.getUser_id());//设置用户ID
                            UserData.getInstance().setUserCode(context, userInfoModel.getUser_code());//设置用户账号
                            UserData.getInstance().setSession(context, userInfoModel.getSession_id());//设置sessionId
                            UserData.getInstance().setUserName(context, userInfoModel.getUser_name());//设置用户姓名
                            UserData.getInstance().setPortrait(context, userInfoModel.getUser_img_path());//设置用户头像
                            UserData.getInstance().setLoginCode(context, userInfoModel.getLogin_code());//设置登录码
                            UserData.getInstance().setUser_phone(context, userInfoModel.getUser_phone());//设置电话
                            UserData.getInstance().setUser_email(context, userInfoModel.getUser_email());//设置email
                            UserData.getInstance().setUser_job(context, userInfoModel.getUser_job());//设置用户职业
                            UserData.getInstance().setuID(context, userInfoModel.getU_id());//设置用户uid
                            if (userInfoModel.getIs_leader() == 1){
                                UserData.getInstance().setIs_leader(context,true);
                            }else {
                                UserData.getInstance().setIs_leader(context,false);
                            }
                            UserData.getInstance().setIMAccount(context,userInfoModel.getIm_accid());
                            UserData.getInstance().setIMTOKEN(context,userInfoModel.getIm_token());
                            UserData.getInstance().setAbUserCode(context,userInfoModel.getAb_user_code());
                            UserData.getInstance().setCompany_name(userInfoModel.getCompany_name());
                            UserData.getInstance().setCompany_img(userInfoModel.getCompany_img());
                            UserData.getInstance().setCompany_id(userInfoModel.getCompany_id());
                            UserData.getInstance().setDept_name(userInfoModel.getDept_name());
                            UserData.getInstance().setDept_id(userInfoModel.getDept_id());
                            UserData.getInstance().setOrg_hierarchy(userInfoModel.getOrg_hierarchy());
                            UserData.getInstance().setOrg_hierarchy_data(context,userInfoModel.getOrg_hierarchy_data());
                            UserData.getInstance().setIs_reset_pwd(context,userInfoModel.getIs_reset_pwd());
                            UserData.getInstance().setCurrentTanentCode(context,userInfoModel.getCurr_tenant_code());
                            // The same event type as the other sign-in paths, posted after all the
                            // fields are stored.
                            RxBus.getInstance().post(new LoginEvent(userInfoModel, true));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new LoginEvent(false, throwable.getMessage()));
                        UserData.getInstance().setUserCode(context, "");
                        UserData.getInstance().setUserPassword(context,"");
                    }
                });

    }
    /** 扫码登录PC端
     */
    public void loginForPCByQR(Context context, String ums_operUrl, String ums_appId, boolean isShowDialog,String loginCode, final BaseIntnetCallBack<Void> doOnNexCallBack){
        // Sends a login_code together with this device's stored session and reports only success
        // or failure through the given callback.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("login_code", loginCode);//二维码

        // The session saved by an earlier sign-in is sent with the code, so a sign-in must have
        // run first for this value to be set.
        jsonMap.put("session_id", UserData.getInstance().getSession(context));//sessionId
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).loginPCbyqr(requestMap)
                .compose(new ResponseTransformer<List<Void>>(context,isShowDialog).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> aVoid) throws Exception {
                        // doSuccess receives a fixed string; the reply list is not passed on.
                        doOnNexCallBack.doSuccess("成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The error message goes to doFailed as returned by the throwable, which
                        // may be null.
                        doOnNexCallBack.doFailed(throwable.getMessage());
                    }
                });
    }
    /** 检测用户密码是否输入正确
     */
    public void checkPwd(Context context, String ums_operUrl, String ums_appId, boolean isShowDialog,String user_code,String password) {
        //密码加密
        String psw =password;
        // psw holds the plain input so it can be encrypted; password is then reused to hold the
        // encrypted value that is sent.
        try {
            password = DESUtils.encrypt(psw);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceBaseInfoService deviceBaseInfo = DeviceBaseInfoService.getInstance();
        Map<String, String> requestMap = new HashMap<>();
        Map<String, String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId", ums_appId);//应用ID
        requestMap.put("ums_operUrl", ums_operUrl);//接口地址
        // Only the user code and the encrypted password are sent; no device fields are added.
        jsonMap.put("user_code", user_code);//用户名
        jsonMap.put("password", password);//密码
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json", json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).checkPwd(requestMap)
                .compose(new ResponseTransformer<List<Void>>(context, isShowDialog).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> aVoid) throws Exception {
                        // The outcome reaches listeners only as a CheckPwdEvent with a fixed
                        // message; nothing in UserData changes.
                        RxBus.getInstance().post(new CheckPwdEvent(true, "验证成功!"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new CheckPwdEvent(false, throwable.getMessage()));
                    }
                });
    }
    /** 修改用户密码
     */
    public void changPwd(Context context, String ums_operUrl, String ums_appId, boolean isShowDialog, String user_code,String old_password,String new_password) {
        //需要将密码加密
        try {
            // Both passwords are put through DESUtils.encrypt before either one goes into the map.
            old_password =DESUtils.encrypt(old_password);
            new_password =DESUtils.encrypt(new_password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> requestMap = new HashMap<>();
        Map<String, String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId", ums_appId);//应用ID
        requestMap.put("ums_operUrl", ums_operUrl);//接口地址
        // The user code comes from the caller, not from UserData, so the caller decides which
        // account is changed.
        jsonMap.put("user_code", user_code);//用户名
        jsonMap.put("old_password", old_password);//旧密码
        jsonMap.put("new_password", new_password);//新密码
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json", json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).changPwd(requestMap)
                .compose(new ResponseTransformer<List<Void>>(context, isShowDialog).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> aVoid) throws Exception {
                        // Success posts a ChangPwdEvent with a fixed message; no stored password
                        // in UserData is updated here.
                        RxBus.getInstance().post(new ChangPwdEvent(true, "修改密码成功!"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new ChangPwdEvent(false, throwable.getMessage()));
                    }
                });
    }
    /**
     * 短信验证码获取
     */
    public void sendVCode(final Context context, String ums_operUrl, String ums_appId, String user_phone, String v_code_type, boolean isShowDialog,
                          final SendSMSVervificationCallBack resetPswCallBack) {
        // Works like sendSMSVerificationCode, but sends v_code_type where that method sends
        // area_code. Both report through a SendSMSVervificationCallBack.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("user_phone", user_phone);//用户手机号
        jsonMap.put("v_code_type", v_code_type);//验证码类型
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).sendVCode(requestMap)
                .compose(new ResponseTransformer<List<Void>>(context, isShowDialog).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> list) throws Exception {
                        // Success carries a fixed string and ignores the reply list.
                        resetPswCallBack.doSuccess("成功");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        resetPswCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * 检测验证码是否正确
     */
    public void checkVCode(final Context context, String ums_operUrl, String ums_appId, String v_code_type, String user_phone, String v_code, boolean isShowDialog,
                           final CheckVCodeCallBack checkVCodeCallBack) {
        // Sends the code type, the phone number and the code the user entered, and returns the
        // server's entity list through the callback.
        Map<String, String> requestMap = new HashMap<>();
        Map<String, String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId", ums_appId);//应用ID
        requestMap.put("ums_operUrl", ums_operUrl);//接口地址
        jsonMap.put("v_code_type", v_code_type);//校验类型
        jsonMap.put("user_phone", user_phone);//用户手机号
        jsonMap.put("v_code", v_code);//验证码
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json", json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).checkVCode(requestMap)
                .compose(new ResponseTransformer<List<CheckVCodeEntity>>(context, isShowDialog).<List<CheckVCodeEntity>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<CheckVCodeEntity>>applySchedulers())
                .subscribe(new Consumer<List<CheckVCodeEntity>>() {
                    @Override
                    public void accept(List<CheckVCodeEntity> dataList) throws Exception {
                        // The list is passed on unchanged, so an empty list still counts as
                        // success; the caller has to check its contents.
                        checkVCodeCallBack.doSuccess(dataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        checkVCodeCallBack.doFailed(throwable.getMessage());
                    }
                });
    }

    /**
     * 忘记密码 修改密码
     */
    public void changePwdByCert(Context context, String ums_operUrl, String ums_appId, String new_password, String user_phone, String v_token, String v_code_type, boolean isShowDialog) {
        //需要将密码加密
        try {
            // Only the new password is encrypted. This reset path sends no old password; the
            // request identifies the account by user_phone along with v_token and v_code_type.
            new_password = DESUtils.encrypt(new_password);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> requestMap = new HashMap<>();
        Map<String, String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId", ums_appId);//应用ID
        requestMap.put("ums_operUrl", ums_operUrl);//接口地址
        jsonMap.put("new_password", new_password);//新密码
        jsonMap.put("user_phone", user_phone);//用户手机号
        jsonMap.put("v_token", v_token);//校验码
        jsonMap.put("v_code_type", v_code_type);//验证码类型
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json", json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).changePwdByCert(requestMap)
                .compose(new ResponseTransformer<List<Void>>(context, isShowDialog).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> aVoid) throws Exception {
                        // Posts the same ChangPwdEvent type and message as changPwd, so a listener
                        // cannot tell from the event type which of the two paths finished.
                        RxBus.getInstance().post(new ChangPwdEvent(true, "修改密码成功!"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new ChangPwdEvent(false, throwable.getMessage()));
                    }
                });
    }

    /**
     * 注册发送短信验证码
     */
    public void registerCheck(Context context, String ums_operUrl, String ums_appId, String user_phone, boolean isShowDialog) {
        // Sends only the phone number and reports the outcome as a CheckPhoneEvent with a fixed
        // success message.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("user_phone", user_phone);//用户手机号
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).registerCheck(requestMap)
                .compose(new ResponseTransformer<List<Void>>(context, isShowDialog).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> list) throws Exception {
                        // The reply list is ignored; listeners learn only whether the check
                        // passed.
                        RxBus.getInstance().post(new CheckPhoneEvent(true, "注册验证成功！"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new CheckPhoneEvent(false, throwable.getMessage()));
                    }
                });
    }

    /**
     * 注册调用
     */
    public void registerSubmit(Context context, String ums_operUrl, String ums_appId, String user_phone, String user_pwd, String user_name, String v_token, String user_img, String user_img_url, boolean isShowDialog) {
        //需要将密码加密
        try {
            // The encrypted password is sent under the key user_pwd, not password as in the
            // sign-in methods, so the key has to match this endpoint.
            user_pwd = DESUtils.encrypt(user_pwd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> requestMap = new HashMap<>();
        Map<String, String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId", ums_appId);//应用ID
        requestMap.put("ums_operUrl", ums_operUrl);//接口地址
        jsonMap.put("user_phone", user_phone);//用户手机号
        jsonMap.put("user_pwd", user_pwd);//用户密码
        jsonMap.put("user_name", user_name);//用户姓名
        jsonMap.put("v_token", v_token);//校验码
        // Both the image and its URL are sent exactly as given; no check here ensures that either
        // one is set.
        jsonMap.put("user_img", user_img);//用户头像
        jsonMap.put("user_img_url", user_img_url);//用户头像URL
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json", json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).registerSubmit(requestMap)
                .compose(new ResponseTransformer<List<Void>>(context, isShowDialog).<List<Void>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<Void>>applySchedulers())
                .subscribe(new Consumer<List<Void>>() {
                    @Override
                    public void accept(List<Void> aVoid) throws Exception {
                        // Registration success posts a RegisterSubmintEvent with a fixed message
                        // and stores nothing in UserData.
                        RxBus.getInstance().post(new RegisterSubmintEvent(true, "注册成功！"));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new RegisterSubmintEvent(false, throwable.getMessage()));
                    }
                });
    }

    /**
     * 检查手机号是否加入过会议
     */
    public void checkPhoneJoinMeeting(Context context, String ums_operUrl, String ums_appId, String user_phone, boolean isShowDialog) {
        // Sends the phone number alone and puts the full entity list into the success event,
        // leaving its reading to the listener.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("user_phone", user_phone);//用户手机号
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).checkPhoneJoinMeeting(requestMap)
                .compose(new ResponseTransformer<List<CheckPhoneJoinMeetingEntily>>(context, isShowDialog).<List<CheckPhoneJoinMeetingEntily>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<CheckPhoneJoinMeetingEntily>>applySchedulers())
                .subscribe(new Consumer<List<CheckPhoneJoinMeetingEntily>>() {
                    @Override
                    public void accept(List<CheckPhoneJoinMeetingEntily> data) throws Exception {
                        // The data list goes into the event unchanged, so an empty list still
                        // produces a success event.
                        RxBus.getInstance().post(new CheckPhoneJoinMeetingEvent(true, data));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new CheckPhoneJoinMeetingEvent(false, throwable.getMessage()));
                    }
                });
    }

    /**
     * 发起会议注册
     */
    public void registerByJoinMeeting(Context context, String ums_operUrl, String ums_appId, String user_phone, String user_name, String v_token, boolean isShowDialog) {
        // Sends the phone number, name and v_token, and posts the returned entity list as a
        // RegisterByMeetingEvent.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId",ums_appId);//应用ID
        requestMap.put("ums_operUrl",ums_operUrl);//接口地址
        jsonMap.put("user_phone", user_phone);//用户手机号
        jsonMap.put("user_name", user_name);
        jsonMap.put("v_token", v_token);
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        NetAbilityService.getInstance().getService(INetLogin.class).registerByJoinMeeting(requestMap)
                .compose(new ResponseTransformer<List<RegisterByMeetingEntity>>(context, isShowDialog).<List<RegisterByMeetingEntity>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<RegisterByMeetingEntity>>applySchedulers())
                .subscribe(new Consumer<List<RegisterByMeetingEntity>>() {
                    @Override
                    public void accept(List<RegisterByMeetingEntity> data) throws Exception {
                        // As with the phone check, an empty list still produces a success event.
                        RxBus.getInstance().post(new RegisterByMeetingEvent(true, data));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        RxBus.getInstance().post(new RegisterByMeetingEvent(false, throwable.getMessage()));
                    }
                });

    }


    /**
     * 通过authcode获取用户信息
     */
    public void getUserInfoByAuthCode(Context context, boolean isShowDialog, String authCode, String accountData, final BaseIntnetCallBack<AuthUserEntity> doOnNexCallBack){
        // Unlike every other method here, the app ID and operation path are written into the
        // method rather than passed in, so callers supply only the auth code and the account data.
        Map<String,String> requestMap = new HashMap<>();
        Map<String,String> jsonMap = new HashMap<>();
        Map<String,String> extraMap = new HashMap<>();
        requestMap.put("ums_appId","YOUR_UMS_APP_ID");//应用ID
        requestMap.put("ums_operUrl","/ilink-user/auth/getUserInfoByAuthCode");//接口地址
        jsonMap.put("auth_code", authCode);
        jsonMap.put("account_data", accountData);
        NetAbilityService.getInstance().generateExtraJson(context,extraMap);
        String json = new Gson().toJson(jsonMap);
        requestMap.put("json",json);
        requestMap.put("extra",new Gson().toJson(extraMap));
        // The reply is parsed as a List of AuthUserEntity rather than UserInfoModel, and nothing
        // is written to UserData.
        NetAbilityService.getInstance().getService(INetLogin.class).getUserInfoByAuthCode(requestMap)
                .compose(new ResponseTransformer<List<AuthUserEntity>>(context,isShowDialog).<List<AuthUserEntity>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<AuthUserEntity>>applySchedulers())
                .subscribe(new Consumer<List<AuthUserEntity>>() {
                    @Override
                    public void accept(List<AuthUserEntity> authUserEntities) throws Exception {
                        // doSuccessData receives the whole list, so the caller chooses which entry
                        // to use and handles an empty one.
                        doOnNexCallBack.doSuccessData(authUserEntities);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures reach the caller as the throwable's message through doFailed.
                        doOnNexCallBack.doFailed(throwable.getMessage());
                    }
                });
    }
}
