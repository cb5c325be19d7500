/*
 * Passes every AuthCallBack event from the QR doAuth request straight to the caller's callback,
 * which must be non-null because none of the forwards checks it.
 */
package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;

public class QrAuthAdapter implements AuthCallBack {
    public final QrAuthManager manager;
    public final AuthCallBack callback;

    public QrAuthAdapter(QrAuthManager manager, AuthCallBack callback) {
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
