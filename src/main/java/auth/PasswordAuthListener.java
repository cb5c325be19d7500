/*
 * Handles fingerprint prompt events for a single-factor auth. Errors reach the callback with the
 * numeric code turned into text, for example 7 becomes "7". Choosing the password shows a toast,
 * while retry and cancel do nothing.
 */
package auth;

import android.content.Context;
import android.widget.Toast;

import com.garvotor.eaccount3.callback.SingalAuthCallBack;

public class PasswordAuthListener implements FingerVerifier.FingerVerifyCallback {
    public final Context context;
    public final String authType;
    public final SingalAuthCallBack callBack;
    public final AuthManager2 manager;

    public PasswordAuthListener(AuthManager2 manager,
                                Context context,
                                String authType,
                                SingalAuthCallBack callBack) {
        this.manager = manager;
        this.context = context;
        this.authType = authType;
        this.callBack = callBack;
    }

    @Override
    public void onAuthError(int errorCode, String errorMessage) {
        if (callBack != null) {
            callBack.error(errorCode + "", errorMessage);
        }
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
        // An empty type or the online marker is delegated to AuthManager2.delegateSignalAuth. Any
        // other type reports signalAuthSuccess(true) at once, without a request.
        if ("".equals(authType) || "global_auth_type_online".equals(authType)) {
            AuthManager2.delegateSignalAuth(manager, context, callBack);
        } else {
            if (callBack != null) {
                callBack.signalAuthSuccess(true);
            }
        }
    }
}
