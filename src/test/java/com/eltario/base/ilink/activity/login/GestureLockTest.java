/*
 * Robolectric tests of the gesture lock. Each test logs in through a fresh StartTestSupport,
 * reaches the gesture switch on the security screen through the 我的 tab, and drives the pattern
 * view with synthetic touch events. draw turns dot indices on the 3x3 grid into a down, moves and
 * an up at the centre of each cell. The tests check that a second drawing must match the first
 * before the setting screen finishes and GESTURE_LOCK turns on, and that after a relaunch only the
 * right pattern passes the lock screen. They also check that turning the lock off asks for the old
 * gesture, and that the forgot link sends a code.
 */
package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.andrognito.patternlockview.PatternLockView;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.lock.activity.GestureLockActivity;
import com.eltario.base.ilink.activity.lock.activity.LockSettingActivity;
import com.eltario.base.ilink.activity.user.activity.CheckVCodeActivity;
import com.eltario.base.ilink.activity.user.activity.SafeManageActivity;
import com.eltario.baseabilitysdk.view.list.SwitchButtonListItem;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Setting a gesture password (我的 → 安全管理 → 手势解锁) and unlocking with it at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    private StartTestSupport start;
    private HomeActivity home;
    /**
     * Security screen, opened by the first gestureSwitch call and reused by later calls.
     */
    private SafeManageActivity safe;

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
        home = start.logIn();
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** Draws a pattern through the given dots (row * 3 + column) on the screen's pattern view. */
    private static void draw(Activity screen, int... dots) {
        PatternLockView view = screen.findViewById(R.id.patter_lock_view);
        // Width and height are divided separately, so cell centres stay correct even if the view
        // is not square.
        float cell = view.getWidth() / 3f;
        float cellY = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            // For dot 5, the column is 5 % 3 = 2 and the row is 5 / 3 = 1; in a 300-pixel square
            // view its centre is x = 100*2+50 = 250, y = 100*1+50 = 150.
            float x = cell * (dots[i] % 3) + cell / 2;
            float y = cellY * (dots[i] / 3) + cellY / 2;
            // All events share one timestamp; the first is DOWN and the rest are MOVE, so the dots
            // join into one stroke.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == dots.length - 1) {
                // An UP at the last point ends the stroke.
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Taps the security screen's gesture switch (我的 → 安全管理 the first time) and returns the gesture screen it opens. */
    private LockSettingActivity gestureSwitch() throws Exception {
        // The first call walks from the home screen; later calls reuse the saved security screen.
        if (safe == null) {
            StartTestSupport.tab(home, "我的").getView().findViewById(R.id.safeManage).performClick();
            safe = start.next(SafeManageActivity.class);
        }
        ((SwitchButtonListItem) safe.findViewById(R.id.swb_lock)).getSwitchButton().performClick();
        return start.next(LockSettingActivity.class);
    }

    /** Sets the gesture 0-1-2-5 through the security screen. */
    private void setGesture() throws Exception {
        LockSettingActivity setting = gestureSwitch();
        draw(setting, 0, 1, 2, 5);
        draw(setting, 0, 1, 2, 5);
        // The setting screen finishes only after the second drawing matches the first.
        assertTrue(setting.isFinishing());
    }

    @Test
    public void setGestureThenUnlockAtStart() throws Exception {
        LockSettingActivity setting = gestureSwitch();
        draw(setting, 0, 1, 2, 5);
        // the second drawing must match the first
        draw(setting, 0, 3, 6, 7);
        // A mismatch keeps the setting screen open and leaves the preference off.
        assertFalse(setting.isFinishing());
        assertFalse(SPUtils.getInstance(start.app).getBoolean(IAppDefaultConfig.GESTURE_LOCK));
        draw(setting, 0, 1, 2, 5);
        assertTrue(setting.isFinishing());
        assertTrue(SPUtils.getInstance(start.app).getBoolean(IAppDefaultConfig.GESTURE_LOCK));

        // With the lock on, relaunching the app leads to the lock screen first.
        start.launch();
        GestureLockActivity lock = start.next(GestureLockActivity.class);
        // a wrong gesture keeps the lock screen
        draw(lock, 6, 7, 8, 5);
        // settle runs pending work so that any late start or finish would show up before the
        // checks.
        StartTestSupport.settle();
        assertFalse(lock.isFinishing());
        // No screen was started, so the wrong gesture does not get past the lock.
        assertEquals(null, org.robolectric.Shadows.shadowOf(start.app).getNextStartedActivity());
        draw(lock, 0, 1, 2, 5);
        start.next(HomeActivity.class);
    }

    @Test
    public void turningTheLockOffNeedsTheOldGesture() throws Exception {
        setGesture();
        // With the lock on, the same switch now opens a screen that checks the current gesture.
        LockSettingActivity verify = gestureSwitch();
        draw(verify, 6, 7, 8, 5);
        assertFalse(verify.isFinishing());
        draw(verify, 0, 1, 2, 5);
        assertTrue(verify.isFinishing());
        // The right old gesture finishes the screen and turns the preference off.
        assertFalse(SPUtils.getInstance(start.app).getBoolean(IAppDefaultConfig.GESTURE_LOCK));
    }

    @Test
    public void forgotPasswordOnTheLockScreenSendsACodeToMyPhone() throws Exception {
        setGesture();
        start.launch();
        GestureLockActivity lock = start.next(GestureLockActivity.class);
        lock.findViewById(R.id.tv_forget_password).performClick();
        start.next(CheckVCodeActivity.class);
        // The wait ends once the test server has a code stored under the user's phone number.
        StartTestSupport.waitUntil(() -> start.server.store.codes.containsKey("13800000001"));
    }
}
