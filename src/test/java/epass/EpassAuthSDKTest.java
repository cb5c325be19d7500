/*
 * Exercises EpassAuthSDK's sign-in factors against a recording fake server. Each test sets answers
 * for request paths with reply or fail and calls an SDK method with a context and the Calls
 * recorder. It then checks the last request's path and body, the values the SDK saved through
 * SPUtils, any toast, and the order of callbacks in calls.log. Chained sign-ins pass a session id
 * from one step to the next through the bambooclound_request_ep_session preference. Further tests
 * cover OTP codes from the key of the last sign-in, Token codes for fixed counters, and the card
 * scale animation.
 */
package epass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.garvotor.eaccount3.call.EpassAuthSDK;
import com.garvotor.epassbase.api.EpassUtils;
import com.garvotor.epassbase.otp.Token;
import com.garvotor.epassbase.sp.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import javax.crypto.Cipher;

/** The jobs of the facade EpassAuthSDK (sign-in factors, OTP, animation). */
public class EpassAuthSDKTest extends EpassTestBase {

    /**
     * Chain steps post to doauth, and single-factor checks post to commonAuth.
     */
    private static final String DOAUTH = "/epass-api/api/auth/doauth";
    private static final String COMMON = "/epass-api/api/auth/commonAuth";
    private final EpassAuthSDK sdk = EpassAuthSDK.Builder();
    /**
     * JUnit creates a new instance for each test, so calls.log starts empty in every test.
     */
    private final Calls calls = new Calls();

    /**
     * Reads a stored string preference, using the default passed here when the key is absent.
     */
    private String sp(String key) {
        return (String) SPUtils.get(context, key, "");
    }

    @Test
    public void sendSmsPostsThePhone() {
        sdk.sendSms(context, "13800000000", calls);
        assertEquals("/epass-api/api/login/sendSMS", last().path);
        assertEquals("13800000000", last().body.getString("phone"));
        assertEquals(Collections.singletonList("getSmsSuccess true"), calls.log);
    }

    @Test
    public void encryptedContentTravelsAsFieldU() {
        SPUtils.put(context, "bambooclound_is_encrypt_content", true);
        // With bambooclound_is_encrypt_content on, the raw body is a JSON object with field U,
        // while body still yields the phone. The failed reply shows that errors reach the callback
        // as a code and a message.
        fail("/epass-api/api/login/sendSMS", "sms.limit", "too many", "{}");
        sdk.sendSms(context, "13800000000", calls);
        assertTrue(last().raw.startsWith("{\"U\":"));
        assertEquals("13800000000", last().body.getString("phone"));
        assertEquals(Collections.singletonList("error sms.limit too many"), calls.log);
    }

    @Test
    public void unknownDeviceIsBoundBySms() {
        // A doauth failure with not.common.device.need.check carries the session and the expected
        // binding type. The SDK saves the session and reports needBindDevice sms.
        fail(DOAUTH, "not.common.device.need.check", "new device", "{\"epsessionId\":\"ep:s1:1\",\"devBindExpectAuthType\":\"sms\"}");
        sdk.linkPasswordAuth(context, "alice", "secret", calls);
        assertEquals("ep:s1:1", sp("bambooclound_request_ep_session"));

        reply(DOAUTH, "{\"epsessionId\":\"ep:s1:1\",\"nextAuthType\":\"sms\"}");
        // The first bindDevice call, with just a phone, asks for binding type 3 under the saved
        // session. The second, with code 4321, completes the binding and saves the returned jwt.
        sdk.bindDevice(context, "13800000000", calls);
        assertEquals("3", last().body.getString("devBindType"));
        assertEquals("ep:s1:1", last().body.getString("epsessionId"));
        assertEquals("13800000000", last().body.getJSONObject("userInfo").getString("phone"));

        reply(DOAUTH, "{\"jwt\":\"a.e30=.c\",\"authList\":\"pwd,sms\",\"authedList\":\"pwd,sms\"}");
        sdk.bindDevice(context, "13800000000", "4321", calls);
        assertEquals("4321", last().body.getJSONObject("userInfo").getString("code"));
        assertEquals("a.e30=.c", sp("bambooclound_jwt"));
        // The middle doAuthSuccess shows null lists because that reply had no authList or
        // authedList.
        assertEquals(Arrays.asList("needBindDevice sms", "doAuthSuccess null null", "doAuthSuccess pwd,sms pwd,sms"), calls.log);
    }

    @Test
    public void smsCodeSignsInAsLinkOrSingleFactor() {
        SPUtils.put(context, "bambooclound_request_ep_session", "ep:s2:1");
        // A reply carrying a jwt ends the chain: the jwt is saved and the stored session is
        // cleared.
        reply(DOAUTH, "{\"jwt\":\"a.e30=.c\",\"authList\":\"sms\",\"authedList\":\"sms\"}");
        sdk.linkSmsAuth(context, "13800000000", "1111", calls);
        assertEquals("sms", last().body.getString("authType"));
        // A link step outside device binding sends no devBindType at all.
        assertNull(last().body.get("devBindType"));
        assertEquals("a.e30=.c", sp("bambooclound_jwt"));
        assertEquals("", sp("bambooclound_request_ep_session"));

        // singleSmsAuth skips the chain, posts to commonAuth, and answers with signalAuthSuccess
        // true.
        sdk.singleSmsAuth(context, "13800000000", "2222", calls);
        assertEquals(COMMON, last().path);
        assertEquals("2222", last().body.getJSONObject("userInfo").getString("code"));
        assertEquals(Arrays.asList("doAuthSuccess sms sms", "signalAuthSuccess true"), calls.log);
    }

    @Test
    public void qrCodeIsDecryptedAndAuthorisedForTheUser() {
        login("u1", "t1");
        // The QR text is the stored prefix EP: followed by AES-encrypted JSON. The SDK strips the
        // prefix, decrypts with the stored key, and uses cont as both session and qrCode, along
        // with the signed-in user u1.
        SPUtils.put(context, "bambooclound_qr_decrypt_prefix", "EP:");
        SPUtils.put(context, "bambooclound_qr_decrypt_key", KEY);
        sdk.authQR(context, "EP:" + aes(Cipher.ENCRYPT_MODE, "{\"cont\":\"uuid-1\"}"), calls);
        assertEquals("qr", last().body.getString("authType"));
        assertEquals("uuid-1", last().body.getString("epsessionId"));
        assertEquals("uuid-1", last().body.getJSONObject("userInfo").getString("qrCode"));
        assertEquals("u1", last().body.getJSONObject("userInfo").getJSONObject("user").getString("userId"));

        // Any prefix other than the stored one is refused before a request is made: the count
        // stays at 1 and a toast points the user to the settings.
        sdk.authQR(context, "XX:uuid-2", calls);
        assertEquals(1, requests.size());
        assertEquals("二维码解密前缀和后台不匹配，无法认证，请前往主界面进行设置", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gestureAuthOnlineAndOffline() {
        login("u1", "t1");
        sdk.auxGestureAuth(context, "1478", calls);
        assertEquals("gesture", last().body.getString("authType"));
        assertEquals("1478", last().body.getJSONObject("userInfo").getString("gesture"));

        SPUtils.put(context, "bambooclound_request_ep_session", "ep:s4:1");
        sdk.linkGestureAuth(context, "1478", calls);
        // The link step sends only the middle part of the colon-separated session, so ep:s4:1
        // becomes s4.
        assertEquals("s4", last().body.getJSONObject("userInfo").getString("session"));

        // In offline mode the gesture is compared, with no request, to the value stored under the
        // user name followed by bambooclound_global_auth_type. Here bob's key holds 2580, so 2580
        // passes, 1478 fails, and the request count stays at 2.
        SPUtils.put(context, "bambooclound_global_auth_type", "global_auth_type_offline");
        SPUtils.put(context, "bambooclound_offline_user_name", "bob");
        SPUtils.put(context, "bobbambooclound_global_auth_type", "2580");
        sdk.signalGestureAuth(context, "2580", calls);
        sdk.signalGestureAuth(context, "1478", calls);
        assertEquals(2, requests.size());
        // auxGestureAuth reports auxAuthSuccess, the link step reports doAuthSuccess with null
        // lists, and each offline check reports signalAuthSuccess with its result.
        assertEquals(Arrays.asList("auxAuthSuccess", "doAuthSuccess null null", "signalAuthSuccess true", "signalAuthSuccess false"), calls.log);
    }

    @Test
    public void passwordStartsAChainAndSingleFactorReportsErrors() {
        // nextAuthType sms leaves the chain open: the session is saved and a toast names sms as
        // the factor still to complete.
        reply(DOAUTH, "{\"epsessionId\":\"ep:s5:1\",\"nextAuthType\":\"sms\",\"authList\":\"pwd,sms\",\"authedList\":\"pwd\"}");
        sdk.linkPasswordAuth(context, "alice", "secret", calls);
        assertEquals("pwd", last().body.getString("authType"));
        assertEquals("secret", last().body.getJSONObject("userInfo").getString("password"));
        assertEquals("ep:s5:1", sp("bambooclound_request_ep_session"));
        assertEquals("当前处理认证链认证中，请继续完成以下认证：sms", ShadowToast.getTextOfLatestToast());

        // A commonAuth failure whose data is null still reaches the callback as an error code and
        // message.
        fail(COMMON, "pwd.wrong", "wrong password", "null");
        sdk.singlePasswordAuth(context, "alice", "bad", calls);
        assertEquals(Arrays.asList("doAuthSuccess pwd,sms pwd", "error pwd.wrong wrong password"), calls.log);
    }

    @Test
    public void fingerprintScanContinuesTheChain() {
        // A Robolectric activity provides a fingerprint service whose shadow can report detected
        // hardware and an enrolled print.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowFingerprintManager finger = Shadow.extract(activity.getSystemService(Context.FINGERPRINT_SERVICE));
        finger.setIsHardwareDetected(true);
        finger.setHasEnrolledFingerprints(true);
        SPUtils.put(activity, "bambooclound_request_ep_session", "ep:s6:1");
        // frLinkAuth only starts the scan. Nothing is posted until the shadow reports success, and
        // then the fr step carries s6 taken from ep:s6:1.
        sdk.frLinkAuth(activity, calls);
        assertEquals(0, requests.size());
        finger.authenticationSucceeds();
        assertEquals("fr", last().body.getString("authType"));
        assertEquals("s6", last().body.getJSONObject("userInfo").getString("session"));

        // With no enrolled print, frSignalAuth stops at a toast and calls back nothing, so the log
        // keeps only the earlier doAuthSuccess.
        finger.setHasEnrolledFingerprints(false);
        sdk.frSignalAuth(activity, calls);
        assertEquals("当前设备暂未设置指纹信息", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("doAuthSuccess null null"), calls.log);
    }

    @Test
    public void faceAndVoiceFirstFactorsSendTheSample() {
        sdk.faceAuth(context, "face64", calls);
        assertEquals("face", last().body.getString("authType"));
        assertEquals("face64", last().body.getJSONObject("userInfo").getString("face"));
        // The face step sends the sample together with a device id, which must not be empty.
        assertFalse(last().body.getJSONObject("userInfo").getString("deviceId").isEmpty());

        sdk.voiceAuth(context, "voice64", "rec1", false, calls);
        assertEquals("voice", last().body.getString("authType"));
        assertEquals("rec1", last().body.getJSONObject("userInfo").getString("destRecordId"));

        // With the last argument true and no saved session, voiceAuth refuses before posting: the
        // count stays at 2 and a toast reports the missing session.
        sdk.voiceAuth(context, "voice64", "rec1", true, calls);
        assertEquals(2, requests.size());
        assertEquals("无Session参数，发生异常", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otpCodeComesFromTheKeyOfTheLastSignIn() {
        // Before any sign-in there is no OTP key, so getOTPKey returns 000000 and shows a toast.
        assertEquals("000000", sdk.getOTPKey(context));
        assertEquals("当前没有OTP Key,无法生成动态码", ShadowToast.getTextOfLatestToast());

        String key = "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ";
        // The optkey in the sign-in reply becomes the key used for OTP codes.
        reply(DOAUTH, "{\"jwt\":\"a.e30=.c\",\"optkey\":\"" + key + "\"}");
        sdk.linkPasswordAuth(context, "alice", "secret", calls);
        String code = sdk.getOTPKey(context);
        // Codes use 30-second steps: at 95,000 ms the counter is 95000 / 30000 = 3.
        assertEquals(new Token(key).code(System.currentTimeMillis() / 30000), code);
        long left = sdk.getOTPSwitchRemainingTime();
        // The remaining time must fall within 1 to 30 of the current step.
        assertTrue(left >= 1 && left <= 30);

        // signed out, bob signs in and out, then alice again: her codes, not bob's
        EpassUtils.get().clearUserInfo(context);
        reply(DOAUTH, "{\"jwt\":\"a.e30=.c\",\"optkey\":\"MFRGGZDFMZTWQ2LKNNWG23TPOBYXE43U\"}");
        sdk.linkPasswordAuth(context, "bob", "secret", calls);
        // clearUserInfo signs out between users, so each sign-in stores its own key and alice's
        // later code must come from hers.
        EpassUtils.get().clearUserInfo(context);
        reply(DOAUTH, "{\"jwt\":\"a.e30=.c\",\"optkey\":\"" + key + "\"}");
        sdk.linkPasswordAuth(context, "alice", "secret", calls);
        assertEquals(new Token(key).code(System.currentTimeMillis() / 30000), sdk.getOTPKey(context));
    }

    @Test
    public void totpFollowsRfc4226() {
        // RFC 4226 appendix D: secret "12345678901234567890"
        Token token = new Token("GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ");
        // code takes the step counter directly, not a time, so fixed counters 0, 1 and 9 can be
        // checked.
        assertEquals("755224", token.code(0));
        assertEquals("287082", token.code(1));
        assertEquals("520489", token.code(9));
    }

    @Test
    public void cardScalesDownAndBack() {
        View view = new View(context);
        sdk.setCardScaleAnimation(view, true);
        // idleFor advances the paused main looper by 400 ms, which lets each animation finish.
        // true scales the view to 0.9, and false brings it back to 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0.9f, view.getScaleX(), 0.001f);
        sdk.setCardScaleAnimation(view, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1f, view.getScaleY(), 0.001f);
    }
}
