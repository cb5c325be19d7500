/*
 * Passes the result of SessionRequester.getChildUsers, the sub-accounts for one app id, to the
 * caller's listener. It then clears the "bambooclound_body_is_check_session" preference that was
 * set to true before the request went out.
 */
package work;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epasswork.callback.RequestListener;

// Callback for getChildUsers
public class ChildUsersCallback implements RequestListener {

    public final SessionRequester requester;
    public final RequestListener listener;
    public final Context context;

    public ChildUsersCallback(SessionRequester requester, RequestListener listener, Context context) {
        this.requester = requester;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCodeError(String code, String error) {
        // A null listener is skipped, but the flag is cleared on both paths.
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
