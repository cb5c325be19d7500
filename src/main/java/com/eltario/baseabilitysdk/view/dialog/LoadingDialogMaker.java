/*
 * Keeps the current LoadingDialog behind a static weak reference and shows it for an activity.
 * showLoadingDialog reuses the held dialog only when its owner is the given context; otherwise it
 * dismisses that dialog and builds a new one. Each call also schedules a dismissal five seconds
 * later on a new Timer thread. dismissProgressDialog clears the reference before dismissing, so
 * getDialog returns null until the next show.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.eltario.baseabilitysdk.R;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 描述：加载进展框生成器，使用弱引用进行管理
 */
public class LoadingDialogMaker {
    /**
     * 超时时间：5秒
     */
    private static final long timer = 1000 * 5;

    /**
     * 加载框的弱引用对象
     */
    private static WeakReference<LoadingDialog> dialogWeakReference;

    public LoadingDialog showLoadingDialog(final Context context, boolean cancelable) {
        //当前的dialog
        LoadingDialog dialog = LoadingDialogMaker.getDialog();
        //如果更换了context，则将原来的关闭掉，并生成一个新的dialog
        if (dialog != null && dialog.getOwnerActivity() != context){
            dismissProgressDialog();
            dialog = null;
        }

        if (dialog == null) {
            dialog = new LoadingDialog(context, R.style.CustomDialog);
            dialog.setOwnerActivity((Activity) context);
            //将新生成的对象放到弱引用中
            dialogWeakReference = new WeakReference<LoadingDialog>(dialog);
        }
        Window window = dialog.getWindow();

        Display d = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080px-wide display gives (int)(1080 * 0.95) = 1026px.
        lp.width = (int) (d.getWidth() * 0.95);
        lp.gravity = Gravity.CENTER;
        // 设置超时dismiss该progressDialog
        Timer timer = new Timer();
        // Each call schedules its own task, so an earlier call's timer can close a dialog shown by
        // a later call before that call's five seconds pass.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                //多次进入，会导致开启多个线程，多次关闭dialog
                dismissProgressDialog();
            }
        }, LoadingDialogMaker.timer);

        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(null);
        dialog.show();
        return dialog;
    }

    /**
     * @description 关闭加载框
     */
    public static void dismissProgressDialog() {
        // 获取dialog
        LoadingDialog dialog = LoadingDialogMaker.getDialog();
        if (dialog == null) {
            return;
        }
        dialogWeakReference.clear();
        //关闭dialog
        if (dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * @description 获取加载框对象
     * @return
     */
    public static LoadingDialog getDialog() {
        // Null both before the first show and after the reference has been cleared or its dialog
        // collected.
        return LoadingDialogMaker.dialogWeakReference == null ? null
                : LoadingDialogMaker.dialogWeakReference.get();
    }
}
