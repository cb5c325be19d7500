/*
 * A single entry point that forwards each authentication request to a helper singleton, chosen by
 * factor and flow. SMS, QR code, gesture, password, face and voice requests pass their inputs and
 * callback straight through. The callback type follows the flow: AuthCallBack for link, session
 * and binding calls, AuxAuthCallBack for auxiliary calls and SingalAuthCallBack for single-factor
 * calls. It also generates OTP codes from the first persisted token. The last generated codes are
 * cached on the shared instance so that a later call can report their current second.
 */
package com.garvotor.eaccount3.call;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import auth.AnimationHelper;
import auth.AuthManager2;
import auth.FaceAuthHelper;
import auth.GestureAuthManager;
import auth.PasswordAuthManager;
import auth.QrAuthManager;
import auth.SmsAuthManager;
import auth.VoiceAuthManager;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SendSmsCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.otp.Token;
import com.garvotor.epassbase.otp.TokenCode;
import com.garvotor.epassbase.otp.TokenPersistence;
import com.garvotor.epassbase.sp.SPUtils;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

public class EpassAuthSDK {
    /**
     * otp key code
     */
    public TokenCode mCodes;
    /**
     * Created eagerly when the class loads, so mCodes is state shared by every caller of
     * Builder().
     */
    public static final EpassAuthSDK eaccount = new EpassAuthSDK();

    /**
     * Returns the same instance on every call; nothing is constructed here.
     */
    public static EpassAuthSDK Builder() {
        return eaccount;
    }

    /**
     * 初始化SDK
     */
    public void init(Context application) {
        // Turns off AutoSize's dp and sp adaptation and makes it scale by millimetre subunits. The
        // context argument plays no part in this.
        AutoSizeConfig.getInstance().getUnitsManager().setSupportDP(false).setSupportSP(false)
                .setSupportSubunits(Subunits.MM);
    }


    /**
     * 发送 sms 验证码
     */
    public void sendSms(Context context,String phone, SendSmsCallBack callBack) {
        // Passes an empty string as the third argument, so callers cannot supply that value
        // through this method.
        SmsAuthManager.getInstance().sendSms(context, phone, "", callBack);
    }

    public void bindDevice(Context context, String phone, AuthCallBack callBack) {
        // This overload has no SMS code. It starts the phone-based flow, while the four-argument
        // overload below confirms the binding with the received code.
        SmsAuthManager.getInstance().authSmsWithPhone(context, phone, callBack);
    }

    /**
     * 用户手机短信设备绑定确认
     */
    public void bindDevice(Context context, String phone, String smsCode, AuthCallBack callBack) {
        // The false flag is fixed here, so every confirmation made through this method sends the
        // same value.
        SmsAuthManager.getInstance().authSmsBind(context, phone, false, smsCode, callBack);
    }

    /**
     * 短信链接认证
     */
    public void linkSmsAuth(Context context, String phone, String smsCode, AuthCallBack callBack) {
        SmsAuthManager.getInstance().authSmsWithCode(context, phone, smsCode, callBack);
    }

    /**
     * 二维码认证
     */
    public void authQR(Context context, String uuid, AuthCallBack callBack) {
        QrAuthManager.getInstance().authQrCode(context, uuid, callBack);
    }

    /**
     * 用户辅因素图形密码认证
     */
    public void auxGestureAuth(Context context, String pwd, AuxAuthCallBack callBack) {
        GestureAuthManager.getInstance().authGestureJwt(context, pwd, callBack);
    }

    /**
     * 图形密码链接认证
     */
    public void linkGestureAuth(Context context, String gesturePwd, AuthCallBack callBack) {
        GestureAuthManager.getInstance().authWithSession(context, gesturePwd, callBack);
    }

    /**
     * 用户单因素图形密码
     */
    public void signalGestureAuth(Context context, String gesturePwd, SingalAuthCallBack callBack) {
        GestureAuthManager.getInstance().authWithSignal(context, gesturePwd, callBack);
    }

    /**
     * 密码链接认证
     */
    public void linkPasswordAuth(Context context, String strPhone, String strPwd, AuthCallBack callBack) {
        PasswordAuthManager.getInstance().authPasswordSession(context, strPhone, strPwd, callBack);
    }

    /**
     * 用户密码单因素认证
     */
    public void singlePasswordAuth(Context context, String strPhone, String strPwd, SingalAuthCallBack callBack) {
        PasswordAuthManager.getInstance().authPasswordSignal(context, strPhone, strPwd, callBack);
    }

    /**
     * 人脸链接认证
     */
    public void frLinkAuth(Context context, AuthCallBack authCallBack) {
        // Unlike faceAuth and the other FaceAuthHelper calls, the AuthManager2 entry points take
        // no image, so the capture is left to that manager.
        AuthManager2.getInstance().authWithSession(context, authCallBack);
    }

    /**
     * 用户辅因素人脸认证
     */
    public void auxFrAuth(Context context, AuxAuthCallBack authCallBack) {
        AuthManager2.getInstance().authWithJwt(context, authCallBack);
    }

    /**
     * 用户单因素人脸
     */
    public void frSignalAuth(Context context, SingalAuthCallBack authCallBack) {
        AuthManager2.getInstance().authWithGlobalType(context, authCallBack);
    }

    /**
     * 用户首因素人脸认证
     */
    public void faceAuth(Context context, String imgBase64, AuthCallBack authCallBack) {
        FaceAuthHelper.getInstance().faceFirstAuth(context, imgBase64, authCallBack);
    }

    /**
     * 用户辅因素人脸认证（带jwt）
     */
    public void faceAuxAuth(Context context, String imgBase64, AuxAuthCallBack authCallBack) {
        FaceAuthHelper.getInstance().faceAuxAuthWithJwt(context, imgBase64, authCallBack);
    }


    /**
     * 用户单因素人脸（用户token）
     */
    public void faceSignalAuth(Context context, String imgBase64, SingalAuthCallBack authCallBack) {
        FaceAuthHelper.getInstance().faceSignalAuthWithJwt(context, imgBase64, authCallBack);
    }

    /**
     * 用户单因素人脸（会话）
     */
    public void linkFaceAuth(Context context, String imgBase64, AuthCallBack authCallBack) {
        FaceAuthHelper.getInstance().faceSignalAuthWithSession(context, imgBase64, authCallBack);
    }

    /**
     * 用户单因素短信认证
     */
    public void singleSmsAuth(Context context, String phone, String smsCode, SingalAuthCallBack authCallBack) {
        SmsAuthManager.getInstance().authSmsSignal(context, phone, smsCode, authCallBack);
    }

    /**
     * 语音认证
     */
    public void voiceAuth(Context context, String voiceBase64, String destRecordId, boolean isVoice, AuthCallBack voiceCallBack) {
        // The flag selects the path: true calls authVoice, and false sends the same recording and
        // record id to authVoiceFallback.
        if (isVoice) {
            VoiceAuthManager.getInstance().authVoice(context, voiceBase64, destRecordId, voiceCallBack);
        } else {
            VoiceAuthManager.getInstance().authVoiceFallback(context, voiceBase64, destRecordId, voiceCallBack);
        }
    }

    /**
     * 用户辅因素语音
     */
    public void voiceAuxAuth(Context context, String voiceBase64, String destRecordId, AuxAuthCallBack voiceCallBack) {
        VoiceAuthManager.getInstance().authVoiceAux(context, voiceBase64, destRecordId, voiceCallBack);
    }


    /**
     * 用户单因素语音
     */
    public void voiceSignalAuth(Context context, String voiceBase64, String destRecordId, SingalAuthCallBack voiceCallBack) {
        VoiceAuthManager.getInstance().authVoiceSignal(context, voiceBase64, destRecordId, voiceCallBack);
    }

    public void setCardScaleAnimation(View view, boolean animate) {
        AnimationHelper.animateScalePulse(view, animate);
    }


    /**
     * 生成当前OTP动态码
     */
    public String getOTPKey(Context context) {
        // Reads the stored OTP key with an empty-string default. The key's value is only tested
        // for presence and is never used to make the code.
        String otpkey = (String) SPUtils.get(context, "bambooclound_user_otpkey", "");
        // With no stored key, a toast is shown and the fixed fallback "000000" is returned, and
        // mCodes keeps any earlier value.
        if (otpkey.equals("")) {
            Toast.makeText(context, "当前没有OTP Key,无法生成动态码", Toast.LENGTH_SHORT).show();
            return "000000";
        }
        TokenPersistence persistence = new TokenPersistence(context);
        if (persistence.length() > 0) {
            // Only the token at index 0 is used, even when more are persisted.
            Token token = persistence.get(0);
            // Caches the codes for getOTPSwitchRemainingTime. The token is then saved, and
            // generateCodes is called again to produce the returned code.
            mCodes = token.generateCodes();
            persistence.save(token);
            TokenCode code = token.generateCodes();
            return code.getCurrentCode();
        } else {
            // A stored key with no persisted token gives the same toast and falls through to the
            // fallback code.
            Toast.makeText(context, "当前没有OTP Key,无法生成动态码", Toast.LENGTH_SHORT).show();
        }
        return "000000";
    }

    /**
     * 返回otp的切换时间
     */
    public long getOTPSwitchRemainingTime() {
        // Gives 0 until getOTPKey has generated codes at least once. After that it reads the
        // second from the most recently cached codes.
        return mCodes != null ? mCodes.getCurrentSecond() : 0l;
    }

}
