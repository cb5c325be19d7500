/*
 * Exercises the user's own screens by tapping through the home screen that the contacts support
 * leaves open after log-in. Each helper walks one more step (the me tab, settings, common) and
 * returns the activity the tap started. Each test then checks a stored preference, a toast, a
 * started intent or a row in the fake server's store. One test restarts the support under a second
 * account. The password and laboratory screens are started directly by intent.
 */
package com.eltario.base.ilink.activity.user;

import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.idle;
import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.shows;
import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.tab;
import static com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.view.MotionEvent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;
import com.eltario.base.ilink.activity.home.slide.MyInfoActivity;
import com.eltario.base.ilink.activity.user.activity.BindDeviceInfoActivity;
import com.eltario.base.ilink.activity.user.activity.BusinessCardActivity;
import com.eltario.base.ilink.activity.user.activity.CalendarSettingsActivity;
import com.eltario.base.ilink.activity.user.activity.CommonActivity;
import com.eltario.base.ilink.activity.user.activity.DeviceListActivity;
import com.eltario.base.ilink.activity.user.activity.EditWorkPlaceActivity;
import com.eltario.base.ilink.activity.user.activity.EmployeeSelfServiceActivity;
import com.eltario.base.ilink.activity.user.activity.EmployeeSelfServiceLeaderActivity;
import com.eltario.base.ilink.activity.user.activity.FontSizeActivity;
import com.eltario.base.ilink.activity.login.SplashActivity;
import com.eltario.base.ilink.activity.user.activity.H5AppNotificationSettingActivity;
import com.eltario.base.ilink.activity.user.activity.LaboratoryActivity;
import com.eltario.base.ilink.activity.user.activity.LanguageSettingActivity;
import com.eltario.base.ilink.activity.user.activity.MessageSettingActivity;
import com.eltario.base.ilink.activity.user.activity.SafeManageActivity;
import com.eltario.base.ilink.activity.user.activity.SetNewPasswordActivity;
import com.eltario.base.ilink.activity.user.activity.SettingActivity;
import com.eltario.base.ilink.activity.user.fragment.records.RecordActivity;

import com.eltario.baseabilitysdk.ability.sdkability.DeviceAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.abilitypresenterservice.AppDataService.AppData;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.view.windows.SPUtil;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;
import com.eltario.baseabilitysdk.view.list.SwitchButtonListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The "me" tab and the user's own screens (settings, security, calendar, records, password, card, work station, devices), reached from the home screen the log-in leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp") // a tall screen, so that whole lists are laid out
public class UserJobsTest {
    /**
     * Holds the app, the fake server and the home activity. A test may replace it when it logs in
     * as another user, so tearDown stops whichever instance is current.
     */
    private ContactsUserTestSupport s;

    @Before
    public void setUp() throws Exception {
        s = new ContactsUserTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        s.stop();
    }

    /** The home screen's 我的 tab. */
    private View me() {
        // Returns the root view of the home tab labelled 我的, reached through the support's tab
        // lookup.
        return tab(s.home, "我的").getView();
    }

    /** 我的 → 设置. */
    private SettingActivity settings() throws Exception {
        // The helpers click and then take the next started activity, so each one assumes the
        // previous screen is the one currently in front.
        me().findViewById(R.id.ll_setting).performClick();
        return s.next(SettingActivity.class);
    }

    /** 我的 → 设置 → 通用. */
    private CommonActivity common() throws Exception {
        settings().findViewById(R.id.rl_common).performClick();
        return s.next(CommonActivity.class);
    }

    /** 我的 → 员工自助, once my details are in. */
    private EmployeeSelfServiceActivity selfService() throws Exception {
        me().findViewById(R.id.employee_selfservice_lmi).performClick();
        EmployeeSelfServiceActivity self = s.next(EmployeeSelfServiceActivity.class);
        // Waits until the pager shows the user's email before returning, because those details
        // come from the server.
        waitUntil(() -> shows(self.findViewById(R.id.message_vp), "zhangsan@example.com"));
        return self;
    }

    @Test
    public void meTabShowsTheUserAndOpensSettings() throws Exception {
        assertTrue(shows(me(), "张三"));
        common();
    }

    @Test
    public void employeeSelfServiceShowsMyDetailsAndTheLeaderGetsItsOwnPage() throws Exception {
        // Opening self service stores the person id PS1 from the server in the app data.
        selfService();
        assertEquals("PS1", AppData.getInstance().getPersion_id());

        // lisi leads 市场部
        s.stop();
        s = new ContactsUserTestSupport("lisi", "654321");
        me().findViewById(R.id.employee_selfservice_lmi).performClick();
        s.next(EmployeeSelfServiceLeaderActivity.class);
    }

    @Test
    public void pickedPortraitIsUploadedAsMine() throws Exception {
        // Tapping the portrait shows a dialog. Confirming it starts a get-content request from the
        // home activity.
        me().findViewById(R.id.iv_user_portraits).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        // the system's image picker answers with the photo
        ShadowActivity host = shadowOf(s.home);
        Intent pick = host.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // An 8 by 8 PNG written to the cache dir is handed back as the result of that request.
        File photo = new File(s.app.getCacheDir(), "me.png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        host.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The user's stored image path stops being empty once the upload has reached the server.
        waitUntil(() -> !s.server.store.find("users", "user_code", "zhangsan").get("user_img_path").getAsString().isEmpty());
    }

    @Test
    public void chosenFontSizeIsKept() throws Exception {
        common().findViewById(R.id.rl_modify_textSize).performClick();
        FontSizeActivity fontSize = s.next(FontSizeActivity.class);
        RadioGroup sizes = fontSize.findViewById(R.id.rg_text_size);
        // The third radio button (index 2) stores a scale of 1.15 under textSizeScale. The default
        // of 0 passed to getFloat makes the check fail if nothing was stored.
        sizes.getChildAt(2).performClick();
        assertEquals(1.15f, SPUtils.getInstance(s.app).getFloat("textSizeScale", 0), 0.001f);
    }

    @Test
    public void gestureLockIsRefusedWhileTheFingerprintLockIsOn() throws Exception {
        // the phone has a fingerprint reader with one finger enrolled
        shadowOf(s.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // The shadow reports fingerprint hardware with one finger enrolled, so the fingerprint
        // lock can be turned on.
        ShadowFingerprintManager fingerprints = Shadow.extract(s.app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        me().findViewById(R.id.safeManage).performClick();
        SafeManageActivity safe = s.next(SafeManageActivity.class);
        assertTrue(shows(safe, "手势解锁") && shows(safe, "指纹解锁"));
        ((SwitchButtonListItem) safe.findViewById(R.id.fingerprint_lock)).getSwitchButton().performClick();
        // Turning the fingerprint switch on stores its flag.
        assertTrue(SPUtils.getInstance(s.app).getBoolean(IAppDefaultConfig.FINGERPRINT_LOCK));
        SwitchButtonListItem gesture = safe.findViewById(R.id.swb_lock);
        // With fingerprint on, turning the gesture switch on is refused. The close-finger toast
        // appears (idle lets it post) and GESTURE_LOCK stays false.
        gesture.getSwitchButton().performClick();
        idle();
        assertEquals(s.app.getString(R.string.toast_close_finger_login), ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.getInstance(s.app).getBoolean(IAppDefaultConfig.GESTURE_LOCK));
    }

    @Test
    public void fingerprintLockStaysOffWithoutAnEnrolledFinger() throws Exception {
        // the phone has a fingerprint reader but no finger enrolled
        shadowOf(s.app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        // Hardware is reported but setDefaultFingerprints is never called, so no finger is
        // enrolled.
        ShadowFingerprintManager fingerprints = Shadow.extract(s.app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        me().findViewById(R.id.safeManage).performClick();
        SwitchButtonListItem fingerprint = s.next(SafeManageActivity.class).findViewById(R.id.fingerprint_lock);
        // The tapped switch stays unchecked and no flag is stored.
        fingerprint.getSwitchButton().performClick();
        assertFalse(fingerprint.getSwitchButton().isChecked());
        assertFalse(SPUtils.getInstance(s.app).getBoolean(IAppDefaultConfig.FINGERPRINT_LOCK));
    }

    @Test
    public void cachedDataSizeIsShown() throws Exception {
        // ten bytes in the app's cache
        try (FileOutputStream out = new FileOutputStream(new File(s.app.getCacheDir(), "cached"))) {
            out.write(new byte[10]);
        }
        assertEquals("10.0Byte", ((TextView) common().findViewById(R.id.tv_clearcach_mi)).getText().toString());
    }

    @Test
    public void calendarSwitchesAreKept() throws Exception {
        common().findViewById(R.id.rl_calendar_settings).performClick();
        CalendarSettingsActivity calendar = s.next(CalendarSettingsActivity.class);
        // Only the hidden-refused switch is tapped. The hidden-canceled key must stay false, which
        // shows that each switch writes its own key.
        calendar.findViewById(R.id.swb_hidden_refused).performClick();
        assertTrue(SPUtils.getInstance(s.app).getBoolean("IS_HIDDEN_REFUSED"));
        assertFalse(SPUtils.getInstance(s.app).getBoolean("IS_HIDDEN_CANCELED"));
    }

    @Test
    public void appNotificationSwitchIsTurnedOffFromTheMessageSettings() throws Exception {
        settings().findViewById(R.id.rl_msg_setting).performClick();
        MessageSettingActivity messages = s.next(MessageSettingActivity.class);
        messages.findViewById(R.id.app_notification_settings).performClick();
        H5AppNotificationSettingActivity apps = s.next(H5AppNotificationSettingActivity.class);
        // Each app row shows the state of both its switches. Tapping the first row opens a dialog,
        // where 工作通知 turns work notices off. That writes one app_notice_config row with isEnabled
        // 0 and changes the row's summary text.
        waitUntil(() -> shows(apps, "审批") && shows(apps, "公告"));
        assertTrue(shows(apps, "工作通知开，点对点通知开"));
        ((RecyclerView) apps.findViewById(R.id.rv_app_notification)).getChildAt(0).performClick();
        View workNotices = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(workNotices, "工作通知");
        waitUntil(() -> s.server.store.table("app_notice_config").size() == 1);
        assertEquals(0, s.server.store.table("app_notice_config").get(0).getAsJsonObject().get("isEnabled").getAsInt());
        waitUntil(() -> shows(apps, "工作通知关，点对点通知开"));
    }

    /** Taps the shown TextView with exactly this text. */
    private static boolean click(View root, String text) {
        // Walks the tree depth first and stops at the first TextView (or subclass) whose text
        // matches exactly, returning its click result. If that click returns false, the walk goes
        // on to later siblings. It returns false when nothing matched.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (click(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void chosenLanguageIsSavedAndTheAppRestarts() throws Exception {
        common().findViewById(R.id.rl_language).performClick();
        LanguageSettingActivity languages = s.next(LanguageSettingActivity.class);
        ((RecyclerView) languages.findViewById(R.id.recyclerview)).getChildAt(1).performClick();
        assertTrue(languages.findViewById(R.id.tv_titlebar_right).isShown());
        languages.findViewById(R.id.tv_titlebar_right).performClick();
        // The main looper is advanced two seconds before the stored language and the start of the
        // splash screen are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("en", SPUtil.getStringDefault(s.app, "SP_LANGUAGE", ""));
        assertEquals(SplashActivity.class.getName(), shadowOf(s.app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void personnelRecordOfAKindIsListed() throws Exception {
        EmployeeSelfServiceActivity self = selfService();
        // the tab strip's second half: the record page
        View strip = self.findViewById(R.id.navigationTabStrip);
        // An ACTION_UP at three quarters of the strip's width lands in its right half, the record
        // tab. For a 1080-pixel strip that is x = 810.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, strip.getWidth() * 3 / 4f, 1, 0));
        RecyclerView kinds = self.findViewById(R.id.df_userrecord_rv);
        waitUntil(() -> shows(kinds, "工作信息") && shows(kinds, "学历信息"));
        // The first kind row opens the records that show the work department and job title.
        kinds.getChildAt(0).performClick();
        RecordActivity work = s.next(RecordActivity.class);
        waitUntil(() -> shows(work, "研发部") && shows(work, "工程师"));

        // another kind shows its own rows, not the work rows it was opened after
        work.finish();
        // The work screen is finished before the second kind is opened. Right after the looper
        // idles, the schooling screen must not show the work rows, and then its own school row
        // appears.
        kinds.getChildAt(1).performClick();
        RecordActivity schooling = s.next(RecordActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shows(schooling, "研发部"));
        waitUntil(() -> shows(schooling, "示例大学"));
    }

    // Nothing in the program opens the password screen with the old password (its change mode): it is started by that intent.
    @Test
    public void passwordIsChangedWithTheOldOne() throws Exception {
        // The oldpassword extra matches the stored password and both new fields agree, so the
        // server record changes to abcd1234.
        SetNewPasswordActivity screen = s.start(SetNewPasswordActivity.class,
                new Intent(s.app, SetNewPasswordActivity.class).putExtra("oldpassword", "123456"));
        ((EditText) screen.findViewById(R.id.dt_password)).setText("abcd1234");
        ((EditText) screen.findViewById(R.id.dt_password2)).setText("abcd1234");
        screen.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> "abcd1234".equals(s.server.store.find("users", "user_code", "zhangsan").get("password").getAsString()));
    }

    @Test
    public void wrongOldPasswordIsRefusedByTheServer() throws Exception {
        // The old password sent differs from the stored one. The server's refusal toast shows, the
        // stored password is unchanged, and no activity is started.
        SetNewPasswordActivity screen = s.start(SetNewPasswordActivity.class,
                new Intent(s.app, SetNewPasswordActivity.class).putExtra("oldpassword", "654321"));
        ((EditText) screen.findViewById(R.id.dt_password)).setText("abcd1234");
        ((EditText) screen.findViewById(R.id.dt_password2)).setText("abcd1234");
        screen.findViewById(R.id.tv_ok).performClick();
        waitUntil(() -> "原密码不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", s.server.store.find("users", "user_code", "zhangsan").get("password").getAsString());
        assertEquals(null, shadowOf(s.app).getNextStartedActivity());
    }

    @Test
    public void differentNewPasswordsAreRefused() throws Exception {
        // The two new fields differ by one character. The screen shows set_password_tips3, idle
        // lets the toast post, and the stored password stays as it was.
        SetNewPasswordActivity screen = s.start(SetNewPasswordActivity.class,
                new Intent(s.app, SetNewPasswordActivity.class).putExtra("oldpassword", "123456"));
        ((EditText) screen.findViewById(R.id.dt_password)).setText("abcd1234");
        ((EditText) screen.findViewById(R.id.dt_password2)).setText("abcd12345");
        screen.findViewById(R.id.tv_ok).performClick();
        idle();
        assertEquals(s.app.getString(R.string.set_password_tips3), ShadowToast.getTextOfLatestToast());
        assertEquals("123456", s.server.store.find("users", "user_code", "zhangsan").get("password").getAsString());
    }

    @Test
    public void businessCardShowsTheUser() throws Exception {
        // The side panel's first tab entry opens the business card, which shows the user's name
        // and company.
        ContactsUserTestSupport.sidePanel(s.home).findViewById(R.id.rl_tab1).performClick();
        BusinessCardActivity card = s.next(BusinessCardActivity.class);
        assertTrue(shows(card.findViewById(R.id.card_personal), "张三"));
        assertTrue(shows(card.findViewById(R.id.card_personal), "示例公司"));
    }

    @Test
    public void workStationIsSavedOnTheServerAndKept() throws Exception {
        ContactsUserTestSupport.sidePanel(s.home).findViewById(R.id.ll_user_info).performClick();
        s.next(MyInfoActivity.class).findViewById(R.id.rl_edit_work_place).performClick();
        EditWorkPlaceActivity edit = s.next(EditWorkPlaceActivity.class);
        ((EditText) edit.findViewById(R.id.et_work_place)).setText("C-303");
        assertTrue(edit.findViewById(R.id.tv_titlebar_right).isShown());
        edit.findViewById(R.id.tv_titlebar_right).performClick();
        waitUntil(() -> "C-303".equals(UserData.getInstance().getJob_station(s.app)));
        assertEquals("C-303", s.server.store.find("users", "user_code", "zhangsan").get("job_station").getAsString());
    }

    @Test
    public void boundDevicesAreListed() throws Exception {
        settings().findViewById(R.id.rl_login_equipment).performClick();
        BindDeviceInfoActivity about = s.next(BindDeviceInfoActivity.class);
        about.findViewById(R.id.listitem_equipment).performClick();
        DeviceListActivity devices = s.next(DeviceListActivity.class);
        waitUntil(() -> shows(devices, "Example"));
        // the same request failing later empties the list
        s.server.stop();
        ((DeviceAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.DEVICE_LIST))
                .getDeviceList(devices, "/ilink-device/bus/getOtherUserBindDevice", "YOUR_APP_ID");
        waitUntil(() -> !shows(devices, "Example"));
    }

    @Test
    public void laboratoryClockStopsWithItsScreen() throws Exception {
        // nothing in the program opens the laboratory: it is started by its intent
        ActivityController<LaboratoryActivity> lab = Robolectric.buildActivity(LaboratoryActivity.class,
                new Intent(s.app, LaboratoryActivity.class)).setup();
        TextView clock = lab.get().findViewById(R.id.but);
        waitUntil(() -> clock.getText().toString().startsWith("00:0"));
        // After pause, stop and destroy, the shown text is captured. Then 1.5 seconds of real time
        // pass and the text must be unchanged.
        lab.pause().stop().destroy();
        idle();
        String shown = clock.getText().toString();
        Thread.sleep(1500);
        idle();
        assertEquals(shown, clock.getText().toString());
    }
}
