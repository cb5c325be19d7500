package com.eltario.baseabilitysdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.yunxin.event.OnlineFileUpdateEvent;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import org.apache.cordova.CordovaWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** H5 应用页：打开、JS 桥、Cordova 插件 WebBase 的页面动作、加载失败 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebPageActivityExTest {

    private WebPageActivityEx activity;
    private WebView webView;

    @Before
    public void openApp() {
        UserData.getInstance().setUserCode(RuntimeEnvironment.getApplication(), "u001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivityEx.class)
                .putExtra("transfer", "url")
                .putExtra("jump_url", "http://localhost/approve?user=@usercode")
                .putExtra("appcode", "approve")
                .putExtra("appname", "审批")
                .putExtra("showTitle", 0)
                .putExtra("isAppointTitle", true);
        activity = Robolectric.buildActivity(WebPageActivityEx.class, intent).setup().get();
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_actionbar_title)).getText().toString();
    }

    private String pageCall(String service, String action, String args) {
        CordovaWebView bridge = (CordovaWebView) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        bridge.exec(service, action, "cb", args);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void opensTheAppUrlWithTheUserFilledInUnderItsTitle() {
        assertEquals("http://localhost/approve?user=u001", shadowOf(webView).getLastLoadedUrl());
        assertEquals("审批", title());
    }

    @Test
    public void menuCopiesThePageLink() {
        activity.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if ("复制链接".equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                item.performClick();
            }
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost/approve?user=u001", clipboard.getText().toString());
    }

    @Test
    public void pageClosesItselfThroughTheJsBridge() {
        JsBridage bridge = (JsBridage) shadowOf(webView).getJavascriptInterface("android");
        bridge.ly_jsMethod("{\"methodName\":\"ly_popRootView\",\"arguments\":{}}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webBaseAnswersThePageAndRestylesTheTitleBar() {
        String reply = pageCall("WebBase", "getBaseData", "[]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,"));
        assertTrue(reply, reply.contains("\"usercode\":\"u001\"") && reply.contains("\"appcode\":\"approve\""));

        pageCall("WebBase", "showNameColor", "[{\"name\":\"报销\",\"textColor\":\"#333333\",\"color\":\"#FFFFFF\"}]");
        assertEquals("报销", title());

        reply = pageCall("WebBase", "noSuchAction", "[]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",false,"));
    }

    @Test
    public void filePreviewActionOpensThePreviewScreen() {
        pageCall("WebBase", "filePreview", "[{\"filepreview_url\":\"http://localhost/files/a.pdf\"}]");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FilePreviewActivity.class.getName(), next.getComponent().getClassName());

        FilePreviewActivity preview = Robolectric.buildActivity(FilePreviewActivity.class, next).setup().get();
        assertEquals("http://localhost/files/a.pdf", shadowOf((WebView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        assertEquals("文件预览", ((TextView) preview.findViewById(R.id.tv_actionbar_title)).getText().toString());
    }

    @Test
    public void childAppOpensInItsOwnPage() {
        pageCall("WebBase", "openChildApp", "[{\"childapp_url\":\"http://localhost/child/home\"}]");
        Intent next = shadowOf(activity).getNextStartedActivity();
        WebPageActivityEx child = Robolectric.buildActivity(WebPageActivityEx.class, next).setup().get();
        WebView page = (WebView) ((ViewGroup) child.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/child/home", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pageAsksForTheLocationFix() {
        activity.getSharedPreferences(com.amap.api.location.AMapLocationClient.SETTINGS, 0).edit()
                .putString("latitude", "31.2304").putString("longitude", "121.4737").putString("city", "上海市").commit();
        pageCall("WebBase", "location", "[]");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("定位成功") && reply.contains("上海市") && reply.contains("31.2304"));
    }

    @Test
    public void pageOpensAChatByItsSessionType() {
        pageCall("WebBase", "ly_openIm", "[{\"session_id\":\"lisi\",\"session_type\":\"0\"}]");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("lisi", chat.getStringExtra("account"));
        assertEquals(SessionTypeEnum.P2P, chat.getSerializableExtra("type"));

        pageCall("WebBase", "ly_openIm", "[{\"session_id\":\"T100\",\"session_type\":\"1\"}]");
        assertEquals(SessionTypeEnum.Team, shadowOf(activity).getNextStartedActivity().getSerializableExtra("type"));
    }

    @Test
    public void closingAnOnlineDocumentCanNotifyItsSender() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivityEx.class)
                .putExtra("url", "http://localhost/doc/1")
                .putExtra("appcode", "onlineFileUpdate")
                .putExtra("showTitle", 0)
                .putExtra("extParams", "{\"MSG_IDSERVER\":\"m1\",\"FILE_NAME\":\"周报.docx\",\"FROM_ACCOUNT\":\"lisi\","
                        + "\"FROM_NICK\":\"李四\",\"account\":\"lisi\",\"sessionType\":0}");
        WebPageActivityEx document = Robolectric.buildActivity(WebPageActivityEx.class, intent).setup().get();
        document.findViewById(R.id.iv_close).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.kongzue.dialog.R.id.tv_input_dialog_confirm).performClick();

        OnlineFileUpdateEvent sent = RxBus.getInstance().removeStickyEvent(OnlineFileUpdateEvent.class);
        assertEquals("周报.docx", sent.getFILE_NAME());
        assertEquals("lisi", sent.getAccount());
        assertTrue(document.isFinishing());
    }

    @Test
    public void failedLoadShowsTheErrorPage() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host not found", "http://localhost/approve?user=u001");
        assertEquals("file:///android_asset/errorPage.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void setCookiesActionTakesTheAppsDomain() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPageActivityEx.class)
                .putExtra("transfer", "cookie").putExtra("cookiekey", "SID")
                .putExtra("domainame", "http://localhost/oa").putExtra("jump_url", "http://localhost/oa/home");
        activity = Robolectric.buildActivity(WebPageActivityEx.class, intent).setup().get();
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        String reply = pageCall("WebBase", "setcookies", "[]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,") && reply.contains("\"result\":\"success\""));
        assertEquals("SID=" + UserData.TOKEN, CookieManager.getInstance().getCookie("http://localhost/oa"));
    }
}
