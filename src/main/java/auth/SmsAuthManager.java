/*
 * Drives SMS authentication. sendSms asks the server to send a code, encrypting the body when
 * content encryption is on. The auth methods send a bind request, a phone number, or a phone with
 * its code to AuthManager with the auth type "sms". The session-based methods read the stored
 * session id, empty if absent, and report through AuthCallBack; authSmsSignal uses commonAuth and
 * reports through SingalAuthCallBack.
 */
package auth;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.eaccount3.bean.SendSmsData;
import com.garvotor.eaccount3.bean.SmsAuthPara;
import com.garvotor.eaccount3.bean.SmsBindData;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.bean.EncrypteData;
import com.garvotor.epassbase.sp.SPUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SmsAuthManager {
    public static final SmsAuthManager instance = new SmsAuthManager();

    public static SmsAuthManager getInstance() {
        return instance;
    }

    /**
     * 根据传入的用户名和类型进行短信绑定认证
     *
     * @param type 为空时使用"1"
     */
    public void authSmsBind(Context context, String userName, boolean isNeedRandPwd, String type, AuthCallBack callBack) {
        String sessionId = (String) SPUtils.get(context, "bambooclound_request_ep_session", "");
        if ("".equals(sessionId)) {
            sessionId = "";
        }
        // Only null is replaced by "1"; an empty type is sent as is.
        if (type == null) {
            type = "1";
        }
        SmsBindData para = new SmsBindData(userName, type);
        // Bind and phone-number requests pass true as the flag to doAuth, while the code check in
        // authSmsWithCode passes false.
        AuthManager.getInstance().doAuth(context, para, sessionId, "sms", true, callBack);
    }


    public void authSmsWithPhone(Context context, String phone, AuthCallBack callBack) {
        String sessionId = (String) SPUtils.get(context, "bambooclound_request_ep_session", "");
        if ("".equals(sessionId)) {
            sessionId = "";
        }
        // A null phone becomes empty before SmsAuthPara is built; authSmsWithCode does no such
        // replacement.
        if (phone == null) {
            phone = "";
        }
        SmsAuthPara para = new SmsAuthPara(phone);
        AuthManager.getInstance().doAuth(context, para, sessionId, "sms", true, callBack);

    }

    public void authSmsWithCode(Context context, String phone, String code, AuthCallBack callBack) {
        String sessionId = (String) SPUtils.get(context, "bambooclound_request_ep_session", "");
        if ("".equals(sessionId)) {
            sessionId = "";
        }
        // The two-argument SmsAuthPara carries the phone and the received code.
        SmsAuthPara para = new SmsAuthPara(phone, code);
        AuthManager.getInstance().doAuth(context, para, sessionId, "sms", false, callBack);
    }

    /**
     * 短信验证登录
     * 根据回调判断是否登录成功
     *
     * @param phone    手机号
     * @param code     短信验证码
     * @param callBack 回调
     */
    public void authSmsSignal(Context context, String phone, String code, SingalAuthCallBack callBack) {
        SmsAuthPara para = new SmsAuthPara(phone, code);
        AuthManager.getInstance().commonAuth(context, para, "sms", false, callBack);
    }


    /**
     * 发送短信验证码，开启内容加密时发送加密后的数据
     *
     * @param phone       发送短信的手机号
     * @param contentType 发送类型
     */
    public void sendSms(Context context, String phone, String contentType, SendSmsCallBack callback) {
        // The stored encryption setting decides which request is sent and which observer handles
        // the reply.
        boolean isEncryt = SPUtils.isEncrytContent(context);
        SendSmsData sendSmsData = new SendSmsData(phone, contentType);
        AuthApi authApi = EpassBaseSDK.Builder().getAPi(context, AuthApi.class);
        if (isEncryt) {

            // On the encrypted path the SendSmsData is serialised to JSON, encrypted with the
            // stored key, wrapped in EncrypteData and posted to the same endpoint as the plain
            // path.
            String para = JSON.toJSONString(sendSmsData);
            String key = (String) SPUtils.get(context, "bambooclound_key_encrypt", "");
            String valueAfterEncry = EpassBaseSDK.Builder().encryt(para, key);
            // The request runs on the IO scheduler and results are observed on the Android main
            // thread, so the observer's callback may touch the UI.
            authApi.postEncryptedRequest("/epass-api/api/login/sendSMS", new EncrypteData(valueAfterEncry))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendSmsEncryptObserver(this, context, callback));

        } else {
            authApi.postRequest("/epass-api/api/login/sendSMS", sendSmsData)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SendSmsObserver(this, context, callback));
        }
    }

}
