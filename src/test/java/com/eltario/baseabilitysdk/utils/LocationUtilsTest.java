/*
 * Checks openGaoDeMap's choice of intent. Without the map app installed, it starts a web intent
 * for the map site. Once that package is registered with the shadow package manager, it starts an
 * intent bound to that package with a route URI carrying the destination latitude and name.
 */
package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationUtilsTest {

    @Test
    public void routeOpensTheInstalledMapAppElseItsWebPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        LocationUtils.openGaoDeMap(activity, 31.2, 121.5, "公司");
        // getNextStartedActivity removes the intent it returns, so each call checks only the
        // intent started by the call just before it.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://wap.amap.com", web.getData().toString());

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Registers the package with Robolectric's package manager so the installed-app check
        // finds it on the second call.
        shadowOf(activity.getPackageManager()).installPackage(amap);
        LocationUtils.openGaoDeMap(activity, 31.2, 121.5, "公司");
        Intent app = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", app.getPackage());
        assertEquals("androidamap", app.getData().getScheme());
        // The double 31.2 comes through as the query value "31.2" of dlat.
        assertEquals("31.2", app.getData().getQueryParameter("dlat"));
        assertEquals("公司", app.getData().getQueryParameter("dname"));
    }
}
