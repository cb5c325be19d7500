/*
 * Runs MyLocationUtil through one request without a stored position and one with it, recording
 * each listener callback as text in results. A failure is recorded with a "fail: " prefix and a
 * success as LocationBean.toString(), which the second half parses as JSON to check latitude,
 * longitude and city.
 */
package com.eltario.baseabilitysdk.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyLocationUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by both requests in the test, so it is cleared before the second one.
     */
    private final List<String> results = new ArrayList<>();
    private final LocationImp listener = new LocationImp() {
        @Override
        public void locationSuccess(LocationBean loc) {
            results.add(loc.toString());
        }

        @Override
        public void locationFail(String errorHint) {
            results.add("fail: " + errorHint);
        }
    };

    @Test
    public void oneFixBecomesJsonForThePageElseAFailure() throws Exception {
        new MyLocationUtil(context, listener).getLocation();
        // Draining the main looper delivers callbacks posted to it, so exactly one outcome is
        // expected after each request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.size());
        assertTrue(results.get(0).startsWith("fail: "));

        // Writes latitude, longitude and city into the preferences file named by
        // AMapLocationClient.SETTINGS. The second request must then report exactly these values.
        context.getSharedPreferences(AMapLocationClient.SETTINGS, Context.MODE_PRIVATE).edit()
                .putString("latitude", "31.2304").putString("longitude", "121.4737").putString("city", "上海市").commit();
        results.clear();
        new MyLocationUtil(context, listener).getLocation();
        shadowOf(Looper.getMainLooper()).idle();
        // Advancing the looper clock by five seconds also runs delayed callbacks. The count of one
        // then shows that a single fix produces a single callback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, results.size());
        JSONObject json = new JSONObject(results.get(0));
        // Coordinates are compared with a 1e-6 tolerance because they pass through string and
        // double conversions.
        assertEquals(31.2304, json.getDouble("latitude"), 1e-6);
        assertEquals(121.4737, json.getDouble("longitude"), 1e-6);
        assertEquals("上海市", json.getString("city"));
    }
}
