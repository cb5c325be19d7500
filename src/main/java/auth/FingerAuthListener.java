/*
 * Reacts to fingerprint prompt events for an auxiliary auth. Only two events act: choosing the
 * password shows a toast, and switching auth type sends the stored finger parameters through
 * chained auth with type "fr". Results from that request return through FingerAuxCallBack to this
 * listener's callback. Errors, retries and cancel do nothing, so the caller hears nothing in those
 * cases.
 */
package auth;

import android.content.Context;
import android.widget.Toast;

import com.garvotor.eaccount3.bean.FingerAuthPara;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;

public class FingerAuthListener implements FingerVerifier.FingerVerifyCallback {
    public final Context context;
    public final FingerAuthPara fingerPara;
    public final AuxAuthCallBack callBack;
    public final AuthManager2 manager;

    public FingerAuthListener(AuthManager2 manager,
                              Context context,
                              FingerAuthPara fingerPara,
                              AuxAuthCallBack callBack) {
        this.manager = manager;
        this.context = context;
        this.fingerPara = fingerPara;
        this.callBack = callBack;
    }

    @Override
    public void onAuthError(int errorCode, String errorMessage) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onUsePassword() {
        Toast.makeText(context, "使用密码逻辑", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSwitchAuthType() {
        // Unbound, with an empty nextAuth, so this starts a fresh chain rather than continuing a
        // stored session.
        AuthManager.getInstance().doAuth(context, fingerPara, "", "fr", false, new FingerAuxCallBack(this));
    }
}
