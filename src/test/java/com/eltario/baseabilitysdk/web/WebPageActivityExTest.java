/*
 * Opens the "审批" app from a WorkbenchTestSupport workbench before each test and drives
 * WebPageActivityEx through its WebView. Tests cover the loaded URL, the title-bar menu, the
 * "android" JS interface, and Cordova plugin calls made through the "_cordovaNative" interface.
 * pageCall sends one exec with callback id "cb", runs the main looper and returns the last script
 * evaluated on the WebView, so each native reply is read as a cordova.callbackFromNative(...)
 * string. Tests that open another page reassign activity and webView, so title and pageCall always
 * act on the newest page.
 */
package com.eltario.baseabilitysdk.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.eltario.base.ilink.StartTestSupport.shows;
import static com.eltario.base.ilink.StartTestSupport.tab;
import static com.eltario.base.ilink.StartTestSupport.tap;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.eltario.android.im.ImTestSupport;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.utils.RxBus;
import com.eltario.baseabilitysdk.yunxin.event.OnlineFileUpdateEvent;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import com.eltario.base.ilink.workbench.WorkbenchTestSupport;
import com.google.gson.JsonObject;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;
import java.nio.file.Files;

import org.apache.cordova.CordovaWebView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** H5 应用页：从工作台打开、JS 桥、Cordova 插件 WebBase 的页面动作、在线文档、加载失败 */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityExTest {

    private WorkbenchTestSupport s;
    private WebPageActivityEx activity;
    private WebView webView;

    @Before
    public void openApp() throws Exception {
        // Each test gets its own workbench and backend store, so changes to the store do not leak
        // between tests.
        s = new WorkbenchTestSupport();
        // the administrator's address of 审批 carries the user
        s.server.store.find("apps", "app_code", "approval").addProperty("jump_url", "http://localhost/approve?user=@usercode");
        // The jump_url is changed before the app is opened, so the page loads the changed address
        // with @usercode in it.
        activity = s.openApp("审批");
        webView = WorkbenchTestSupport.web(activity);
    }

    @After
    public void stop() {
        s.stop();
    }

    private String title() {
        // Reads the page's action-bar title, which WebBase's showNameColor can change.
        return ((TextView) activity.findViewById(R.id.tv_actionbar_title)).getText().toString();
    }

    private String pageCall(String service, String action, String args) {
        // The object registered under "_cordovaNative" is the Cordova bridge; exec takes the
        // service, the action, a callback id and the JSON argument array.
        CordovaWebView bridge = (CordovaWebView) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        bridge.exec(service, action, "cb", args);
        // Running the posted main-thread work lets the plugin's answer be evaluated before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // If the action answers later or not at all, this returns an older script, so callers that
        // expect a delayed answer wait for a change themselves.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void opensTheAppUrlWithTheUserFilledIn() {
        // "@usercode" in the app's address is replaced by the logged-in user's code, zhangsan.
        assertEquals("http://localhost/approve?user=zhangsan", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void menuCopiesThePageLink() {
        // iv_right opens the menu dialog, and running the looper lets it show and lay out its
        // rows.
        activity.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu);
        // Only rows that are already laid out are searched; if none reads "复制链接", nothing is
        // clicked and the clipboard check fails.
        for (int i = 0; i < menu.getChildCount(); i++) {
            View item = menu.getChildAt(i);
            if ("复制链接".equals(((TextView) item.findViewById(R.id.tv_name)).getText().toString())) {
                item.performClick();
            }
        }
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://localhost/approve?user=zhangsan", clipboard.getText().toString());
    }

    @Test
    public void pageClosesItselfThroughTheJsBridge() {
        // The "android" interface is a JsBridage whose ly_jsMethod takes a JSON string holding
        // methodName and arguments.
        JsBridage bridge = (JsBridage) shadowOf(webView).getJavascriptInterface("android");
        bridge.ly_jsMethod("{\"methodName\":\"ly_popRootView\",\"arguments\":{}}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void webBaseAnswersThePageAndRestylesTheTitleBar() {
        String reply = pageCall("WebBase", "getBaseData", "[]");
        // In callbackFromNative the argument after the callback id is the success flag; true means
        // getBaseData answered with the user and app codes.
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,"));
        assertTrue(reply, reply.contains("\"usercode\":\"zhangsan\"") && reply.contains("\"appcode\":\"approval\""));

        // showNameColor sets the action-bar title to the given name; the colors are not checked.
        pageCall("WebBase", "showNameColor", "[{\"name\":\"报销\",\"textColor\":\"#333333\",\"color\":\"#FFFFFF\"}]");
        assertEquals("报销", title());

        reply = pageCall("WebBase", "coolMethod", "[\"你好\"]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,") && reply.contains("你好"));

        // showFunction adds a menu entry named "报销单", which must then appear among the menu
        // dialog's rows.
        pageCall("WebBase", "showFunction", "[{\"name\":\"报销单\",\"id\":30,\"visibility\":true,\"img_url\":\"\"}]");
        activity.findViewById(R.id.iv_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(WorkbenchTestSupport.layout(ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu)), "报销单"));

        reply = pageCall("WebBase", "noSuchAction", "[]");
        // An action WebBase does not know is answered with the success flag false.
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",false,"));
    }

    @Test
    public void downloadOfAFileTheServerLacksIsReportedFailed() throws Exception {
        // 下载器的服务在本进程里运行
        android.app.Service downloads = org.robolectric.Robolectric.buildService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class).create().get();
        // Pointing bind requests for the downloader's service class at the binder of the instance
        // created above lets the download run inside the test process.
        shadowOf(s.app).setComponentNameAndServiceForBindService(new android.content.ComponentName(s.app, downloads.getClass()),
                downloads.onBind(new Intent(s.app, downloads.getClass())));
        // The reply seen before the download is kept, so the wait below can detect a new one.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        pageCall("WebBase", "downloadFile", "[{\"fileUrl\":\"" + s.server.store.host + "files/none\",\"fileName\":\"a.pdf\",\"fileSize\":1}]");
        // The reference comparison makes any newly evaluated script count, even one with the same
        // text.
        waitUntil(() -> shadowOf(webView).getLastEvaluatedJavascript() != before);
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        // A URL the server has no file for must be answered with the failure flag, code "-1" and a
        // message containing "失败".
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",false,") && reply.contains("\"code\":\"-1\"") && reply.contains("失败"));

        // the page closed and the app opened again: the next download's progress shows on the new page
        activity.findViewById(R.id.iv_close).performClick();
        assertTrue(activity.isFinishing());
        // The fields are moved to the new page, so the following pageCall goes through the new
        // WebView.
        activity = s.openApp("审批");
        webView = WorkbenchTestSupport.web(activity);
        pageCall("WebBase", "downloadFile", "[{\"fileUrl\":\"" + s.server.store.host + "files/none\",\"fileName\":\"a.pdf\",\"fileSize\":1}]");
        // Matching window tokens show that the progress dialog belongs to the new page's window,
        // not to the closed one.
        assertEquals(activity.getWindow().getAttributes().token, ShadowDialog.getLatestDialog().getWindow().getAttributes().token);
        // The progress dialog must close once the failed download ends.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filePreviewActionOpensThePreviewScreen() throws Exception {
        // filePreview takes the address in filepreview_url.
        pageCall("WebBase", "filePreview", "[{\"filepreview_url\":\"http://localhost/files/a.pdf\"}]");
        // s.next returns the next activity started of the given class.
        FilePreviewActivity preview = s.next(FilePreviewActivity.class);
        // The preview screen's content holds a WebView as its first child, and it must load the
        // exact address passed in.
        assertEquals("http://localhost/files/a.pdf", shadowOf((WebView) ((ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
        assertEquals("文件预览", ((TextView) preview.findViewById(R.id.tv_actionbar_title)).getText().toString());
    }

    @Test
    public void childAppOpensInItsOwnPage() throws Exception {
        // openChildApp must start a separate WebPageActivityEx that loads childapp_url.
        pageCall("WebBase", "openChildApp", "[{\"childapp_url\":\"http://localhost/child/home\"}]");
        WebPageActivityEx child = s.next(WebPageActivityEx.class);
        assertEquals("http://localhost/child/home", shadowOf(WorkbenchTestSupport.web(child)).getLastLoadedUrl());
    }

    @Test
    public void pageAsksForTheLocationFix() {
        // no fix yet: the failure reaches the asking callback, though the page asked for more meanwhile
        CordovaWebView bridge = (CordovaWebView) shadowOf(webView).getJavascriptInterface("_cordovaNative");
        // A separate callback id, "where", lets the location answer be told apart from the "cb"
        // answer of the call that follows.
        bridge.exec("WebBase", "location", "where", "[]");
        pageCall("WebBase", "getBaseData", "[]");
        // After both calls the last script is expected to be the location failure for "where", not
        // the getBaseData reply for "cb".
        String failed = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(failed, failed.startsWith("cordova.callbackFromNative(\"where\",") && failed.contains("定位失败") && failed.contains("\"code\":\"-1\""));

        // A stored fix is written under the latitude, longitude and city keys of the preferences
        // file named by AMapLocationClient.SETTINGS; commit writes it synchronously, so the next
        // call can read it.
        activity.getSharedPreferences(com.amap.api.location.AMapLocationClient.SETTINGS, 0).edit()
                .putString("latitude", "31.2304").putString("longitude", "121.4737").putString("city", "上海市").commit();
        pageCall("WebBase", "location", "[]");
        // Five seconds of main-looper time let an answer that is posted with a delay run before
        // the reply is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        String reply = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(reply, reply.contains("定位成功") && reply.contains("上海市") && reply.contains("31.2304"));
    }

    @Test
    public void pageOpensAChatByItsSessionType() {
        // session_id becomes the "account" extra and session_type picks the type: "0" gives P2P
        // here and "1" gives Team below.
        pageCall("WebBase", "ly_openIm", "[{\"session_id\":\"lisi\",\"session_type\":\"0\"}]");
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("lisi", chat.getStringExtra("account"));
        assertEquals(SessionTypeEnum.P2P, chat.getSerializableExtra("type"));

        pageCall("WebBase", "ly_openIm", "[{\"session_id\":\"T100\",\"session_type\":\"1\"}]");
        assertEquals(SessionTypeEnum.Team, shadowOf(activity).getNextStartedActivity().getSerializableExtra("type"));
    }

    /** lisi's document arrives in his chat; the user edits it online from the message tab's row and closes it */
    @Test
    public void closingAnOnlineDocumentCanNotifyItsSender() throws Exception {
        // The file lies in the app's cache directory, and the attachment's URL is set to its file:
        // URI, so opening it reads the local copy.
        File theirs = new File(s.app.getCacheDir(), "周报.docx");
        Files.write(theirs.toPath(), "doc".getBytes());
        IMMessage doc = MessageBuilder.createFileMessage("lisi", SessionTypeEnum.P2P, theirs, "周报.docx");
        ((FileAttachment) doc.getAttachment()).setUrl(Uri.fromFile(theirs).toString());
        // The message is delivered as if lisi had sent it in his P2P chat with the user.
        ImTestSupport.arrives("lisi", doc);
        View recent = tab(s.home, "消息").getView().findViewById(com.eltario.base.ilink.R.id.msg_rv);
        // tap is retried until the recent-contacts list shows and accepts a tap on "李四".
        waitUntil(() -> tap(recent, "李四"));
        // ll_edit on the chat screen opens the document online in a new WebPageActivityEx titled
        // with the file name.
        s.next(MessageActivity.class).findViewById(com.eltario.base.ilink.R.id.ll_edit).performClick();
        WebPageActivityEx document = s.next(WebPageActivityEx.class);
        assertEquals("周报.docx", ((TextView) document.findViewById(R.id.tv_actionbar_title)).getText().toString());

        document.findViewById(R.id.iv_close).performClick();
        // Closing the document asks for confirmation in an input dialog, and confirming it sends
        // the update event.
        ShadowDialog.getLatestDialog().findViewById(com.kongzue.dialog.R.id.tv_input_dialog_confirm).performClick();
        // removeStickyEvent returns the event and removes it from the bus, so later tests do not
        // receive it.
        OnlineFileUpdateEvent sent = RxBus.getInstance().removeStickyEvent(OnlineFileUpdateEvent.class);
        assertEquals("周报.docx", sent.getFILE_NAME());
        assertEquals("lisi", sent.getAccount());
        assertTrue(document.isFinishing());
    }

    @Test
    public void failedLoadShowsTheErrorPage() {
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // The client is told the page's own address failed with ERROR_HOST_LOOKUP, and it must
        // answer by loading the bundled error page.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "host not found", "http://localhost/approve?user=zhangsan");
        assertEquals("file:///android_asset/errorPage.html", shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void setCookiesActionTakesTheAppsDomain() throws Exception {
        // the administrator publishes an app that signs in by cookie
        JsonObject oa = s.publish("A9", "oa", "OA", "1");
        oa.addProperty("transfer_type", "cookie");
        oa.addProperty("cookiekey", "SID");
        oa.addProperty("domainname", "http://localhost/oa");
        oa.addProperty("jump_url", "http://localhost/oa/home");
        RecyclerView apps = s.appCentre().findViewById(com.eltario.base.ilink.R.id.rcv_app_applist);
        // The app centre list fills asynchronously, so the test waits until "OA" shows before
        // tapping it.
        waitUntil(() -> shows(WorkbenchTestSupport.layout(apps), "OA"));
        tap(apps, "OA");
        activity = s.next(WebPageActivityEx.class);
        webView = WorkbenchTestSupport.web(activity);
        // setcookies needs no arguments; it takes the key and domain from the app that opened the
        // page.
        String reply = pageCall("WebBase", "setcookies", "[]");
        assertTrue(reply, reply.startsWith("cordova.callbackFromNative(\"cb\",true,") && reply.contains("\"result\":\"success\""));
        // The cookie stored for the app's domain is the key joined to the user's token, "SID="
        // followed by UserData.TOKEN.
        assertEquals("SID=" + UserData.TOKEN, CookieManager.getInstance().getCookie("http://localhost/oa"));
    }
}
