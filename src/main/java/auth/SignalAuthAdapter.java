/*
 * Forwards the boolean result and errors of the online gesture commonAuth request to the caller's
 * SingalAuthCallBack; the wrapped callback must be non-null, as neither forward checks it.
 */
package auth;

import com.garvotor.eaccount3.callback.SingalAuthCallBack;

/**
 * 手势认证jwt请求的回调包装类
 */
public class SignalAuthAdapter implements SingalAuthCallBack {
    public final GestureAuthManager manager;
    public final SingalAuthCallBack callback;

    public SignalAuthAdapter(GestureAuthManager manager, SingalAuthCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void signalAuthSuccess(boolean isSucess) {
        callback.signalAuthSuccess(isSucess);
    }


    @Override
    public void error(String code, String err) {
        callback.error(code, err);
    }
}
