/*
 * Passes the result of SessionRequester.getUserAuthAppList to the caller's listener unchanged. It
 * then resets "bambooclound_body_is_check_session" to false, the preference that
 * getUserAuthAppList set to true before sending.
 */
package work;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epasswork.callback.RequestListener;

// Callback for getUserAuthAppList
public class AuthAppListCallback implements RequestListener {

    public final SessionRequester requester;
    public final RequestListener listener;
    public final Context context;

    public AuthAppListCallback(SessionRequester requester, RequestListener listener, Context context) {
        this.requester = requester;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCodeError(String code, String error) {
        // A null listener is allowed, and in that case only the flag reset happens.
        if (this.listener != null) {
            this.listener.onCodeError(code, error);
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }

    @Override
    public void onSuccess(Object data) {
        if (this.listener != null) {
            this.listener.onSuccess(data);
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
