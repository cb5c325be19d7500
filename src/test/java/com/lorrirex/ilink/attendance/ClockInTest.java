/*
 * Robolectric tests of the attendance clock-in tab, its field clock-in map, the field clock-in
 * form and the approval prompt, each driving real activities through AttendanceTestSupport, which
 * holds the group rules, the stored clock-ins and the location fix. A test first shapes the rules
 * in s.group and, where needed, seeds today's rows in s.clockins(). It then sets the fix before
 * opening the tab. After that it taps views and polls with waitUntil until the screen or the
 * stored rows change, and checks the rows that were sent. Every test gets a fresh support object
 * and stops it at the end.
 */
package com.lorrirex.ilink.attendance;

import static com.lorrirex.ilink.attendance.AttendanceTestSupport.row;
import static com.lorrirex.ilink.attendance.AttendanceTestSupport.settle;
import static com.lorrirex.ilink.attendance.AttendanceTestSupport.tapLater;
import static com.lorrirex.ilink.attendance.AttendanceTestSupport.text;
import static com.lorrirex.ilink.attendance.AttendanceTestSupport.toast;
import static com.lorrirex.ilink.attendance.AttendanceTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lorrirex.ilink.attendance.activity.ClockInMainActivity;
import com.lorrirex.ilink.attendance.activity.LocationActivity;
import com.lorrirex.ilink.attendance.activity.OutSideClockInActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ClockInTest {
    /**
     * Rebuilt before each test and stopped after it; the portrait test swaps in a second one
     * mid-test, and tearDown then stops that one.
     */
    private AttendanceTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new AttendanceTestSupport();
    }

    @After
    public void tearDown() {
        s.stop();
    }

    /**
     * Returns the attendance screen's decor view only once the group name is filled in, so the
     * group rules have loaded before any assertion reads the tab.
     */
    private View openClockIn() throws Exception {
        final View root = s.openAttendance().getWindow().getDecorView();
        waitUntil(() -> !text(root, R.id.tv_group_name).isEmpty());
        return root;
    }

    /** At the site: the tab with its clock-in button. */
    private View openClockInAtTheSite() throws Exception {
        // With 0 the fix lies inside the site's range, as the first test's 已进入考勤范围 text shows; the
        // tests use 1000 for a fix outside it.
        s.locateNorthOfSite(0, "人民广场");
        final View root = openClockIn();
        // The off-work button row shows only once the tab has the group and an in-range fix, so
        // waiting on it means the clock-in button is ready to tap.
        waitUntil(() -> root.findViewById(R.id.rl_off_work_btn).getVisibility() == View.VISIBLE);
        return root;
    }

    /** Out of range: the tab's tap opens the map. */
    private LocationActivity openMap() throws Exception {
        // Expects the caller to have set an out-of-range fix first; otherwise the button never
        // reads 外勤打卡 and the wait below is not met.
        final View root = openClockIn();
        waitUntil(() -> "外勤打卡".equals(text(root, R.id.tv_clock_text)));
        tapLater(root.findViewById(R.id.iv_clock_in));
        LocationActivity map = s.next(LocationActivity.class);
        final View r = map.getWindow().getDecorView();
        // The map is handed back only after it has judged the fix itself, so callers can tap its
        // clock button at once.
        waitUntil(() -> "不在考勤范围内".equals(text(r, R.id.tv_in_range)));
        return map;
    }

    /** A clock-in of today already on the server. */
    private void recordToday(int flag, String time) {
        // Builds the same row shape the tests read back: flag 1 is an on-duty and 2 an off-duty
        // clock-in, and type 1 is the in-range kind, as the first two tests show for rows the app
        // sends.
        JsonObject c = new JsonObject();
        c.addProperty("user_code", AttendanceTestSupport.ME);
        c.addProperty("attendance_date", LocalDate.now().toString());
        c.addProperty("clockin_time", LocalDate.now() + " " + time);
        c.addProperty("clockin_flag", flag);
        c.addProperty("clockin_type", 1);
        c.addProperty("clockin_address", "总部大楼");
        s.clockins().add(c);
    }

    /**
     * Dialog buttons are looked up by their label anywhere in the dialog's view tree.
     */
    private static TextView buttonOf(Dialog dialog, String label) {
        return find((ViewGroup) dialog.getWindow().getDecorView(), label);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the label, or null when
     * none matches; on a hit inside a nested group that group is searched a second time to return
     * the view.
     */
    private static TextView find(ViewGroup group, String label) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
            if (v instanceof ViewGroup && find((ViewGroup) v, label) != null) {
                return find((ViewGroup) v, label);
            }
        }
        return null;
    }

    @Test
    public void atTheSiteTheClockInTabClocksInOnDuty() throws Exception {
        // An in-range fix makes the button an on-duty clock-in; after the tap the same button
        // offers off duty, which shows the sent row was accepted.
        final View root = openClockInAtTheSite();
        assertEquals("总部考勤组", text(root, R.id.tv_group_name));
        assertEquals("已进入考勤范围:总部大楼", text(root, R.id.tv_show_address));
        assertEquals("上班打卡", text(root, R.id.tv_clock_text));

        tapLater(root.findViewById(R.id.iv_clock_in));
        waitUntil(() -> "下班打卡".equals(text(root, R.id.tv_clock_text)));
        assertEquals("打卡成功", toast());
        assertEquals("总部大楼", text(root, R.id.tv_goto_work_addr));
        // Exactly one row: one tap sends one on-duty (flag 1), in-range (type 1) clock-in at the
        // site's address.
        JsonObject c = row(s.clockins().get(0));
        assertEquals(1, s.clockins().size());
        assertEquals(1, c.get("clockin_flag").getAsInt());
        assertEquals(1, c.get("clockin_type").getAsInt());
        assertEquals("总部大楼", c.get("clockin_address").getAsString());
    }

    @Test
    public void outOfRangeTheTapOpensTheMapWhereAFieldClockInNeedsARemark() throws Exception {
        // 1000 puts the fix out of range, so the button reads 外勤打卡 and the address line names the
        // fix's place rather than the site.
        s.locateNorthOfSite(1000, "南京东路");
        final View root = openClockIn();
        waitUntil(() -> "外勤打卡".equals(text(root, R.id.tv_clock_text)));
        assertEquals("不在考勤范围内:南京东路", text(root, R.id.tv_show_address));

        tapLater(root.findViewById(R.id.iv_clock_in));
        LocationActivity map = s.next(LocationActivity.class);
        final View r = map.getWindow().getDecorView();
        waitUntil(() -> "不在考勤范围内".equals(text(r, R.id.tv_in_range)));
        assertEquals("外勤", text(r, R.id.tv_clock_status));
        assertEquals("不在考勤范围内", text(r, R.id.tv_content));

        // Without a remark the map refuses with a toast and sends nothing.
        r.findViewById(R.id.ll_clock).performClick();
        assertEquals("请填写备注", toast());
        assertEquals(0, s.clockins().size());

        ((EditText) r.findViewById(R.id.et_remark)).setText("拜访客户");
        r.findViewById(R.id.ll_clock).performClick();
        waitUntil(() -> s.clockins().size() == 1);
        JsonObject c = row(s.clockins().get(0));
        assertEquals(2, c.get("clockin_type").getAsInt());
        assertEquals("拜访客户", c.get("remarks").getAsString());
        assertEquals("南京东路", c.get("clockin_address").getAsString());
        waitUntil(() -> "打卡成功".equals(toast()));

        // Back on the tab, the on-duty slot shows the field address and the 外勤 mark.
        r.findViewById(R.id.iv_left).performClick();
        waitUntil(() -> "南京东路".equals(text(root, R.id.tv_goto_work_addr)));
        assertEquals("外勤", text(root, R.id.tv_flag_up));
    }

    @Test
    public void whereTheRulesAskForAPhotoTheMapUploadsOneFirst() throws Exception {
        // needRemark 0 turns the remark check off so that the photo check, turned on by needPiture
        // 1, is the one that fires.
        s.group.getAsJsonObject("outside").addProperty("needRemark", 0);
        s.group.getAsJsonObject("outside").addProperty("needPiture", 1);
        s.locateNorthOfSite(1000, "南京东路");
        LocationActivity map = openMap();
        final View r = map.getWindow().getDecorView();
        r.findViewById(R.id.ll_clock).performClick();
        assertEquals("请上传照片", toast());

        // A few bytes in the cache directory are enough for the picker result; the map uploads
        // whatever file it is handed.
        File photo = new File(s.app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // The image tap starts an activity for a result; Robolectric's shadow answers with
        // RESULT_OK and the file's URI, as if a photo had been chosen.
        r.findViewById(R.id.iv_img).performClick();
        Intent pick = shadowOf(map).getNextStartedActivityForResult().intent;
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The delete icon appears once the upload has finished, so the next tap sends the image's
        // stored path.
        waitUntil(() -> r.findViewById(R.id.iv_del).getVisibility() == View.VISIBLE);
        assertEquals("上传成功", toast());

        r.findViewById(R.id.ll_clock).performClick();
        waitUntil(() -> s.clockins().size() == 1);
        assertTrue(row(s.clockins().get(0)).get("clockin_img").getAsString().contains("/files/"));
    }

    @Test
    public void theMapOpensWhileThePortraitIsStillOnItsWay() throws Exception {
        // The portrait server holds every request on this latch for up to 15 seconds; timedOut
        // records a wait that ran out rather than being released.
        CountDownLatch held = new CountDownLatch(1);
        boolean[] timedOut = {false};
        // Port 0 lets the system pick a free port, read back below to build the portrait URL; the
        // cached pool keeps one held request from blocking another.
        HttpServer portraits = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portraits.setExecutor(Executors.newCachedThreadPool());
        portraits.createContext("/", x -> {
            try {
                timedOut[0] |= !held.await(15, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            x.sendResponseHeaders(404, -1);
            x.close();
        });
        portraits.start();
        // The default support is stopped before a second one is built around the held portrait
        // URL.
        s.stop();
        s = new AttendanceTestSupport("http://127.0.0.1:" + portraits.getAddress().getPort() + "/me.png");
        s.locateNorthOfSite(1000, "南京东路");
        // openMap has to finish while the portrait request is still held on the latch; the flag
        // then shows the request was released instead of left to run out.
        openMap();
        held.countDown();
        // stop(1) gives the released handler up to a second to finish before the flag is read.
        portraits.stop(1);
        assertFalse(timedOut[0]);
    }

    @Test
    public void fieldClockInAwaitingApprovalOffersTheApplicationForms() throws Exception {
        // Approval is required and not yet granted, so the map asks to submit an application
        // instead of clocking in.
        s.group.getAsJsonObject("outside").addProperty("needApproval", 1);
        s.group.getAsJsonObject("outside").addProperty("approved", 0);
        s.locateNorthOfSite(1000, "南京东路");
        final View r = openMap().getWindow().getDecorView();

        r.findViewById(R.id.ll_clock).performClick();
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("外勤打卡需先提交审批，是否去提交？", text(ask, R.id.tv_content));
        ask.findViewById(R.id.tv_confirm).performClick();
        // Confirming opens a popup of application forms; the leave entry starts a web page whose
        // jump_url contains /askoff/, and still no row is sent.
        shadowOf(s.app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_leave).performClick();
        assertTrue(shadowOf(s.app).getNextStartedActivity().getStringExtra("jump_url").contains("/askoff/"));
        assertEquals(0, s.clockins().size());
    }

    @Test
    public void theFieldClockInFormAsksForItsRemarkThenSendsIt() throws Exception {
        // nothing in the program opens this form: it is started by class, with the extras its code reads
        JsonObject site = s.group.getAsJsonArray("sites").get(0).getAsJsonObject();
        // The form gets a field (type 2), on-duty (flag 1) clock-in with a fix 0.01 degrees of
        // latitude, about 1.1 km, north of the first site.
        Intent intent = new Intent(s.app, OutSideClockInActivity.class)
                .putExtra("clockin_type", 2).putExtra("clockin_flag", 1).putExtra("address", "南京东路")
                .putExtra("locLatLng", new LatLng(site.get("latitude").getAsDouble() + 0.01, site.get("longitude").getAsDouble()));
        final View r = s.start(OutSideClockInActivity.class, intent).getWindow().getDecorView();
        r.findViewById(R.id.tv_clock).performClick();
        // The toast is read only after pending main-thread work from the click has run.
        settle();
        assertEquals("请填写外勤原因", toast());
        assertEquals(0, s.clockins().size());

        ((EditText) r.findViewById(R.id.et_remark)).setText("外出办事");
        r.findViewById(R.id.tv_clock).performClick();
        waitUntil(() -> "打卡成功".equals(toast()));
        assertEquals(1, s.clockins().size());
        assertEquals("外出办事", row(s.clockins().get(0)).get("remarks").getAsString());
    }

    @Test
    public void backFromTheHomeScreenTheTabFollowsTheUserAgain() throws Exception {
        // The tab first opens in range, showing an on-duty clock-in.
        s.locateNorthOfSite(0, "人民广场");
        ClockInMainActivity main = s.openAttendance();
        final View root = main.getWindow().getDecorView();
        waitUntil(() -> "上班打卡".equals(text(root, R.id.tv_clock_text)));

        // After the screen leaves and returns, the fix moves out of range; the tab must follow the
        // new fix and switch to a field clock-in.
        s.leaveAndComeBack(main);
        s.locateNorthOfSite(1000, "南京东路");
        waitUntil(() -> "外勤打卡".equals(text(root, R.id.tv_clock_text)));
        assertEquals("不在考勤范围内:南京东路", text(root, R.id.tv_show_address));
    }

    @Test
    public void theClockStopsTickingOnceTheScreenIsGone() throws Exception {
        // After the support stops, the test waits until no live thread's class name ends with
        // ClockInFragment$TimeThread.
        openClockIn();
        s.stop();
        waitUntil(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t.getClass().getName().endsWith("ClockInFragment$TimeThread")));
    }

    @Test
    public void withoutAGroupThereIsNothingToClockInTo() throws Exception {
        // An empty member list leaves the user outside the group: the tab shows no group, 无法打卡 and
        // no button row.
        s.group.add("members", new JsonArray());
        s.locateNorthOfSite(0, "人民广场");
        View root = openClockIn();
        assertEquals("未加入考勤组", text(root, R.id.tv_group_name));
        assertEquals("无法打卡", text(root, R.id.tv_clock_text));
        assertEquals(View.GONE, root.findViewById(R.id.rl_off_work_btn).getVisibility());
    }

    @Test
    public void withoutALocationFixTheTabAsksToTurnLocationOn() throws Exception {
        // No fix is set here, so the tab shows the location prompt in place of the button row, and
        // the prompt opens the system location settings.
        final View root = openClockIn();
        waitUntil(() -> root.findViewById(R.id.ll_location_auth).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.rl_off_work_btn).getVisibility());
        root.findViewById(R.id.ll_location_auth).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
                shadowOf(s.app).getNextStartedActivity().getAction());
    }

    @Test
    public void whereFieldClockInIsNotAllowedTheButtonIsOff() throws Exception {
        // allow 0 forbids field clock-in, so out of range the tab disables the button and says
        // why.
        s.group.getAsJsonObject("outside").addProperty("allow", 0);
        s.locateNorthOfSite(1000, "南京东路");
        final View root = openClockIn();
        waitUntil(() -> "无法打卡".equals(text(root, R.id.tv_clock_text)));
        assertEquals("不在考勤范围内，不允许外勤打卡", text(root, R.id.tv_show_address));
        assertFalse(root.findViewById(R.id.iv_clock_in).isEnabled());
    }

    @Test
    public void offDutyBeforeTheEndAsksAboutLeavingEarlyThenUpdates() throws Exception {
        // An end of 23:59:59 puts almost any run time before the end, so an off-duty tap counts as
        // leaving early; 09:30 is 30 minutes after the 09:00 start, hence the 迟到 mark.
        s.group.addProperty("clockin_start_time", "09:00:00");
        s.group.addProperty("clockin_end_time", "23:59:59");
        recordToday(1, "09:30:00");
        final View root = openClockInAtTheSite();
        assertEquals("下班打卡", text(root, R.id.tv_clock_text));
        assertEquals("迟到", text(root, R.id.tv_flag_up));
        assertEquals("09:30", text(root, R.id.tv_clock_in_time1));

        tapLater(root.findViewById(R.id.iv_clock_in));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Answering 否 to the early-leave question sends nothing; only the seeded on-duty row
        // remains.
        buttonOf(dialog, "否").performClick();
        assertEquals(1, s.clockins().size());

        tapLater(root.findViewById(R.id.iv_clock_in));
        // Answering 是 sends an off-duty row (flag 2), and the button then offers to update it.
        buttonOf(ShadowDialog.getLatestDialog(), "是").performClick();
        waitUntil(() -> "更新打卡".equals(text(root, R.id.tv_clock_text)));
        assertEquals(2, row(s.clockins().get(1)).get("clockin_flag").getAsInt());

        // A second off-duty tap replaces the off-duty row instead of adding one: its clockin_id
        // changes while the count stays at two.
        final String firstOffDuty = row(s.clockins().get(1)).get("clockin_id").getAsString();
        tapLater(root.findViewById(R.id.iv_clock_in));
        buttonOf(ShadowDialog.getLatestDialog(), "是").performClick();
        waitUntil(() -> s.clockins().size() > 1 && !firstOffDuty.equals(row(s.clockins().get(1)).get("clockin_id").getAsString()));
        assertEquals(2, s.clockins().size());
    }
}
