/*
 * Each test first prepares the server data or the device, then calls launch() to start the splash
 * screen and follows the screens it opens. The stored state decides the route. With no session it
 * goes to log-in, and a welcome page in the environment answer puts a page in front of that. A
 * stored session goes home. A session the server no longer has goes to log-in with a toast. The
 * fingerprint lock goes through the fingerprint screen. With the server stopped, the splash screen
 * stays and offers a retry.
 */
package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.config.SpecialActivity;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.lock.fingerprint.FingerprintActivity;
import com.eltario.base.ilink.activity.user.activity.SafeManageActivity;
import com.eltario.baseabilitysdk.view.list.SwitchButtonListItem;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The launcher: server address lookup, device check, then the screen that fits the stored state.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StartTestSupport start;

    @Before
    public void setUp() throws Exception {
        // Nothing is launched here, so each test can change the server or the stored state before
        // the splash screen starts.
        start = new StartTestSupport();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    @Test
    public void firstStartOpensTheLoginScreen() throws Exception {
        start.launch();
        start.next(LoginActivity.class);
        // the environment answer keeps the stand-in's address
        assertEquals(start.server.umsUrl(), AppData.getInstance().getBaseUrl(start.app));
    }

    @Test
    public void welcomePageComesBeforeTheLoginScreen() throws Exception {
        // The environment answer gets a one-entry welcome list, given as a JSON string, and its
        // show flag set to 1.
        start.server.store.env().addProperty("welcome_page", "[{\"id\":\"w1\",\"imgUrl\":\"\"}]");
        start.server.store.env().addProperty("is_show_ads", "1");

        start.launch();
        start.next(SpecialActivity.class);
        start.next(LoginActivity.class);
    }

    @Test
    public void storedSessionGoesStraightHome() throws Exception {
        // logIn leaves a stored session behind, and the next launch reuses it.
        start.logIn();
        start.launch();
        start.next(HomeActivity.class);
    }

    @Test
    public void expiredSessionSaysSoAndOpensTheLoginScreen() throws Exception {
        start.logIn();
        // the server lets the session time out
        start.server.store.find("users", "user_code", "zhangsan").remove("session_id");

        start.launch();
        start.next(LoginActivity.class);
        // The toast tells the user the session has lapsed and asks for an account log-in.
        assertEquals("会话失效，请用账号登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fingerprintUnlockGoesHome() throws Exception {
        // the phone has a fingerprint reader with one finger enrolled
        shadowOf(start.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ShadowFingerprintManager fingerprints = Shadow.extract(start.app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        // The lock is turned on through the security screen on the "my" tab, the same way a user
        // would. The preference check confirms it.
        StartTestSupport.tab(start.logIn(), "我的").getView().findViewById(R.id.safeManage).performClick();
        SafeManageActivity safe = start.next(SafeManageActivity.class);
        ((SwitchButtonListItem) safe.findViewById(R.id.fingerprint_lock)).getSwitchButton().performClick();
        assertTrue(SPUtils.getInstance(start.app).getBoolean(IAppDefaultConfig.FINGERPRINT_LOCK));

        // With the lock on, a new launch goes through the fingerprint screen first.
        start.launch();
        start.next(FingerprintActivity.class);
        // A matched finger lets the launch continue to home.
        fingerprints.authenticationSucceeds();
        start.next(HomeActivity.class);
    }

    @Test
    public void unreachableServerOffersRetry() throws Exception {
        // The server is stopped before launch, so the address lookup fails.
        start.server.stop();
        SplashActivity splash = start.launch();

        // The retry text takes the place of the loading indicator, and the splash screen stays
        // open.
        StartTestSupport.waitUntil(() -> splash.findViewById(R.id.tv_retry).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, splash.findViewById(R.id.avi).getVisibility());
        assertTrue(!splash.isFinishing());
    }
}
