/*
 * Receives the fingerprint verification outcome for AuthManager2.authWithSession and, on success
 * only, sends the captured session id on to AuthManager2.delegateSessionAuth with the caller's
 * AuthCallBack.
 */
package auth;

import android.content.Context;
import android.widget.Toast;

import com.garvotor.eaccount3.callback.AuthCallBack;

/**
 * 指纹校验的回调
 * 校验成功后根据Session调用认证授权
 */
public class FingerAuthCallback implements FingerVerifier.FingerVerifyCallback{
    public final String session;
    public final Context context;
    public final AuthCallBack callback;
    public final AuthManager2 manager;

    public FingerAuthCallback(AuthManager2 manager, Context context, String session, AuthCallBack callback) {
        this.manager = manager;
        this.context = context;
        this.session = session;
        this.callback = callback;
    }

    @Override
    public void onUsePassword() {
        // Choosing the password shows a toast only; the AuthCallBack gets no event.
        Toast.makeText(context,"使用密码逻辑",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(int errorCode, String msg) {

    }

    @Override
    public void onSuccess() {
        // The session was read when the flow began, so this uses that value, which may be empty.
        AuthManager2.delegateSessionAuth(manager, context, session, callback);
    }


    @Override
    public void onCancel() {

    }

    @Override
    public void retryFingerAuth() {

    }
}
