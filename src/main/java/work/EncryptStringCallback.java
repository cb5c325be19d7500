/*
 * Handles the reply to SessionRequester.getEncryptedString. Errors are forwarded as they are. On
 * success, the data is parsed from its string form into GetEncryptStringResponse and only the
 * encrypted string is handed on. In both cases the check-session preference is then set back to
 * false.
 */
package work;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.bean.GetEncryptStringResponse;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epasswork.callback.RequestListener;

// Callback for getEncryptedString
public class EncryptStringCallback implements RequestListener {

    public final SessionRequester requester;
    public final RequestListener listener;
    public final Context context;

    public EncryptStringCallback(SessionRequester requester, RequestListener listener, Context context) {
        this.requester = requester;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onCodeError(String code, String error) {
        if (this.listener != null) {
            this.listener.onCodeError(code, error);
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }

    @Override
    public void onSuccess(Object data) {
        // Parsing runs before the null-listener check. If data is null or its text is not valid
        // JSON, this line throws and the flag reset below does not run.
        GetEncryptStringResponse response = JSON.parseObject(data.toString(), com.garvotor.epassbase.bean.GetEncryptStringResponse.class);
        if (this.listener != null) {
            this.listener.onSuccess(response.getEncryptedString());
        }
        SPUtils.put(context, "bambooclound_body_is_check_session", false);
    }
}
