/*
 * Authenticates a gesture in three ways: a boolean check (authGestureSignal), a JWT-based request
 * whose caller hears only success or error (authGestureJwt), and a session-based request
 * (authWithSession, then authGestureSessionId). The boolean check compares against a locally
 * stored gesture when the stored global auth type is set and is not the online value. Otherwise it
 * sends the gesture with the JWT user id to AuthManager.commonAuth. The other two ways build a
 * GestureAuthPara and call AuthManager.doAuth with the auth type "gesture", wrapping the caller's
 * callback in AuxAuthAdapter or AuthCallBackAdapter.
 */
package auth;

import android.content.Context;
import android.util.Base64;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvotor.eaccount3.bean.GestureAuthPara;
import com.garvotor.epassbase.bean.JwtDecodeData;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.sp.SPUtils;

/**
 * 手势认证管理
 */
public class GestureAuthManager {

    public static final GestureAuthManager instance = new GestureAuthManager();

    public static GestureAuthManager getInstance() {
        return instance;
    }


    /**
     * 手势认证登录
     * 离线模式下比对本地保存的手势，在线模式下根据jwt进行请求
     * 方法返回结果 在回调中返回
     *
     * @param context
     * @param callBack 回调
     */
    public void authWithSignal(Context context, String gesture, SingalAuthCallBack callBack) {
        authGestureSignal(context, gesture, callBack);
    }


    public final void authGestureSignal(Context context, String gesture, SingalAuthCallBack callBack) {
        // Whatever the variable is called, this holds the stored global auth type; an empty value
        // is treated like online mode and takes the JWT branch.
        String jwt = (String) SPUtils.get(context, "bambooclound_global_auth_type", "");
        if (!"".equals(jwt) && !"global_auth_type_online".equals(jwt)) {
            // 调用离线登录，根据离线用户名，得到保存的手势
            String sessionId = (String) SPUtils.get(context, "bambooclound_offline_user_name", "");
            if (!"".equals(sessionId)) {
                // The saved gesture lives under the user name joined to the global-auth-type key,
                // so user u1 reads the key "u1" followed by that suffix.
                String gestureOffLine = (String) SPUtils.get(context, sessionId + "bambooclound_global_auth_type", "");
                // 如果手势一致，登录成功，否则，登录失败
                if (gesture.equals(gestureOffLine)) {
                    if (callBack != null) {
                        callBack.signalAuthSuccess(true);
                    }
                } else {
                    if (callBack != null) {
                        callBack.signalAuthSuccess(false);
                    }
                }
            } else {
                if (callBack != null) {
                    // Offline mode without a saved user name reports error code "-1" instead of a
                    // boolean result.
                    callBack.error("-1", "没有设置离线用户名");
                }
            }
        } else {
            String authorization = (String) SPUtils.get(context, "bambooclound_jwt", "");
            if ("".equals(authorization)) {
                // Online mode without a JWT only shows a toast and returns; the callback hears
                // nothing.
                Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
                return;
            }

            /**
             * 步骤1、拿到用户数据
             */
            JwtDecodeData jwtDecodeData = decodeJwt(authorization);

            GestureAuthPara.UserInfoBean bean = new GestureAuthPara.UserInfoBean(jwtDecodeData.getUserid(), jwtDecodeData.getUserid(), "");
            // The gesture goes to the server with the JWT user id. SignalAuthAdapter dereferences
            // the callback, so a null callBack is only tolerated in the offline branch.
            GestureAuthPara gestureAuthPara = new GestureAuthPara(bean, gesture);
            // 调用接口，得到返回值，判断登录状态
            AuthManager.getInstance().commonAuth(context, gestureAuthPara, "gesture", false, new SignalAuthAdapter(this, callBack));
        }
    }


    public final JwtDecodeData decodeJwt(String jwt) {
        // Decodes the JWT payload segment: base64url '-' and '_' become '+' and '/', then the JSON
        // maps to JwtDecodeData. A token with no dot throws ArrayIndexOutOfBoundsException.
        String[] user = jwt.split("\\.");
        return JSON.parseObject(new String(Base64.decode(user[1].replace('-', '+').replace('_', '/'), Base64.DEFAULT)), JwtDecodeData.class);
    }


    /**
     * 手势认证登录
     * 根据本地保存的JWT请求授权
     * 不需要返回授权结果
     *
     * @param context
     * @param gesture 手势
     * @param callback
     */
    public void authGestureJwt(Context context, String gesture, AuxAuthCallBack callback) {
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if (!"".equals(jwt)) {
            JwtDecodeData jwtDecodeData = decodeJwt(jwt);
            GestureAuthPara.UserInfoBean bean = new GestureAuthPara.UserInfoBean(jwtDecodeData.getUserid(), jwtDecodeData.getUserid(), "");
            GestureAuthPara para = new GestureAuthPara(bean, gesture);
            // An empty session id is passed to doAuth, and AuxAuthAdapter reports the outcome to
            // the caller.
            AuthManager.getInstance().doAuth(context, para, "", "gesture", false, new AuxAuthAdapter(this, callback));
        } else {
            // Without a JWT only a toast is shown; the callback is not called.
            Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 手势认证登录
     * 方法返回结果 在回调中返回
     * 根据EP_SESSION请求授权
     *
     * @param context
     * @param gesture  手势
     * @param callback
     */
    public void authWithSession(Context context, String gesture, AuthCallBack callback) {
        String sessionId = (String) SPUtils.get(context, "bambooclound_request_ep_session", "");
        if ("".equals(sessionId)) {
            sessionId = "";
        }

        // The stored session id, possibly empty, is checked by authGestureSessionId, which stops
        // with a toast when it is empty.
        authGestureSessionId(context, sessionId, gesture, callback);
    }


    /**
     * 手势认证登录
     * 根据session
     * 方法返回结果 在回调中返回
     *
     * @param context
     * @param gesture  手势
     * @param callback 校验后的回调
     */
    public final void authGestureSessionId(Context context, String sessionId, String gesture, AuthCallBack callback) {
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        // Null or empty ids stop here with a toast and no callback event; "".equals(null) is
        // false, so null is caught by the last test.
        if ("".equals(sessionId) || "".equals(sessionId) || sessionId == null) {
            Toast.makeText(context, "无Session参数，发生异常", Toast.LENGTH_SHORT).show();
            return;
        }
        /**
         * 步骤1、组装登录数据
         */
        GestureAuthPara para = new GestureAuthPara(gesture, parseValue(sessionId));
        // The para gets the part after the first colon and doAuth gets the whole id; for "ep:abc"
        // these are "abc" and "ep:abc".
        AuthManager.getInstance().doAuth(context, para, sessionId, "gesture", false, new AuthCallBackAdapter(this, callback));

    }


    public final String parseValue(String session) {
        // "x:y" and "x:y:z" both give "y"; "x" or "x:" throw ArrayIndexOutOfBoundsException.
        String[] sessionValue = session.split(":");
        return sessionValue[1];
    }

}
