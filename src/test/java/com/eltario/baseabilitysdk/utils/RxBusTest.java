/*
 * Checks that sticky and plain RxBus subscriptions are tied to an activity's lifecycle. The sticky
 * subscriber receives the sticky event stored before it subscribed and later posts. The plain
 * subscriber receives only later posts. Neither receives anything once the owning activity is
 * destroyed. removeStickyEvent returns the stored event and clears it.
 */
package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    /** An event no other test posts, so sticky events other tests leave behind don't reach it. */
    static class Ping {
    }

    @Test
    public void stickyEventsReachLaterSubscribersUntilRemovedAndStopAtOwnerDestroy() throws Exception {
        RxBus bus = RxBus.getInstance();
        Ping first = new Ping();
        // Posted before any subscriber exists, so only the sticky stream can receive it.
        bus.postSticky(first);

        // setup drives the activity to resumed, so subscriptions bound to it are live until
        // destroy.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        final List<Ping> sticky = new ArrayList<>();
        final List<Ping> plain = new ArrayList<>();
        bus.toObservableSticky(controller.get(), Ping.class).subscribe(new Consumer<Ping>() {
            @Override
            public void accept(Ping event) {
                sticky.add(event);
            }
        });
        bus.toObservable(controller.get(), Ping.class).subscribe(new Consumer<Ping>() {
            @Override
            public void accept(Ping event) {
                plain.add(event);
            }
        });

        Ping second = new Ping();
        bus.post(second);
        // post() does not replace the stored sticky event: it is still the first Ping after the
        // second was posted.
        assertEquals(first, bus.getStickyEvent(Ping.class));
        assertEquals(first, bus.removeStickyEvent(Ping.class));
        assertNull(bus.getStickyEvent(Ping.class));

        // After destroy, the third Ping reaches neither list, which the counts below confirm.
        controller.destroy();
        bus.post(new Ping());

        // Sticky subscriber: first (replayed) then second. Plain subscriber: only second.
        assertEquals(2, sticky.size());
        assertEquals(first, sticky.get(0));
        assertEquals(second, sticky.get(1));
        assertEquals(1, plain.size());
        assertEquals(second, plain.get(0));
    }
}
