// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served:
// a message box with a title, a message and up to three buttons.
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnDialogButtonClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class MessageDialog extends BaseDialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence okButton;
    private CharSequence cancelButton;
    private CharSequence otherButton;
    private OnDialogButtonClickListener onOkButtonClickListener;
    private OnDialogButtonClickListener onCancelButtonClickListener;
    private LinearLayout buttons;

    private MessageDialog(AppCompatActivity context) {
        super(context);
    }

    public static MessageDialog show(AppCompatActivity context, CharSequence title, CharSequence message,
                                     CharSequence okButton, CharSequence cancelButton, CharSequence otherButton) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.title = title;
        messageDialog.message = message;
        messageDialog.okButton = okButton;
        messageDialog.cancelButton = cancelButton;
        messageDialog.otherButton = otherButton;
        messageDialog.showDialog(android.view.Gravity.CENTER, false);
        return messageDialog;
    }

    @Override
    protected View buildView() {
        LinearLayout root = column();
        root.addView(text(title, 18));
        root.addView(text(message, 15));
        buttons = new LinearLayout(context);
        root.addView(buttons);
        addButton(okButton, true);
        addButton(cancelButton, false);
        addButton(otherButton, false);
        return root;
    }

    private void addButton(CharSequence label, final boolean ok) {
        if (label == null) {
            return;
        }
        TextView button = text(label, 16);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In this stub, the other button falls through to the cancel listener. DialogV3
                // gives the other button its own listener, set with setOnOtherButtonClickListener,
                // which this stub lacks.
                OnDialogButtonClickListener listener = ok ? onOkButtonClickListener : onCancelButtonClickListener;
                if (listener == null || !listener.onClick(MessageDialog.this, v)) {
                    doDismiss();
                }
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public MessageDialog setOnOkButtonClickListener(OnDialogButtonClickListener listener) {
        this.onOkButtonClickListener = listener;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnDialogButtonClickListener listener) {
        this.onCancelButtonClickListener = listener;
        return this;
    }

    public MessageDialog setButtonOrientation(int orientation) {
        buttons.setOrientation(orientation);
        for (int i = 0; i < buttons.getChildCount(); i++) {
            buttons.getChildAt(i).setLayoutParams(orientation == LinearLayout.VERTICAL
                    ? new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        return this;
    }
}
