/*
 * Starts WindowShowService twice, first with overlay drawing denied and then allowed through
 * ShadowSettings. It checks that the application recorded exactly two broadcasts, one for each
 * start, carrying the service's action and a "permission" extra that matches the setting at that
 * moment.
 */
package com.eltario.baseabilitysdk.view.windows;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WindowShowServiceTest {

    @Test
    public void startingTheServiceBroadcastsWhetherTheWindowMayShow() {
        Application app = RuntimeEnvironment.getApplication();

        // The overlay setting must be changed before each startCommand, because the broadcast
        // reflects the value seen when the command runs.
        ShadowSettings.setCanDrawOverlays(false);
        // startCommand(0, 1) delivers a start with flags 0 and start id 1; the second service uses
        // id 2.
        ServiceController<WindowShowService> denied = Robolectric.buildService(WindowShowService.class).create().startCommand(0, 1);
        ShadowSettings.setCanDrawOverlays(true);
        ServiceController<WindowShowService> allowed = Robolectric.buildService(WindowShowService.class).create().startCommand(0, 2);
        allowed.destroy();

        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // One broadcast for each start: a broadcast from create or destroy as well would make this
        // count wrong.
        assertEquals(2, sent.size());
        assertEquals(WindowShowService.BROAD_CAST_NAME, sent.get(0).getAction());
        // The default of true means a missing extra fails the check, as the default of false does
        // on the next assertion.
        assertEquals(false, sent.get(0).getBooleanExtra("permission", true));
        assertTrue(sent.get(1).getBooleanExtra("permission", false));
    }
}
