/*
 * Checks that the greeting follows the current hour, and that OnLimitClickHelper lets only the
 * first of two back-to-back clicks reach the wrapped listener.
 */
package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.eltario.baseabilitysdk.utils.listener.OnLimitClickHelper;
import com.eltario.baseabilitysdk.utils.listener.OnLimitClickListener;
import com.eltario.baseabilitysdk.utils.timeutils.TimeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {

    @Test
    public void greetingFollowsTheHourAndFastRepeatClicksAreDropped() {
        int hour = new Date().getHours();
        // Expected greeting by hour: below 11 morning, 11 to 12 noon, 13 to 17 afternoon, 18 and
        // later evening; for example hour 12 gives "中午好，".
        String expected = hour < 11 ? "早上好，" : hour < 13 ? "中午好，" : hour < 18 ? "下午好，" : "晚上好，";
        assertEquals(expected, TimeFragment.getWellcomeByTimeFragment());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array so the anonymous listener can increment the count.
        final int[] clicks = {0};
        View button = new View(activity);
        button.setOnClickListener(new OnLimitClickHelper(new OnLimitClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        }));
        // The two clicks follow each other at once, so the second falls inside the helper's limit
        // and is dropped.
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);
    }
}
