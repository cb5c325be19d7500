/*
 * Prompts for an app update, then shows download progress in the same dialog. showProgressDialog
 * builds and shows one instance and stores it, with its progress and text views, in static fields,
 * so setPregressBar and hideProgress can reach it from code holding no reference. Confirming hides
 * the buttons, shows the progress row and calls the static UpdateAndNotupdate callback; declining
 * calls the callback and dismisses. dismiss clears the static fields only when the dialog being
 * closed is the stored one.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.utils.transform.SizeUtils;
import com.eltario.baseabilitysdk.view.toast.ToastComponent;

/**
 * @Description app更新
 */
public class DialogUpdate extends Dialog implements View.OnClickListener {
    private Context mContext;
    private String mContent;
    private String mVersion;
    private ImageView update_no_but;
    /**
     * Shared by all instances. It must be registered through setUpdateAndNotupdate before either
     * button is tapped, since onClick calls it directly.
     */
    private static UpdateAndNotupdate updateAndNotupdate;
    private static DialogUpdate dialogUpdate;
    private static TextProgressBar progress1;
    private static TextView progress_mun1;
    private static TextView progress_percent1;
    private static TextView update_content1;
    private static TextView update_version1;
    private Button update_yes_but;
    private LinearLayout button;
    private LinearLayout progress_ll;
    private boolean beUpdateForce = false;


    /**
     * This constructor and the three-argument one below do not call init, so no layout, text or
     * click handling is set up by them.
     */
    public DialogUpdate(Context context, int themeResId) {
        super(context, themeResId);
    }


    public DialogUpdate(Context context, String version, String content, boolean beUpdateForce) {
        super(context);
        mContext = context;
        mContent = content;
        mVersion = version;
        this.beUpdateForce = beUpdateForce;
        init();
    }


    public DialogUpdate(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }


    public void init() {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_update, null);
        setContentView(dialogView);
        update_version1 = dialogView.findViewById(R.id.update_version);
        update_content1 = dialogView.findViewById(R.id.update_content);
        update_yes_but = dialogView.findViewById(R.id.update_yes_but);
        update_no_but = dialogView.findViewById(R.id.update_no_but);
        button = dialogView.findViewById(R.id.button);
        progress_mun1 = dialogView.findViewById(R.id.progress_mun);
        progress_percent1 = dialogView.findViewById(R.id.progress_percent);
        progress_ll = dialogView.findViewById(R.id.progress_ll);
        progress1 = dialogView.findViewById(R.id.progress);
        // A forced update hides the decline button and blocks both outside touch and back key,
        // leaving confirm as the only button. Otherwise back-key cancelling keeps the Dialog
        // default.
        if (beUpdateForce) {
            update_no_but.setVisibility(View.GONE);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            update_no_but.setVisibility(View.VISIBLE);
            setCanceledOnTouchOutside(true);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) dialogView.getLayoutParams();
        // Width is 80% of the display width: a 1080 px display gives (int)(1080 * 0.8) = 864 px.
        // mContext must be an Activity for this cast.
        layoutParams.width = (int) (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() * 0.8);
        layoutParams.gravity = Gravity.CENTER;
        dialogView.setLayoutParams(layoutParams);
        // Content taller than 200 dp scrolls inside the text view instead of making the dialog
        // taller.
        update_content1.setMaxHeight(SizeUtils.dp2px(mContext, 200));
        update_content1.setMovementMethod(ScrollingMovementMethod.getInstance());
        update_version1.setText(mVersion);
        update_content1.setText(mContent);
        update_yes_but.setOnClickListener(this);
        update_no_but.setOnClickListener(this);


    }


    public static void showProgressDialog(Context context, String version, String content, boolean beUpdateForce) {
        // Each call replaces the stored instance and rebinds the static views to the new layout.
        // An earlier dialog that is still showing is not closed here.
        dialogUpdate = new DialogUpdate(context, version, content, beUpdateForce);
        dialogUpdate.show();
        dialogUpdate.getWindow().setBackgroundDrawableResource(android.R.color.transparent);//取消背景
    }

    public static void hideProgress() {
        if (dialogUpdate != null) {
            dialogUpdate.dismiss();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // This identity check keeps an older instance's dismiss from wiping the statics that
        // belong to a newer one.
        if (dialogUpdate == this) {
            dialogUpdate = null;
            progress1 = null;
            progress_mun1 = null;
            progress_percent1 = null;
            update_content1 = null;
            update_version1 = null;
        }
    }

    /**
     * @param progress
     */
    public static void setPregressBar(int progress) {
        // The value is shown as given: 45 sets the bar to 45 and the labels to "45" and "45/100".
        // Calls after dismiss are ignored because dialogUpdate is null by then.
        if (dialogUpdate != null) {
            progress1.setProgress(progress);
            progress_mun1.setText(String.valueOf(progress));
            progress_percent1.setText(String.valueOf(progress) + "/100");
        }
    }


    @Override
    public void onClick(View view) {
        if (R.id.update_yes_but == view.getId()) {
            // The buttons are swapped for the progress row before the callback runs, so the dialog
            // stays open for setPregressBar updates.
            button.setVisibility(View.GONE);
            progress_ll.setVisibility(View.VISIBLE);
            updateAndNotupdate.yesupdate();
            ToastComponent.infoLong(getContext(), "正在下载安装包，请勿退出应用");
        } else if (R.id.update_no_but == view.getId()) {
            updateAndNotupdate.notupdate();
            dismiss();
        }
    }


    public UpdateAndNotupdate getUpdateAndNotupdate() {
        return updateAndNotupdate;
    }

    public static void setUpdateAndNotupdate(UpdateAndNotupdate updateAndNotupdate) {
        DialogUpdate.updateAndNotupdate = updateAndNotupdate;
    }

    /**
     * 选择更新还是不更新
     */
    public interface UpdateAndNotupdate {
        /**
         * 更新
         */
        void yesupdate();


        /**
         * 不更新
         */
        void notupdate();
    }


}
