/*
 * Forwards the events of a BaseEncryptObserver to an ApiClient.ApiCallback: code errors are logged
 * at debug level and passed on without their data payload, and successes are logged at info level
 * and passed on as received.
 */
package self;

import android.content.Context;

import com.garvotor.epassbase.bean.BaseEncryptObserver;
import com.garvotor.epassbase.log.LogUtil;

public class EncryptCallbackObserver extends BaseEncryptObserver {
    public final ApiClient client;
    public final ApiClient.ApiCallback callback;

    public EncryptCallbackObserver(ApiClient c, Context ctx, ApiClient.ApiCallback cb) {
        super(ctx);
        this.client = c;
        this.callback = cb;
    }

    @Override
    public void onCodeError(String code, String description, Object data) {
        LogUtil.getInstance().d("请求失败：" + code);
        // callback has no null check, so an observer built with a null callback throws here on any
        // outcome.
        callback.onError(code, description);
    }

    @Override
    public void onSuccess(Object result) {
        LogUtil.getInstance().i("请求成功：" + result);
        callback.onSuccess(result);
    }
}
