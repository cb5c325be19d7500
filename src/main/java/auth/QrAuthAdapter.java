package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;

/**
 * Forwards every AuthCallBack result unchanged. callback must be non-null, since it is used
 * without a check.
 */
public class QrAuthAdapter implements AuthCallBack {
    public final QrAuthManager manager;
    public final AuthCallBack callback;

    public QrAuthAdapter(QrAuthManager manager, AuthCallBack callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void doAuthSuccess(String ssion, String code) {
        callback.doAuthSuccess(ssion, code);
    }

    @Override
    public void needBindDevice(String cont) {
        callback.needBindDevice(cont);
    }

    @Override
    public void error(String code, String err) {
        callback.error(code, err);
    }
}
