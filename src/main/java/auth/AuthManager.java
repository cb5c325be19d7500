/*
 * Builds auth request bodies, posts them over Retrofit and routes replies back through the
 * observer classes. Each request reads the stored app id and an encryption flag from preferences.
 * When the flag is set, the body is serialized to JSON with fastjson, encrypted with the stored
 * key and wrapped before posting; otherwise the bean is posted as is. Requests run on the IO
 * scheduler and replies arrive on the main thread, where observers call back into the handlers.
 * The chained-auth handler stores JWT, session and OTP key in preferences, which later calls read.
 */
package auth;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvotor.eaccount3.bean.CommonAuthBaseData;
import com.garvotor.eaccount3.bean.DoAuthBaseData;
import com.garvotor.eaccount3.bean.DoAuthResponse;
import com.garvotor.epassbase.bean.JwtDecodeData;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.bean.EncrypteData;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.otp.OtpUtils;
import com.garvotor.epassbase.sp.SPUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 负责统一管理APP与设备服务端之间的认证请求，屏蔽加解密细节。
 */
public class AuthManager {

    /**
     * Shared instance; the class has no fields, so all state between calls lives in preferences.
     */
    public static final AuthManager INSTANCE = new AuthManager();

    public static AuthManager getInstance() {
        return INSTANCE;
    }

    /**
     * Chained auth. Callers pass either an empty nextAuth or the session value stored by a
     * previous reply, and the auth type as a short string such as "face" or "fr".
     */
    public <T> void doAuth(Context context,
                           T userInfoPara,
                           String nextAuth,
                           String ep_auth_type,
                           boolean hasDeviceBinded,
                           AuthCallBack authCallBack) {

        AuthApi authApi = EpassBaseSDK.Builder().getAPi(context, AuthApi.class);
        boolean entryKey = SPUtils.isEncrytContent(context);
        String appId = (String) SPUtils.get(context, "bambooclound_app_id", "");

        DoAuthBaseData<T> authBaseData;
        // The bound-device form passes an extra "3" argument before the device ID; the unbound
        // form omits it.
        if (hasDeviceBinded) {
            authBaseData = new DoAuthBaseData<>(appId, userInfoPara, ep_auth_type, nextAuth, "3", EpassBaseSDK.Builder().getDeviceID(context));
        } else {
            authBaseData = new DoAuthBaseData<>(appId, userInfoPara, ep_auth_type, nextAuth, EpassBaseSDK.Builder().getDeviceID(context));
        }

        CommonAuthBaseData<T> commonAuthBaseData = new CommonAuthBaseData<>(userInfoPara, ep_auth_type);
        Observable<?> postResult;
        Observer<?> observer;
        // The Retrofit method and the observer type switch together. The encrypted call must be
        // paired with the encrypted observer, or the reply shape will not match what the observer
        // expects.
        if (entryKey) {
            String json = JSON.toJSONString(authBaseData);
            String key = (String) SPUtils.get(context, "bambooclound_key_encrypt", "");
            String entryCode = EpassBaseSDK.Builder().encryt(json, key);
            EncrypteData encrypteData = new EncrypteData(entryCode);
            postResult = authApi.postEncryptedRequest("/epass-api/api/auth/doauth", encrypteData);
            observer = new DoAuthEncryptObserver(this, context, context, authCallBack);
        } else {
            postResult = authApi.postRequest("/epass-api/api/auth/doauth", authBaseData);
            observer = new DoAuthObserver(this, context, context, authCallBack);
        }

        // The raw cast lets one subscribe call serve both observable types; a mismatched pair
        // would only fail at runtime.
        postResult
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Observer) observer);
    }

    /**
     * Single-factor auth: posts only the user info and auth type to the commonAuth endpoint,
     * choosing encrypted or plain form the same way doAuth does.
     */
    public <T> void commonAuth(Context context, T userInfoPara, String ep_auth_type, boolean bindedDevice, SingalAuthCallBack singalAuthCallBack) {
        AuthApi authApi = EpassBaseSDK.Builder().getAPi(context, AuthApi.class);
        boolean entryKey = SPUtils.isEncrytContent(context);
        String appId = (String) SPUtils.get(context, "bambooclound_app_id", "");

        CommonAuthBaseData<T> commonAuthBaseData = new CommonAuthBaseData<>(userInfoPara, ep_auth_type);

        Observable<?> postResult;
        Observer<?> observer;
        if (entryKey) {
            String json = JSON.toJSONString(commonAuthBaseData);
            String key = (String) SPUtils.get(context, "bambooclound_key_encrypt", "");
            String entryCode = EpassBaseSDK.Builder().encryt(json, key);
            EncrypteData encrypteData = new EncrypteData(entryCode);
            postResult = authApi.postEncryptedRequest("/epass-api/api/auth/commonAuth", encrypteData);
            observer = new CommonAuthEncryptObserver(this, context, context, singalAuthCallBack);
        } else {
            postResult = authApi.postRequest("/epass-api/api/auth/commonAuth", commonAuthBaseData);
            observer = new CommonAuthObserver(this, context, context, singalAuthCallBack);
        }

        postResult
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Observer) observer);
    }

    /**
     * Parses the reply's string form as a response bean. No JWT but a session ID means a mid-chain
     * step: the user sees the next auth type in a toast and the session is stored for the next
     * doAuth. A JWT means the chain is done: it is stored and the session is cleared, so
     * faceSignalAuthWithSession then reports no session. In every case the OTP key is initialized
     * and doAuthSuccess fires. With a null callback nothing is parsed or stored.
     */
    public final void handleDoAuthResponse(Context context, Object result, AuthCallBack authCallBack) {
        if (authCallBack != null) {
            DoAuthResponse doAuthResponse = JSON.parseObject(result.toString(), DoAuthResponse.class);
            if ("".equals(doAuthResponse.getJwt()) || doAuthResponse.getJwt() == null) {
                if (!TextUtils.isEmpty(doAuthResponse.getEpsessionId())) {
                    Toast.makeText(context, "当前处理认证链认证中，请继续完成以下认证：" + doAuthResponse.getNextAuthType(), Toast.LENGTH_SHORT).show();
                    LogUtil.getInstance().d("存储Session");
                    SPUtils.put(context, "bambooclound_request_ep_session", doAuthResponse.getEpsessionId());
                }
            } else {
                LogUtil.getInstance().d("存储JWT，清除SESSION");
                SPUtils.put(context, "bambooclound_jwt", doAuthResponse.getJwt());
                SPUtils.put(context, "bambooclound_request_ep_session", "");
            }
            LogUtil.getInstance().w("存储OTPKey!");
            OtpUtils.initOtp(context, doAuthResponse.getOptkey());
            authCallBack.doAuthSuccess(doAuthResponse.getAuthList(), doAuthResponse.getAuthedList());
        }
    }

    /**
     * Reports success with the risk flag set to true, without reading the reply.
     */
    public final void handleSignalAuthResponse(Context context, Object result, SingalAuthCallBack singalAuthCallBack) {
        if (singalAuthCallBack != null) {
            singalAuthCallBack.signalAuthSuccess(true);
        }
    }

    /**
     * Static relays that the observer classes call to reach the instance handlers.
     */
    public static void forwardDoAuthResult(AuthManager manager, Context context, Object result, AuthCallBack callBack) {
        manager.handleDoAuthResponse(context, result, callBack);
    }

    public static void forwardSignalAuthResult(AuthManager manager, Context context, Object result, SingalAuthCallBack callBack) {
        manager.handleSignalAuthResponse(context, result, callBack);
    }

    /**
     * Takes the second dot-separated part of the token, maps base64url characters to standard
     * base64, decodes it and parses the JSON. For "h.p.s" it decodes "p". A token with no dot
     * throws ArrayIndexOutOfBoundsException.
     */
    public JwtDecodeData parseJwt(String jwt) {
        String[] parts = jwt.split("\\.");
        byte[] bytes = android.util.Base64.decode(parts[1].replace('-', '+').replace('_', '/'), android.util.Base64.DEFAULT);
        return JSON.parseObject(new String(bytes), JwtDecodeData.class);
    }
}
