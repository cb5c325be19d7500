/*
 * Forwards success, device-binding and error events unchanged to the wrapped callback, and drops
 * them when that callback is null. FaceAuthHelper's first face auth wraps its caller's callback
 * with it, and both auth lists reach the caller as received.
 */
package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;

public class AuthCallBackWrapper implements AuthCallBack {
    public final AuthCallBack callBack;
    public final FaceAuthHelper faceAuth;

    public AuthCallBackWrapper(FaceAuthHelper faceAuth, AuthCallBack callBack) {
        this.faceAuth = faceAuth;
        this.callBack = callBack;
    }

    @Override
    public void doAuthSuccess(String authList, String authedList) {
        if (callBack != null) {
            callBack.doAuthSuccess(authList, authedList);
        }
    }

    @Override
    public void needBindDevice(String bindExpectAuthType) {
        if (callBack != null) {
            callBack.needBindDevice(bindExpectAuthType);
        }
    }

    @Override
    public void error(String errorCode, String errorMsg) {
        if (callBack != null) {
            callBack.error(errorCode, errorMsg);
        }
    }
}
