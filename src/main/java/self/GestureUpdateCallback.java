/*
 * Relays the result of a gesture-password update to an optional CommonResultListener. On success
 * or error the listener is told first, then the session-check flag that SelfServiceApi set before
 * the request is cleared.
 */
package self;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassself.callback.CommonResultListener;

public class GestureUpdateCallback implements SelfServiceApi.RequestCallback2 {
    public final SelfServiceApi api;
    public final CommonResultListener listener;
    public final Context context;

    public GestureUpdateCallback(SelfServiceApi api, CommonResultListener listener, Context context) {
        this.api = api;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onSuccess(Object data) {
        if (listener != null)
            listener.success();
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }

    @Override
    public void onRequestError(String errorCode, String errorMsg) {
        // Error code and message pass through unchanged, and the flag is still reset, so a failed
        // update leaves it false as well.
        if (listener != null)
            listener.error(errorCode, errorMsg);
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
