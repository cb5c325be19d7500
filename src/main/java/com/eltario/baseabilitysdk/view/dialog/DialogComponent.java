/*
 * Shows the app's dialogs from static helpers. Loading and progress dialogs are kept in static
 * fields, so each show call is paired with its hide call, and showProgress and updateProgress work
 * on the same dialog. Warning, error and info overloads that take a title build a new
 * MaterialDialog on each call and keep no reference to it. The short message methods and the
 * custom one- and two-button dialogs share the static bottomDialog field, and their button
 * handlers clear it so the next call starts fresh. Nested classes wrap a PopupWindow or Dialog
 * around a view the caller supplies, for share and schedule-notice screens.
 */
package com.eltario.baseabilitysdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.eltario.baseabilitysdk.R;
import com.eltario.baseabilitysdk.entity.notice.AcceptSchedule;
import com.eltario.baseabilitysdk.utils.timeutils.TimeUtils;

/**
 * @description 弹窗组件（各种类型弹窗）
 */
public class DialogComponent {

    /**
     * Shared by showProgress, updateProgress and hideProgress. hideProgress only dismisses it, so
     * the reference survives and showProgress can show the same dialog again for the same context.
     */
    private static MaterialDialog sProgressDialog;
    /**
     * Holds the last indeterminate dialog from showHorizontaLoading until the next call dismisses
     * and replaces it.
     */
    private static MaterialDialog sHorizontaLoading;
    /**
     * Guards the spinner. While it is showing, further showCircleLoading calls are ignored. After
     * it is dismissed, the next call builds a new one.
     */
    private static AlertDialog sCircleLoading;
    /**
     * Shared by setDialog and the three setDialogCustom methods, so it always holds whichever of
     * them ran last. It is read by getDialog and isShowing, and cleared by button handlers, the
     * one-second timer and setDialogNull.
     */
    public static Dialog bottomDialog;

    /**
     * 隐藏水平等待框
     */
    public static void hideHorizontaLoading() {
        // Only dismisses and keeps the field set; showHorizontaLoading relies on this to close an
        // earlier dialog before building a new one.
        if (sHorizontaLoading != null) {
            sHorizontaLoading.dismiss();
        }
    }

    /**
     * 隐藏旋转等待框
     */
    public static void hideCircleLoading() {
        // The field stays set after dismiss, so the next showCircleLoading sees isShowing() false
        // and builds a new spinner.
        if (sCircleLoading != null) {
            sCircleLoading.dismiss();
        }
    }

    /**
     * 显示水平等待框
     *
     * @param content
     */
    public static void showHorizontaLoading(Context mContext, String content, String progressText) {

        // A null context makes the call do nothing, leaving any earlier dialog as it was.
        if (mContext == null) {
            return;
        }
        // Each call dismisses the dialog of an earlier call, then builds and stores a new one, so
        // hideHorizontaLoading closes the one that is showing. Back and outside touches are
        // disabled, so only the hide call closes it.
        hideHorizontaLoading();
        // progress(true, 0) asks for an indeterminate bar, so no progress value is ever set on
        // this dialog. Only the title and the content text describe what is running.
        sHorizontaLoading = new MaterialDialog.Builder(mContext)
                .title(content)
                .content(progressText)
                .canceledOnTouchOutside(false)
                .cancelable(false)
                .progress(true, 0)
                .progressIndeterminateStyle(true)
                .show();
    }

    /**
     * 显示旋转等待框
     *
     */
    public static void showCircleLoading(Context mContext) {
        // Returns without showing anything when the context is null.
        if (mContext == null) {
            return;
        }
        // A second call while the spinner shows returns at once. One hideCircleLoading therefore
        // closes the spinner no matter how many show calls came before it.
        if (sCircleLoading != null && sCircleLoading.isShowing()) {
            return;
        }
        sCircleLoading = new AlertDialog.Builder(mContext).create();

        // ColorDrawable() defaults to a transparent colour, which replaces the dialog's default
        // frame so only the layout's own background is drawn.
        sCircleLoading.getWindow().setBackgroundDrawable(new ColorDrawable());
        // The layout is set only after show(), because AlertDialog fills in its own content the
        // first time it is shown; setting rl_loading_circle afterwards keeps it from being
        // overwritten.
        sCircleLoading.show();
        sCircleLoading.setContentView(R.layout.rl_loading_circle);
        // Outside taps are ignored, but cancelable is left at its default, so the back key can
        // still close the spinner.
        sCircleLoading.setCanceledOnTouchOutside(false);

    }

    /**
     * 隐藏带下载进度的等待框
     */
    public static void hideProgress() {
        // The field stays set after dismiss, which is what lets showProgress reuse the dialog for
        // the same context.
        if (sProgressDialog != null) {
            sProgressDialog.dismiss();
        }
    }

    /**
     * 显示带下载进度的等待框
     *
     * @param progressTitle
     */
    public static void showProgress(Context mContext, String progressTitle) {
        // Returns without showing anything when the context is null.
        if (mContext == null) {
            return;
        }
        // Built with the caller's context and title; later calls from the same context ignore the
        // title, reset the bar to 0 and show the same dialog again, while another context, e.g. a
        // new Activity, gets a new one. The max is 100, so updateProgress takes a percentage, e.g.
        // 45 shows 45%.
        if (sProgressDialog == null || sProgressDialog.getBuilder().getContext() != mContext) {
            sProgressDialog = new MaterialDialog.Builder(mContext)
                    .title(progressTitle)
                    .content("正在下载")
                    .progress(false, 100, true)//true 显示数字  百分比
                    .canceledOnTouchOutside(false)
                    .cancelable(false).show();
        } else {
            sProgressDialog.setProgress(0);
            sProgressDialog.show();
        }
    }

    /**
     * 更新进度
     *
     * @param progress
     */
    public static void updateProgress(Context mContext, int progress) {
        // Ignored when the context is null or when no showProgress has run yet. The context is not
        // otherwise used, so the update goes to whichever dialog showProgress stored last.
        if (mContext == null) {
            return;
        }
        if (sProgressDialog != null) {
            // With the max set to 100 in showProgress, a call with 100 shows a full bar.
            sProgressDialog.setProgress(progress);
        }
    }

    /**
     * Delegates to setDialog with the warning icon and the R.string.warning title. The context
     * must be non-null, because getString is called on it before setDialog runs.
     */
    public static void showWarning(Context context, String progressText) {

        setDialog(context, progressText, R.drawable.dialog_warning, context.getString(R.string.warning));
    }


    /**
     * A one-button warning built fresh on each call and not stored anywhere. With no callback, the
     * button only closes it through the library's default auto-dismiss.
     */
    public static void showWarning(Context context, @NonNull String title, @NonNull String content) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_warning)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(R.string.positive)
                .show();
    }

    /**
     * Same as the plain warning, but the caller supplies the button label and a handler for the
     * positive button.
     */
    public static void showWarning(Context context, @NonNull String title, @NonNull String content, @NonNull String positiveText, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_warning)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onPositive(onPositive)
                .show();
    }
    /**
     * The callbacks are passed negative first, then positive, but the buttons use the standard
     * R.string.positive and R.string.negative labels.
     */
    public static void showWarning(Context context, @NonNull String title, @NonNull String content, MaterialDialog.SingleButtonCallback onNegative, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_warning)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(R.string.positive)
                .negativeText(R.string.negative)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }
    /**
     * resId is passed to content(), so it is read as a string resource for the body text; the icon
     * is always the warning drawable. The positive button has no handler and only closes the
     * dialog.
     */
    public static void showImg(Context context, @NonNull String title, @NonNull int resId, MaterialDialog.SingleButtonCallback onNegative) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_warning)
                .limitIconToDefaultSize()
                .title(title)
                .content(resId)
                .positiveText(R.string.positive)
                .negativeText(R.string.negative)
                .onNegative(onNegative)
                .show();
    }

    /**
     * The fullest warning form: the caller supplies both button labels and both handlers.
     */
    public static void showWarning(Context context, @NonNull String title, @NonNull String content, @NonNull String negativeText, MaterialDialog.SingleButtonCallback onNegative, @NonNull String positiveText, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_warning)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }

    /**
     * Delegates to setDialog with the error icon and the R.string.error title; like showWarning,
     * it calls getString on the context first.
     */
    public static void showError(Context context, String progressText) {
        setDialog(context, progressText, R.drawable.dialog_error, context.getString(R.string.error));
    }

    /**
     * Returns the shared field as is. It is null after a button handler or setDialogNull has
     * cleared it.
     */
    public static Dialog getDialog() {
        if (bottomDialog != null) {
            return bottomDialog;
        }
        return null;
    }

    /**
     * Drops the reference without dismissing, so a dialog on screen stays there. The next
     * setDialog or custom-dialog call then builds a new one.
     */
    public static void setDialogNull(){
        bottomDialog = null;
    }

    /**
     * Builds or reuses bottomDialog, inflates the circle-icon layout into it, and sets the icon,
     * the title text (error) and the body text. Both the confirm button and the icon close it.
     */
    private static void setDialog(Context context, String progressText, int errorImg, String error) {
        // Reuses the stored dialog if it was built for this context; one built for another
        // Activity, e.g. a finished one, is replaced. The field is cleared by the click handlers
        // below, by setDialogNull and by the custom dialogs' handlers.
        if (bottomDialog == null || ((ContextWrapper) bottomDialog.getContext()).getBaseContext() != context) {
            bottomDialog = new Dialog(context, R.style.BottomDialog);
        }
        // The layout is inflated with no parent, so it has no layout params until setContentView
        // gives it some.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_circle, null);
        bottomDialog.setContentView(contentView);
        // This cast only works after setContentView, which attaches the view to the dialog's
        // content frame and gives it margin-capable layout params.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Width is the screen width minus 64 dp, which leaves 32 dp at each side. For example,
        // 1080 px at density 3 gives 1080 − 192 = 888 px.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 64);
        layoutParams.bottomMargin = DensityUtil.dp2px(context, 8);
        contentView.setLayoutParams(layoutParams);
        // Outside taps are ignored. The back key can still close the dialog, but then the field
        // keeps the closed dialog, and the next call for the same context reuses it.
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();

        final ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_error_logo);

        // The icon is one of the dialog_warning, dialog_error or dialog_info drawables, depending
        // on which public method called this.
        imageView.setImageResource(errorImg);

        ((TextView) contentView.findViewById(R.id.tv_title)).setText(error);
        ((TextView) contentView.findViewById(R.id.tv_context)).setText(progressText);
        // Dismisses and clears the field, so getDialog returns null and isShowing returns false
        // afterwards.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                bottomDialog = null;

            }
        });
        // Tapping the icon closes the dialog the same way the confirm button does.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                bottomDialog = null;
            }
        });
    }


    /**
     * Reports only the shared bottomDialog. The loading dialogs, the progress dialog and the
     * MaterialDialog messages are not counted here.
     */
    public static boolean isShowing() {

        if (bottomDialog != null && bottomDialog.isShowing()) {
            return true;
        }
        return false;

    }


    /**
     * An error dialog with one standard button that only closes it, built fresh and not stored.
     */
    public static void showError(Context context, @NonNull String title, @NonNull String content) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_error)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(R.string.positive)
                .show();
    }

    /**
     * Adds a handler for the standard positive button.
     */
    public static void showError(Context context, @NonNull String title, @NonNull String content, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_error)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(R.string.positive)
                .onPositive(onPositive)
                .show();
    }

    /**
     * The caller supplies both the positive label and its handler.
     */
    public static void showError(Context context, @NonNull String title, @NonNull String content, @NonNull String positiveText, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_error)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onPositive(onPositive)
                .show();
    }
    /**
     * The callbacks are passed negative first, then positive, matching the warning overload with
     * the same shape.
     */
    public static void showError(Context context, @NonNull String title, @NonNull String content, MaterialDialog.SingleButtonCallback onNegative, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_error)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(R.string.positive)
                .negativeText(R.string.negative)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }

    /**
     * The fullest error form: the caller supplies both button labels and both handlers.
     */
    public static void showError(Context context, @NonNull String title, @NonNull String content, @NonNull String negativeText, MaterialDialog.SingleButtonCallback onNegative, @NonNull String positiveText, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_error)
                .limitIconToDefaultSize()
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }
    /**
     * Delegates to setDialog with the info icon and the R.string.prompt title.
     */
    public static void showInfo(Context context, String progressText) {
        setDialog(context, progressText, R.drawable.dialog_info, context.getString(R.string.prompt));
    }

    /**
     * Same as the two-argument form, but the caller supplies the title.
     */
    public static void showInfo(Context context, String title, String progressText) {
        setDialog(context, progressText, R.drawable.dialog_info, title);
    }

    /**
     * Shows an info dialog with an icon of caller-chosen maximum size. It has a negative button
     * with no handler, which only closes it, and outside taps are ignored.
     */
    public static void showInfo(Context context, @NonNull String title, @NonNull String content, int maxIconSize, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_info)
                .maxIconSize(maxIconSize)
                .title(title)
                .content(content)
                .negativeText(R.string.negative)
                .positiveText(R.string.positive)
                .onPositive(onPositive)
                .canceledOnTouchOutside(false)
                .show();
    }
    /**
     * Same as the previous overload, with the icon size fixed at 70.
     */
    public static void showInfo(Context context, @NonNull String title, @NonNull String content, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_info)
                .maxIconSize(70)
                .title(title)
                .content(content)
                .negativeText(R.string.negative)
                .positiveText(R.string.positive)
                .onPositive(onPositive)
                .canceledOnTouchOutside(false)
                .show();
    }
    /**
     * Has a single custom positive button with a handler; there is no negative button.
     */
    public static void showInfo(Context context, @NonNull String title, @NonNull String content, @NonNull String positiveText, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_info)
                .maxIconSize(70)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .onPositive(onPositive)
                .canceledOnTouchOutside(false)
                .show();
    }
    /**
     * Unlike its neighbours, this overload does not set canceledOnTouchOutside(false), so an
     * outside tap can close it without either callback running.
     */
    public static void showInfo(Context context, @NonNull String title, @NonNull String content, MaterialDialog.SingleButtonCallback onNegative, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_info)
                .maxIconSize(70)
                .title(title)
                .content(content)
                .positiveText(R.string.positive)
                .negativeText(R.string.negative)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .show();
    }


    /**
     * The caller supplies both button labels and handlers; outside taps are ignored.
     */
    public static void showInfo(Context context, @NonNull String title, @NonNull String content, @NonNull String negativeText, MaterialDialog.SingleButtonCallback onNegative, @NonNull String positiveText, MaterialDialog.SingleButtonCallback onPositive) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_info)
                .maxIconSize(70)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .canceledOnTouchOutside(false)
                .show();
    }
    /**
     * Adds a third, neutral button with its own label and handler to the previous form.
     */
    public static void showInfo(Context context, @NonNull String title, @NonNull String content, @NonNull String negativeText, MaterialDialog.SingleButtonCallback onNegative, @NonNull String positiveText, MaterialDialog.SingleButtonCallback onPositive,@NonNull String neturalText, MaterialDialog.SingleButtonCallback onNetural) {
        new MaterialDialog.Builder(context)
                .iconRes(R.drawable.dialog_info)
                .maxIconSize(70)
                .title(title)
                .content(content)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .neutralText(neturalText)
                .onPositive(onPositive)
                .onNegative(onNegative)
                .onNeutral(onNetural)
                .canceledOnTouchOutside(false)
                .show();
    }

    /**
     * A plain list with no title or buttons. The callback receives the tapped item, and contents
     * gives the rows in order.
     */
    public static void showBaseListNoTitle(Context context, MaterialDialog.ListCallback itemCallBack, String... contents) {
        new MaterialDialog.Builder(context)
                .items(contents)
                .itemsCallback(itemCallBack)
                .show();
    }

    /**
     * 单按钮弹窗，1 s 后自动关闭并回调 doConfirmSignle
     */
    public static void setDialogCustomSingle(final Context context, String content, String confirmText, final CallBackSingleButton callBackSingleButton) {
        // Any exception while building or showing is printed and swallowed, so the caller gets no
        // error and no callback.
        try {
            // A new Dialog is created on every call and replaces the stored one. The other custom
            // dialogs reuse a bottomDialog stored for the same context instead.
            bottomDialog = new Dialog(context, R.style.BottomDialog);
            // Uses the single-button layout; its tv_content and tv_confirm views are filled below.
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_custom_singlebotton, null);
            bottomDialog.setContentView(contentView);
            // As in setDialog, this cast depends on setContentView having attached the view first.
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
            // Same sizing as setDialog: screen width minus 64 dp, with an 8 dp bottom margin.
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 64);
            layoutParams.bottomMargin = DensityUtil.dp2px(context, 8);
            contentView.setLayoutParams(layoutParams);
            bottomDialog.setCanceledOnTouchOutside(false);
            bottomDialog.getWindow().setGravity(Gravity.CENTER);
            // The context must be an Activity. Any other Context throws ClassCastException here,
            // and the outer catch prints it, so nothing is shown and no close is scheduled. A
            // finishing Activity skips show, but the close below is still scheduled and the
            // callback still fires.
            if (!((Activity) context).isFinishing()) {
                if (bottomDialog != null && !bottomDialog.isShowing()) {
                    bottomDialog.show();
                }
            }
            ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
            ((TextView) contentView.findViewById(R.id.tv_confirm)).setText(confirmText);
            //1 s 后自动消失
            Handler t = new Handler(Looper.getMainLooper());
            // Runs on the main thread after 1000 ms. Whichever of this task or the confirm
            // click runs first dismisses the dialog, clears bottomDialog and calls
            // doConfirmSignle. The later one then finds it gone and returns; a dialog stored there
            // by another call within that second is left alone.
            final Dialog shown = bottomDialog;
            t.postDelayed(new Runnable() {
                public void run() {
                    if(bottomDialog != null && bottomDialog == shown) {
                        bottomDialog.dismiss();
                        bottomDialog = null;
                        if (callBackSingleButton != null) {
                            callBackSingleButton.doConfirmSignle();
                        }
                    }
                }
            }, 1000);
            // The inner try keeps a failure while wiring the button from skipping anything already
            // done; the timer has already been posted by this point.
            try {
                contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check makes a tap that comes after the timer has already closed
                        // the dialog do nothing.
                        if(bottomDialog != null) {
                            bottomDialog.dismiss();
                            bottomDialog = null;
                            if (callBackSingleButton != null) {
                                // The field is cleared before the callback runs, so a dialog the
                                // callback opens in bottomDialog is not wiped out afterwards.
                                callBackSingleButton.doConfirmSignle();
                            }
                        }
                    }
                });
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * 双按钮弹窗，点击后通过 CallBackDoubleButton 回调
     */
    public static void setDialogCustomDouble(Context context, String content, String cancelText, String confirmText, final CallBackDoubleButton callBackDoubleButton) {
        // Reuses a dialog stored for this context and replaces its content view. callBackDoubleButton
        // must be non-null, since both handlers call it without a check.
        if (bottomDialog == null || ((ContextWrapper) bottomDialog.getContext()).getBaseContext() != context) {
            bottomDialog = new Dialog(context, R.style.BottomDialog);
        }
        // Uses the two-button layout, which has tv_content, tv_cancel and tv_confirm views.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_cunstom_doublebotton, null);
        bottomDialog.setContentView(contentView);
        // The cast relies on setContentView having attached the view, the same as in setDialog.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 64);
        layoutParams.bottomMargin = DensityUtil.dp2px(context, 8);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        // Outside taps were disabled above, so only the two buttons or the back key close the
        // dialog.
        bottomDialog.show();
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
        ((TextView) contentView.findViewById(R.id.tv_cancel)).setText(cancelText);
        ((TextView) contentView.findViewById(R.id.tv_confirm)).setText(confirmText);
        // Dismisses, clears the field, then calls doConfirm. Because the field is cleared first,
        // the callback can open another dialog here without the new one being cleared.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                bottomDialog = null;
                callBackDoubleButton.doConfirm();
            }
        });
        // Same order as confirm, ending in doCancel.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                bottomDialog = null;
                callBackDoubleButton.doCancel();
            }
        });

    }
    /**
     * Adds two options to the two-button dialog: an optional title and an optional text field. The
     * field's trimmed text is passed to doConfirm.
     */
    public static void setDialogCustomDoubleMulti(Context context,@Nullable  String title, String content,@Nullable final boolean input, String cancelText, String confirmText, final CallBackDoubleMultiButton callBackDoubleButton) {
        if (bottomDialog == null || ((ContextWrapper) bottomDialog.getContext()).getBaseContext() != context) {
            bottomDialog = new Dialog(context, R.style.BottomDialog);
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_content_cunstom_doublebotton_multi, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(context, 64);
        layoutParams.bottomMargin = DensityUtil.dp2px(context, 8);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(false);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.show();
        final TextView titleview=((TextView) contentView.findViewById(R.id.tv_double_title));
        // TextUtils.isEmpty is true for both null and "", so either hides the title view.
        if (TextUtils.isEmpty(title)){
            titleview.setVisibility(View.GONE);
        }else {
            titleview.setVisibility(View.VISIBLE);
            titleview.setText(title);
        }
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
        final EditText et_double_input=(EditText)contentView.findViewById(R.id.et_double_input);
        // The text field is shown only when input is true; its text is read only on confirm.
        if (input) {
            et_double_input.setVisibility(View.VISIBLE);
        }else {
            et_double_input.setVisibility(View.GONE);
        }
        ((TextView) contentView.findViewById(R.id.tv_cancel)).setText(cancelText);
        ((TextView) contentView.findViewById(R.id.tv_confirm)).setText(confirmText);
        // With input on, the trimmed text is passed, so "  abc " becomes "abc". With input off, ""
        // is always passed. The field is cleared before the callback runs.
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                bottomDialog = null;
                if (input) {
                    callBackDoubleButton.doConfirm(et_double_input.getText().toString().trim());
                }else {
                    callBackDoubleButton.doConfirm("");
                }
            }
        });
        // Closes, clears the field and calls doCancel; any typed text is dropped.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                bottomDialog = null;
                callBackDoubleButton.doCancel();
            }
        });

    }

    /**
     * Callback for setDialogCustomDouble: doConfirm and doCancel match the two buttons.
     */
    public interface CallBackDoubleButton {
        void doCancel();

        void doConfirm();
    }

    /**
     * Callback for setDialogCustomDoubleMulti. inputValue is the trimmed text, or "" when the text
     * field is hidden.
     */
    public interface  CallBackDoubleMultiButton {
        void doCancel();

        void doConfirm(String inputValue);
    }

    /**
     * Callback for setDialogCustomSingle. It fires once, from either the confirm tap or the
     * one-second timer.
     */
    public interface  CallBackSingleButton {
        void doConfirmSignle();
    }

    /**
     * Inflates the given layout into a full-width dialog anchored to the bottom of the screen. The
     * dialog is held in a local variable that hides the static field, so getDialog, isShowing and
     * the hide methods never see it.
     */
    private void showDialog(Context context, @LayoutRes int layoutResID) {
        View contentView = View.inflate(context, layoutResID, null);
        Dialog bottomDialog = new Dialog(context, R.style.DialogWindowStyle);
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        // Full screen width, and only as tall as the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        bottomDialog.show();
    }

    /**
     * Wraps a caller-supplied view in a full-width, focusable PopupWindow that slides in at the
     * bottom of a parent view's window.
     */
    public static  class  ShareTopPopupDialog{
        public PopupWindow mPopupWindow;
        private Context mContext;
        ShareTopPopupDialogAction shareTopPopupDialogAction;

        public PopupWindow getmPopupWindow() {
            return mPopupWindow;
        }

        public ShareTopPopupDialog(Context mContext, View mContentView) {
            this.mContext = mContext;
            this.mPopupWindow = new PopupWindow(mContext);
            // A background drawable is set so that setOutsideTouchable can close the popup on an
            // outside tap; older Android versions ignore outside touches on a PopupWindow without
            // one.
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setTouchable(true);
            // Being focusable lets the popup take key events, so the back key closes it.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.AnimBottom);
            mPopupWindow.setContentView(mContentView);
            // Touches that reach the content view itself, and are not taken by a clickable child,
            // close the popup. Returning true consumes them.
            mPopupWindow.getContentView().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mPopupWindow.setFocusable(false);
                    mPopupWindow.dismiss();
                    return true;
                }
            });
            
        }

        /**
         * Does nothing when the popup is not showing.
         */
        public void dismiss(){
            if (mPopupWindow != null && mPopupWindow.isShowing()){
                mPopupWindow.dismiss();
            }
        }

        public void showPopup(View parentView) {
            // Placed at the bottom of the window that holds parentView, with no offset.
            mPopupWindow.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        }

        /**
         * Callbacks a caller can attach through setShareTopPopupDialogAction.
         */
        public interface  ShareTopPopupDialogAction{
            void doRecall();
            void doAccept();
            void doReject();
        }

        public ShareTopPopupDialogAction getShareTopPopupDialogAction() {
            return shareTopPopupDialogAction;
        }

        public void setShareTopPopupDialogAction(ShareTopPopupDialogAction shareTopPopupDialogAction) {
            this.shareTopPopupDialogAction = shareTopPopupDialogAction;
        }
    }
    /**
     * Shows a schedule notice in a top-anchored dialog that cannot be cancelled. It is filled from
     * an AcceptSchedule and has cancel, reject and accept buttons.
     */
    public static class ShareNoticeDialog{
        private Dialog topNoticeDialog;
        private Context mContext;
        ShareTopNoticeDialogAction action;

        public Context getmContext() {
            return mContext;
        }

        private String showType;

        public ShareNoticeDialog(Context mContext, View mContentView, AcceptSchedule mAcceptSchedule) {
            this.mContext = mContext;
            // Copied from the schedule when the dialog is built and kept in showType.
            this.showType = mAcceptSchedule.getSchedule_accept();
            topNoticeDialog = new Dialog(mContext, R.style.Theme_notice_dialog);
            topNoticeDialog.setContentView(mContentView);
            // With cancel off, the back key does nothing; only the three buttons or dismiss()
            // close the dialog.
            topNoticeDialog.setCancelable(false);
            Window window = topNoticeDialog.getWindow();

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
            window.setWindowAnimations(R.style.AnimBottom);
            ((TextView) mContentView.findViewById(R.id.tv_content)).setText(mAcceptSchedule.getNotice_title());
            ((TextView) mContentView.findViewById(R.id.tv_schedule_title)).setText(mAcceptSchedule.getTitle());
            //开始时间 结束时间 判断是否同一天
            String datetime = "";
            // Start and end times have ":00" appended before formatting. On the same day this
            // gives date, weekday, then start-end times. Across days it gives the start date,
            // weekday and time, then the end date, weekday and time.
            if (TimeUtils.onSameDay(mAcceptSchedule.getStart_time(), mAcceptSchedule.getEnd_time())) {
                //同一天 第一位显示年月日，第二位显示起始时间
                datetime = TimeUtils.string2String(mAcceptSchedule.getStart_time()+":00", TimeUtils.DEFAULT_FORMAT5) + " 周" + TimeUtils.getWeek(mAcceptSchedule.getStart_time()) + " " + TimeUtils.string2String(mAcceptSchedule.getStart_time()+":00", TimeUtils.DEFAULT_FORMAT4) + "-" + TimeUtils.string2String(mAcceptSchedule.getEnd_time()+":00", TimeUtils.DEFAULT_FORMAT4);
            } else {
                //不是同一天  上方显示起始年月日，下方显示结束年月日
                datetime = TimeUtils.string2String(mAcceptSchedule.getStart_time()+":00", TimeUtils.DEFAULT_FORMAT5) + " 周" + TimeUtils.getWeek(mAcceptSchedule.getStart_time()) + " " + TimeUtils.string2String(mAcceptSchedule.getStart_time()+":00", TimeUtils.DEFAULT_FORMAT4) + "-" + TimeUtils.string2String(mAcceptSchedule.getEnd_time()+":00", TimeUtils.DEFAULT_FORMAT5) + " 周" + TimeUtils.getWeek(mAcceptSchedule.getEnd_time()) + TimeUtils.string2String(mAcceptSchedule.getEnd_time()+":00", TimeUtils.DEFAULT_FORMAT4);
            }

            ((TextView) mContentView.findViewById(R.id.tv_datetime_scope)).setText(datetime);
            ((TextView) mContentView.findViewById(R.id.tv_address)).setText(mAcceptSchedule.getAddress());

            // Cancel only closes the dialog; no action callback runs.
            mContentView.findViewById(R.id.tv_notice_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            // The action must be set with setAction before this is tapped, since the handler calls
            // it without a check. The callback runs before the dialog closes.
            mContentView.findViewById(R.id.tv_notice_reject).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.doReject();
                    dismiss();
                }
            });
            // Same rule as reject: the action must be set first, and doAccept runs before the
            // dialog closes.
            mContentView.findViewById(R.id.tv_notice_accept).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.doAccept();
                    dismiss();
                }
            });
        }
        /**
         * Shows the dialog built in the constructor; the same instance can be shown again after
         * dismiss.
         */
        public void show(){
            topNoticeDialog.show();
        }

        public void dismiss(){
            topNoticeDialog.dismiss();
        }
        /**
         * Callbacks set through setAction. In the shown handlers, doReject and doAccept are called
         * and doCancel is not.
         */
        public interface ShareTopNoticeDialogAction{
            void doCancel();
            void doAccept();
            void doReject();
        }

        public ShareTopNoticeDialogAction getAction() {
            return action;
        }

        public void setAction(ShareTopNoticeDialogAction action) {
            this.action = action;
        }
    }
    public static class ShareBottomDialog {

    }

    /**
     * A centred share dialog with person, team and cancel buttons, built around a caller-supplied
     * view. Its callbacks come from a Share2ILinkDialogAction.
     */
    public static class Share2ILinkDialog {
        private Dialog bottomDialog;
        private Context mContext;
        /**
         * Static, so it is shared by every instance. show() and dismiss() on any instance
         * overwrite it.
         */
        public static boolean isShowing = false;
        static Share2ILinkDialog share2ILinkDialog;
        Share2ILinkDialogAction action;
        /**
         * Later calls with the stored instance's context return it and ignore their view; a call
         * with another context, e.g. a new Activity, builds a new instance with its view. The
         * constructor is public, so instances made with new skip this, and every instance shares
         * the static isShowing.
         */
        public static Share2ILinkDialog getInstance(Context mContext, View mContentView){
            // Double-checked locking, so only one thread builds the new instance when contexts
            // change.
            if (share2ILinkDialog == null || share2ILinkDialog.mContext != mContext){
                synchronized (Share2ILinkDialog.class){
                    if (share2ILinkDialog == null || share2ILinkDialog.mContext != mContext){
                        share2ILinkDialog = new Share2ILinkDialog(mContext,mContentView);
                    }
                }
            }
            return share2ILinkDialog;
        }

        public Share2ILinkDialog(Context mContext, View mContentView) {
            this.mContext = mContext;
            bottomDialog = new Dialog(mContext, R.style.Theme_dialog);
            bottomDialog.setContentView(mContentView);
            bottomDialog.setCancelable(false);
            Window window = bottomDialog.getWindow();
            // The context must be an Activity; any other Context throws ClassCastException here.
            Display d = ((Activity)mContext).getWindowManager().getDefaultDisplay(); // 为获取屏幕宽、高
            WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
            // Width is 90% of the display width, truncated to an int; for example, 1080 px gives
            // 972 px.
            p.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕的0.9
            p.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(p); // 设置生效

            window.setGravity(Gravity.CENTER);
            window.setWindowAnimations(R.style.AnimBottom);
            // The action must be set before any of the three buttons is tapped. Each handler calls
            // it before closing the dialog.
            mContentView.findViewById(R.id.tv_share2person).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.share2persion();
                    dismiss();
                }
            });
            mContentView.findViewById(R.id.tv_share2team).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls share2team, then closes the dialog and clears isShowing.
                    action.share2team();
                    dismiss();
                }
            });
            mContentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cancel button also reports through the action, unlike
                    // ShareNoticeDialog's cancel.
                    action.cancel();
                    dismiss();
                }
            });
        }
        public void show(){
            // The flag is set before show() so isShowing is true as soon as the dialog is on
            // screen.
            isShowing = true;
            bottomDialog.show();
        }
        public void dismiss(){
            // Clears the static flag even if another instance is still showing.
            isShowing = false;
            bottomDialog.dismiss();

        }
        public interface Share2ILinkDialogAction{
            void share2persion();
            void share2team();
            void cancel();
        }

        public Share2ILinkDialogAction getAction() {
            return action;
        }

        public void setAction(Share2ILinkDialogAction action) {
            this.action = action;
        }
    }
}
