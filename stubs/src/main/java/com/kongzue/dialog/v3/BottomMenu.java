// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served:
// a menu at the bottom of the screen: a title, one row per entry and an optional cancel row.
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;

public class BottomMenu extends BaseDialog {

    private CharSequence title;
    private String[] menuTextList = new String[0];
    private Integer textColor;
    private boolean showCancelButton;
    private boolean cancelable = true;
    private OnMenuItemClickListener onMenuItemClickListener;

    private BottomMenu(AppCompatActivity context) {
        super(context);
    }

    public static BottomMenu build(AppCompatActivity context) {
        return new BottomMenu(context);
    }

    public BottomMenu setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public BottomMenu setTitle(int titleResId) {
        return setTitle(context.getString(titleResId));
    }

    public BottomMenu setMenuTextList(String[] menuTextList) {
        this.menuTextList = menuTextList;
        return this;
    }

    public BottomMenu setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public BottomMenu setShowCancelButton(boolean showCancelButton) {
        this.showCancelButton = showCancelButton;
        return this;
    }

    public BottomMenu setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public BottomMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    public BottomMenu show() {
        showDialog(Gravity.BOTTOM, false);
        dialog.setCancelable(cancelable);
        return this;
    }

    @Override
    protected View buildView() {
        LinearLayout root = column();
        if (title != null) {
            root.addView(text(title, 14));
        }
        for (int i = 0; i < menuTextList.length; i++) {
            final String item = menuTextList[i];
            final int index = i;
            TextView row = text(item, 16);
            if (textColor != null) {
                row.setTextColor(textColor);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDismiss();
                    if (onMenuItemClickListener != null) {
                        onMenuItemClickListener.onClick(item, index);
                    }
                }
            });
            root.addView(row);
        }
        if (showCancelButton) {
            TextView cancel = text(context.getString(android.R.string.cancel), 16);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doDismiss();
                }
            });
            root.addView(cancel);
        }
        return root;
    }
}
