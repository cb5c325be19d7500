/*
 * Builds a bottom-anchored dialog whose rows come from three fixed slots held in parallel text and
 * listener arrays. The setters only fill those slots. create() makes one full-width row for each
 * slot that has text, in slot order, and wires each row to its listener, passing the dialog and
 * the matching DialogInterface button constant. The window is then pinned to the bottom of the
 * screen at full width.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

/**
 * 底部选择图片来源的对话框：依次为 positive（图库）、neutral（相机）、negative（取消）按钮
 */
public class DialogOrderEvaluateChooseImg extends Dialog {

    public DialogOrderEvaluateChooseImg(Context context) {
        // The BottomDialog style resource supplies the dialog theme.
        super(context, R.style.BottomDialog);
    }

    public static class Builder {
        private final Context context;
        /**
         * Slot 0 is positive, 1 neutral and 2 negative; calling the same setter again overwrites
         * its slot.
         */
        private final String[] texts = new String[3];
        private final DialogInterface.OnClickListener[] listeners = new DialogInterface.OnClickListener[3];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            return set(0, text, listener);
        }

        public Builder setNeutralButton(String text, DialogInterface.OnClickListener listener) {
            return set(1, text, listener);
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            return set(2, text, listener);
        }

        /**
         * Shared by all three setters; the index must be 0 to 2, or the array access throws.
         */
        private Builder set(int index, String text, DialogInterface.OnClickListener listener) {
            texts[index] = text;
            listeners[index] = listener;
            return this;
        }

        public DialogOrderEvaluateChooseImg create() {
            // The dialog is created before its rows so that each click handler can pass it to the
            // listener.
            final DialogOrderEvaluateChooseImg dialog = new DialogOrderEvaluateChooseImg(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(context.getResources().getColor(android.R.color.white));
            // Maps a slot to the constant its listener receives; for example, slot 1 reports
            // BUTTON_NEUTRAL.
            final int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
            for (int i = 0; i < texts.length; i++) {
                // Unset slots make no row, so a builder given only setNegativeButton yields a
                // one-row dialog.
                if (texts[i] == null) {
                    continue;
                }
                TextView button = new TextView(context);
                button.setText(texts[i]);
                button.setGravity(Gravity.CENTER);
                // The vertical padding is 40 raw pixels, not dp, so the row height varies with
                // screen density.
                button.setPadding(0, 40, 0, 40);
                button.setTextColor(context.getResources().getColor(R.color.color_text_black_2B2B2B));
                // The slot index is copied to a final local so each row's listener reads its own
                // slot.
                final int index = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap never dismisses the dialog by itself; a listener must call dismiss
                        // on the DialogInterface it receives, and a row with a null listener does
                        // nothing.
                        if (listeners[index] != null) {
                            listeners[index].onClick(dialog, which[index]);
                        }
                    }
                });
                layout.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            dialog.setContentView(layout);
            Window window = dialog.getWindow();
            // getWindow can return null, so the gravity and width are set only when a window
            // exists.
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }
    }
}
