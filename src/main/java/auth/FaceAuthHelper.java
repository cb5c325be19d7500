/*
 * Entry points for face authentication. Each method builds a face parameter bean, wraps the
 * caller's callback and hands both to AuthManager. First auth starts a chain with no session.
 * Session auth continues a chain with the session stored by an earlier reply. JWT single and
 * auxiliary auth need a JWT stored when a chain finished, and take the user ID from its payload.
 * If the JWT or session is missing, a toast is shown, nothing is sent and the callback is never
 * called.
 */
package auth;

import android.content.Context;
import android.widget.Toast;

import com.garvotor.eaccount3.bean.FaceFirstAuthPara;
import com.garvotor.eaccount3.bean.FaceSignalAuthPara;
import com.garvotor.epassbase.bean.JwtDecodeData;
import com.garvotor.eaccount3.callback.AuthCallBack;
import com.garvotor.eaccount3.callback.AuxAuthCallBack;
import com.garvotor.eaccount3.callback.SingalAuthCallBack;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.sp.SPUtils;

public class FaceAuthHelper {

    public static final FaceAuthHelper INSTANCE = new FaceAuthHelper();

    public static FaceAuthHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 人脸首次认证。
     */
    public void faceFirstAuth(Context context, String faceImage, AuthCallBack authCallBack) {
        // An empty nextAuth and the unbound flag start a fresh chain.
        FaceFirstAuthPara para = new FaceFirstAuthPara(EpassBaseSDK.Builder().getDeviceID(context), faceImage);
        AuthCallBack wrapper = new AuthCallBackWrapper(FaceAuthHelper.this, authCallBack);
        AuthManager.getInstance().doAuth(context, para, "", "face", false, wrapper);
    }

    /**
     * 使用JWT发起人脸单认证。
     */
    public void faceSignalAuthWithJwt(Context context, String faceImage, SingalAuthCallBack singalAuthCallBack) {
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if (!"".equals(jwt)) {
            JwtDecodeData decodedInfo = AuthManager.getInstance().parseJwt(jwt);
            String userId = decodedInfo.getUserid();
            // The token's user ID fills both of the first two bean fields; the other two are
            // empty.
            FaceSignalAuthPara.UserInfoBean para = new FaceSignalAuthPara.UserInfoBean(userId, userId, "", "");
            FaceSignalAuthPara faceSignalAuthPara = new FaceSignalAuthPara(para, EpassBaseSDK.Builder().getDeviceID(context), faceImage);
            SingalAuthCallBack wrapper = new SignalAuthCallBackWrapper(FaceAuthHelper.this, singalAuthCallBack);
            // Goes to the single-factor commonAuth endpoint, so no JWT, session or OTP key is
            // stored from the reply.
            AuthManager.getInstance().commonAuth(context, faceSignalAuthPara, "face", false, wrapper);
        } else {
            Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 使用Session发起人脸单认证。
     */
    public void faceSignalAuthWithSession(Context context, String faceImage, AuthCallBack authCallBack) {
        // The stored session is sent whole as nextAuth, while the bean gets only its second
        // colon-separated segment.
        String sessionID = (String) SPUtils.get(context, "bambooclound_request_ep_session", "");
        if ("".equals(sessionID)) {
            sessionID = "";
        }
        if (!"".equals(sessionID) && !"".equals(sessionID) && sessionID != null) {
            String sessionTmp = extractSessionValue(sessionID);
            FaceSignalAuthPara faceSignalAuthPara = new FaceSignalAuthPara(faceImage, sessionTmp);
            AuthCallBack wrapper = new AuthCallBackProxy(FaceAuthHelper.this, authCallBack);
            AuthManager.getInstance().doAuth(context, faceSignalAuthPara, sessionID, "face", false, wrapper);
        } else {
            Toast.makeText(context, "无Session参数，发生异常", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the second colon-separated segment; for example, "a:b:c" gives "b". A value without
     * a colon throws ArrayIndexOutOfBoundsException.
     */
    public final String extractSessionValue(String sessionID) {
        String[] split = sessionID.split("\\:");
        return split[1];
    }

    /**
     * 人脸辅助认证接口。
     */
    public void faceAuxAuthWithJwt(Context context, String faceImage, AuxAuthCallBack auxAuthCallBack) {
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if ("".equals(jwt)) {
            Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
            return;
        }

        // Same user info as the JWT single auth, but sent through doAuth. The reply's OTP key, and
        // any JWT or session, is therefore stored before auxAuthSuccess fires.
        JwtDecodeData decodedInfo = AuthManager.getInstance().parseJwt(jwt);
        String userId = decodedInfo.getUserid();
        FaceSignalAuthPara.UserInfoBean para = new FaceSignalAuthPara.UserInfoBean(userId, userId, "", "");
        FaceSignalAuthPara faceSignalAuthPara = new FaceSignalAuthPara(para, EpassBaseSDK.Builder().getDeviceID(context), faceImage);
        AuthCallBack wrapper = new AuxAuthCallBackWrapper(FaceAuthHelper.this, auxAuthCallBack);
        AuthManager.getInstance().doAuth(context, faceSignalAuthPara, "", "face", false, wrapper);
    }
}
