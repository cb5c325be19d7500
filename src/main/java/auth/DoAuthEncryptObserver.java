/*
 * Handles replies to encrypted chained auth requests. Success goes to
 * AuthManager.handleDoAuthResponse, which stores the JWT or session and the OTP key. Error codes
 * split three ways: the two device-binding codes, the risk-level code, and everything else, which
 * goes to the callback's error.
 */
package auth;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.garvotor.eaccount3.bean.DoAuthResponse;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.epassbase.bean.BaseEncryptObserver;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.sp.SPUtils;

/**
 * 加密认证流程的Observer。
 */
public class DoAuthEncryptObserver extends BaseEncryptObserver {
    public final Context context;
    public final AuthCallBack callBack;
    public final AuthManager authManager;

    /**
     * The first context goes to the base class; the second, named tag, is the one used for
     * preferences and the handler. AuthManager passes the same object for both.
     */
    public DoAuthEncryptObserver(AuthManager authManager, Context context, Context tag, AuthCallBack callBack) {
        super(context);
        this.authManager = authManager;
        this.context = tag;
        this.callBack = callBack;
    }

    @Override
    public void onCodeError(String code, String msg, Object data) {
        LogUtil.getInstance().d("请求失败：" + code);
        // Either device-binding code carries a response body in data, which must be non-null or
        // toString throws. Its session ID is stored so the follow-up auth can continue the chain.
        // The callback is then told which auth type binding expects.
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
