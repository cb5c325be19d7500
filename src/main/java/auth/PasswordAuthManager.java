/*
 * Sends a user name and password to AuthManager with the auth type "pwd". It does this either as a
 * session-bound doAuth request that reports through AuthCallBack, or as a commonAuth request that
 * reports through SingalAuthCallBack.
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.bean.PasswordAuthPara;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.sp.SPUtils;

public class PasswordAuthManager {
    public static final PasswordAuthManager instance = new PasswordAuthManager();

    public static PasswordAuthManager getInstance() {
        return instance;
    }


    /**
     * 根据Session请求授权
     * 方法返回结果 在回调中返回
     *
     * @param context
     * @param userName 用户名
     * @param pwd      密码
     * @param callBack 回调
     */
    public void authPasswordSession(Context context, String userName, String pwd, AuthCallBack callBack) {
        // A missing stored session is read as empty and still sent; unlike the gesture and
        // fingerprint session paths, nothing here stops on an empty id.
        String sessionId = (String) SPUtils.get(context, "bambooclound_request_ep_session", "");
        if ("".equals(sessionId)) {
            sessionId = "";
        }
        /**
         * 步骤1、组装登录数据
         */
        PasswordAuthPara para = new PasswordAuthPara(userName, pwd, "");
        AuthManager.getInstance().doAuth(context, para, sessionId, "pwd", false, callBack);

    }


    public void authPasswordSignal(Context context, String userName, String pwd, SingalAuthCallBack callBack) {
        /**
         * 步骤1、组装登录数据
         */
        PasswordAuthPara para = new PasswordAuthPara(userName, pwd, "");
        // No session id is read here; only the credentials go to commonAuth.
        AuthManager.getInstance().commonAuth(context, para, "pwd", false, callBack);

    }

}
