/*
 * Relays an API outcome to a GetTrustDeviceListListener: errors pass through, and a success is
 * parsed with fastjson into GetTrustDeviceResponse, whose data field goes to the listener. The
 * session-check preference is set to false after either path.
 */
package self;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassself.bean.GetTrustDeviceResponse;
import com.garvotor.epassself.callback.GetTrustDeviceListListener;

public class TrustDeviceListHandler implements ApiClient.ApiCallback {
    public final ApiClient client;
    public final GetTrustDeviceListListener listener;
    public final Context context;

    public TrustDeviceListHandler(ApiClient c, GetTrustDeviceListListener l, Context ctx) {
        this.client = c;
        this.listener = l;
        this.context = ctx;
    }

    @Override
    public void onError(String code, String description) {
        if (listener != null) {
            listener.error(code, description);
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }

    @Override
    public void onSuccess(Object result) {
        GetTrustDeviceResponse resp = JSON.parseObject(result.toString(), GetTrustDeviceResponse.class);
        // When data is null the listener hears nothing at all, neither success nor error, though
        // the preference is still reset.
        if (resp.getData() != null) {
            if (listener != null) {
                listener.success(resp.getData());
            }
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
