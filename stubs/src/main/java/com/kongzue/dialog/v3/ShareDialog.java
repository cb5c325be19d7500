// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served:
// a sheet of share targets, each an icon with a label; a tap goes to OnItemClickListener.
package com.kongzue.dialog.v3;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends BaseDialog {

    public interface OnItemClickListener {
        /** Returns true to keep the sheet open. */
        boolean onClick(ShareDialog dialog, int index, Item item);
    }

    public static class Item {
        private final Drawable icon;
        private final String text;

        public Item(Context context, int iconResId, String text) {
            this.icon = ContextCompat.getDrawable(context, iconResId);
            this.text = text;
        }
    }

    private CharSequence title;
    private List<Item> items = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private ShareDialog(AppCompatActivity context) {
        super(context);
    }

    public static ShareDialog build(AppCompatActivity context) {
        return new ShareDialog(context);
    }

    public static ShareDialog show(AppCompatActivity context, List<Item> items, OnItemClickListener listener) {
        return build(context).setItems(items).setOnItemClickListener(listener).show();
    }

    public ShareDialog setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public ShareDialog setItems(List<Item> items) {
        this.items = items;
        return this;
    }

    public ShareDialog setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public ShareDialog show() {
        showDialog(Gravity.BOTTOM, false);
        return this;
    }

    @Override
    protected View buildView() {
        LinearLayout root = column();
        if (title != null) {
            root.addView(text(title, 14));
        }
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < items.size(); i++) {
            final Item item = items.get(i);
            final int index = i;
            TextView cell = text(item.text, 12);
            cell.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener == null || !onItemClickListener.onClick(ShareDialog.this, index, item)) {
                        doDismiss();
                    }
                }
            });
            row.addView(cell, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(row);
        return root;
    }
}
