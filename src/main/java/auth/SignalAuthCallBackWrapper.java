/*
 * Forwards single-factor success, with its risk flag, and errors unchanged to the wrapped
 * callback, dropping them when it is null. The JWT-based face single auth passes its caller's
 * callback through it.
 */
package auth;

import com.garvotor.eaccount3.callback.SingalAuthCallBack;

public class SignalAuthCallBackWrapper implements SingalAuthCallBack {
    public final SingalAuthCallBack callBack;
    public final FaceAuthHelper faceAuth;

    public SignalAuthCallBackWrapper(FaceAuthHelper faceAuth, SingalAuthCallBack callBack) {
        this.faceAuth = faceAuth;
        this.callBack = callBack;
    }

    @Override
    public void signalAuthSuccess(boolean isRiskLevelValid) {
        if (callBack != null) {
            callBack.signalAuthSuccess(isRiskLevelValid);
        }
    }

    @Override
    public void error(String errorCode, String errotMsg) {
        if (callBack != null) {
            callBack.error(errorCode, errotMsg);
        }
    }
}
