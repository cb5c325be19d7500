/*
 * Sends the signed-in user's session requests to the epass API. Each request method first checks
 * that a JWT is stored, sets "bambooclound_body_is_check_session" to true, and passes a body, a
 * path and a per-request callback to sendRequest. That callback sets the flag back to false when
 * the reply arrives. When no JWT is stored, nothing is sent, the flag is left alone and the
 * listener is never called.
 */
package work;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.garvotor.epassbase.api.EpassBaseSDK;
import com.garvotor.epassbase.bean.EncrypteData;
import com.garvotor.epassbase.sp.SPUtils;
import com.garvotor.epasswork.bean.GetAmTokenRequest;
import com.garvotor.epasswork.bean.GetEncryptStringRequest;
import com.garvotor.epasswork.bean.SelectSubAccountRequest;
import com.garvotor.epasswork.bean.VerifyJwtRequest;
import com.garvotor.epasswork.callback.RequestListener;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SessionRequester {

    /**
     * Created eagerly. The class has no fields of its own, and all of its state lives in SPUtils
     * preferences reached through the given Context.
     */
    public static final SessionRequester instance = new SessionRequester();

    public static SessionRequester getInstance() {
        return instance;
    }


    /**
     * The app id is read without any check, so an empty stored id is still sent. Only the JWT
     * decides whether the request goes out.
     */
    public void verifyJwt(Context context, RequestListener listener) {
        String bambooclound_app_id = (String) SPUtils.get(context, "bambooclound_app_id", "");
        String bambooclound_jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if (checkLoggedIn(context)) {
            VerifyJwtRequest request = new VerifyJwtRequest(bambooclound_app_id, bambooclound_jwt);
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            sendRequest(context, request, "/epass-api/api/jwt/verify", new VerifyJwtCallback(this, listener, context));
        }
    }

    /**
     * An empty string, which is also the default when nothing was saved, counts as logged out and
     * shows a short toast. Any other value counts as logged in without further checks.
     */
    public final boolean checkLoggedIn(Context context) {
        String bambooclound_jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if ("".equals(bambooclound_jwt)) {
            Toast.makeText(context, "当前内部无JWT数据，未登录，需要登录后才能调用此接口", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    public void getAmToken(Context context, String bambooclound_aid, RequestListener listener) {
        if (checkLoggedIn(context)) {
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            sendRequest(context, new GetAmTokenRequest(bambooclound_aid), "/epass-api/api/v3/getAMToken", new AmTokenCallback(this, listener, context));
        }
    }

    /**
     * The result equals the stored JWT in both branches, but the empty case also shows the
     * not-logged-in toast.
     */
    public String getJwt(Context context) {
        String jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if (checkLoggedIn(context)) {
            return jwt;
        }
        return "";
    }


    public void getChildUsers(Context context, String bAid, RequestListener listener) {
        String bambooclound_jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if (checkLoggedIn(context)) {
            // Only bAid goes into the body; the JWT is not part of this request.
            SelectSubAccountRequest request = new SelectSubAccountRequest(bAid);
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            sendRequest(context, request, "/epass-api/api/v3/getChildUsersByApp", new ChildUsersCallback(this, listener, context));
        }
    }


    public void getUserAuthAppList(Context context, RequestListener listener) {
        if (checkLoggedIn(context)) {
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            // No parameters are needed here, so a bare Object serves as the request body.
            sendRequest(context, new Object(), "/epass-api/api/v3/outUserAndApp/getUserAuthAppList", new AuthAppListCallback(this, listener, context));
        }
    }


    public void getEncryptedString(Context context, String bAid, String origin, RequestListener listener) {
        String bambooclound_jwt = (String) SPUtils.get(context, "bambooclound_jwt", "");
        if (checkLoggedIn(context)) {
            // Here the JWT travels inside the body, together with the app id and the text to be
            // encrypted.
            GetEncryptStringRequest record = new GetEncryptStringRequest(bAid, bambooclound_jwt, origin);
            SPUtils.put(context, "bambooclound_body_is_check_session", true);
            sendRequest(context, record, "/epass-api/api/v3/getEncryptedStringByApp", new EncryptStringCallback(this, listener, context));
        }
    }

    /**
     * Chooses the transport per call from SPUtils.isEncrytContent. When encryption is on, the body
     * is turned into JSON with fastjson, encrypted with the stored "bambooclound_key_encrypt" key,
     * wrapped in EncrypteData and paired with EncryptedRequestObserver. Otherwise the body goes to
     * Retrofit as it is, with PlainRequestObserver.
     */
    public final <T> void sendRequest(Context context, T requestBody, String path, RequestListener listener) {
        boolean encrytContent = SPUtils.isEncrytContent(context);
        Observable<?> observable;
        Observer<?> observer;
        ApiService2 apiService2 = EpassBaseSDK.Builder().getAPi(context, ApiService2.class);
        if (encrytContent) {
            // encrypt the JSON body with the stored key
            String plainJsonString = JSON.toJSONString(requestBody);
            String key_encrypt = (String) SPUtils.get(context, "bambooclound_key_encrypt", "");
            String stringEncrypt = EpassBaseSDK.Builder().encryt(plainJsonString, key_encrypt);
            observable = apiService2.postEncrypted(path, new EncrypteData(stringEncrypt));
            observer = new EncryptedRequestObserver(this, context, listener);
        } else {
            observable = apiService2.postForResult(path, requestBody);
            observer = new PlainRequestObserver(this, context, listener);

        }
        // send request
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((Observer) observer);

    }
}
