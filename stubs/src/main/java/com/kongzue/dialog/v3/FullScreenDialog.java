// Stand-in for Kongzue DialogV3 (com.kongzue.dialog), not served:
// a dialog over the whole screen: a title bar with a close image and an ok label, then the
// caller's layout, which OnBindView binds.
package com.kongzue.dialog.v3;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.util.BaseDialog;

public class FullScreenDialog extends BaseDialog {

    public interface OnBindView {
        void onBind(FullScreenDialog dialog, View rootView);
    }

    private final int layoutResId;
    private final OnBindView onBindView;
    private LinearLayout root;
    private ImageView cancelImage;
    private TextView titleView;
    private TextView okView;

    private FullScreenDialog(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        super(context);
        this.layoutResId = layoutResId;
        this.onBindView = onBindView;
    }

    public static FullScreenDialog show(AppCompatActivity context, int layoutResId, OnBindView onBindView) {
        FullScreenDialog fullScreenDialog = new FullScreenDialog(context, layoutResId, onBindView);
        fullScreenDialog.showDialog(Gravity.BOTTOM, true);
        return fullScreenDialog;
    }

    @Override
    protected View buildView() {
        root = column();
        LinearLayout bar = new LinearLayout(context);
        cancelImage = new ImageView(context);
        cancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doDismiss();
            }
        });
        titleView = text(null, 17);
        okView = text(null, 15);
        bar.addView(cancelImage);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(okView);
        root.addView(bar);
        View content = LayoutInflater.from(context).inflate(layoutResId, root, false);
        root.addView(content);
        if (onBindView != null) {
            onBindView.onBind(this, content);
        }
        return root;
    }

    public FullScreenDialog setCancelImage(int resId) {
        cancelImage.setImageResource(resId);
        return this;
    }

    public FullScreenDialog setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public FullScreenDialog setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    /**
     * Only the label is set in this stub: the ok label gets no click listener, so a tap on it does
     * nothing. DialogV3's ok button can take a click listener.
     */
    public FullScreenDialog setOkButton(CharSequence text) {
        okView.setText(text);
        return this;
    }

    public FullScreenDialog setBackgroundColor(int color) {
        root.setBackgroundColor(color);
        return this;
    }
}
