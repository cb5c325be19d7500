/*
 * Shows a centered loading spinner through one shared instance. getInstance creates that instance
 * lazily with the first caller's context. ShowDialogMiddleLoadding inflates a fresh layout into
 * the held Dialog and starts the rotation. dimiss closes it and clears both the Dialog and the
 * shared instance, so the next getInstance call builds a new one with the context it is given.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;

public class DialogMiddleLoadding {
    private Dialog middlerLoadingDialog;
    /**
     * LOADING的内容
     */
    private TextView loading_des;
    /**
     * LOADING的图片
     */
    private ImageView loading;
    private Context mContext;

    public static DialogMiddleLoadding dialogMiddleLoadding;

    /**
     * Double-checked locking creates the instance once. While that instance exists, the context
     * passed by later callers is ignored and the first caller's context stays in use.
     */
    public static DialogMiddleLoadding getInstance(Context context) {
        if (dialogMiddleLoadding == null) {
            synchronized (DialogMiddleLoadding.class) {
                if (dialogMiddleLoadding == null) {
                    dialogMiddleLoadding = new DialogMiddleLoadding(context);
                }
            }
        }
        return dialogMiddleLoadding;
    }

    private DialogMiddleLoadding(Context context) {
        mContext = context;
        middlerLoadingDialog = new Dialog(context, R.style.BottomDialog);
    }

    /*
    显示Dialog
     */
    public void ShowDialogMiddleLoadding() {
        // The Dialog is null only after dimiss has run, so a caller still holding this instance
        // gets it rebuilt from the stored context.
        if (middlerLoadingDialog == null) {
            middlerLoadingDialog = new Dialog(mContext, R.style.BottomDialog);
        }
        //设置布局
        View root = LayoutInflater.from(mContext).inflate(R.layout.dialog_middle_loadding, null);
        loading = root.findViewById(R.id.loading);
        loading_des = root.findViewById(R.id.loading_des);
        middlerLoadingDialog.setContentView(root);
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.freerotation);
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        loading.startAnimation(operatingAnim);
        // The cast relies on setContentView having given root the layout params of the dialog's
        // content container. The 440 values are pixels, so the box's physical size changes with
        // screen density.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) root.getLayoutParams();
        layoutParams.width = 440;
        layoutParams.height = 440;
        root.setLayoutParams(layoutParams);
        middlerLoadingDialog.setCanceledOnTouchOutside(false);
        middlerLoadingDialog.getWindow().setGravity(Gravity.CENTER);
        middlerLoadingDialog.show();
    }

    /**
     * 关闭dialog
     */
    public void dimiss() {
        // mContext must be an Activity, or this cast throws. When the activity is finishing, the
        // dismiss call is skipped, but both references below are still cleared.
        if (!((Activity) mContext).isFinishing()) {
            if (middlerLoadingDialog != null && middlerLoadingDialog.isShowing()) {
                middlerLoadingDialog.dismiss();
            }
        }
        middlerLoadingDialog = null;
        dialogMiddleLoadding = null;
    }
}
