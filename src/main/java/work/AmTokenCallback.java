/*
 * Passes the result of the AM token request sent by SessionRequester.getAmToken to the caller's
 * listener. It then sets the shared "bambooclound_body_is_check_session" preference back to false,
 * undoing the true that getAmToken wrote just before sending.
 */
package work;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epasswork.callback.RequestListener;

// Callback for getAmToken
public class AmTokenCallback implements RequestListener {

    public final SessionRequester requester;
    public final RequestListener listener;
    public final Context context;

    public AmTokenCallback(SessionRequester requester, RequestListener listener, Context context) {
        this.requester = requester;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCodeError(String code, String error) {
        // The listener may be null, and the flag reset still runs then, so a failed request never
        // leaves the flag set to true.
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
