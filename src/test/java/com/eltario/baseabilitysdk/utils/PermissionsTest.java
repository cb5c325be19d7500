/*
 * Checks that cameraPermissionApply calls accept, and no other callback, when the permissions in
 * RxPermissionsUtils.CAMERA are already granted.
 */
package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v7.app.AppCompatActivity;

import com.eltario.baseabilitysdk.utils.permission.RxPermissionsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionsTest {

    @Test
    public void grantedCameraPermissionIsAccepted() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the request so the check finds them held and no prompt path runs.
        shadowOf(app).grantPermissions(RxPermissionsUtils.CAMERA);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Every callback appends its name, so a wrong callback or a second one shows up in the
        // final string.
        final StringBuilder result = new StringBuilder();

        RxPermissionsUtils.cameraPermissionApply(activity, new RxPermissionsUtils.RxPermissionListener() {
            @Override
            public void accept() {
                result.append("accept");
            }

            @Override
            public void refuse() {
                result.append("refuse");
            }

            @Override
            public void noAsk() {
                result.append("noAsk");
            }
        });
        // Drains the main looper so a result delivered there has arrived before the check.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Exactly "accept": refuse and noAsk were never called, and accept was called only once.
        assertEquals("accept", result.toString());
    }
}
