/*
 * Opens the "我的" tab of a logged-in home screen built by ContactsUserTestSupport, taps its
 * scan_img view and checks the dialog that appears. The dialog must be a showing ImageDialog whose
 * image_iv gets a drawable, and whose tv_ok closes it. A new support object is built before each
 * test and stopped after it.
 */
package com.eltario.baseabilitysdk.view.dialog;

import static com.eltario.base.ilink.StartTestSupport.tab;
import static com.eltario.base.ilink.StartTestSupport.waitUntil;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ImageView;

import com.eltario.base.ilink.activity.contacts.ContactsUserTestSupport;

import com.eltario.baseabilitysdk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;

/** The "me" tab's download code: a dialog with the app's QR image that its button closes. */
@RunWith(RobolectricTestRunner.class)
public class ImageDialogTest {
    private ContactsUserTestSupport s;

    @Before
    public void setUp() throws Exception {
        // Each test gets a fresh home screen and its own support state.
        s = new ContactsUserTestSupport();
    }

    @After
    public void tearDown() throws Exception {
        // Stops what the support object started, so the next test's setUp begins from scratch.
        s.stop();
    }

    @Test
    public void meTabShowsTheDownloadCodeUntilOk() throws Exception {
        // scan_img comes from the app module's R, while image_iv and tv_ok come from this SDK's R.
        tab(s.home, "我的").getView().findViewById(com.eltario.base.ilink.R.id.scan_img).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageDialog && dialog.isShowing());
        ImageView code = dialog.findViewById(R.id.image_iv);
        // Polling rather than asserting at once allows the image to be set some time after the
        // dialog first shows.
        waitUntil(() -> code.getDrawable() != null);

        dialog.findViewById(R.id.tv_ok).performClick();
        // The tv_ok click alone must close the dialog.
        assertFalse(dialog.isShowing());
    }
}
