/*
 * Exercises the chat's 位置 flow: each test opens a chat with 李四, opens the place picker from the
 * input panel, then checks what is sent, how the message row renders and what tapping it opens.
 * Candidate places come from the amap_location shared preferences (latitude, longitude and a
 * places JSON list), so a test must commit that data before it calls openPicker. A fresh
 * ImTestSupport is built in setUp and stopped in tearDown, so no test sees another's messages.
 */
package com.eltario.android.im;

import static com.eltario.android.im.ImTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.eltario.android.im.location.activity.MyLocationActivity;
import com.eltario.android.im.location.activity.ShowLocationActivity;
import com.netease.nim.uikit.business.session.activity.MessageActivity;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The chat's 位置: a place picked near me is sent, shown as a row and opened with its navigation menu. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private ImTestSupport im;
    private MessageActivity chat;

    @Before
    public void setUp() throws Exception {
        im = new ImTestSupport();
        chat = im.friendChat("李四");
    }

    @After
    public void tearDown() throws Exception {
        im.stop();
    }

    /** The picker the chat panel's 位置 opens, with its first answers in. */
    private MyLocationActivity openPicker() throws Exception {
        ImTestSupport.action(chat, im.app.getString(R.string.input_panel_location));
        MyLocationActivity picker = im.next(MyLocationActivity.class);
        // Runs the main looper's queued tasks so the picker's first answers are in place before
        // the test reads its views.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition answers null for a position with no bound holder, so
        // the list goes through laidOut first; a null here would fail with a NullPointerException
        // rather than an assertion.
        return ImTestSupport.laidOut(list).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickerRefusesToSendWithoutAPlace() throws Exception {
        MyLocationActivity picker = openPicker();
        // Checks the send button is visible first, so the click below tests the empty-place
        // refusal and not a hidden button.
        assertTrue(picker.findViewById(R.id.tv_titlebar_right).isShown());
        picker.findViewById(R.id.tv_titlebar_right).performClick();
        assertEquals(im.app.getString(R.string.location_information_not_found), ImTestSupport.toast());
    }

    @Test
    public void pickedPlaceIsSentShownAndOpened() throws Exception {
        // Seeds the picker: three stored places around the 30.2590/120.1500 centre, committed
        // before openPicker reads them.
        im.app.getSharedPreferences("amap_location", 0).edit().putString("latitude", "30.2590").putString("longitude", "120.1500")
                .putString("places", "[{name:'西湖', address:'杭州市西湖区龙井路1号', latitude:30.2590, longitude:120.1500},"
                        + "{name:'灵隐寺', address:'杭州市西湖区法云弄1号', latitude:30.2410, longitude:120.1010},"
                        + "{name:'断桥', address:'杭州市西湖区北山街', latitude:30.2610, longitude:120.1520}]").commit();
        MyLocationActivity picker = openPicker();
        RecyclerView places = picker.findViewById(R.id.recyclerview);
        // Three places are stored but two rows are expected, and row 1 is expected to send the
        // third place, 断桥, as the coordinates asserted below (30.2610, 120.1520) show.
        assertEquals(2, places.getAdapter().getItemCount());
        row(places, 1).performClick();
        picker.findViewById(R.id.tv_titlebar_right).performClick();

        // Sending is awaited by polling until exactly one P2P message to lisi exists; reading the
        // store at once could find none.
        ImTestSupport.waitUntil(() -> ImTestSupport.messages("lisi", SessionTypeEnum.P2P).size() == 1);
        IMMessage sent = ImTestSupport.messages("lisi", SessionTypeEnum.P2P).get(0);
        LocationAttachment location = (LocationAttachment) sent.getAttachment();
        // Coordinates are doubles, so they are compared within 1e-9 rather than exactly.
        assertEquals(30.2610, location.getLatitude(), 1e-9);
        assertEquals(120.1520, location.getLongitude(), 1e-9);
        // The sent message carries a url in its remote extension; only its http prefix is checked,
        // not the full value.
        assertTrue(String.valueOf(sent.getRemoteExtension().get("url")).startsWith("http"));

        RecyclerView list = chat.findViewById(R.id.messageListView);
        // The newest message is the list's last adapter position.
        View row = row(list, list.getAdapter().getItemCount() - 1);
        assertEquals("断桥", text(row, R.id.message_item_location_title));
        assertEquals("杭州市西湖区北山街", text(row, R.id.message_item_location_address));
        row.findViewById(R.id.message_item_content).performClick();
        ShowLocationActivity shown = im.next(ShowLocationActivity.class);
        assertEquals("断桥", text(shown.getWindow().getDecorView(), R.id.tv_place));
        assertEquals("杭州市西湖区北山街", text(shown.getWindow().getDecorView(), R.id.tv_address));

        // A package with that name is installed before iv_nav is tapped; the test then picks 高德地图
        // from the choices and reads the activity started next.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(im.app.getPackageManager()).installPackage(amap);
        shown.findViewById(R.id.iv_nav).performClick();
        ImTestSupport.choose("高德地图");
        Intent navigation = shadowOf(im.app).getNextStartedActivity();
        // The expected values are the stored coordinates without their trailing zero, 30.2610
        // becoming 30.261 and 120.1520 becoming 120.152.
        assertEquals("30.261", navigation.getData().getQueryParameter("dlat"));
        assertEquals("120.152", navigation.getData().getQueryParameter("dlon"));
    }

    @Test
    public void placeWithoutAnAddressIsShown() throws Exception {
        // A single place with an empty address, and no row tapped before sending, so the one
        // stored place is what the test expects to be sent.
        im.app.getSharedPreferences("amap_location", 0).edit().putString("latitude", "30.2590").putString("longitude", "120.1500")
                .putString("places", "[{name:'西湖', address:'', latitude:30.2590, longitude:120.1500}]").commit();
        openPicker().findViewById(R.id.tv_titlebar_right).performClick();
        ImTestSupport.waitUntil(() -> ImTestSupport.messages("lisi", SessionTypeEnum.P2P).size() == 1);

        RecyclerView list = chat.findViewById(R.id.messageListView);
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.message_item_content).performClick();
        ShowLocationActivity shown = im.next(ShowLocationActivity.class);
        assertEquals("西湖", text(shown.getWindow().getDecorView(), R.id.tv_place));
        // An empty address is expected to show as empty text rather than a placeholder.
        assertEquals("", text(shown.getWindow().getDecorView(), R.id.tv_address));
    }
}
