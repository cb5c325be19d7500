/*
 * Client for the user self-service endpoints: each public method builds a request bean, most gate
 * it on a stored JWT through checkLogin, set the "bambooclound_body_is_check_session" flag to true
 * and hand off to request with a callback that reports to the caller's listener. request posts the
 * bean as plain JSON or, when content encryption is on, as encrypted JSON, with network work on an
 * IO thread and results on the main thread. Gesture-password methods branch on the stored auth
 * type: online mode calls the server, any other mode keeps the gesture in local preferences under
 * a per-user key.
 */
package self;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.bean.EncrypteData;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassself.bean.AddFaceData;
import com.garvotor.epassself.bean.AddVoiceData;
import com.garvotor.epassself.bean.DeleteFaceData;
import com.garvotor.epassself.bean.DeleteGesturePasswordData;
import com.garvotor.epassself.bean.DeleteTrushDeviceData;
import com.garvotor.epassself.bean.DeleteVoiceData;
import com.garvotor.epassself.bean.GetTrustDeviceList;
import com.garvotor.epassself.bean.GetUserInfoData;
import com.garvotor.epassself.bean.GetUserNameByEncryptData;
import com.garvotor.epassbase.bean.JwtDecodeData;
import com.garvotor.epassself.bean.LogoutSessionData;
import com.garvotor.epassself.bean.ModifyDeviceRemarkData;
import com.garvotor.epassself.bean.ModifyGestureData;
import com.garvotor.epassself.bean.ModifyPasswordData;
import com.garvotor.epassself.bean.SaveGesturePasswordData;
import com.garvotor.epassself.bean.SendVerCodeByForgotPwdData;
import com.garvotor.epassself.bean.UpdatePwdByVerCodeData;
import com.garvotor.epassself.callback.CommonResultListener;
import com.garvotor.epassself.callback.GetAuthTypeStatusListener;
import com.garvotor.epassself.callback.GetTrustDeviceListListener;
import com.garvotor.epassself.callback.GetUserInfoListener;
import com.garvotor.epassself.callback.GetViewTokenListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人服务接口
 */

public class SelfServiceApi implements ApiClient {

    /**
     * Eagerly created shared instance handed out by getInstance; the class declares no
     * constructor, so the default public one still exists.
     */
    public static final SelfServiceApi instance = new SelfServiceApi();

    public static SelfServiceApi getInstance() {
        return instance;
    }

    /**
     * 解析jwt数据，获取用户ID
     *
     * @param context
     */
    @Nullable
    public JwtDecodeData parseJwt(Context context) {
        // An empty stored token means no login, so a short toast is shown and null returned; every
        // caller here checks for null before using the result.
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if ("".equals(jwt)) {
            Toast.makeText(context, "当前内部无JWT数据，未登录", Toast.LENGTH_SHORT).show();
            return null;
        }
        // Takes the second dot-separated segment as the payload, so the token needs at least one
        // dot; for "h.p.s" the payload is "p".
        String[] split = jwt.split("\\.");
        // URL-safe characters are mapped back ('-' to '+', '_' to '/') so the standard Base64
        // decoder accepts them, and the decoded JSON is then mapped onto JwtDecodeData.
        String s = new String(Base64.decode(split[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT));
        return JSON.parseObject(s, JwtDecodeData.class);
    }

    /**
     * 用户修改密码
     *
     * @param context
     * @param newPassword
     * @param password
     * @param listener
     */
    public void changePassword(Context context, String newPassword, String password, CommonResultListener listener) {
        ModifyPasswordData data = new ModifyPasswordData(password, newPassword);
        String requestUrl = "/epass-api/api/v3/user/userPwdUpdate";
        // No login check is made here, so the request goes out even without a stored token;
        // PasswordChangeCallback clears the flag again on either outcome.
        SPUtils.put(context, "bambooclound_body_is_check_session", true);
        request(context, data, requestUrl, new PasswordChangeCallback(this, listener, context));
    }

    /**
     * 修改指定设备备注
     *
     * @param context
     * @param deviceId
     * @param remark
     */
    public void modifyDeviceRemark(Context context, String deviceId, String remark, CommonResultListener listener) {
        String requestUrl = "/epass-api/api/v3/outDevice/update";
        // Without a stored token nothing is sent and the listener is never called; checkLogin only
        // shows a toast. The same holds for every method gated this way.
        if (checkLogin(context)) {
            ModifyDeviceRemarkData data = new ModifyDeviceRemarkData(deviceId, remark);
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, data, requestUrl, new CommonResultRouter(this, listener, context));
        }
    }

    /**
     * 检测是否已经登录，未登录，弹出提示
     *
     * @param context
     * @return
     */
    public final boolean checkLogin(Context context) {
        // Login is judged solely by whether "bambooclound_jwt" is non-empty; the token is not
        // decoded here.
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if ("".equals(jwt)) {
            Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * 保存手势密码
     *
     * @param context
     * @param gesturePassword
     * @param listener
     */
    public void saveGesturePassword(Context context, String gesturePassword, CommonResultListener listener) {
        // An empty value and "global_auth_type_online" both select the server path; any other
        // stored value selects local offline storage.
        String authType = (String) SPUtils.get(context, "bambooclound_global_auth_type", "");
        LogUtil.getInstance().d("saveGesturePassword authType:" + authType);
        if ("".equals(authType) || "global_auth_type_online".equals(authType)) {
            if (checkLogin(context)) {
                // parseJwt can still return null, in which case the method returns without calling
                // the listener; otherwise the token's user id goes into the request.
                JwtDecodeData jwtDecodeData = parseJwt(context);
                if (jwtDecodeData == null)
                    return;
                SaveGesturePasswordData data = new SaveGesturePasswordData(gesturePassword, jwtDecodeData.getUserid());
                String requestUrl = "/epass-api/api/v3/user/authinfo/saveGesturePassword";
                SPUtils.put(context, "bambooclound_body_is_check_session", true);
                request(context, data, requestUrl, new CommonResultHandler(this, listener, context));
            }
        } else {
            // Offline gestures live under the offline user name followed by
            // "bambooclound_global_auth_type"; user "u1" uses key
            // "u1bambooclound_global_auth_type".
            String userName = (String) SPUtils.get(context, "bambooclound_offline_user_name", "");

            // Read before the empty-name check, but only consulted once the name is known to be
            // non-empty.
            String gestureOld = (String) SPUtils.get(context, userName + "bambooclound_global_auth_type", "");
            if ("".equals(userName)) {
                if (listener != null)
                    listener.error("-1", "没有设置离线用户名");
            } else if (!gestureOld.equals("")) {
                if (listener != null)
                    listener.error("-1", "已经含有手势密码，无法新增");
            } else {
                SPUtils.put(context, userName + "bambooclound_global_auth_type", gesturePassword);
                if (listener != null)
                    listener.success();
            }
        }
    }

    /**
     * 发送修改密码验证码
     *
     * @param context
     * @param s
     */
    public void sendVerificationCode(Context context, String s, CommonResultListener listener) {
        // The argument s is sent together with the template key "sms.send.resetpwd.template"; no
        // login check is made.
        SendVerCodeByForgotPwdData data = new SendVerCodeByForgotPwdData(s, "sms.send.resetpwd.template");
        String requestUrl = "/epass-api/api/v3/user/sendVerificationCode";
        SPUtils.put(context, "bambooclound_body_is_check_session", true);
        request(context, data, requestUrl, new CommonResultReporter(this, listener, context));
    }


    /**
     * 获取会话列表viewToken
     *
     * @param context
     * @param listener
     */
    public void getViewToken(Context context, GetViewTokenListener listener) {
        if (checkLogin(context)) {
            String requestUrl = "/epass-api/api/v3/session/viewTokenDetail";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            // The endpoint takes no parameters, so an empty Object is posted as the body.
            request(context, new Object(), requestUrl, new ViewTokenHandler(this, listener, context));
        }
    }


    /**
     * 注销会话
     *
     * @param context
     * @param sessionId 会话id
     */
    public void logOffSession(Context context, String sessionId, CommonResultListener listener) {
        if (checkLogin(context)) {
            JwtDecodeData jwtDecodeData = parseJwt(context);
            if (jwtDecodeData == null)
                return;
            // The body pairs the token's user id with the session id, and the handler receives the
            // session id and the decoded token as well.
            LogoutSessionData data = new LogoutSessionData(jwtDecodeData.getUserid(), sessionId);
            String requestUrl = "/epass-api/api/v3/session/logOffSession";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, data, requestUrl, new LogoutSessionHandler(this, sessionId, jwtDecodeData, context, listener));
        }
    }


    /**
     * 获取用户认证数据状态
     *
     * @param context
     * @param listener
     */
    public void getAuthTypeStatus(Context context, GetAuthTypeStatusListener listener) {
        // Sent without a login check; the body is an empty Object.
        String requestUrl = "/epass-api/api/v3/user/authinfo/viewStatus";
        SPUtils.put(context, "bambooclound_body_is_check_session", true);
        request(context, new Object(), requestUrl, new AuthTypeStatusHandler(this, listener, context));
    }

    /**
     * 获取托管设备列表
     *
     * @param context
     * @param pageSize
     * @param currentPage
     * @param listener
     */

    public void getTrustDeviceList(Context context, String pageSize, String currentPage, GetTrustDeviceListListener listener) {
        // Delegates with an empty device id; page size and current page are passed on as strings
        // unchanged.
        getTrustDeviceList(context, "", pageSize, currentPage, listener);
    }

    /**
     * 获取托管设备列表
     *
     * @param context
     * @param pageSize
     * @param currentPage
     * @param listener
     */

    public void getTrustDeviceList(Context context, String deviceId, String pageSize, String currentPage, GetTrustDeviceListListener listener) {
        if (checkLogin(context)) {
            GetTrustDeviceList data = new GetTrustDeviceList(deviceId, pageSize, currentPage);
            String requestUrl = "/epass-api/api/v3/outDevice/list";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, data, requestUrl, new TrustDeviceListHandler(this, listener, context));
        }
    }

    /**
     * 修改手势密码
     *
     * @param context
     * @param oldPassword
     * @param newPassword
     * @param listener
     */
    public void updateGesturePassword(Context context, String oldPassword, String newPassword, CommonResultListener listener) {
        String authType = (String) SPUtils.get(context, "bambooclound_global_auth_type", "");
        // Same online/offline split as saveGesturePassword; online, no user id is needed, only the
        // old and new gestures.
        if ("".equals(authType) || "global_auth_type_online".equals(authType)) {
            if (checkLogin(context)) {
                ModifyGestureData data = new ModifyGestureData(oldPassword, newPassword);
                String requestUrl = "/epass-api/api/v3/user/authinfo/updateGesturePassword";
                SPUtils.put(context, "bambooclound_body_is_check_session", true);
                request(context, data, requestUrl, new GestureUpdateCallback(this, listener, context));
            }
        } else {
            // Offline, the checks run in order: a user name is set, a gesture is stored, and it
            // equals oldPassword; only then is newPassword written. Each failure reports code
            // "-1".
            String userName = (String) SPUtils.get(context, "bambooclound_offline_user_name", "");
            String gestureOld = (String) SPUtils.get(context, userName + "bambooclound_global_auth_type", "");
            if ("".equals(userName)) {
                if (listener != null)
                    listener.error("-1", "没有设置离线用户名");
            } else {
                if (gestureOld.equals("")) {
                    if (listener != null)
                        listener.error("-1", "没有设置过手势密码");
                } else {
                    if (gestureOld.equals(oldPassword)) {
                        SPUtils.put(context, userName + "bambooclound_global_auth_type", newPassword);
                        if (listener != null)
                            listener.success();
                    } else {
                        if (listener != null)
                            listener.error("-1", "旧手势密码和检验密码不一致");
                    }
                }
            }
        }
    }


    /**
     * 删除托管设备
     *
     * @param context
     * @param deviceToken
     * @param listener
     */
    public void deleteTrustDevice(Context context, String deviceToken, String twoFactorCount, CommonResultListener listener) {
        if (checkLogin(context)) {
            // The device id from EpassBaseSDK is sent along with the device token and the
            // twoFactorCount value.
            DeleteTrushDeviceData data = new DeleteTrushDeviceData(deviceToken, twoFactorCount, EpassBaseSDK.Builder().getDeviceID(context));
            String requestUrl = "/epass-api/api/v3/outDevice/delete";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, data, requestUrl, new TrustDeviceDeleteCallback(this, listener, context));

        }
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param userId
     * @param listener
     */
    public void getUserInfo(Context context, int userId, GetUserInfoListener listener) {
        // No login check precedes this request; the int user id is the whole body.
        GetUserInfoData data = new GetUserInfoData(userId);
        String requestUrl = "/epass-api/api/v3/user/userInfo";
        SPUtils.put(context, "bambooclound_body_is_check_session", true);
        request(context, data, requestUrl, new UserInfoCallback(this, listener, context));
    }


    /**
     * 添加voice数据
     *
     * @param context
     * @param voiceDataList
     * @param formatTypeList
     * @param listener
     */
    public void addVoiceInfo(Context context, List<String> voiceDataList, List<String> formatTypeList, CommonResultListener listener) {
        if (checkLogin(context)) {

            // Pairs the lists by index: voices ["v1","v2"] with formats ["f1","f2"] give beans
            // (f1,v1) and (f2,v2). formatTypeList must be at least as long as voiceDataList or get
            // throws; extra format entries are ignored, and an empty voice list sends an empty
            // array.
            List<AddVoiceData.DatasBean> data = new ArrayList<>();
            for (int i = 0; i < voiceDataList.size(); i++) {
                data.add(new AddVoiceData.DatasBean(formatTypeList.get(i), voiceDataList.get(i)));
            }
            AddVoiceData voiceData = new AddVoiceData(EpassBaseSDK.Builder().getDeviceID(context), data);
            String requestUrl = "/epass-api/api/v3/userInfo/voiceInfoAdd";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, voiceData, requestUrl, new CommonResultDispatcher(this, listener, context));
        }
    }

    /**
     * 删除语音数据
     *
     * @param context
     */
    public void deleteVoiceInfo(Context context, CommonResultListener listener) {
        if (checkLogin(context)) {
            // Only this device's id identifies what to delete.
            DeleteVoiceData data = new DeleteVoiceData(EpassBaseSDK.Builder().getDeviceID(context));
            String requestUrl = "/epass-api/api/v3/userInfo/voiceInfoDelete";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, data, requestUrl, new CommonResultAdapter(this, listener, context));
        }
    }

    /**
     * 添加面部数据
     *
     * @param context
     * @param faceDataList
     * @param listener
     */
    public void addFaceInfo(Context context, List<String> faceDataList, CommonResultListener listener) {
        if (checkLogin(context)) {
            // One bean per face sample, in list order; an empty list sends an empty array with the
            // device id.
            List<AddFaceData.DatasBean> data = new ArrayList<>();
            for (String sample : faceDataList) {
                data.add(new AddFaceData.DatasBean(sample));
            }
            AddFaceData faceData = new AddFaceData(EpassBaseSDK.Builder().getDeviceID(context), data);
            String requestUrl = "/epass-api/api/v3/userInfo/faceInfoAdd";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, faceData, requestUrl, new CommonResultRelay(this, listener, context));
        }
    }

    /**
     * 删除人脸数据
     *
     * @param context
     */
    public void deleteFaceInfo(Context context, CommonResultListener listener) {
        if (checkLogin(context)) {
            DeleteFaceData data = new DeleteFaceData(EpassBaseSDK.Builder().getDeviceID(context));
            String requestUrl = "/epass-api/api/v3/userInfo/faceInfoDelete";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, data, requestUrl, new CommonResultBridge(this, listener, context));
        }
    }

    /**
     * 发送验证码修改密码
     *
     * @param context
     * @param userName
     * @param verificationCode
     * @param password
     * @param listener
     */
    public void updatePasswordByVerCode(Context context, String userName, String verificationCode, String password, CommonResultListener listener) {
        // No login check: user name, verification code and new password make up the whole request.
        UpdatePwdByVerCodeData data = new UpdatePwdByVerCodeData(userName, verificationCode, password);
        String requestUrl = "/epass-api/api/v3/user/userPwdUpdateByVerificationCode";
        SPUtils.put(context, "bambooclound_body_is_check_session", true);
        request(context, data, requestUrl, new CommonResultNotifier(this, listener, context));
    }


    /**
     * 删除手势密码
     *
     * @param context
     * @param gesturePassword
     * @param listener
     */
    public void removeGesturePassword(Context context, String gesturePassword, CommonResultListener listener) {
        String authType = (String) SPUtils.get(context, "bambooclound_global_auth_type", "");
        // Same online/offline split as saveGesturePassword; online, the token's user id is sent
        // with the gesture to remove.
        if ("".equals(authType) || "global_auth_type_online".equals(authType)) {
            if (checkLogin(context)) {
                JwtDecodeData jwtDecodeData = parseJwt(context);
                if (jwtDecodeData == null)
                    return;

                DeleteGesturePasswordData data = new DeleteGesturePasswordData(gesturePassword, jwtDecodeData.getUserid());
                String requestUrl = "/epass-api/api/v3/user/authinfo/removeGesturePassword";
                SPUtils.put(context, "bambooclound_body_is_check_session", true);
                request(context, data, requestUrl, new CommonResultSink(this, listener, context));
            }
        } else {
            // Offline removal needs a user name and an exact match with the stored gesture; on
            // success the key is set to "", which saveGesturePassword and updateGesturePassword
            // then treat as no gesture.
            String userName = (String) SPUtils.get(context, "bambooclound_offline_user_name", "");
            if ("".equals(userName)) {
                if (listener != null)
                    listener.error("-1", "目前还未设置离线用户名");
            } else if (!SPUtils.get(context, userName + "bambooclound_global_auth_type", "").equals(gesturePassword)) {
                if (listener != null)
                    listener.error("-1", "旧手势密码和检验密码不一致");
            } else {
                SPUtils.put(context, userName + "bambooclound_global_auth_type", "");
                if (listener != null)
                    listener.success();
            }
        }
    }


    /**
     * 通过加密数据获取用户名
     */
    public void getUserNameByEncrypt(Context context, String publicKey, GetUserInfoListener listener) {
        if (checkLogin(context)) {
            // The body carries this device's id and the caller's publicKey.
            GetUserNameByEncryptData data = new GetUserNameByEncryptData(EpassBaseSDK.Builder().getDeviceID(context), publicKey);
            String requestUrl = "/epass-api/api/v3/getUserName";
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            request(context, data, requestUrl, new GetUserInfoHandler(this, listener, context));
        }
    }

    /**
     * 请求接口
     *
     * @param context
     * @param data
     * @param requestUrl
     * @param callback
     * @param <T>
     */
    public final <T> void request(Context context, T data, String requestUrl, final ApiClient.ApiCallback callback) {
        // The encryption setting is read on every call, so changing it takes effect on the next
        // request.
        boolean contentEncrypt = SPUtils.isEncrytContent(context);
        final ApiService2 aPi = EpassBaseSDK.Builder().getAPi(context, ApiService2.class);
        if (contentEncrypt) {
            // Encrypted path: the bean is turned into JSON by fastjson, encrypted by EpassBaseSDK
            // with the key stored under "bambooclound_key_encrypt", and wrapped in EncrypteData;
            // EncryptCallbackObserver handles the reply.
            String body = JSON.toJSONString(data);
            String keyAES = (String) SPUtils.get(context, "bambooclound_key_encrypt", "");
            String encrypt = EpassBaseSDK.Builder().encryt(body, keyAES);
            EncrypteData encrypteData = new EncrypteData(encrypt);
            // Network work runs on the RxJava IO scheduler and results are delivered on the
            // Android main thread, so callbacks can show toasts or update views directly.
            aPi.postEncrypted(requestUrl, encrypteData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new EncryptCallbackObserver(this, context, callback));
        } else {
            // Plain path posts the bean as it is for Retrofit's body converter and expects a
            // BaseResponse envelope, handled by CallbackObserver.
            aPi.postBaseResponse(requestUrl, data)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CallbackObserver(this, context, callback));
        }

    }


    /**
     * Callback shape used by the result classes: implementers supply onSuccess and onRequestError,
     * and the default onError forwards to onRequestError so both error routes reach one handler.
     */
    interface RequestCallback2 extends ApiClient.ApiCallback {
        void onSuccess(Object data);

        void onRequestError(String errorCode, String errorMsg);

        default void onError(String errorCode, String errorMsg) {
            onRequestError(errorCode, errorMsg);
        }
    }

}
