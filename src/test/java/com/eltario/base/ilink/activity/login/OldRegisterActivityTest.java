/*
 * Starts OldRegisterActivity directly by intent in each test and walks through its two steps.
 * First the login code is checked against the server, which reveals the register section. Then an
 * e-mail code, read from the server's code store, completes the registration. Results are read
 * from view visibility, dialog text and the server's devices table. The second test leaves one
 * screen and opens another, so it relies on each start giving a fresh activity.
 */
package com.eltario.base.ilink.activity.login;

import com.eltario.base.ilink.StartTestSupport;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eltario.base.ilink.R;
import com.eltario.base.ilink.activity.appintroduction.AppIntroductionActivity;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering this device for a user: the login code is checked, a code goes to the user's e-mail,
 * and the registered device leads to the product guide, whose last page opens the log-in screen.
 * Nothing in the program opens this screen: it is started by its intent.
 */
@RunWith(RobolectricTestRunner.class)
public class OldRegisterActivityTest {
    private StartTestSupport start;
    private OldRegisterActivity screen;

    @Before
    public void setUp() throws Exception {
        start = new StartTestSupport();
        // Started by an explicit intent rather than through launch(), since no screen leads here.
        screen = start.start(OldRegisterActivity.class, new Intent(start.app, OldRegisterActivity.class));
    }

    @After
    public void tearDown() {
        start.stop();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void registeredDeviceOpensTheGuide() throws Exception {
        type(R.id.met_login_name, "zhangsan");
        screen.findViewById(R.id.validagecode_tv).performClick();
        // The register section appears once the server accepts the login code, and the check
        // button is then hidden.
        StartTestSupport.waitUntil(() -> screen.findViewById(R.id.register_rl).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.validagecode_tv).getVisibility());

        type(R.id.email_met, "zhangsan@example.com");
        screen.findViewById(R.id.tv_register_getcode).performClick();
        // The e-mail code is stored under the login code, not under the e-mail address.
        StartTestSupport.waitUntil(() -> start.server.store.codes.get("zhangsan") != null);
        type(R.id.met_register_code, start.server.store.codes.get("zhangsan"));
        screen.findViewById(R.id.tv_register_register).performClick();

        AppIntroductionActivity guide = start.next(AppIntroductionActivity.class);
        boolean registered = false;
        // Any device row carrying the login code counts. The |= keeps the flag true once one row
        // matches.
        for (JsonElement device : start.server.store.table("devices")) {
            registered |= "zhangsan".equals(device.getAsJsonObject().get("user_code").getAsString());
        }
        assertEquals(true, registered);

        // the guide: four pages, the last one leads to the log-in screen
        ViewPager pager = guide.findViewById(R.id.intropage_vpager);
        assertEquals(4, pager.getAdapter().getCount());
        // Jumps to the last of the four pages, whose start button is the one under test.
        pager.setCurrentItem(3);
        // settle lets the page change finish before the click.
        StartTestSupport.settle();
        guide.findViewById(R.id.immediately_tv).performClick();
        start.next(LoginActivity.class);
    }

    /** The e-mail warning, closed with the back key on a screen the user left, shows on the screen opened again. */
    @Test
    public void warningAfterReopeningShowsOnTheNewScreen() throws Exception {
        type(R.id.met_login_name, "zhangsan");
        screen.findViewById(R.id.validagecode_tv).performClick();
        StartTestSupport.waitUntil(() -> screen.findViewById(R.id.register_rl).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_register_getcode).performClick();
        // Sets up the case the reopened screen must handle: the first warning is closed with back,
        // and the screen is finished through the title bar's back button.
        ShadowDialog.getLatestDialog().onBackPressed();
        screen.findViewById(R.id.ibtn_titlebar_goback).performClick();
        assertEquals(true, screen.isFinishing());

        // A second instance of the same screen, kept in the same field so that type() reaches it.
        screen = start.start(OldRegisterActivity.class, new Intent(start.app, OldRegisterActivity.class));
        type(R.id.met_login_name, "zhangsan");
        screen.findViewById(R.id.validagecode_tv).performClick();
        StartTestSupport.waitUntil(() -> screen.findViewById(R.id.register_rl).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.tv_register_getcode).performClick();
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(true, warning.isShowing());
        assertEquals("请输入邮箱!", ((TextView) warning.findViewById(R.id.tv_context)).getText().toString());
        // A matching window token means the warning is attached to the new screen's window and not
        // to the finished one.
        assertSame(screen.getWindow().getAttributes().token, warning.getWindow().getAttributes().token);
    }

    @Test
    public void unknownLoginCodeIsSaid() throws Exception {
        type(R.id.met_login_name, "nobody");
        screen.findViewById(R.id.validagecode_tv).performClick();
        // An unknown login code puts the server's error text beside the field, and the register
        // section stays hidden.
        StartTestSupport.waitUntil(() -> "用户不存在".equals(((TextView) screen.findViewById(R.id.met_login_name_error_tv)).getText().toString()));
        assertEquals(View.GONE, screen.findViewById(R.id.register_rl).getVisibility());
    }
}
