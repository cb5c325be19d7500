/*
 * Relays an API outcome to a GetViewTokenListener: errors pass through, and a success is parsed
 * into ViewTokenResponse, whose session list is delivered through getSessions. Both paths finish
 * by writing false to the session-check preference.
 */
package self;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassself.bean.ViewTokenResponse;
import com.garvotor.epassself.callback.GetViewTokenListener;

public class ViewTokenHandler implements ApiClient.ApiCallback {
    public final ApiClient client;
    public final GetViewTokenListener listener;
    public final Context context;

    public ViewTokenHandler(ApiClient c, GetViewTokenListener l, Context ctx) {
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
        ViewTokenResponse data = JSON.parseObject(result.toString(), ViewTokenResponse.class);
        // A null parse result leaves the listener uncalled on success; the session list itself is
        // passed on without a null check.
        if (data != null) {
            if (listener != null) {
                listener.getSessions(data.getSessionList());
            }
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
