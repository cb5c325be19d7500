package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.andrognito.patternlockview.PatternLockView;
import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.home.HomeActivity;
import com.eltario.base.ilink.activity.lock.activity.GestureLockActivity;
import com.eltario.base.ilink.activity.lock.activity.LockSettingActivity;
import com.eltario.base.ilink.activity.lock.fragment.DPLockFragment;
import com.eltario.base.ilink.activity.user.activity.CheckVCodeActivity;
import com.eltario.baseabilitysdk.abilitypresenterservice.UserService.UserData;
import com.eltario.baseabilitysdk.ability.sdkability.LoginAbility;
import com.eltario.baseabilitysdk.abilitygateway.constant.AbilityAbscractModuleConstants;
import com.eltario.baseabilitysdk.abilitygateway.internal.AbilityGateWay;
import com.eltario.baseabilitysdk.entity.IAppDefaultConfig;
import com.eltario.baseabilitysdk.utils.sharedpreferences.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Setting a gesture password (the lock settings screen) and unlocking with it at the start.
 */
@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {
    private StartTestSupport start;

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
        ((LoginAbility) AbilityGateWay.getInstance().getAbility(AbilityAbscractModuleConstants.LOGIN))
                .login(start.app, "/ilink-user/bus/login", "APP", "zhangsan", "123456", false);
        StartTestSupport.waitUntil(() -> !UserData.getInstance().getSession(start.app).isEmpty());
    }

    @After
    public void tearDown() {
        start.stop();
    }

    /** Draws a pattern through the given dots (row * 3 + column) on the screen's pattern view. */
    private static void draw(Activity screen, int... dots) {
        PatternLockView view = screen.findViewById(R.id.patter_lock_view);
        float cell = view.getWidth() / 3f;
        float cellY = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            float x = cell * (dots[i] % 3) + cell / 2;
            float y = cellY * (dots[i] / 3) + cellY / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
            if (i == dots.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    private LockSettingActivity setting() {
        Intent intent = new Intent(start.app, LockSettingActivity.class)
                .putExtra("isEnable", true).putExtra("state", DPLockFragment.STATE1);
        return start.start(LockSettingActivity.class, intent);
    }

    @Test
    public void setGestureThenUnlockAtStart() throws Exception {
        LockSettingActivity setting = setting();
        draw(setting, 0, 1, 2, 5);
        draw(setting, 0, 1, 2, 5);
        assertTrue(setting.isFinishing());
        assertTrue(SPUtils.getInstance(start.app).getBoolean(IAppDefaultConfig.GESTURE_LOCK));

        start.launch();
        GestureLockActivity lock = start.next(GestureLockActivity.class);
        draw(lock, 0, 1, 2, 5);
        start.next(HomeActivity.class);
    }

    @Test
    public void secondDrawingMustMatchTheFirst() throws Exception {
        LockSettingActivity setting = setting();
        draw(setting, 0, 1, 2, 5);
        draw(setting, 0, 3, 6, 7);
        assertFalse(setting.isFinishing());
        assertFalse(SPUtils.getInstance(start.app).getBoolean(IAppDefaultConfig.GESTURE_LOCK));
    }

    @Test
    public void turningTheLockOffNeedsTheOldGesture() throws Exception {
        SPUtils.getInstance(start.app).put(IAppDefaultConfig.GESTURE_LOCK, true);
        SPUtils.getInstance(start.app).put(IAppDefaultConfig.GESTURE_LOCK_PASSWORD, "0125");
        LockSettingActivity verify = start.start(LockSettingActivity.class,
                new Intent(start.app, LockSettingActivity.class).putExtra("isEnable", false));
        draw(verify, 6, 7, 8, 5);
        assertFalse(verify.isFinishing());
        draw(verify, 0, 1, 2, 5);
        assertTrue(verify.isFinishing());
        assertFalse(SPUtils.getInstance(start.app).getBoolean(IAppDefaultConfig.GESTURE_LOCK));
    }

    @Test
    public void wrongGestureKeepsTheLockScreen() throws Exception {
        SPUtils.getInstance(start.app).put(IAppDefaultConfig.GESTURE_LOCK, true);
        SPUtils.getInstance(start.app).put(IAppDefaultConfig.GESTURE_LOCK_PASSWORD, "0125");

        start.launch();
        GestureLockActivity lock = start.next(GestureLockActivity.class);
        draw(lock, 6, 7, 8, 5);
        StartTestSupport.settle();
        assertFalse(lock.isFinishing());
        assertEquals(null, org.robolectric.Shadows.shadowOf(start.app).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordOnTheLockScreenSendsACodeToMyPhone() throws Exception {
        SPUtils.getInstance(start.app).put(IAppDefaultConfig.GESTURE_LOCK, true);
        SPUtils.getInstance(start.app).put(IAppDefaultConfig.GESTURE_LOCK_PASSWORD, "0125");
        start.launch();
        GestureLockActivity lock = start.next(GestureLockActivity.class);
        lock.findViewById(R.id.tv_forget_password).performClick();
        start.next(CheckVCodeActivity.class);
        StartTestSupport.waitUntil(() -> start.server.store.codes.containsKey("13800000001"));
    }
}
