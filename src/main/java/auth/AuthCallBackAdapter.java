/*
 * Wraps an AuthCallBack for the session-based gesture flow and forwards each of its three events
 * unchanged; GestureAuthManager.authGestureSessionId creates it around the caller's callback.
 */
package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;

/**
 * 手势认证session请求的回调包装类
 */
public class AuthCallBackAdapter implements AuthCallBack {
    public final GestureAuthManager manager;
    public final AuthCallBack callback;

    /**
     * The callback must be non-null, because every event calls it without a check.
     */
    public AuthCallBackAdapter(GestureAuthManager manager, AuthCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void doAuthSuccess(String authList, String authedList) {
        callback.doAuthSuccess(authList, authedList);
    }

    @Override
    public void needBindDevice(String bindExpectAuthType) {
        callback.needBindDevice(bindExpectAuthType);
    }

    @Override
    public void error(String code, String err) {
        callback.error(code, err);
    }
}
