/*
 * Exercises QDialog under Robolectric with a real activity. Each test reads the shown dialog
 * through ShadowDialog.getLatestDialog and finds its views by the library's layout ids. One
 * callback records "confirm:" plus its text, or "cancel", in calls, so the order across several
 * dialogs is checked as one string.
 */
package me.pelnelor.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.dialog.R;

import java.util.ArrayList;
import java.util.List;

import me.pelnelor.common.interfaces.DoubleButtonCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QDialogTest {
    /**
     * setup() takes the activity to resumed, so dialogs get a live window; the controller is kept
     * so a test can destroy the activity later.
     */
    private final ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
    private final Activity activity = controller.get();
    private final List<String> calls = new ArrayList<>();
    private final DoubleButtonCallback callback = new DoubleButtonCallback() {
        @Override
        public void doConfirm(String content) {
            calls.add("confirm:" + content);
        }

        @Override
        public void doCancel() {
            calls.add("cancel");
        }
    };

    private Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmAndCancelCallBackAndDismiss() {
        QDialog.show(activity, "删除文件?", "不可恢复", callback);
        Dialog dialog = latest();
        assertEquals("删除文件?", ((TextView) dialog.findViewById(R.id.tv_input_dialog_title)).getText().toString());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.tv_input_dialog_cancel)).getText().toString());
        // Confirm on a plain dialog passes an empty string and dismisses the dialog.
        dialog.findViewById(R.id.tv_input_dialog_confirm).performClick();
        assertFalse(dialog.isShowing());

        QDialog.show(activity, "删除文件?", callback);
        latest().findViewById(R.id.tv_input_dialog_cancel).performClick();
        assertEquals("[confirm:, cancel]", calls.toString());

        // The one-argument form has no callback and hides the cancel button.
        QDialog.show(activity, "已保存");
        assertEquals(View.GONE, latest().findViewById(R.id.tv_input_dialog_cancel).getVisibility());
    }

    @Test
    public void inputDialogReturnsTypedText() {
        QDialog.showInput(activity, "群名称", callback);
        EditText input = latest().findViewById(R.id.et_input_dialog_input);
        assertEquals(View.VISIBLE, input.getVisibility());
        // The typed text reaches doConfirm with its surrounding spaces trimmed.
        input.setText("  项目组  ");
        latest().findViewById(R.id.tv_input_dialog_confirm).performClick();
        assertEquals("[confirm:项目组]", calls.toString());
    }

    @Test
    public void forwardNoticeDismissesAfterDelay() throws InterruptedException {
        QDialog.showForward(activity, "已转发给 张三", 50);
        Dialog dialog = latest();
        assertEquals("已转发给 张三", ((TextView) dialog.findViewById(R.id.forward_toast_text)).getText().toString());
        assertTrue(dialog.isShowing());
        // Real time passes by sleeping well past the 50 ms given, and idle then runs whatever was
        // posted to the main looper; the notice is expected closed only after both.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dialogClosesWithItsActivity() {
        QDialog.show(activity, "提示");
        Dialog dialog = latest();
        // Destroying another activity leaves this dialog open; only destroying its own activity
        // closes it.
        Robolectric.buildActivity(Activity.class).setup().destroy();
        assertTrue(dialog.isShowing());
        controller.pause().stop().destroy();
        assertFalse(dialog.isShowing());
    }
}
