/*
 * Runs fingerprint authentication in three entry styles, which differ in where their input comes
 * from: the stored session id, the stored JWT, or the stored global auth type. Each style first
 * goes through authWithFingerprint, which checks device support and enrolled fingerprints before
 * starting verification with a listener, and the listener's success leads on to the server call.
 * In the session style, FingerAuthCallback calls back into delegateSessionAuth, which reaches
 * authWithSessionId and then AuthManager.doAuth. authWithJwtSignal goes straight to
 * AuthManager.commonAuth with the user id taken from the JWT payload.
 */
package auth;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvotor.eaccount3.bean.FingerAuthPara;
import com.garvotor.epassbase.bean.JwtDecodeData;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.sp.SPUtils;

/**
 * 指纹认证
 * 根据本地保存的JWT或Session区分两部分接口
 */
public class AuthManager2  {

    /**
     * Eagerly created shared instance; the class keeps no other state, so callers share only the
     * stored values it reads.
     */
    public static final AuthManager2 instance = new AuthManager2();

    /**
     * 获取实例
     * @return
     */
    public static AuthManager2 getInstance(){
        return instance;
    }


    /**
     * 供回调调用的JWT认证入口
     */
    public static void delegateSignalAuth(AuthManager2 manager, Context context, SingalAuthCallBack callBack) {
        // These static forwarders let a listener that holds a manager reference reach the final
        // instance methods; the manager passed in must be non-null.
        manager.authWithJwtSignal(context, callBack);
    }


    /**
     * 供回调调用的Session认证入口
     */
    public static void delegateSessionAuth(AuthManager2 manager, Context context, String sessionId, AuthCallBack callback) {
        // Called from FingerAuthCallback.onSuccess once the fingerprint has matched, so the
        // session request is only sent after verification.
        manager.authWithSessionId(context, sessionId, callback);
    }


    /**
     * 指纹认证登录
     * 方法返回结果 在回调中返回
     * 根据EP_SESSION请求授权
     * @param context
     * @param callback
     */
    public void authWithSession(Context context, AuthCallBack callback){
        String sessionId = (String) SPUtils.get(context, "bambooclound_request_ep_session", "");
        if ("".equals(sessionId)){
            sessionId = "";
        }
        // The session id is read before verification and captured in the callback, so a value
        // stored later is not the one used; an empty id reaches authWithSessionId, which shows a
        // toast and stops.
        authWithFingerprint(context, new FingerAuthCallback(this, context, sessionId, callback));
    }


    /**
     * 指纹认证登录
     * 根据本地保存的JWT请求授权
     * @param context
     * @param callback
     */
    public void authWithJwt(Context context, AuxAuthCallBack callback){
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if (!"".equals(jwt)){
            // Decodes the JWT payload: in the second dot-separated segment the base64url
            // characters '-' and '_' become '+' and '/', and the decoded JSON becomes
            // JwtDecodeData. For a token a.b.c only b is decoded; a token without a dot throws
            // ArrayIndexOutOfBoundsException.
            String[] user = jwt.split("\\.");
            JwtDecodeData jwtDecodeData = JSON.parseObject(new String(Base64.decode(user[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)), JwtDecodeData.class);
            // The user id fills both of the first two UserInfoBean arguments, and the third is
            // empty.
            FingerAuthPara.UserInfoBean bean = new FingerAuthPara.UserInfoBean(jwtDecodeData.getUserid(),jwtDecodeData.getUserid(),"");
            FingerAuthPara para = new FingerAuthPara(bean,"");
            authWithFingerprint(context, new FingerAuthListener(this,context,para,callback));
        }else {
            // With no stored JWT the user only sees a toast; the callback is never invoked.
            Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 指纹认证登录
     * 读取全局认证类型后进行指纹校验
     * @param context
     * @param callback
     */
    public void authWithGlobalType(Context context, SingalAuthCallBack callback){
        String global_auth_type = (String) SPUtils.get(context, "bambooclound_global_auth_type", "");
        // The stored global auth type is handed to the listener as read, possibly empty;
        // PasswordAuthListener decides what is done with it after verification.
        authWithFingerprint(context, new PasswordAuthListener(this, context, global_auth_type, callback));
    }


    public final void authWithFingerprint(Context context, FingerVerifier.FingerVerifyCallback callback){
        // The context is cast to Activity, so callers must pass an Activity or a
        // ClassCastException is thrown.
        FingerVerifier fingerVerifier = FingerVerifier.newInstance((Activity) context);
        //第一步，判断设备是否支持
        if (!fingerVerifier.isSupported()) {
            // When fingerprints are unsupported or not enrolled, only a toast is shown and the
            // callback receives no event, so callers cannot rely on hearing back.
            Toast.makeText(context, "当前设备不支持指纹解锁功能", Toast.LENGTH_SHORT).show();
        }else{
            //第二步，判断是否录入指纹
            if (!fingerVerifier.hasFingerprintSet()) {
                Toast.makeText(context, "当前设备暂未设置指纹信息", Toast.LENGTH_SHORT).show();
            } else {
                //第三步，开始校验逻辑
                fingerVerifier.verify(callback);
            }
        }
    }


    /**
     * 指纹认证登录，根据本地保存的JWT请求授权
     * 方法返回结果 在回调中返回
     * @param context
     */
    public final void authWithJwtSignal(Context context, SingalAuthCallBack callBack) {
        // No fingerprint check runs inside this method; it goes straight to the server request.
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if ("".equals(jwt)){
            Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
            return;
        }

        /**
         * 步骤1、拿到用户数据
         */
        String[] user = jwt.split("\\.");
        JwtDecodeData jwtDecodeData = JSON.parseObject(new String(Base64.decode(user[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)), JwtDecodeData.class);

        FingerAuthPara.UserInfoBean bean = new FingerAuthPara.UserInfoBean(jwtDecodeData.getUserid(),jwtDecodeData.getUserid(),"");
        FingerAuthPara para = new FingerAuthPara(bean,"");

        // The result reaches callBack through AuthManager.commonAuth with the auth type "fr"; no
        // session id is involved.
        AuthManager.getInstance().commonAuth(context, para, "fr", false, callBack);
    }


    /**
     * @param context  上下文
     * @param callback 校验后的回调
     */
    public final void authWithSessionId(Context context, String sessionId, AuthCallBack callback) {
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        // A null or empty session id shows a toast and returns without calling the callback; null
        // is caught because "".equals(null) is false, so the check falls through to sessionId ==
        // null.
        if ("".equals(sessionId) || "".equals(sessionId) || sessionId == null) {
            Toast.makeText(context, "无Session参数，发生异常", Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         * 步骤1、组装登录数据
         */
        FingerAuthPara para = new FingerAuthPara("", parseValue(sessionId));
        // The para carries only the part after the first colon, while doAuth also receives the
        // full session id; for "ep:abc" the para gets "abc" and doAuth gets "ep:abc".
        AuthManager.getInstance().doAuth(context, para, sessionId, "fr", false, callback);
    }


    /**
     * Uses the same payload decoding as the inline code in authWithJwt and authWithJwtSignal; the
     * token must contain at least one dot.
     */
    public final JwtDecodeData decodeJwt(String jwt) {
        String[] user = jwt.split("\\.");
        return JSON.parseObject(new String(Base64.decode(user[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)), JwtDecodeData.class);
    }


    public final String parseValue(String session) {
        // Returns the second colon-separated field: "x:y" gives "y" and "x:y:z" also gives "y". A
        // string without a colon throws ArrayIndexOutOfBoundsException, and so does "x:", because
        // split drops the trailing empty field.
        String[] sessionValue = session.split(":");
        return sessionValue[1];
    }


}
