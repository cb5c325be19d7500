// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served:
// the base of the dialogs: builds its view in code, shows it in a window on the activity in the
// theme of DialogSettings, and dismisses it.
package com.kongzue.dialog.util;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseDialog {

    protected final AppCompatActivity context;
    protected final boolean dark;
    protected Dialog dialog;

    protected BaseDialog(AppCompatActivity context) {
        this.context = context;
        this.dark = DialogSettings.theme == DialogSettings.THEME.DARK;
    }

    /** The dialog's content, built when it is shown. */
    protected abstract View buildView();

    protected void showDialog(int gravity, boolean fullScreen) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = buildView();
        view.setBackgroundColor(dark ? Color.DKGRAY : Color.WHITE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(gravity);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    fullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void doDismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    protected TextView text(CharSequence value, float size) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(size);
        view.setTextColor(dark ? Color.WHITE : Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        return view;
    }

    protected LinearLayout column() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }
}
