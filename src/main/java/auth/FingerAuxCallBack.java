/*
 * Relays chained-auth results to the auxiliary callback of its FingerAuthListener, read at each
 * event. Success becomes auxAuthSuccess with the auth lists dropped, errors pass through, and
 * device binding is ignored. A null callback on the listener drops every event.
 */
package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;

public class FingerAuxCallBack implements AuthCallBack {
    public final FingerAuthListener listener;

    public FingerAuxCallBack(FingerAuthListener listener) {
        this.listener = listener;
    }

    @Override
    public void doAuthSuccess(String authList, String hasVerifyList) {
        AuxAuthCallBack callBack = listener.callBack;
        if (callBack != null) {
            callBack.auxAuthSuccess();
        }
    }

    @Override
    public void needBindDevice(String type) {
    }

    @Override
    public void error(String errorCode, String errorMsg) {
        AuxAuthCallBack callBack = listener.callBack;
        if (callBack != null) {
            callBack.error(errorCode, errorMsg);
        }
    }
}
