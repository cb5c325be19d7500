/*
 * Drives each SelfServiceApi call against the scripted server, checking both the JSON it posts and
 * the callbacks it makes, in order. Most tests store a JWT with login first, since the signed-in
 * calls send it. The offline gesture tests instead set the global auth type to offline. Their
 * gestures are then kept in SPUtils, and those calls send no request.
 */
package epass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.garvotor.epassbase.sp.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import self.SelfServiceApi;

/** The self-service jobs of SelfServiceApi (account, gesture, enrolment, devices, sessions). */
public class SelfServiceApiTest extends EpassTestBase {

    /**
     * Common prefix of every endpoint path these tests script or check.
     */
    private static final String API = "/epass-api/api/v3";
    private final SelfServiceApi api = SelfServiceApi.getInstance();
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty log.
     */
    private final Calls calls = new Calls();

    @Test
    public void userInfoIsFetchedWithTheJwt() {
        String jwt = login("u1", "t1");
        reply(API + "/user/userInfo", "{\"name\":\"Alice\"}");
        api.getUserInfo(context, 7, calls);
        // userId 7 travels in the body as a number; the Authorization header is the exact JWT
        // string from login, with no prefix.
        assertEquals(7, last().body.getIntValue("userId"));
        assertEquals(jwt, last().authorization);
        assertEquals(Collections.singletonList("success {\"name\":\"Alice\"}"), calls.log);
        // The stored session-check flag must be false after a successful user-info call; the
        // default true passed to get makes the test fail if the key was never written.
        assertFalse((boolean) SPUtils.get(context, "bambooclound_body_is_check_session", true));
    }

    @Test
    public void passwordChangeAndResetReportErrors() {
        login("u1", "t1");
        // Only the password update is scripted to fail; its code and message reach error
        // unchanged, while the two later calls get the default success.
        fail(API + "/user/userPwdUpdate", "pwd.old.wrong", "old password wrong", "null");
        api.changePassword(context, "new1", "old1", calls);
        // changePassword takes the new password first and the old second; the body sends the old
        // one as password.
        assertEquals("old1", last().body.getString("password"));
        assertEquals("new1", last().body.getString("newPassword"));

        api.sendVerificationCode(context, "alice", calls);
        // The reset-code request names a fixed SMS template.
        assertEquals("sms.send.resetpwd.template", last().body.getString("template"));
        api.updatePasswordByVerCode(context, "alice", "9999", "new2", calls);
        assertEquals(API + "/user/userPwdUpdateByVerificationCode", last().path);
        assertEquals(Arrays.asList("error pwd.old.wrong old password wrong", "success", "success"), calls.log);
    }

    @Test
    public void gesturePasswordOnlineAndOffline() {
        login("u1", "t1");
        api.saveGesturePassword(context, "2580", calls);
        assertEquals("u1", last().body.getString("userId"));
        api.updateGesturePassword(context, "2580", "1478", calls);
        assertEquals("1478", last().body.getString("newGesturePassword"));
        api.removeGesturePassword(context, "1478", calls);
        assertEquals(API + "/user/authinfo/removeGesturePassword", last().path);

        // Switches to offline mode for user bob. Gestures are then stored under bob followed by
        // bambooclound_global_auth_type, and the server is not contacted.
        SPUtils.put(context, "bambooclound_global_auth_type", "global_auth_type_offline");
        SPUtils.put(context, "bambooclound_offline_user_name", "bob");
        // Trace of the next four calls, all with code -1 on error: saving 2580 succeeds, and
        // saving 1111 fails since a gesture already exists. Updating from a wrong old 0000 fails,
        // and updating from 2580 to 1478 succeeds.
        api.saveGesturePassword(context, "2580", calls);
        api.saveGesturePassword(context, "1111", calls);
        api.updateGesturePassword(context, "0000", "1478", calls);
        api.updateGesturePassword(context, "2580", "1478", calls);
        assertEquals("1478", SPUtils.get(context, "bobbambooclound_global_auth_type", ""));
        // The three requests are the three online calls above; the four offline calls added none.
        assertEquals(3, requests.size());
        assertEquals(Arrays.asList("success", "success", "success", "success",
                "error -1 已经含有手势密码，无法新增", "error -1 旧手势密码和检验密码不一致", "success"), calls.log);
    }

    @Test
    public void offlineGestureIsRemovedOnlyWithTheStoredGesture() {
        SPUtils.put(context, "bambooclound_global_auth_type", "global_auth_type_offline");
        SPUtils.put(context, "bambooclound_offline_user_name", "bob");
        api.saveGesturePassword(context, "2580", calls);
        // A non-matching gesture leaves the stored 2580 in place; removing with the matching one
        // sets it to the empty string.
        api.removeGesturePassword(context, "1478", calls);
        assertEquals("2580", SPUtils.get(context, "bobbambooclound_global_auth_type", ""));
        api.removeGesturePassword(context, "2580", calls);
        assertEquals("", SPUtils.get(context, "bobbambooclound_global_auth_type", ""));
        assertEquals(Arrays.asList("success", "error -1 旧手势密码和检验密码不一致", "success"), calls.log);
    }

    @Test
    public void authTypeStatusGivesTheThreeFlags() {
        reply(API + "/user/authinfo/viewStatus", "{\"voice\":true,\"face\":false,\"gesture\":true}");
        api.getAuthTypeStatus(context, calls);
        // Flags are taken by name and logged as voice, face, gesture: true false true.
        assertEquals(Collections.singletonList("success true false true"), calls.log);
    }

    @Test
    public void faceAndVoiceEnrolmentNeedASignIn() {
        api.addFaceInfo(context, Arrays.asList("f1", "f2"), calls);
        // Without a JWT no request is sent and only a toast reports the missing sign-in. No
        // callback runs either: the final log holds just the four entries of the signed-in calls.
        assertEquals(0, requests.size());
        assertEquals("当前内部无JWT数据，未登录，需要登录后才能调用此接口", ShadowToast.getTextOfLatestToast());

        login("u1", "t1");
        api.addFaceInfo(context, Arrays.asList("f1", "f2"), calls);
        // Each list item becomes one object in datas, in list order, so index 1 holds f2.
        assertEquals("f2", last().body.getJSONArray("datas").getJSONObject(1).getString("data"));
        api.addVoiceInfo(context, Arrays.asList("v1"), Arrays.asList("wav"), calls);
        // The voice data list and the format list are paired by index into the datas entries.
        assertEquals("wav", last().body.getJSONArray("datas").getJSONObject(0).getString("formatType"));
        api.deleteFaceInfo(context, calls);
        api.deleteVoiceInfo(context, calls);
        assertEquals(API + "/userInfo/voiceInfoDelete", last().path);
        assertEquals(Arrays.asList("success", "success", "success", "success"), calls.log);
    }

    @Test
    public void trustedDevicesAreListedRenamedAndDeleted() {
        login("u1", "t1");
        reply(API + "/outDevice/list", "{\"data\":[{\"deviceId\":\"d1\"},{\"deviceId\":\"d2\"}]}");
        api.getTrustDeviceList(context, "10", "1", calls);
        // Page size and page number are sent as the strings given.
        assertEquals("10", last().body.getString("pageSize"));
        api.modifyDeviceRemark(context, "d1", "phone", calls);
        assertEquals("phone", last().body.getString("remark"));
        api.deleteTrustDevice(context, "tok-d2", "2", calls);
        assertEquals("tok-d2", last().body.getString("deviceToken"));
        // The devices callback receives the data array of the reply body, in order.
        assertEquals(Arrays.asList("devices [{\"deviceId\":\"d1\"},{\"deviceId\":\"d2\"}]", "success", "success"), calls.log);
    }

    @Test
    public void loggingOffTheOwnSessionClearsTheUser() {
        login("u1", "t1");
        reply(API + "/session/viewTokenDetail", "{\"sessionList\":[{\"token\":\"t1\"},{\"token\":\"t2\"}]}");
        api.getViewToken(context, calls);
        // Logging off t2, another session, keeps the stored JWT; logging off t1, which equals the
        // eptoken in the JWT, clears it.
        api.logOffSession(context, "t2", calls);
        assertEquals("t2", last().body.getString("sessionId"));
        assertFalse("".equals(SPUtils.get(context, "bambooclound_jwt", "")));
        api.logOffSession(context, "t1", calls);
        assertEquals("", SPUtils.get(context, "bambooclound_jwt", ""));
        assertEquals(Arrays.asList("sessions [{\"token\":\"t1\"},{\"token\":\"t2\"}]", "success", "success"), calls.log);
    }

    @Test
    public void userNameIsFetchedByPublicKey() {
        login("u1", "t1");
        reply(API + "/getUserName", "{\"userName\":\"alice\"}");
        api.getUserNameByEncrypt(context, "pk1", calls);
        assertEquals("pk1", last().body.getString("publicKey"));
        // parseJwt reads userid from the stored JWT's payload, here u1 from login.
        assertEquals("u1", api.parseJwt(context).getUserid());
        assertEquals(Collections.singletonList("success {\"userName\":\"alice\"}"), calls.log);
    }
}
