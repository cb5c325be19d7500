/*
 * Receives the reply to an encrypted single-factor request. The base class gets the first context,
 * and the second one is kept for the handler; AuthManager passes the same object for both. Server
 * error codes go straight to the callback's error. Success is relayed to AuthManager, which
 * reports signalAuthSuccess(true).
 */
package auth;

import android.content.Context;

import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.bean.BaseEncryptObserver;
import com.garvotor.epassbase.log.LogUtil;

/**
 * 加密单认证流程的Observer。
 */
public class CommonAuthEncryptObserver extends BaseEncryptObserver {
    public final Context context;
    public final SingalAuthCallBack callBack;
    public final AuthManager authManager;

    public CommonAuthEncryptObserver(AuthManager authManager, Context mContext, Context contextApp, SingalAuthCallBack singalAuthCallBack) {
        super(mContext);
        this.authManager = authManager;
        this.context = contextApp;
        this.callBack = singalAuthCallBack;
    }

    @Override
    public void onCodeError(String code, String msg, Object data) {
        LogUtil.getInstance().d("请求失败：" + code);
        if (callBack != null) {
            callBack.error(code, msg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The full result is logged here, unlike the chained-auth observers, which log only the
        // fact of success.
        LogUtil.getInstance().i("请求成功：" + result);
        AuthManager.forwardSignalAuthResult(authManager, context, result, callBack);
    }
}
