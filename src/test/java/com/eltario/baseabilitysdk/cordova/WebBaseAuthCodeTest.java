/*
 * Opens the approval app page from the workbench and drives two WebBase Cordova actions through
 * the page's native bridge, against the test server. One trades an auth code and account for that
 * account's user record. The other finds a business group chat registered in the server's store,
 * adds the calling member to the team and opens the chat screen.
 */
package com.eltario.baseabilitysdk.cordova;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.eltario.base.ilink.workbench.WorkbenchTestSupport;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.NimStore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;

import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** 工作台打开的应用页凭授权码换取用户、打开业务群聊（WebBase ly_userInfoByAuthCode, open_authUserTeamIm），对着后端替身 */
@RunWith(RobolectricTestRunner.class)
public class WebBaseAuthCodeTest {

    private WorkbenchTestSupport s;
    private WebView webView;
    private WebPageActivityEx activity;

    @Before
    public void openApp() throws Exception {
        s = new WorkbenchTestSupport();
        activity = s.openApp("审批");
        webView = WorkbenchTestSupport.web(activity);
    }

    @After
    public void stop() {
        s.stop();
    }

    /**
     * Remembers the last evaluated script, calls ly_userInfoByAuthCode, then polls up to 400
     * rounds (idle, then 10 ms) while the reference is unchanged, because the reply comes after a
     * server round trip. If nothing arrives it returns the earlier script.
     */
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
        // A valid code with account oa-02 comes back successful, with the account's user code and
        // IM account both set to "lisi".
        String reply = pageCall("[{\"auth_code\":\"AUTH-H5\",\"account_data\":\"oa-02\"}]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,"));
        assertTrue(reply, reply.contains("\"user_code\":\"lisi\"") && reply.contains("\"im_accid\":\"lisi\""));

        // A wrong auth code is answered with the failure flag.
        reply = pageCall("[{\"auth_code\":\"WRONG\",\"account_data\":\"oa-02\"}]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",false,"));
    }

    @Test
    public void anotherMembersPageJoinsTheBusinessChatAndOpensIt() throws Exception {
        // lisi's page made the business's chat, with nobody else picked
        String teamId = NimStore.get().createTeam("lisi", new ArrayList<String>());
        // The team name is set to the same name the page passes as im_group_name below.
        NimStore.get().updateTeam(teamId, TeamFieldEnum.Name, "报销讨论");
        JsonObject group = new JsonObject();
        group.addProperty("im_group_id", teamId);
        group.addProperty("business_id", "B1");
        group.addProperty("app_key", "K1");
        // Links the team id to business B1 and app key K1 in the server store, where
        // open_authUserTeamIm looks the group up.
        s.server.store.table("business_groups").add(group);

        CordovaWebView bridge = (CordovaWebView) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        // Calls as account oa-01, a member other than the team's creator.
        bridge.exec("WebBase", "open_authUserTeamIm", "cb", "[{\"business_id\":\"B1\",\"app_key\":\"K1\",\"auth_code\":\"AUTH-H5\","
                + "\"account_data\":\"oa-01\",\"im_group_name\":\"报销讨论\"}]");
        // The chat screen's intent carries a Team session type and the team id as the account.
        Intent chat = s.next(MessageActivity.class).getIntent();
        assertEquals(SessionTypeEnum.Team, chat.getSerializableExtra("type"));
        assertEquals(teamId, chat.getStringExtra("account"));
        // Two members, the creator plus the caller, show the call added the caller to the team
        // before opening it.
        assertEquals(2, NIMClient.getService(TeamService.class).queryTeamBlock(teamId).getMemberCount());
    }
}
