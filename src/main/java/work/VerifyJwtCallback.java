/*
 * Passes the result of SessionRequester.verifyJwt to the caller's listener. It then sets
 * "bambooclound_body_is_check_session" back to false, the flag verifyJwt set to true just before
 * sending the app id and JWT for verification.
 */
package work;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epasswork.callback.RequestListener;

// Callback for verifyJwt
public class VerifyJwtCallback implements RequestListener {

    public final SessionRequester requester;
    public final RequestListener listener;
    public final Context context;

    public VerifyJwtCallback(SessionRequester requester, RequestListener listener, Context context) {
        this.requester = requester;
        this.listener = listener;
        this.context = context;
    }


    @Override
    public void onCodeError(String code, String error) {
        // Forwarding is skipped when the listener is null, but the flag reset below still runs, as
        // it does on the success path.
        if (listener != null) {
            listener.onCodeError(code, error);
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }

    @Override
    public void onSuccess(Object data) {
        if (listener != null) {
            listener.onSuccess(data);
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
