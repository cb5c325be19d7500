/*
 * Notifies a CommonResultListener of an API outcome, passing error code and description through
 * and turning any success into success() without looking at the result. A missing listener simply
 * receives nothing.
 */
package self;

import android.content.Context;

import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassself.callback.CommonResultListener;

public class CommonResultNotifier implements ApiClient.ApiCallback {
    public final ApiClient client;
    public final CommonResultListener listener;
    public final Context context;

    public CommonResultNotifier(ApiClient c, CommonResultListener l, Context ctx) {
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
            listener.success();
        }
        // After either outcome the shared session-check preference is written as false, following
        // the listener call.
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
