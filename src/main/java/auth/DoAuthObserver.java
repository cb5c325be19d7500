/*
 * Handles replies to plain chained auth requests, mirroring the encrypted observer. Success goes
 * to AuthManager's chained-auth handler. Device-binding codes store the returned session and ask
 * the callback to bind. The risk-level code reports an error and then runs the success handler.
 * Any other code becomes an error.
 */
package auth;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garvotor.eaccount3.bean.DoAuthResponse;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.epassbase.bean.BaseObserver;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.sp.SPUtils;

/**
 * 普通认证流程的Observer实现。
 */
public class DoAuthObserver extends BaseObserver<Object> {
    public final Context context;
    public final AuthCallBack callBack;
    public final AuthManager authManager;

    /**
     * contextApp goes to the base class, and mActivity is used for preferences and the handler;
     * AuthManager passes the same object for both.
     */
    public DoAuthObserver(AuthManager authManager, Context contextApp, Context mActivity, AuthCallBack authCallBack) {
        super(contextApp);
        this.authManager = authManager;
        this.context = mActivity;
        this.callBack = authCallBack;
    }

    @Override
    public void onCodeError(String code, String msg, Object data) {
        LogUtil.getInstance().d("请求失败：" + code);
        // data must hold a response body here. Its session ID is kept so the next doAuth can send
        // it as nextAuth, and the expected binding auth type goes to needBindDevice.
        if ("not.common.device.need.check".equals(code) || "not.common.device.no.check".equals(code)) {
            DoAuthResponse result = JSON.parseObject(data.toString(), DoAuthResponse.class);
            if (!TextUtils.isEmpty(result.getEpsessionId())) {
                LogUtil.getInstance().d("存储Session");
                SPUtils.put(context, "bambooclound_request_ep_session", result.getEpsessionId());
            }
            if (callBack != null) {
                callBack.needBindDevice(result.getDevBindExpectAuthType());
            }
        } else if ("riskLevel.need.addtional.auth".equals(code)) {
            if (callBack != null) {
                callBack.error(code, msg);
            }
            AuthManager.forwardDoAuthResult(authManager, context, data, callBack);
        } else if (callBack != null) {
            callBack.error(code, msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // 响应中包含JWT与OTP密钥，不写入日志
        LogUtil.getInstance().i("请求成功");
        AuthManager.forwardDoAuthResult(authManager, context, result, callBack);
    }
}
