/*
 * Reset-password prompt whose layout and click handlers are built once in the constructor. Tapping
 * tv_chang_pwd only forwards to the registered IDialogItemClickListener and leaves any dismissal
 * to it, while the update_no_but image closes the dialog. Touching outside and the back key both
 * leave it open, so it closes through that button or through the caller's own dismiss.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

public class DialogResetPwd extends Dialog {
    private Context mContext;
    private ImageView update_no_but;
    private TextView tv_chang_pwd;
    public IDialogItemClickListener iDialogItemClickListener;

    public DialogResetPwd(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }


    public void showDialogResetPwd() {
        show();
        // The transparent background is set after show(), replacing the default dialog window
        // background so only the layout's own shape is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);//取消背景
    }


    public void init() {

        View dialogView = getLayoutInflater().inflate(R.layout.dialog_reset_pwd, null);
        setContentView(dialogView);
        update_no_but = dialogView.findViewById(R.id.update_no_but);
        setCanceledOnTouchOutside(false);
        tv_chang_pwd = dialogView.findViewById(R.id.tv_chang_pwd);
        tv_chang_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered, the tap does nothing.
                if (iDialogItemClickListener != null) {
                    iDialogItemClickListener.onClick();
                }
            }
        });
        update_no_but.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /***
     * 条目点击事件
     * @param iDialogItemClickListener
     */
    public void setDialogItemClickListener(IDialogItemClickListener iDialogItemClickListener) {
        this.iDialogItemClickListener = iDialogItemClickListener;

    }

    /**
     * 条目点击监听事件
     */
    public interface IDialogItemClickListener {
        void onClick();
    }

    /***
     * 设置返回键不消失
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Returning true consumes the back-key release while the dialog is showing, so the default
        // handling that would cancel the dialog never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && (event.getAction() == KeyEvent.ACTION_UP)
                && isShowing()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

}
