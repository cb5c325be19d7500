/*
 * Builds two kinds of dialog: a centered one with a title, an optional message and input, and one
 * or two buttons; and a bottom bar with an optional action link. Each build creates a new
 * BaseDialog, stores it in the static inputDialog field before configuring it, and returns it
 * unshown. Button handlers dismiss the dialog, then clear the field only if it still refers to
 * that dialog, so a newer dialog built meanwhile stays reachable through getDialog. The length
 * limit is read at build time, so setInputMaxLength only affects dialogs built later.
 */
package me.pelnelor.common.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kongzue.dialog.R;

import me.pelnelor.common.interfaces.DoubleButtonCallback;
import me.pelnelor.common.interfaces.SingleButtonCallback;

public class CustomDialog {
    /**
     * Holds the most recently built dialog from either build method, or null after that dialog's
     * own button closed it.
     */
    private static BaseDialog inputDialog;
    /**
     * Applied to the input field as a LengthFilter in each later build; default 30 characters.
     */
    private static int inputMaxLength = 30;

    /**
     * May return null once a button has closed the last dialog.
     */
    public static Dialog getDialog() {
        return inputDialog;
    }

    /**
     * An iconResId of 0 hides the icon and centers the header, a null msg hides the description,
     * and a null cancelButtonInfo hides the cancel button and split line. On confirm,
     * doubleClickCallback gets the trimmed input and singleCallback is also run if set; on cancel
     * only doubleClickCallback.doCancel runs.
     */
    @SuppressLint("RtlHardcoded")
    public static Dialog build(Context context, boolean showInput, @NonNull String title, int iconResId, @Nullable String msg, @Nullable String inputHint, @Nullable String cancelButtonInfo, @NonNull String okButtonInfo, @Nullable DoubleButtonCallback doubleClickCallback, @Nullable SingleButtonCallback singleCallback) {

        // The static field is replaced before configuration, so getDialog already returns this
        // dialog before build returns.
        Dialog dialog = inputDialog = new BaseDialog(context, R.style.BottomDialog);
        View viewCustom = LayoutInflater.from(context).inflate(R.layout.dialog_layout, null);
        ImageView ivIcon = viewCustom.findViewById(R.id.iv_icon);
        EditText et_input_dialog_input = viewCustom.findViewById(R.id.et_input_dialog_input);
        TextView tvTitle = viewCustom.findViewById(R.id.tv_input_dialog_title);
        TextView tvDesc = viewCustom.findViewById(R.id.tv_input_dialog_desc);
        TextView btnNo = viewCustom.findViewById(R.id.tv_input_dialog_cancel);
        TextView btnYes = viewCustom.findViewById(R.id.tv_input_dialog_confirm);
        View splitLine = viewCustom.findViewById(R.id.view_split_line);
        View headView = viewCustom.findViewById(R.id.ll_dialog_head);
        LinearLayout.LayoutParams headViewParams = (LinearLayout.LayoutParams) headView.getLayoutParams();
        // With an icon the header aligns left beside it; without one the title is centered.
        headViewParams.gravity = iconResId == 0 ? Gravity.CENTER : Gravity.LEFT;
        ivIcon.setVisibility(iconResId == 0 ? View.GONE : View.VISIBLE);
        if (iconResId != 0) {
            // Context.getDrawable(int) exists from API 21; older versions go through Resources.
            ivIcon.setImageDrawable(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? context.getDrawable(iconResId) : context.getResources().getDrawable(iconResId));
        }
        // Setting the modified params back makes the new gravity take effect.
        viewCustom.findViewById(R.id.ll_dialog_head).setLayoutParams(headViewParams);
        if (showInput) {
            tvTitle.setMaxLines(1);
            tvTitle.setSingleLine();
            et_input_dialog_input.setVisibility(View.VISIBLE);
            // Text past the limit is cut off as typed or pasted; for example, with the default of
            // 30, a 35-character paste keeps 30.
            et_input_dialog_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(inputMaxLength)});
            // This is the default hint, replaced below when inputHint is non-null.
            et_input_dialog_input.setHint("请输入");
            if (inputHint != null) {
                et_input_dialog_input.setHint(inputHint);
            }
        } else {
            et_input_dialog_input.setVisibility(View.GONE);
        }
        if (msg == null) {
            tvDesc.setVisibility(View.GONE);
        } else {
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(msg);
        }
        if (cancelButtonInfo == null) {
            splitLine.setVisibility(View.GONE);
            btnNo.setVisibility(View.GONE);
        } else {
            splitLine.setVisibility(View.VISIBLE);
            btnNo.setVisibility(View.VISIBLE);
            btnNo.setText(cancelButtonInfo);
        }
        tvTitle.setText(title);
        btnYes.setText(okButtonInfo);
        dialog.setContentView(viewCustom);
        // Touches outside the window no longer close it.
        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }

        // The view was inflated without a parent, so its layout params are only read after
        // setContentView has attached it.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewCustom.getLayoutParams();
        // For example, at 1080 px width and density 3 the dialog is 1080 − 192 = 888 px wide.
        params.width = context.getResources().getDisplayMetrics().widthPixels - dp(64);
        params.bottomMargin = dp(8);
        viewCustom.setLayoutParams(params);
        viewCustom.findViewById(R.id.tv_input_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // A newer dialog built while this one was open keeps its place in the field.
                if (inputDialog == dialog) {
                    inputDialog = null;
                }
                if (doubleClickCallback != null) {
                    doubleClickCallback.doConfirm(et_input_dialog_input.getText().toString().trim());
                }
                if (singleCallback != null) {
                    singleCallback.doConfirm();
                }
            }
        });
        // Cancel never runs singleCallback.
        viewCustom.findViewById(R.id.tv_input_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (inputDialog == dialog) {
                    inputDialog = null;
                }
                if (doubleClickCallback != null) {
                    doubleClickCallback.doCancel();
                }
            }
        });
        return dialog;
    }

    /**
     * Builds the bottom bar. A callback adds the action link, and the message then ellipsizes at
     * its end to leave room. Without one, the link is hidden and long messages are cut in the
     * middle.
     */
    public static Dialog build(@NonNull Context context, @NonNull String msg, @Nullable SingleButtonCallback singleButtonCallback) {
        Dialog dialog = inputDialog = new BaseDialog(context, R.style.BottomDialog);
        View viewCustom = LayoutInflater.from(context).inflate(R.layout.forward_dialog_layout, null);

        TextView tvText = viewCustom.findViewById(R.id.forward_toast_text);
        TextView tvCheck = viewCustom.findViewById(R.id.forward_toast_check);

        tvText.setText(msg);
        if (singleButtonCallback != null) {
            tvCheck.setVisibility(View.VISIBLE);
            tvCheck.setText(R.string.go_check);
            tvCheck.setTextColor(Color.parseColor("#337AFF"));
            tvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (inputDialog == dialog) {
                        inputDialog = null;
                    }
                    singleButtonCallback.doConfirm();
                }
            });
            tvText.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            tvText.setEllipsize(TextUtils.TruncateAt.MIDDLE);
            tvCheck.setVisibility(View.GONE);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor("#2B2C2D"));
        // The bar's rounded dark background replaces any background from the layout.
        gradientDrawable.setCornerRadius(dp(8));
        viewCustom.setBackground(gradientDrawable);

        dialog.setContentView(viewCustom);
        dialog.setCanceledOnTouchOutside(false);

        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.bottomMenuAnim);
            // Clearing dim and blur leaves the screen behind fully visible, as for a toast.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        }

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) viewCustom.getLayoutParams();
        // The bar spans the screen less 32 dp and sits 68 dp above the bottom edge.
        params.width = context.getResources().getDisplayMetrics().widthPixels - dp(32);
        params.bottomMargin = dp(68);
        viewCustom.setLayoutParams(params);

        return dialog;
    }

    public static void setInputMaxLength(int inputMaxLength) {
        CustomDialog.inputMaxLength = inputMaxLength;
    }

    /**
     * Converts dp to pixels with the system display density, not the context's resources. Adding
     * 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 is 4.5, plus 0.5
     * gives 5.
     */
    private static int dp(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
