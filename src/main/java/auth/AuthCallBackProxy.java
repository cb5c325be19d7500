/*
 * Forwards each of the three auth events unchanged to the wrapped callback, and drops them when
 * that callback is null. A caller may therefore pass null and receive nothing. The session-based
 * face auth in FaceAuthHelper wraps its caller's callback with it.
 */
package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;

public class AuthCallBackProxy implements AuthCallBack {
    public final AuthCallBack callBack;
    public final FaceAuthHelper faceAuth;

    public AuthCallBackProxy(FaceAuthHelper faceAuth, AuthCallBack callBack) {
        this.faceAuth = faceAuth;
        this.callBack = callBack;
    }

    @Override
    public void doAuthSuccess(String authList, String hasVerifyList) {
        if (callBack != null) {
            callBack.doAuthSuccess(authList, hasVerifyList);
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
