/*
 * Relays an API outcome to a GetUserInfoListener. Errors pass through, and a success reaches the
 * listener as the result's toString text, with no parsing. The session-check preference is set to
 * false afterwards on both paths.
 */
package self;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassself.callback.GetUserInfoListener;

public class GetUserInfoHandler implements ApiClient.ApiCallback {
    public final ApiClient client;
    public final GetUserInfoListener listener;
    public final Context context;

    public GetUserInfoHandler(ApiClient c, GetUserInfoListener l, Context ctx) {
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
        if (listener != null) {
            // Converted only when a listener exists; the text is whatever the result object's
            // toString yields.
            listener.success(result.toString());
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
