/*
 * Handles the reply to a session logout. On success it parses the result into
 * LogoutSessionResponse. When the logged-out token equals the eptoken in the decoded JWT data, it
 * clears the stored user info through EpassUtils before notifying the CommonResultListener. Errors
 * only reach the listener. Both paths then set the session-check preference to false.
 */
package self;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.api.EpassUtils;
import com.garvotor.epassbase.log.LogUtil;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epassbase.bean.JwtDecodeData;
import com.garvotor.epassself.bean.LogoutSessionResponse;
import com.garvotor.epassself.callback.CommonResultListener;

public class LogoutSessionHandler implements ApiClient.ApiCallback {
    public final ApiClient client;
    public final String token;
    public final JwtDecodeData decodeData;
    public final Context context;
    public final CommonResultListener listener;

    public LogoutSessionHandler(ApiClient c, String t, JwtDecodeData d, Context ctx, CommonResultListener l) {
        this.client = c;
        this.token = t;
        this.decodeData = d;
        this.context = ctx;
        this.listener = l;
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
        LogoutSessionResponse resp = JSON.parseObject(result.toString(), LogoutSessionResponse.class);

        // token and decodeData are used without checks, so both must be non-null; clearing runs
        // before success(), so the listener already sees the cleared user data.
        if (token.equals(decodeData.getEptoken())) {
            LogUtil.getInstance().d("如果是注销的自己，则需要清除内部用户数据");
            EpassUtils.get().clearUserInfo(context);
        }

        if (listener != null) {
            listener.success();
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
