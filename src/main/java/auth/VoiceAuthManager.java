/*
 * Starts voice authentication through AuthManager in four ways, which differ in what identifies
 * the user. authVoice uses a saved session, authVoiceFallback uses the device ID alone, and
 * authVoiceAux and authVoiceSignal use the user ID from the saved JWT plus the device ID. The
 * session and JWT are read from SPUtils; when the needed one is empty, a toast is shown and the
 * callback is never called. All four pass the type "voice" and false to AuthManager.
 */
package auth;

import android.content.Context;
import android.widget.Toast;

import com.garvotor.eaccount3.bean.VoiceAuthPara;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.sp.SPUtils;

/**
 * 语音认证，与人脸认证（FaceAuthHelper）的几种方式相同，认证类型为 "voice"
 */
public class VoiceAuthManager {

    /**
     * Created eagerly and holding no state, so INSTANCE and getInstance() are interchangeable.
     */
    public static final VoiceAuthManager INSTANCE = new VoiceAuthManager();

    public static VoiceAuthManager getInstance() {
        return INSTANCE;
    }

    /**
     * 认证链中的语音认证，需要已保存的会话
     */
    public void authVoice(Context context, String voice, String destRecordId, AuthCallBack callBack) {
        // An empty default means no saved session. A non-empty value needs at least one ':',
        // because the second colon-separated part becomes the last VoiceAuthPara argument; "a:b:c"
        // gives "b".
        String sessionId = (String) SPUtils.get(context, "bambooclound_request_ep_session", "");
        if ("".equals(sessionId)) {
            Toast.makeText(context, "无Session参数，发生异常", Toast.LENGTH_SHORT).show();
            return;
        }
        VoiceAuthPara para = new VoiceAuthPara("", "", voice, destRecordId, sessionId.split(":")[1]);
        // The whole session string is passed on as well, besides the part taken above.
        AuthManager.getInstance().doAuth(context, para, sessionId, "voice", false, callBack);
    }

    /**
     * 首因素语音认证，以本设备标识认证
     */
    public void authVoiceFallback(Context context, String voice, String destRecordId, AuthCallBack callBack) {
        // User ID and session are empty here, so the device ID alone identifies the user.
        VoiceAuthPara para = new VoiceAuthPara("", EpassBaseSDK.Builder().getDeviceID(context), voice, destRecordId, "");
        AuthManager.getInstance().doAuth(context, para, "", "voice", false, callBack);
    }

    /**
     * 辅因素语音认证（带jwt）
     */
    public void authVoiceAux(Context context, String voice, String destRecordId, AuxAuthCallBack callBack) {
        VoiceAuthPara para = jwtPara(context, voice, destRecordId);
        if (para != null) {
            // The Aux callback is wrapped, with null as its first argument, so it fits the
            // AuthCallBack parameter of doAuth.
            AuthManager.getInstance().doAuth(context, para, "", "voice", false, new AuxAuthCallBackWrapper(null, callBack));
        }
    }

    /**
     * 单因素语音认证（带jwt）
     */
    public void authVoiceSignal(Context context, String voice, String destRecordId, SingalAuthCallBack callBack) {
        VoiceAuthPara para = jwtPara(context, voice, destRecordId);
        if (para != null) {
            // commonAuth takes no session argument and receives the SingalAuthCallBack unwrapped.
            AuthManager.getInstance().commonAuth(context, para, "voice", false, callBack);
        }
    }

    /**
     * Returns null after a toast when no JWT is saved. Otherwise it builds the parameters from the
     * user ID parsed out of the JWT and the device ID, with an empty session.
     */
    private VoiceAuthPara jwtPara(Context context, String voice, String destRecordId) {
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if ("".equals(jwt)) {
            Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
            return null;
        }
        String userId = AuthManager.getInstance().parseJwt(jwt).getUserid();
        return new VoiceAuthPara(userId, EpassBaseSDK.Builder().getDeviceID(context), voice, destRecordId, "");
    }
}
