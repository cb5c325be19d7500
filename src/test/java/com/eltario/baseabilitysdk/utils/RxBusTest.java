package com.eltario.baseabilitysdk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;

import com.eltario.baseabilitysdk.event.BaseEvent;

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

    @Test
    public void stickyEventsReachLaterSubscribersUntilRemovedAndStopAtOwnerDestroy() throws Exception {
        RxBus bus = RxBus.getInstance();
        BaseEvent first = new BaseEvent(true, "first");
        bus.postSticky(first);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        final List<BaseEvent> sticky = new ArrayList<>();
        final List<BaseEvent> plain = new ArrayList<>();
        bus.toObservableSticky(controller.get(), BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent event) {
                sticky.add(event);
            }
        });
        bus.toObservable(controller.get(), BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent event) {
                plain.add(event);
            }
        });

        BaseEvent second = new BaseEvent(false, "second");
        bus.post(second);
        assertEquals(first, bus.getStickyEvent(BaseEvent.class));
        assertEquals(first, bus.removeStickyEvent(BaseEvent.class));
        assertNull(bus.getStickyEvent(BaseEvent.class));

        controller.destroy();
        bus.post(new BaseEvent(true, "after destroy"));

        assertEquals(2, sticky.size());
        assertEquals(first, sticky.get(0));
        assertEquals(second, sticky.get(1));
        assertEquals(1, plain.size());
        assertEquals(second, plain.get(0));
    }
}
