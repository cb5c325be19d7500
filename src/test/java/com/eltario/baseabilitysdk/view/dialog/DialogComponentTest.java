/*
 * Drives DialogComponent's static single-button and double-button dialogs on a Robolectric
 * activity. Each test reads the shown dialog through ShadowDialog.getLatestDialog and finds the
 * tv_content and tv_confirm views in it. One test checks that confirm runs the callback once and
 * closes the dialog, one that an untouched single-button dialog confirms itself, and one that the
 * double-button confirm reaches only doConfirm.
 */
package com.eltario.baseabilitysdk.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogComponentTest {

    @Test
    public void singleButtonDialogShowsTextAndConfirmClosesItOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback count its calls, because a captured
        // local must be effectively final.
        final int[] confirms = {0};
        DialogComponent.setDialogCustomSingle(activity, "保存成功", "知道了", new DialogComponent.CallBackSingleButton() {
            @Override
            public void doConfirmSignle() {
                confirms[0]++;
            }
        });

        // setDialogCustomSingle shows the dialog itself, so the newest dialog Robolectric recorded
        // is this one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("保存成功", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        assertEquals("知道了", confirm.getText().toString());

        // The second click must not run the callback again: after both clicks the count is still 1
        // and the dialog is closed.
        confirm.performClick();
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(1, confirms[0]);
        // After the confirm, the dialog DialogComponent holds statically is expected to be cleared
        // to null.
        assertNull(DialogComponent.getDialog());
    }

    /** Left untouched, the dialog closes after a second and its callback may update the screen. */
    @Test
    public void singleButtonDialogLeftAloneConfirmsOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final TextView status = new TextView(activity);
        // The label becomes the activity's content, so the callback's setText lands on a view in
        // the live window.
        activity.setContentView(status, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final int[] confirms = {0};
        DialogComponent.setDialogCustomSingle(activity, "保存成功", "知道了", new DialogComponent.CallBackSingleButton() {
            @Override
            public void doConfirmSignle() {
                status.setText("已保存");
                confirms[0]++;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Each pass sleeps 50 ms of real time and then runs 50 ms of main-looper time, up to 40
        // passes (about 2 s), and stops as soon as the callback has run. Advancing both clocks
        // lets the close happen whether it is timed by the wall clock or by the looper.
        for (int i = 0; i < 40 && confirms[0] == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(1, confirms[0]);
        // The changed label shows that the callback's screen update took effect, not only that it
        // was counted.
        assertEquals("已保存", status.getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void doubleButtonDialogCallsCancelOrConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final StringBuilder calls = new StringBuilder();
        // Each callback appends its own marker, so calls records both which callbacks ran and
        // their order.
        DialogComponent.CallBackDoubleButton callBack = new DialogComponent.CallBackDoubleButton() {
            @Override
            public void doCancel() {
                calls.append("cancel;");
            }

            @Override
            public void doConfirm() {
                calls.append("confirm;");
            }
        };
        // Cancel is labelled "取消" and confirm "删除"; only the content text is checked below.
        DialogComponent.setDialogCustomDouble(activity, "确定删除？", "取消", "删除", callBack);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定删除？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        // Only the confirm view is clicked, so calls must be exactly "confirm;", which fails if
        // the cancel callback runs as well.
        dialog.findViewById(R.id.tv_confirm).performClick();
        assertEquals("confirm;", calls.toString());
    }
}
