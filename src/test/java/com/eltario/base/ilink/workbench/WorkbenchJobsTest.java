/*
 * Robolectric tests that drive the workbench as a user would. Each test gets a freshly logged-in
 * WorkbenchTestSupport, seeds or edits rows in its server store, taps views, and waits with
 * waitUntil for the asynchronous replies. It then checks both the screen and the store tables
 * (apps, cards, users, user_cards, user_apps, clockins). Helpers wait for the app centre list and
 * find rows by their text; others zip a page, hash it and upload it so a web package can be
 * downloaded, and downloadService must be bound before the tap that starts the download. The
 * @After step clears process-wide state so nothing reaches the next test.
 */
package com.eltario.base.ilink.workbench;

import static com.eltario.base.ilink.StartTestSupport.shows;
import static com.eltario.base.ilink.StartTestSupport.tab;
import static com.eltario.base.ilink.StartTestSupport.tap;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static com.eltario.base.ilink.workbench.WorkbenchTestSupport.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.apps.fragment.WorkBenchsFragment;
import com.eltario.base.ilink.activity.todocenter.activity.TodoCenterActivity;
import com.eltario.base.ilink.activity.todocenter.fragment.PendingFragment;
import com.eltario.base.ilink.workbench.activity.AppsCenterActivity;
import com.eltario.base.ilink.workbench.activity.EditAppsActivity;
import com.eltario.base.ilink.workbench.activity.EditCardActivity;
import com.eltario.base.ilink.workbench.activity.H5AppManagementActivity;
import com.eltario.base.ilink.workbench.activity.MyAllTodoListActivity;
import com.eltario.base.ilink.workbench.activity.VoiceAssistantActivity;
import com.eltario.base.ilink.workbench.core.CardsManager;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.base.ilink.workbench.core.MultH5AppDownloadModule;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * 工作台：卡片看板（切换租户后重取卡片）、卡片编辑保存顺序、应用中心列出我的应用并打开、编辑我的应用、下载并卸载网页应用包、
 * 我的待办、考勤卡片打卡、消息页的公告小应用、语音助手。
 */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchJobsTest {
    /**
     * Rebuilt for every test in logIn; it holds the home screen and the server whose store the
     * tests both seed and read back.
     */
    private WorkbenchTestSupport s;
    /**
     * Shortcut to the support's application, used for string resources, permissions and shadow
     * lookups.
     */
    private Application app;

    @Before
    public void logIn() throws Exception {
        // Building the support runs the whole log-in, so every test starts on the home screen with
        // a signed-in user.
        s = new WorkbenchTestSupport();
        app = s.app;
    }

    @After
    public void stop() {
        // The cards singleton outlives a single test; it is cleared when present so cards drawn
        // here cannot show up on the next test's board.
        if (CardsManager.getCardsManager() != null) {
            CardsManager.getCardsManager().clear();
        }
        // 下载器会把本测试的服务留给下一个测试
        com.liulishuo.filedownloader.FileDownloader.getImpl().unBindService();
        // Runs after the clean-ups above, so they still act on the application this test used.
        s.stop();
    }

    /** The app centre's list, once it holds its headers and every app. */
    private RecyclerView appList(Activity centre) throws Exception {
        RecyclerView list = centre.findViewById(R.id.rcv_app_applist);
        // The table is counted at call time, so apps published before the centre opens, as in the
        // attendance and package tests, are included.
        int apps = s.server.store.table("apps").size();
        // 我的应用标题 + 我的应用，办公标题 + 全部应用
        waitUntil(() -> list.getAdapter().getItemCount() == 3 + apps);
        // Laid out so the rows exist as child views and findViewHolderForAdapterPosition finds
        // them.
        return layout(list);
    }

    /** The row of a list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only rows attached as children are scanned, so the list is laid out first; the first
        // matching row in order is returned.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        // Throws with the text rather than returning null, so a missing row fails the test at the
        // lookup with a clear message.
        throw new AssertionError("no row " + text);
    }

    @Test
    public void switchingTenantOnTheCardBoardReportsItAndDrawsTheUsersCards() throws Exception {
        // board only returns once the application-centre cell is drawn, so the first draw is
        // complete.
        View board = s.board();
        // Before the switch, the attendance card is on the board.
        assertTrue(shows(board, "考勤打卡"));
        // the administrator takes the attendance card off the catalogue: only a new draw drops it
        s.server.store.find("cards", "card_id", "K1").addProperty("is_enable", 0);

        // The tenant picker lives on the workbench tab's page, outside the board view.
        View page = tab(s.home, "工作台").getView();
        page.findViewById(R.id.mycompany).performClick();
        RecyclerView tenants = page.findViewById(R.id.classify);
        // The tap on the company title has to show the tenant list before a tenant can be picked.
        assertEquals(View.VISIBLE, tenants.getVisibility());
        // Position 1 is the second tenant; the store check below expects the user's current tenant
        // to become T2.
        layout(tenants).findViewHolderForAdapterPosition(1).itemView.performClick();

        // Passes only after a fresh draw: the attendance card, now disabled in the store, is gone,
        // while the my-apps and approval cards are shown.
        waitUntil(() -> !shows(board, "考勤打卡") && shows(board, "我的应用") && shows(board, "审批"));
        // The switch is saved on the server for the signed-in user.
        assertEquals("T2", s.server.store.find("users", "user_code", "zhangsan").get("curr_tenant_code").getAsString());
        assertFalse(shows(board, "轮播图"));
        // 我的应用卡片最后一格打开应用中心
        tap(board, app.getString(R.string.application_center));
        // Checks that the tap started the app centre.
        s.next(AppsCenterActivity.class);
    }

    @Test
    public void editingCardsSavesTheEnabledCardsInTheirOrder() throws Exception {
        s.board();
        // The title bar's right icon opens card editing.
        tab(s.home, "工作台").getView().findViewById(R.id.iv_titlebar_right1).performClick();
        EditCardActivity edit = s.next(EditCardActivity.class);
        RecyclerView mine = edit.findViewById(R.id.mycards_rv);
        RecyclerView more = edit.findViewById(R.id.morecards_rv);
        // The server's starting state: three enabled cards and one card that can be added.
        waitUntil(() -> mine.getAdapter().getItemCount() == 3 && more.getAdapter().getItemCount() == 1);

        // Adds the single extra card, then removes the first enabled one, so the count is back at
        // three.
        layout(more).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addtomycards_iv).performClick();
        layout(mine).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_module_iv).performClick();
        assertEquals(3, mine.getAdapter().getItemCount());

        // performClick also works on a hidden view, so the save button's visibility is asserted
        // separately.
        assertTrue(edit.findViewById(R.id.tv_titlebar_right).isShown());
        edit.findViewById(R.id.tv_titlebar_right).performClick();
        // The screen finishes only after the save completes.
        waitUntil(() -> edit.isFinishing());
        assertEquals(app.getString(R.string.save_successfully), ShadowToast.getTextOfLatestToast());
        // The stored order starts with K2 and ends with the added K4, whose sort_num is "4"
        // although it sits at index 2.
        JsonArray saved = s.server.store.find("user_cards", "user_code", "zhangsan").getAsJsonArray("sort_data");
        assertEquals(3, saved.size());
        assertEquals("K2", saved.get(0).getAsJsonObject().get("card_id").getAsString());
        assertEquals("K4", saved.get(2).getAsJsonObject().get("card_id").getAsString());
        assertEquals("4", saved.get(2).getAsJsonObject().get("sort_num").getAsString());
        // The workbench fragment's static isFresh flag is left set after saving.
        assertTrue(WorkBenchsFragment.isFresh);
    }

    @Test
    public void appCentreListsMyAppsAndOpensOneOnTap() throws Exception {
        RecyclerView list = appList(s.appCentre());
        assertTrue(shows(list, app.getString(R.string.myapps)));
        assertTrue(shows(list, "办公"));

        // Position 0 is the my-apps header, so position 1 is the first app under it, the approval
        // app.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = s.next(WebPageActivityEx.class).getIntent();
        // The catalogue's jump_url is passed on unchanged, with transfer type url.
        assertEquals("https://h5.example/approval/", open.getStringExtra("jump_url"));
        assertEquals("url", open.getStringExtra("transfer"));
    }

    /** 应用中心：有未读数的应用在图标角上显示它，没下载的应用在角上显示状态点 */
    @Test
    public void appCentreShowsAnAppsUnreadCountOnItsIcon() throws Exception {
        // The count is stored as a string in the catalogue row.
        s.server.store.find("apps", "app_code", "approval").addProperty("count", "3");
        RecyclerView list = appList(s.appCentre());
        // The badge text is set after the list is drawn, so it is waited on; the row is looked up
        // again on every check because rows can be rebound.
        waitUntil(() -> "3".equals(((TextView) row(list, "审批").findViewById(R.id.message_count)).getText().toString()));
        assertEquals(View.VISIBLE, row(list, "审批").findViewById(R.id.message_count).getVisibility());
        assertEquals(View.VISIBLE, row(list, "审批").findViewById(R.id.state).getVisibility());
    }

    @Test
    public void aToDoWithoutAnAddressIsNotOpened() throws Exception {
        // The to-do centre entry sits on the messages tab.
        tap(tab(s.home, "消息").getView(), app.getString(R.string.todocenter_title));
        TodoCenterActivity center = s.next(TodoCenterActivity.class);
        View pending = null;
        // The pending page's view is taken from whichever fragment is a PendingFragment; if there
        // were several, the last one would win.
        for (Fragment f : center.getSupportFragmentManager().getFragments()) {
            pending = f instanceof PendingFragment ? f.getView() : pending;
        }
        // Copied into an effectively final local so the lambdas below can use it.
        View list = pending;
        waitUntil(() -> shows(list, "李四的请假申请"));
        tap(list, "李四的请假申请");
        // No activity is started; the user only gets the jump-failure toast.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(app.getString(R.string.jump_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNativeAttendanceAppOpensClockingInOnceLocationIsAllowed() throws Exception {
        // Location is granted before the tap, since the test covers the case where it is allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // Published as NATIVE_APP, so the tap starts the native clock-in screen instead of a web
        // page.
        s.publish("A9", "AttendenceClock", "考勤", H5AppLaunchModule.NATIVE_APP);
        // Published before the centre opens, so appList's count already includes it.
        row(appList(s.appCentre()), "考勤").performClick();
        s.next(ClockInMainActivity.class);
    }

    /** 应用中心点一个网页应用包：下载、校验、解开、存下并打开；“我的”里的应用管理随后列出它，确认后卸载 */
    @Test
    public void aWebPackageIsDownloadedCheckedUnpackedKeptOpenedAndUninstalled() throws Exception {
        // The same bytes are hashed and uploaded, so the digest matches the downloaded file.
        byte[] zip = zipOf("index.html", "<h1>报销</h1>");
        JsonObject pkg = s.publish("A8", "expense", "报销", H5AppLaunchModule.WEB_APP);
        // Overrides the url transfer type that publish set; the version, digest and download path
        // follow.
        pkg.addProperty("transfer_type", "interface");
        pkg.addProperty("ver_code", "3");
        pkg.addProperty("md5_str", md5(zip));
        pkg.addProperty("app_path", upload(zip));
        // Both folders are created before the tap so the download and the unpacked files have
        // somewhere to go.
        new java.io.File(IAppDefaultConfig.H5APP_DOWNLOAD_PATH).mkdirs();
        new java.io.File(IAppDefaultConfig.H5APP_UNZIP_PATH).mkdirs();
        // Bound before the tap that starts the download.
        downloadService();
        row(appList(s.appCentre()), "报销").performClick();

        // The package is unpacked into a folder named by the app code.
        String page = IAppDefaultConfig.H5APP_UNZIP_PATH + "expense" + java.io.File.separator + "index.html";
        // The page opens as a local file URL rather than the catalogue's jump_url.
        assertEquals("file://" + page, s.next(WebPageActivityEx.class).getIntent().getStringExtra("url"));
        assertTrue(new java.io.File(page).exists());
        // The zip, named by code plus version (expense + 3 gives expense3.zip), is gone once
        // unpacked.
        assertTrue(!new java.io.File(IAppDefaultConfig.H5APP_DOWNLOAD_PATH, "expense3.zip").exists());
        // The installed version is recorded under the app id in the local H5 app table.
        assertEquals("3", new DebugH5AppDbManager().selectByPrimaryKey("A8").getVer_code());

        // App management is reached from the 我的 tab.
        tab(s.home, "我的").getView().findViewById(R.id.ll_app_manage).performClick();
        RecyclerView installed = layout(s.next(H5AppManagementActivity.class).findViewById(R.id.recyclerView));
        assertTrue(shows(installed, "报销"));
        // Position 0 is the only installed package.
        installed.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unload).performClick();
        // Uninstalling asks for confirmation in a dialog first.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // The list empties only after the uninstall completes, so it is waited on before the table
        // check.
        waitUntil(() -> installed.getAdapter().getItemCount() == 0);
        assertTrue(new DebugH5AppDbManager().loadAll().isEmpty());
    }

    /** 一批网页应用包里有一个下载失败，其余的照样解开 */
    @Test
    public void aWebPackageBatchWithAFailedDownloadStillUnpacksTheRest() throws Exception {
        byte[] zip = zipOf("index.html", "<h1>差旅</h1>");
        // lost points at a path with nothing uploaded and no digest; good is a real upload with
        // its matching MD5.
        H5AppModel lost = new H5AppModel(), good = new H5AppModel();
        lost.setApp_code("lost");
        lost.setApp_path(s.server.store.host + "files/none");
        good.setApp_id("A7");
        good.setApp_code("travel");
        good.setMd5_str(md5(zip));
        good.setApp_path(upload(zip));
        new java.io.File(IAppDefaultConfig.H5APP_DOWNLOAD_PATH).mkdirs();
        new java.io.File(IAppDefaultConfig.H5APP_UNZIP_PATH).mkdirs();
        downloadService();
        // lost comes first in the batch, so the wait below shows that a failed download does not
        // stop later packages.
        MultH5AppDownloadModule.getInstance().startDownloadMulti(app, java.util.Arrays.asList(lost, good));
        // Only the good package's unpacked page is waited on; nothing is checked for the failed
        // one.
        waitUntil(() -> new java.io.File(IAppDefaultConfig.H5APP_UNZIP_PATH + "travel", "index.html").exists());
    }

    /** 下载器的服务在本进程里运行，每个测试一个新的；它的消息仍交给下载任务 */
    private void downloadService() {
        // A new instance of the downloader's service is created in this process for each test.
        android.app.Service downloads = Robolectric.buildService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class).create().get();
        // Binding to that component now hands back this service's binder, so the downloader talks
        // to it directly.
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, downloads.getClass()),
                downloads.onBind(new Intent(app, downloads.getClass())));
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
    }

    /** 应用包的 MD5（小写十六进制），服务端随包下发，应用据此校验 */
    private static String md5(byte[] file) throws Exception {
        StringBuilder md5 = new StringBuilder();
        // Each digest byte becomes two hex digits; %02x keeps a leading zero (0x0a gives 0a), and
        // a negative byte such as -1 prints as ff, so 16 bytes give 32 characters.
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(file)) {
            md5.append(String.format("%02x", b));
        }
        return md5.toString();
    }

    /** 应用包放到服务端（文件上传口），返回下载地址 */
    private String upload(byte[] file) throws Exception {
        // The request goes to the server's file-upload endpoint.
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(s.server.umsUrl() + "base/uploadFiles").openConnection();
        post.setDoOutput(true);
        // A hand-built multipart body; the boundary in this header must match the one written in
        // the body.
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=pkg");
        try (java.io.OutputStream out = post.getOutputStream()) {
            // Part headers are written as ISO-8859-1 so each character is one byte.
            out.write("--pkg\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.zip\"\r\n\r\n".getBytes("ISO-8859-1"));
            out.write(file);
            // The closing boundary ends with two extra dashes.
            out.write("\r\n--pkg--\r\n".getBytes("ISO-8859-1"));
        }
        // Reading the response sends the request and waits for the reply.
        String reply = new String(readAll(post.getInputStream()), "UTF-8");
        // Takes file_url from the first entry of the reply's result array; that address is what
        // the package downloads from.
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject().get("file_url").getAsString();
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Copies in 4 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static byte[] zipOf(String name, String text) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        // Closing the zip stream at the end of the try writes the archive's trailing directory, so
        // the bytes are complete only after the block.
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(bytes)) {
            out.putNextEntry(new java.util.zip.ZipEntry(name));
            out.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** 编辑我的应用：审批移下、公告与审批依次加上，保存后应用中心再打开编辑，我的应用按新顺序列出 */
    @Test
    public void editingMyAppsSavesTheListInItsNewOrder() throws Exception {
        AppsCenterActivity centre = s.appCentre();
        // The title bar's right text opens app editing.
        centre.findViewById(R.id.tv_titlebar_right).performClick();
        EditAppsActivity edit = s.next(EditAppsActivity.class);
        RecyclerView mine = edit.findViewById(R.id.myapps_rv);
        RecyclerView all = edit.findViewById(R.id.more_apps_rv);
        int apps = s.server.store.table("apps").size();
        // Starts with one app, approval, under mine, and every catalogue app in the full list.
        waitUntil(() -> mine.getAdapter().getItemCount() == 1 && all.getAdapter().getItemCount() == apps);
        // Removes approval from mine, then adds notice and approval in that order, so the order of
        // adding decides the saved order.
        row(mine, "审批").findViewById(R.id.edit_iv).performClick();
        row(all, "公告").findViewById(R.id.edit_iv).performClick();
        row(all, "审批").findViewById(R.id.edit_iv).performClick();
        assertEquals(2, mine.getAdapter().getItemCount());

        // performClick also works on a hidden view, so the save button's visibility is asserted
        // separately.
        assertTrue(edit.findViewById(R.id.tv_titlebar_right).isShown());
        edit.findViewById(R.id.tv_titlebar_right).performClick();
        waitUntil(() -> edit.isFinishing());
        JsonArray codes = s.server.store.find("user_apps", "user_code", "zhangsan").getAsJsonArray("app_codes");
        // Stored as app codes in the new order.
        assertEquals("[\"notice\",\"approval\"]", codes.toString());

        // The centre is still open; editing is opened from it again and reloads from the server.
        centre.findViewById(R.id.tv_titlebar_right).performClick();
        RecyclerView again = s.next(EditAppsActivity.class).findViewById(R.id.myapps_rv);
        waitUntil(() -> again.getAdapter().getItemCount() == 2);
        // After layout, children 0 and 1 follow the saved order.
        assertTrue(shows(layout(again).getChildAt(0), "公告"));
        assertTrue(shows(again.getChildAt(1), "审批"));
    }

    /** 我的待办：没有入口打开它，按类名启动 */
    @Test
    public void myTodoListShowsItsRows() {
        // The list is laid out at once and must already hold six rows, with no waiting.
        RecyclerView list = layout(s.start(MyAllTodoListActivity.class, null).findViewById(R.id.all_mytodolist_rv));
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(shows(list, "李明关于出差广州费用申请"));
    }

    @Test
    public void clockingInFromTheAttendanceCardRecordsItAndTurnsTheButtonToSignOut() throws Exception {
        // A last-known location and place name are written to the location preferences; the
        // clock-in record's address is expected to be this place name.
        app.getSharedPreferences("amap_location", 0).edit().putString("latitude", "31.2304")
                .putString("longitude", "121.4737").putString("poi_name", "总部大楼").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        TextView button = s.board().findViewById(R.id.clock_tv);
        // The button text is waited on until the state is loaded; before any record, it reads
        // clock-in.
        waitUntil(() -> "上班打卡".equals(button.getText().toString()));

        button.performClick();
        // One clock-in row is written before the button turns to sign-out.
        waitUntil(() -> s.server.store.table("clockins").size() == 1);
        waitUntil(() -> "下班打卡".equals(button.getText().toString()));
        assertEquals(app.getString(R.string.toast_clock_in_success), ShadowToast.getTextOfLatestToast());
        assertEquals("总部大楼", s.server.store.table("clockins").get(0).getAsJsonObject().get("clockin_address").getAsString());
    }

    /** 消息页的“日程”入口按编码取公告小应用：未授权时提示，管理员发布后打开它 */
    @Test
    public void theMessageTabsNoticeAppletIsRefusedUntilPublishedThenOpens() throws Exception {
        View messages = tab(s.home, "消息").getView();
        // Tapping the entry looks the notice applet up by its code.
        tap(messages, "日程");
        // The dialog and its unauthorized text are checked together, since the dialog only appears
        // after the lookup returns.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.unauthorized)));
        // Nothing is started while the applet is unauthorized.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Closed so that the second tap starts from a clear screen.
        ShadowDialog.getLatestDialog().dismiss();
        // publish builds jump_url from the code, which is the address checked below.
        s.publish("A9", "noticeApplets", "公告栏", H5AppLaunchModule.H5_APP);
        tap(messages, "日程");
        assertEquals("https://h5.example/noticeApplets/", s.next(WebPageActivityEx.class).getIntent().getStringExtra("jump_url"));
    }

    /** 语音助手：只有未挂到首页的 AppsFragment 打开它，按类名启动 */
    @Test
    public void voiceAssistantGreetsAndListensWhileTheButtonIsHeld() {
        // Granted before the screen starts, because pressing the button starts listening.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity voice = s.start(VoiceAssistantActivity.class, null);
        RecyclerView chat = layout(voice.findViewById(R.id.rv_message));
        assertTrue(shows(chat, "您好，我是您的私人助理"));
        View speak = voice.findViewById(R.id.iv_speak);
        TextView prompt = voice.findViewById(R.id.tv_speak);
        // Time and coordinates are zero because only the press and release actions matter here:
        // the press shows the speaking prompt and the release the recognising prompt.
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("正在说话中...", prompt.getText().toString());
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("语音识别中...", prompt.getText().toString());
    }
}
