/*
 * Tests SessionRequester calls: each needs a stored JWT, sends appId, aid or origin as given, and
 * reports through onSuccess or onCodeError of the shared Calls.
 */
package epass;

import static org.junit.Assert.assertEquals;

import com.garvotor.epassbase.sp.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import work.SessionRequester;

/** The app-session jobs of SessionRequester. */
public class SessionRequesterTest extends EpassTestBase {

    private final SessionRequester requester = SessionRequester.getInstance();
    private final Calls calls = new Calls();

    @Test
    public void jwtIsVerifiedOnlyWhenSignedIn() {
        // With no JWT, verifyJwt sends nothing, getJwt gives the empty string, and a toast reports
        // it; no callback is logged.
        requester.verifyJwt(context, calls);
        assertEquals(0, requests.size());
        assertEquals("", requester.getJwt(context));
        assertEquals("当前内部无JWT数据，未登录，需要登录后才能调用此接口", ShadowToast.getTextOfLatestToast());

        SPUtils.put(context, "bambooclound_app_id", "app1");
        String jwt = login("u1", "t1");
        requester.verifyJwt(context, calls);
        assertEquals("/epass-api/api/jwt/verify", last().path);
        // appId comes from bambooclound_app_id in SPUtils, and jwt is the stored JWT.
        assertEquals("app1", last().body.getString("appId"));
        assertEquals(jwt, last().body.getString("jwt"));
        // The verify path is not scripted, so the default empty body arrives as {}.
        assertEquals(Arrays.asList("onSuccess {}"), calls.log);
    }

    @Test
    public void appTokensAndStringsForTheSignedInUser() {
        login("u1", "t1");
        reply("/epass-api/api/v3/getAMToken", "{\"amToken\":\"am1\"}");
        requester.getAmToken(context, "aid1", calls);
        assertEquals("aid1", last().body.getString("aid"));
        requester.getChildUsers(context, "aid1", calls);
        requester.getUserAuthAppList(context, calls);
        assertEquals("/epass-api/api/v3/outUserAndApp/getUserAuthAppList", last().path);

        reply("/epass-api/api/v3/getEncryptedStringByApp", "{\"encryptedString\":\"enc-1\"}");
        // getEncryptedString passes on only the encryptedString value, enc-1, whereas getAmToken
        // passes the whole body object.
        requester.getEncryptedString(context, "aid1", "https://app", calls);
        assertEquals("https://app", last().body.getString("origin"));

        // The additional-auth code is reported with a message naming nextAuthType from the reply
        // body, here face; the server's own message "more" is not used.
        fail("/epass-api/api/v3/getChildUsersByApp", "error.dispatchercenter.jwt.additional.auth", "more", "{\"nextAuthType\":\"face\"}");
        requester.getChildUsers(context, "aid1", calls);
        assertEquals(Arrays.asList("onSuccess {\"amToken\":\"am1\"}", "onSuccess {}", "onSuccess {}", "onSuccess enc-1",
                "onCodeError error.dispatchercenter.jwt.additional.auth 需要进行增强认证,认证类型为：face"), calls.log);
    }
}
