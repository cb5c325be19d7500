/*
 * Checks that BaseApplication follows activity lifecycles: the last resumed activity is held as
 * current, and the app counts as being in the foreground while any started activity remains. The
 * second activity is set up before the first is stopped, so the app only turns to background once
 * both have stopped.
 */
package com.eltario.baseabilitysdk;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void tracksResumedActivityAndForeground() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), BaseApplication.mCurrentActivity.get());
        assertFalse(BaseApplication.isBackgroundStatus());

        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.pause().stop();
        assertFalse(BaseApplication.isBackgroundStatus());
        assertSame(second.get(), BaseApplication.mCurrentActivity.get());

        second.pause().stop();
        assertTrue(BaseApplication.isBackgroundStatus());
    }
}
