/*
 * Checks EpassUtils helpers against stored settings, and checks what the library does when the
 * backend cannot be reached.
 */
package epass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.garvotor.eaccount3.call.EpassAuthSDK;
import com.garvotor.epassbase.api.EpassUtils;
import com.garvotor.epassbase.sp.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Collections;

/** Base helpers (EpassUtils) and the response observers' failure path. */
public class EpassUtilsTest extends EpassTestBase {

    private final EpassUtils utils = EpassUtils.get();

    @Test
    public void deviceIdIsStableAndFollowsTheCheckFlags() {
        // The id repeats while settings stay the same; setting bambooclound_is_check_reinstall to
        // true must give a different id.
        String id = utils.getDeviceID(context);
        assertEquals(id, utils.getDeviceID(context));
        SPUtils.put(context, "bambooclound_is_check_reinstall", true);
        assertNotEquals(id, utils.getDeviceID(context));
        // getRandomString(10) must give exactly ten digits.
        assertTrue(utils.getRandomString(10).matches("[0-9]{10}"));
        assertTrue(EpassUtils.getTotalRam(context).endsWith("GB"));
    }

    @Test
    public void jwtIsReadAndClearedWithTheUser() {
        login("u1", "t1");
        assertEquals("t1", utils.parseJwtToInfo(context).getEptoken());
        // After clearUserInfo the JWT is gone, so parsing gives null and shows the not-signed-in
        // toast.
        utils.clearUserInfo(context);
        assertEquals(null, utils.parseJwtToInfo(context));
        assertEquals("当前内部无JWT数据，未登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unreachableServerIsReportedAsANetworkError() throws Exception {
        // Binding to port 0 and then closing leaves a loopback port with nothing listening, so the
        // connection is refused.
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        closed.close();
        SPUtils.put(context, "bambooclound_base_url", "http://127.0.0.1:" + closed.getLocalPort() + "/");
        Calls calls = new Calls();
        EpassAuthSDK.Builder().sendSms(context, "13800000000", calls);
        assertEquals("网络连接出错，请检查后台地址或者本地网络状况", ShadowToast.getTextOfLatestToast());
        // The failure only shows the network-error toast; no callback of Calls runs.
        assertEquals(Collections.emptyList(), calls.log);
    }
}
