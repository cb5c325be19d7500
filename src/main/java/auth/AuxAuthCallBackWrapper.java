/*
 * Adapts a chained-auth callback to the auxiliary interface. Any success becomes auxAuthSuccess
 * with both auth lists dropped, and errors pass through. Device-binding requests are swallowed, so
 * the caller is never told of them. A null auxiliary callback drops every event.
 */
package auth;

import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;

/** 复用底层doauth结果回调，转换为辅助认证接口。 */
public class AuxAuthCallBackWrapper implements AuthCallBack {
    public final AuxAuthCallBack auxCallBack;
    public final FaceAuthHelper faceAuth;

    public AuxAuthCallBackWrapper(FaceAuthHelper faceAuth, AuxAuthCallBack callBack) {
        this.faceAuth = faceAuth;
        this.auxCallBack = callBack;
    }

    @Override
    public void doAuthSuccess(String authList, String hasVerifyList) {
        if (auxCallBack != null) {
            auxCallBack.auxAuthSuccess();
        }
    }

    @Override
    public void needBindDevice(String bindExpectAuthType) {
        // 辅助认证不处理设备绑定流程
    }

    @Override
    public void error(String errorCode, String errorMsg) {
        if (auxCallBack != null) {
            auxCallBack.error(errorCode, errorMsg);
        }
    }
}
