package com.eltario.baseabilitysdk.cordova;

import static org.junit.Assert.assertEquals;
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
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.event.DeviceValidateEvent.BaseConfigEvent;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.netease.nim.uikit.business.contact.selector2.entity.Contact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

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

/** H5 应用凭授权码换取用户、打开业务群聊（WebBase ly_userInfoByAuthCode, open_authUserTeamIm），对着后端替身 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebBaseAuthCodeTest {

    private BackendServer server;
    private WebView webView;
    private WebPageActivityEx activity;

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
        activity = Robolectric.buildActivity(WebPageActivityEx.class, intent).setup().get();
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

    private Intent awaitStarted() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadowOf(activity).peekNextStartedActivity() != null) {
                return shadowOf(activity).getNextStartedActivity();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no screen opened");
    }

    @Test
    public void anotherMembersPageJoinsTheBusinessChatAndOpensIt() throws Exception {
        String business = "[{\"business_id\":\"B1\",\"app_key\":\"K1\",\"auth_code\":\"AUTH-H5\","
                + "\"account_data\":\"oa-01\",\"im_group_name\":\"报销讨论\"}]";
        CordovaWebView bridge = (CordovaWebView) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        // lisi's page made the chat, with nobody else picked
        UserData.getInstance().setIMAccount(activity, "lisi");
        bridge.exec("WebBase", "open_authUserTeamIm", "cb", business);
        shadowOf(activity).receiveResult(awaitStarted(), 201, new Intent().putExtra("EXTRA_DATA", new ArrayList<Contact>()));
        Team team = NIMClient.getService(TeamService.class).queryTeamBlock(awaitStarted().getStringExtra("account"));

        UserData.getInstance().setIMAccount(activity, "zhangsan");
        bridge.exec("WebBase", "open_authUserTeamIm", "cb", business);
        Intent chat = awaitStarted();
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra("type"));
        assertEquals(team.getId(), chat.getStringExtra("account"));
        assertEquals(2, team.getMemberCount());
    }
}
