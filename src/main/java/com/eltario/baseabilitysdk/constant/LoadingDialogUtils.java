/*
 * Keeps at most one loading dialog on screen through one shared instance. Each show call first
 * closes and forgets the previous dialog, then builds a new non-cancelable one, unless the given
 * context is an Activity that is already finishing.
 */
package com.eltario.baseabilitysdk.constant;

import android.app.Activity;
import android.content.Context;

import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.view.dialog.LoadingDialog;

/**
 * 全局唯一的加载框：用户不能关闭，由请求的回调关闭。
 */
public class LoadingDialogUtils {
    private static final LoadingDialogUtils instance = new LoadingDialogUtils();
    private LoadingDialog loadingDialog;

    public static LoadingDialogUtils getInstance() {
        return instance;
    }

    public void showNoClosedAbleLoadingDialog(Context context) {
        // Closing first means a second show replaces the current dialog instead of stacking a new
        // one over it.
        dissmissLoadingDialog();
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        loadingDialog = new LoadingDialog(context, R.style.CustomDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void dissmissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so a later dismiss call does nothing.
        loadingDialog = null;
    }
}
