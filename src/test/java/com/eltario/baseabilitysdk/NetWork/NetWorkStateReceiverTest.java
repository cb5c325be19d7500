/*
 * Checks the network receiver's sticky RxBus event when there is no active network: it reports
 * failure while the app is in the foreground and success while it is in the background. Each
 * broadcast is followed by idling the main looper so the receiver has run before the event is
 * read, and @After removes the sticky event so it cannot reach another test.
 */
package com.eltario.baseabilitysdk.NetWork;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.eltario.baseabilitysdk.BaseApplication;
import com.eltario.baseabilitysdk.NetWork.broadcastReceiver.NetWorkEvent;
import com.eltario.baseabilitysdk.utils.RxBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetWorkStateReceiverTest {

    @After
    public void dropStickyEvents() {
        RxBus.getInstance().removeStickyEvent(NetWorkEvent.class);
    }

    @Test
    public void lostConnectionInFrontPostsFalseInBackgroundTrue() {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network means no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        BaseApplication.setBackgroundStatus(false);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(RxBus.getInstance().getStickyEvent(NetWorkEvent.class).isSuccess());

        BaseApplication.setBackgroundStatus(true);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RxBus.getInstance().getStickyEvent(NetWorkEvent.class).isSuccess());
    }
}
