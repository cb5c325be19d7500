package com.eltario.android.im;

import static com.eltario.android.im.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.eltario.android.im.location.activity.MyLocationActivity;
import com.eltario.android.im.location.activity.ShowLocationActivity;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Locations in the chat: the picker the chat's location action asks for, and a shared location. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private ImTestSupport im;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
    }

    @After
    public void tearDown() {
        im.stop();
    }

    @Test
    public void pickerRefusesToSendWithoutAPlace() {
        NimUIKitImpl.getLocationProvider().requestLocation(im.host, (longitude, latitude, address, snippet, url) -> {
            throw new AssertionError("sent " + address);
        });
        MyLocationActivity picker = im.next(MyLocationActivity.class);
        assertTrue(picker.findViewById(R.id.tv_titlebar_right).isShown());
        picker.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals(im.app.getString(R.string.location_information_not_found), ImTestSupport.toast());
    }

    @Test
    public void sharedLocationShowsPlaceAndAddress() {
        ShowLocationActivity.start(im.host, 120.15, 30.25, "西湖,杭州市西湖区龙井路1号");
        View screen = im.next(ShowLocationActivity.class).getWindow().getDecorView();
        assertEquals("西湖", text(screen, R.id.tv_place));
        assertEquals("杭州市西湖区龙井路1号", text(screen, R.id.tv_address));
    }
}
