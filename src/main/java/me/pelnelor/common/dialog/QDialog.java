/*
 * Offers static shortcuts that build a dialog through CustomDialog with fixed argument sets and
 * show it at once. Every variant passes msg as the dialog title, with confirm and cancel labels
 * taken from string resources unless given. Icon variants pass a drawable resource, and showInput
 * turns on the input field. showForward builds the bottom bar without keeping the returned dialog,
 * then reaches it again through CustomDialog.getDialog to show it and dismiss it on a timer.
 */
package me.pelnelor.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;

import com.kongzue.dialog.R;

import java.util.Timer;
import java.util.TimerTask;

import me.pelnelor.common.interfaces.DoubleButtonCallback;
import me.pelnelor.common.interfaces.SingleButtonCallback;

public class QDialog {

    /**
     * Only dialogs built after this call use the new limit.
     */
    public static void setInputMaxLength(int maxLength) {
        CustomDialog.setInputMaxLength(maxLength);
    }

    /**
     * With no cancel label and no callbacks, the confirm button just closes the dialog.
     */
    public static void show(Context context, String msg) {
        Dialog dialog = CustomDialog.build(context, false, msg, 0, null,null,null, context.getString(R.string.confirm), null, null);
        dialog.show();
    }

    /**
     * The callback runs only on confirm; there is no cancel button.
     */
    public static void show(Context context, String msg, SingleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, false, msg, 0, null,null,null, context.getString(R.string.confirm), null, callback);
        dialog.show();
    }

    /**
     * Passing the cancel label makes the cancel button and split line visible, so both callback
     * methods can fire.
     */
    public static void show(Context context, String msg, DoubleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, false, msg, 0, null,null, context.getString(R.string.cancel), context.getString(R.string.confirm), callback, null);
        dialog.show();
    }

    /**
     * desc fills the description line below the title.
     */
    public static void show(Context context, String msg, String desc, DoubleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, false, msg, 0, desc,null, context.getString(R.string.cancel), context.getString(R.string.confirm), callback, null);
        dialog.show();
    }

    public static void show(Context context, String msg, String cancelButtonInfo, String okButtonInfo, DoubleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, false, msg, 0, null,null, cancelButtonInfo, okButtonInfo, callback, null);
        dialog.show();
    }

    public static void show(Context context, String msg, String desc, String cancelButtonInfo, String okButtonInfo, DoubleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, false, msg, 0, desc,null, cancelButtonInfo, okButtonInfo, callback, null);
        dialog.show();
    }

    /**
     * A non-zero icon aligns the header left; these three differ only in the drawable.
     */
    public static void showWithIconInfo(Context context, String msg, String desc, DoubleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, false, msg, R.drawable.dialog_info, desc,null, context.getString(R.string.cancel), context.getString(R.string.confirm), callback, null);
        dialog.show();
    }

    public static void showWithIconWarning(Context context, String msg, String desc, DoubleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, false, msg, R.drawable.dialog_warning, desc,null, context.getString(R.string.cancel), context.getString(R.string.confirm), callback, null);
        dialog.show();
    }

    public static void showWithIconError(Context context, String msg, String desc, DoubleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, false, msg, R.drawable.dialog_error, desc,null, context.getString(R.string.cancel), context.getString(R.string.confirm), callback, null);
        dialog.show();
    }

    /**
     * A single confirm button with no callback, like show(context, msg), plus the given icon.
     */
    public static void showWithIcon(Context context, String msg, int iconResId) {
        Dialog dialog = CustomDialog.build(context, false, msg, iconResId, null, null, null, context.getString(R.string.confirm), null, null);
        dialog.show();
    }

    public static void showInput(Context context, String msg, DoubleButtonCallback callback) {
        // A null hint keeps the default hint set in build.
        showInput(context, msg, null,  null, context.getString(R.string.cancel), context.getString(R.string.confirm), callback);
    }

    public static void showInput(Context context, String msg, @Nullable String desc, @Nullable String hint, String cancelButtonInfo, String okButtonInfo, DoubleButtonCallback callback) {
        Dialog dialog = CustomDialog.build(context, true, msg, 0, desc, hint, cancelButtonInfo, okButtonInfo, callback, null);
        dialog.show();
    }

    public static void showForward(Context context, String msg, int delayTime) {
        // The returned dialog is dropped; it is still the current one in CustomDialog's static
        // field.
        CustomDialog.build(context, msg, null);
        showAndDelayDismiss(delayTime);
    }

    public static void showForward(Context context, String msg, SingleButtonCallback callback, int delayTime) {
        // The link closes the bar early and runs the callback; otherwise the timer closes it.
        CustomDialog.build(context, msg, callback);
        showAndDelayDismiss(delayTime);
    }

    // Shows the current dialog and dismisses it after delayTime milliseconds
    private static void showAndDelayDismiss(int delayTime) {
        // The field can be null if a button has already closed the dialog.
        if (CustomDialog.getDialog() != null) {
            final Dialog shown = CustomDialog.getDialog();
            shown.show();
            // Each call starts a new Timer with its own thread, which ends once the task has run.
            // A negative delayTime makes schedule throw IllegalArgumentException.
            final Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Dismisses the dialog shown by this call, even if another has been built
                    // since. If it is already dismissed, nothing happens.
                    shown.dismiss();
                    // Cancelling stops the timer's thread as soon as its single task is done;
                    // dismiss itself is handed to the dialog's own handler when called from this
                    // thread.
                    timer.cancel();
                }
            }, delayTime);
        }
    }
}
