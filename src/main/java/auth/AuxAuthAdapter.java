/*
 * Adapts the AuthCallBack events of AuthManager.doAuth to an AuxAuthCallBack for authGestureJwt,
 * forwarding only success and error and tolerating a null target.
 */
package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;

/**
 * 手势认证jwt请求的回调包装类
 */
public class AuxAuthAdapter implements AuthCallBack {
    public final GestureAuthManager manager;
    public final AuxAuthCallBack callback;

    public AuxAuthAdapter(GestureAuthManager manager, AuxAuthCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void doAuthSuccess(String authList, String authedList) {
        // The caller learns only that it succeeded. The auth lists are dropped.
        if (null != callback) callback.auxAuthSuccess();
    }

    /**
     * A bind-device request is not passed on, so the AuxAuthCallBack gets no event for it.
     */
    @Override
    public void needBindDevice(String bindExpectAuthType) {

    }

    @Override
    public void error(String code, String err) {
        // With a null callback the error is dropped silently.
        if (null != callback) callback.error(code, err);
    }
}
