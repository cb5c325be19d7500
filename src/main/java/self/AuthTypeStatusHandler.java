/*
 * Receives an API call's outcome through ApiCallback and relays it to a GetAuthTypeStatusListener.
 * Errors pass their code and description through. A success is parsed with fastjson into
 * GetAuthStatusResponse, whose voice, face and gesture flags go to the listener. Each outcome ends
 * by storing false under the shared session-check preference key.
 */
package self;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassself.bean.GetAuthStatusResponse;
import com.garvotor.epassself.callback.GetAuthTypeStatusListener;

public class AuthTypeStatusHandler implements ApiClient.ApiCallback {
    public final ApiClient client;
    public final GetAuthTypeStatusListener listener;
    public final Context context;

    public AuthTypeStatusHandler(ApiClient c, GetAuthTypeStatusListener l, Context ctx) {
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
        // Parsing runs before the listener check, so it happens even when no listener was given.
        GetAuthStatusResponse data = JSON.parseObject(result.toString(), GetAuthStatusResponse.class);
        if (listener != null) {
            listener.success(data.isVoice(), data.isFace(), data.isGesture());
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
