package com.eltario.base.ilink.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.apps.fragment.WorkBenchsFragment;
import com.eltario.base.ilink.workbench.activity.AppsCenterActivity;
import com.eltario.base.ilink.workbench.activity.EditAppsActivity;
import com.eltario.base.ilink.workbench.activity.EditCardActivity;
import com.eltario.base.ilink.workbench.activity.H5AppManagementActivity;
import com.eltario.base.ilink.workbench.activity.MyAllTodoListActivity;
import com.eltario.base.ilink.workbench.activity.VoiceAssistantActivity;
import com.eltario.base.ilink.workbench.core.CardsManager;
import com.eltario.base.ilink.workbench.core.H5AppLaunchModule;
import com.eltario.base.ilink.workbench.db.DebugH5AppDbManager;
import com.eltario.base.ilink.workbench.db.WorkCardDBManager;
import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.netresponsemodel.NetServiceModel.H5AppModel;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;
import com.eltario.baseabilitysdk.entity.midContentEntity.H5AppInfo;
import com.eltario.baseabilitysdk.entity.midContentEntity.Trans;
import com.eltario.baseabilitysdk.entity.workbench.MyCardModel;
import com.eltario.baseabilitysdk.web.WebPageActivityEx;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import stubs.backend.BackendServer;

/**
 * 工作台：卡片看板（切换租户后重取卡片）、卡片编辑保存顺序、应用中心列出我的应用并打开、编辑我的应用、卸载已装应用、我的待办、考勤卡片打卡、按编码打开子应用、语音助手。
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WorkbenchJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void signIn() throws Exception {
        server = BackendServer.start(0);
        AppData.getInstance().setBaseUrl(app, server.umsUrl());
        UserData.getInstance().setSession(app, "");
        ((LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN))
                .login(app, "/ilink-user/bus/login", "APP", "zhangsan", "123456", false);
        waitUntil(() -> !UserData.getInstance().getSession(app).isEmpty());
    }

    @After
    public void stop() {
        if (CardsManager.getCardsManager() != null) {
            CardsManager.getCardsManager().clear();
        }
        server.stop();
    }

    @Test
    public void switchingTenantOnTheCardBoardReportsItAndDrawsTheUsersCards() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorkBenchsFragment()).commitNow();
        View board = host.findViewById(R.id.wrokbench_ll);
        assertNull(find(board, "考勤打卡"));

        host.findViewById(R.id.mycompany).performClick();
        RecyclerView tenants = host.findViewById(R.id.classify);
        assertEquals(View.VISIBLE, tenants.getVisibility());
        tenants.measure(0, 0);
        tenants.layout(0, 0, 1000, 1000);
        tenants.findViewHolderForAdapterPosition(1).itemView.performClick();

        waitUntil(() -> find(board, "我的应用") != null && find(board, "审批") != null);
        assertEquals("T2", server.store.find("users", "user_code", "zhangsan").get("curr_tenant_code").getAsString());
        assertNotNull(find(board, "考勤打卡"));
        assertNull(find(board, "轮播图"));
        // 我的应用卡片最后一格打开应用中心
        find(board, app.getString(R.string.application_center)).performClick();
        assertEquals(AppsCenterActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingCardsSavesTheEnabledCardsInTheirOrder() throws Exception {
        EditCardActivity edit = Robolectric.buildActivity(EditCardActivity.class).setup().get();
        RecyclerView mine = edit.findViewById(R.id.mycards_rv);
        RecyclerView more = edit.findViewById(R.id.morecards_rv);
        waitUntil(() -> mine.getAdapter().getItemCount() == 3 && more.getAdapter().getItemCount() == 1);

        layout(more);
        more.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.addtomycards_iv).performClick();
        layout(mine);
        mine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_module_iv).performClick();
        assertEquals(3, mine.getAdapter().getItemCount());

        assertTrue(edit.findViewById(R.id.tv_titlebar_right).isShown());
        edit.findViewById(R.id.tv_titlebar_right).performClick();
        waitUntil(() -> edit.isFinishing());
        assertEquals(app.getString(R.string.save_successfully), ShadowToast.getTextOfLatestToast());
        JsonArray saved = server.store.find("user_cards", "user_code", "zhangsan").getAsJsonArray("sort_data");
        assertEquals(3, saved.size());
        assertEquals("K2", saved.get(0).getAsJsonObject().get("card_id").getAsString());
        assertEquals("K4", saved.get(2).getAsJsonObject().get("card_id").getAsString());
        assertEquals("4", saved.get(2).getAsJsonObject().get("sort_num").getAsString());
        assertTrue(WorkBenchsFragment.isFresh);
    }

    @Test
    public void appCentreListsMyAppsAndOpensOneOnTap() throws Exception {
        Activity centre = Robolectric.buildActivity(AppsCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.rcv_app_applist);
        int apps = server.store.table("apps").size();
        // 我的应用标题 + 审批，办公标题 + 全部应用
        waitUntil(() -> list.getAdapter().getItemCount() == 3 + apps);
        layout(list);
        assertNotNull(find(list, app.getString(R.string.myapps)));
        assertNotNull(find(list, "办公"));

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebPageActivityEx.class.getName(), open.getComponent().getClassName());
        assertEquals("https://h5.example/approval/", open.getStringExtra("jump_url"));
        assertEquals("url", open.getStringExtra("transfer"));
    }

    @Test
    public void anAppWithoutAnAddressIsNotOpened() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        H5AppLaunchModule.startH5App(host, "approval", "");
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals(app.getString(R.string.jump_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNativeAttendanceAppOpensClockingInOnceLocationIsAllowed() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        H5AppModel clock = new H5AppModel();
        clock.setApp_code("AttendenceClock");
        clock.setApp_type(H5AppLaunchModule.NATIVE_APP);
        H5AppLaunchModule.getInstance().launchApp(host, clock, H5AppLaunchModule.APPS_TYPE, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ClockInMainActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** 应用中心点一个网页应用包：下载、校验、解开、存下并打开；应用管理随后列出它 */
    @Test
    public void aWebPackageIsDownloadedCheckedUnpackedKeptAndOpenedFromTheDevice() throws Exception {
        byte[] zip = zipOf("index.html", "<h1>报销</h1>");
        StringBuilder md5 = new StringBuilder();
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest(zip)) {
            md5.append(String.format("%02x", b));
        }
        JsonObject pkg = new JsonObject();
        pkg.addProperty("app_id", "A8");
        pkg.addProperty("app_code", "expense");
        pkg.addProperty("app_name", "报销");
        pkg.addProperty("app_type", H5AppLaunchModule.WEB_APP);
        pkg.addProperty("transfer_type", "interface");
        pkg.addProperty("ver_code", "3");
        pkg.addProperty("md5_str", md5.toString());
        pkg.addProperty("app_path", upload(zip));
        pkg.addProperty("category_name", "办公");
        server.store.table("apps").add(pkg);
        new java.io.File(IAppDefaultConfig.H5APP_DOWNLOAD_PATH).mkdirs();
        new java.io.File(IAppDefaultConfig.H5APP_UNZIP_PATH).mkdirs();
        // 下载器的服务在本进程里运行
        android.app.Service downloads = Robolectric.buildService(com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new android.content.ComponentName(app, downloads.getClass()),
                downloads.onBind(new Intent(app, downloads.getClass())));
        Activity centre = Robolectric.buildActivity(AppsCenterActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.rcv_app_applist);
        int apps = server.store.table("apps").size();
        waitUntil(() -> list.getAdapter().getItemCount() == 3 + apps);
        layout(list);
        View expense = find(list, "报销");
        while (expense.getParent() != list) {
            expense = (View) expense.getParent();
        }
        expense.performClick();

        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        String page = IAppDefaultConfig.H5APP_UNZIP_PATH + "expense" + java.io.File.separator + "index.html";
        assertEquals("file://" + page, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
        assertTrue(new java.io.File(page).exists());
        assertTrue(!new java.io.File(IAppDefaultConfig.H5APP_DOWNLOAD_PATH, "expense3.zip").exists());
        assertEquals("3", new DebugH5AppDbManager().selectByPrimaryKey("A8").getVer_code());
        RecyclerView installed = Robolectric.buildActivity(H5AppManagementActivity.class).setup().get().findViewById(R.id.recyclerView);
        layout(installed);
        assertNotNull(find(installed, "报销"));
    }

    /** 应用包放到服务端（文件上传口），返回下载地址 */
    private String upload(byte[] file) throws Exception {
        java.net.HttpURLConnection post = (java.net.HttpURLConnection) new java.net.URL(server.umsUrl() + "base/uploadFiles").openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "multipart/form-data; boundary=pkg");
        try (java.io.OutputStream out = post.getOutputStream()) {
            out.write("--pkg\r\nContent-Disposition: form-data; name=\"file\"; filename=\"p.zip\"\r\n\r\n".getBytes("ISO-8859-1"));
            out.write(file);
            out.write("\r\n--pkg--\r\n".getBytes("ISO-8859-1"));
        }
        String reply = new String(readAll(post.getInputStream()), "UTF-8");
        return com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonArray("result").get(0).getAsJsonObject().get("file_url").getAsString();
    }

    private static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static byte[] zipOf(String name, String text) throws java.io.IOException {
        java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream out = new java.util.zip.ZipOutputStream(bytes)) {
            out.putNextEntry(new java.util.zip.ZipEntry(name));
            out.write(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return bytes.toByteArray();
    }

    @Test
    public void editingMyAppsAddsAnAppAndSavesTheList() throws Exception {
        Activity edit = Robolectric.buildActivity(EditAppsActivity.class).setup().get();
        RecyclerView mine = edit.findViewById(R.id.myapps_rv);
        RecyclerView all = edit.findViewById(R.id.more_apps_rv);
        int apps = server.store.table("apps").size();
        waitUntil(() -> mine.getAdapter().getItemCount() == 1 && all.getAdapter().getItemCount() == apps);
        layout(all);
        View notice = find(all, "公告");
        while (notice.findViewById(R.id.edit_iv) == null) {
            notice = (View) notice.getParent();
        }
        notice.findViewById(R.id.edit_iv).performClick();
        assertEquals(2, mine.getAdapter().getItemCount());

        assertTrue(edit.findViewById(R.id.tv_titlebar_right).isShown());
        edit.findViewById(R.id.tv_titlebar_right).performClick();
        waitUntil(() -> edit.isFinishing());
        JsonArray codes = server.store.find("user_apps", "user_code", "zhangsan").getAsJsonArray("app_codes");
        assertEquals("[\"approval\",\"notice\"]", codes.toString());
    }

    @Test
    public void uninstallingAnAppRemovesItsRowAfterConfirming() throws Exception {
        H5AppInfo info = new H5AppInfo("A2", "公告", "notice", "8", "", "", "3", "1.0", "", "", "", "", "", "zhangsan", "", "", 0);
        new DebugH5AppDbManager().insert(Trans.transf2D(info));
        Activity manage = Robolectric.buildActivity(H5AppManagementActivity.class).setup().get();
        RecyclerView list = manage.findViewById(R.id.recyclerView);
        layout(list);
        assertNotNull(find(list, "公告"));

        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_unload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> list.getAdapter().getItemCount() == 0);
        assertTrue(new DebugH5AppDbManager().loadAll().isEmpty());
    }

    @Test
    public void myTodoListShowsItsRows() {
        Activity todos = Robolectric.buildActivity(MyAllTodoListActivity.class).setup().get();
        RecyclerView list = todos.findViewById(R.id.all_mytodolist_rv);
        layout(list);
        assertEquals(6, list.getAdapter().getItemCount());
        assertNotNull(find(list, "李明关于出差广州费用申请"));
    }

    @Test
    public void clockingInFromTheAttendanceCardRecordsItAndTurnsTheButtonToSignOut() throws Exception {
        app.getSharedPreferences("amap_location", 0).edit().putString("latitude", "31.2304")
                .putString("longitude", "121.4737").putString("poi_name", "总部大楼").commit();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        MyCardModel attendance = new MyCardModel();
        attendance.setCardId("K1");
        attendance.setCardCode("ATTENDENCE_MODEL");
        attendance.setCardName("考勤打卡");
        attendance.setIsEnable(1);
        attendance.setSortNum("1");
        WorkCardDBManager.addWorkCardList2(app, Arrays.asList(attendance));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorkBenchsFragment()).commitNow();
        TextView button = host.findViewById(R.id.clock_tv);
        waitUntil(() -> "上班打卡".equals(button.getText().toString()));

        button.performClick();
        waitUntil(() -> server.store.table("clockins").size() == 1);
        waitUntil(() -> "下班打卡".equals(button.getText().toString()));
        assertEquals(app.getString(R.string.toast_clock_in_success), ShadowToast.getTextOfLatestToast());
        assertEquals("总部大楼", server.store.table("clockins").get(0).getAsJsonObject().get("clockin_address").getAsString());
    }

    @Test
    public void aNamedSubAppOpensAtTheAnnouncementOrIsRefused() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RequestCenter.recommendedForYou(host, "approval", false, false, "42");
        waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("https://h5.example/approval/#/detail?id=42", shadowOf(app).getNextStartedActivity().getStringExtra("jump_url"));

        RequestCenter.recommendedForYou(host, "payroll", false, false, "42");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.unauthorized)) != null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void voiceAssistantGreetsAndListensWhileTheButtonIsHeld() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity voice = Robolectric.buildActivity(VoiceAssistantActivity.class).setup().get();
        RecyclerView chat = voice.findViewById(R.id.rv_message);
        layout(chat);
        assertNotNull(find(chat, "您好，我是您的私人助理"));
        View speak = voice.findViewById(R.id.iv_speak);
        TextView prompt = voice.findViewById(R.id.tv_speak);
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals("正在说话中...", prompt.getText().toString());
        speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("语音识别中...", prompt.getText().toString());
    }

    private static void layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue("timed out", condition.call());
    }
}
