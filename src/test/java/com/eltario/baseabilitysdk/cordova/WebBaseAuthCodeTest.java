package com.eltario.baseabilitysdk.cordova;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.ability.sdkability.DeviceVerifyAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.RxBus.RxBus;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.BaseConfigEvent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;

import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendServer;

/** H5 应用用授权码换取用户（WebBase ly_userInfoByAuthCode），对着后端替身 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebBaseAuthCodeTest {

    private BackendServer server;
    private WebView webView;

    @Before
    public void openApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        server = BackendServer.start(0);
        List<BaseConfigEvent> config = new ArrayList<>();
        RxBus.getInstance().tObservable(BaseConfigEvent.class).subscribe(config::add);
        ((DeviceVerifyAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_VERIFY))
                .getCurrentServiceUrl(context, "/ilink-common/bus/getCurrentServiceUrl", server.umsUrl(), "APP", false);
        for (int i = 0; i < 400 && config.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent intent = new Intent(context, WebPageActivityEx.class).putExtra("url", "http://localhost/oa");
        WebPageActivityEx activity = Robolectric.buildActivity(WebPageActivityEx.class, intent).setup().get();
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    private String pageCall(String args) throws InterruptedException {
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        CordovaWebView bridge = (CordovaWebView) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        bridge.exec("WebBase", "ly_userInfoByAuthCode", "cb", args);
        for (int i = 0; i < 400 && shadowOf(webView).getLastEvaluatedJavascript() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void authCodeAccountComesBackAsItsUser() throws Exception {
        String reply = pageCall("[{\"auth_code\":\"AUTH-H5\",\"account_data\":\"oa-02\"}]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,"));
        assertTrue(reply, reply.contains("\"user_code\":\"lisi\"") && reply.contains("\"im_accid\":\"lisi\""));

        reply = pageCall("[{\"auth_code\":\"WRONG\",\"account_data\":\"oa-02\"}]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",false,"));
    }
}
